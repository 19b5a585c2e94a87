/*
 * Wraps a layout_title_toolbar view tree. The constructor looks up the back image and the title
 * text once. The two inflate methods create the tree through DataBindingUtil, and bind returns the
 * binding already attached to a root or builds a new one around it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of layout_title_toolbar (a toolbar with a back button and a title). */
public class LayoutTitleToolbarBinding extends PlainBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView title;

    public LayoutTitleToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Both lookups search under root only, so if the layout lacks either id, that field holds
        // null despite its annotation.
        this.back = root.findViewById(R.id.toolbar_back);
        this.title = root.findViewById(R.id.toolbar_title);
        setRootTag(root);
    }

    @NonNull
    public static LayoutTitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_title_toolbar, parent, attachToParent);
    }

    @NonNull
    public static LayoutTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied and nothing is
        // attached; the caller adds the view itself.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of layout_title_toolbar: the one already made for it, or a new one. */
    @NonNull
    public static LayoutTitleToolbarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutTitleToolbarBinding) {
            return (LayoutTitleToolbarBinding) existing;
        }
        return new LayoutTitleToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
