package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_book_edit_menu (the menu of one book on the book edit screen): each field is the view of that id.
 */
public class LayoutBookEditMenuBinding extends PlainBinding {
    @NonNull
    public final TextView tvBookTitle;
    @NonNull
    public final TextView tvBookReport;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnUpdateInfo;
    @NonNull
    public final TextView btnBookReport;
    @NonNull
    public final TextView btnDiscussion;
    @NonNull
    public final TextView btnDelete;

    /** The whole book menu (the layout's root), which its buttons hide. */
    @NonNull
    public final View overlayPanel;

    public LayoutBookEditMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.overlayPanel = root;
        this.tvBookTitle = root.findViewById(R.id.tv_book_title);
        this.tvBookReport = root.findViewById(R.id.tv_book_report);
        this.btnAction = root.findViewById(R.id.btn_action);
        this.btnUpdateInfo = root.findViewById(R.id.btn_update_info);
        this.btnBookReport = root.findViewById(R.id.btn_book_report);
        this.btnDiscussion = root.findViewById(R.id.btn_discussion);
        this.btnDelete = root.findViewById(R.id.btn_delete);
        setRootTag(root);
    }

    @NonNull
    public static LayoutBookEditMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_book_edit_menu, parent, attachToParent);
    }

    @NonNull
    public static LayoutBookEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_book_edit_menu layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutBookEditMenuBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutBookEditMenuBinding) {
            return (LayoutBookEditMenuBinding) existing;
        }
        return new LayoutBookEditMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
