package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

/**
 * Plain binding of item_ink_color (one colour of the PDF ink colour list): the colour swatch and the mark
 * of the selected colour.
 */
public class ItemInkColorBinding extends PlainBinding {
    @NonNull
    public final ImageView colorImage;
    @NonNull
    public final ImageView selectedMark;

    public ItemInkColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.colorImage = root.findViewById(R.id.iv_ink_color);
        this.selectedMark = root.findViewById(R.id.iv_ink_color_selected);
        setRootTag(root);
    }

    @NonNull
    public static ItemInkColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_ink_color, parent, attachToParent);
    }

    /** The binding of view, a root of the item_ink_color layout: the one already made for it, or a new one. */
    @NonNull
    public static ItemInkColorBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ItemInkColorBinding) {
            return (ItemInkColorBinding) existing;
        }
        return new ItemInkColorBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
