package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of search_text_item (one past search): the search text, its date and the delete
 * button. SearchItemBinding maps them.
 */
public abstract class SearchItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton ivDelSearchText;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView tvSearchDate;

    protected SearchItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageButton ivDelSearchText,
            TextView textContent,
            TextView tvSearchDate) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelSearchText = ivDelSearchText;
        this.textContent = textContent;
        this.tvSearchDate = tvSearchDate;
    }
    
    /** Inflates search_text_item and binds it (through the app's binder mapper). */
    @NonNull
    public static SearchItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.search_text_item, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
