/*
 * Gives the add-a-font row of list_item_font_add a typed handle to its one label. A binding is
 * made in one of two ways: both inflate overloads end in one DataBindingUtil call, and bind wraps
 * a row's existing root. The constructor looks the label up under the root and then calls
 * setRootTag.
 */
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

/** Plain binding of list_item_font_add (the add-a-font row of the font list, font.list.FontAdapter). */
public class FontAddItemBinding extends PlainBinding {
    @NonNull
    public final TextView addLabel;

    /**
     * The label is found by id under root, so root must be this layout's root view or a view that
     * holds font_add_label.
     */
    public FontAddItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.addLabel = root.findViewById(R.id.font_add_label);
        setRootTag(root);
    }

    @NonNull
    public static FontAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_font_add, parent, attachToParent);
    }

    @NonNull
    public static FontAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of list_item_font_add: the one already made for it, or a new one. */
    @NonNull
    public static FontAddItemBinding bind(@NonNull View view) {
        // getBinding gives null for a view that was never bound; null fails the instanceof test,
        // so a new binding is built.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FontAddItemBinding) {
            return (FontAddItemBinding) existing;
        }
        return new FontAddItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
