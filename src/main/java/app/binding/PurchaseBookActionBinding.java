/*
 * Gives typed handles to the book action panel's views. The constructor looks each child up by id
 * on the given root and tags that root; inflate builds the layout through DataBindingUtil, and
 * bind hands back the binding already tagged on a view or wraps the view in a new one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of purchase_book_action (the reading list's panel for the chosen book: read, detail, remove, download, close).
 */
public class PurchaseBookActionBinding extends PlainBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final TextView readButton;
    @NonNull
    public final TextView detailButton;
    @NonNull
    public final View removeButton;
    @NonNull
    public final TextView downloadButton;
    /** The panel itself (the layout's root), as the panel's close action hides it. */
    @NonNull
    public final View container;

    public PurchaseBookActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.btn_close);
        this.titleText = root.findViewById(R.id.tv_title);
        this.authorText = root.findViewById(R.id.tv_author);
        this.actionLabel = root.findViewById(R.id.tv_action_label);
        this.readButton = root.findViewById(R.id.btn_read);
        this.detailButton = root.findViewById(R.id.btn_detail);
        // ll_remove is held only as a View, so callers get View methods such as click listeners
        // but no text access.
        this.removeButton = root.findViewById(R.id.ll_remove);
        this.downloadButton = root.findViewById(R.id.btn_download);
        this.container = root;
        // Tagging the root is what lets bind and DataBindingUtil.getBinding find this instance
        // again instead of building a second one.
        setRootTag(root);
    }

    @NonNull
    public static PurchaseBookActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_book_action, parent, attachToParent);
    }

    @NonNull
    public static PurchaseBookActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToParent false: the inflated panel comes back detached, for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_book_action layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseBookActionBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // getBinding yields null for an untagged view, and null fails instanceof, so an untagged
        // view falls through to a new binding.
        if (existing instanceof PurchaseBookActionBinding) {
            return (PurchaseBookActionBinding) existing;
        }
        return new PurchaseBookActionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
