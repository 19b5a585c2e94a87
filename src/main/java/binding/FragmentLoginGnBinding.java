/*
 * Holds the web login layout's container and WebView, each looked up by id once in the
 * constructor, which then tags the root with this binding. The inflate methods hand the layout to
 * DataBindingUtil, which creates the binding. bind first asks DataBindingUtil for a binding
 * already tagged on the view, so repeated calls on one root return one instance.
 */
package binding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of fragment_login_gn, the web login sheet (app.login.LoginGnFragment).
 */
public class FragmentLoginGnBinding extends PlainBinding {
    @NonNull
    public final ConstraintLayout clGnContainer;
    @NonNull
    public final WebView webView;

    public FragmentLoginGnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.clGnContainer = root.findViewById(R.id.cl_gn_container);
        this.webView = root.findViewById(R.id.web_view);
        // setRootTag records this binding on root, and bind relies on that to return this same
        // object through getBinding instead of building a second one.
        setRootTag(root);
    }

    @NonNull
    public static FragmentLoginGnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login_gn, parent, attachToParent);
    }

    @NonNull
    public static FragmentLoginGnBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left unattached, and the caller adds it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the fragment_login_gn layout: the one already made for it, or a new one. */
    @NonNull
    public static FragmentLoginGnBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FragmentLoginGnBinding) {
            return (FragmentLoginGnBinding) existing;
        }
        // Only reached when the view carries no binding of this class; the new constructor tags
        // the view again.
        return new FragmentLoginGnBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
