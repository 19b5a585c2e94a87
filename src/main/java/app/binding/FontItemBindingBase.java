package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of font_list_item (one downloaded font in the viewer's font list): the font name and
 * its delete button. FontItemBinding2 maps them.
 */
public abstract class FontItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivFontDelete;
    @NonNull
    public final TextView tvFontList;

    protected FontItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivFontDelete,
            TextView tvFontList) {
        super(bindingComponent, root, localFieldCount);
        this.ivFontDelete = ivFontDelete;
        this.tvFontList = tvFontList;
    }
    
    /** Inflates font_list_item and binds it (through the app's binder mapper). */
    @NonNull
    public static FontItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.font_list_item, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
