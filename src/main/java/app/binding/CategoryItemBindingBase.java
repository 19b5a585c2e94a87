package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of category_item_layout (one category chip of the home category list, CategoryAdapter):
 * the name and the mark shown in place of the name for the empty slot. CategoryItemBinding maps them.
 */
public abstract class CategoryItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View checkMark;
    @NonNull
    public final TextView categoryName;

    protected CategoryItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View checkMark,
            TextView categoryName) {
        super(bindingComponent, root, localFieldCount);
        this.checkMark = checkMark;
        this.categoryName = categoryName;
    }
    
    /** Inflates category_item_layout and binds it (through the app's binder mapper). */
    @NonNull
    public static CategoryItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.category_item_layout, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
