/*
 * Gives the lounge comment layout direct access to its one EditText, found by id in the
 * constructor, with factories that inflate the layout or reuse a view's binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of layout_lounge_comment (the comment field of the reading lounge's report list). */
public class LayoutLoungeCommentBinding extends PlainBinding {
    @NonNull
    public final EditText etComment;

    /**
     * If et_comment is absent under root, etComment is null.
     */
    public LayoutLoungeCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.etComment = root.findViewById(R.id.et_comment);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is cast to this class; attachToParent true needs a non-null parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_comment, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view is not attached and its root layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of layout_lounge_comment: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeCommentBinding bind(@NonNull View view) {
        // A view with no binding, or one bound as another class, fails the instanceof test and
        // gets a new binding on the default component.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeCommentBinding) {
            return (LayoutLoungeCommentBinding) existing;
        }
        return new LayoutLoungeCommentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
