package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of list_item_anchor (one entry of a book's table of contents): the entry text and its
 * page. AnchorBinding maps them.
 */
public abstract class AnchorBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView anchorContents;
    @NonNull
    public final TextView anchorPage;

    protected AnchorBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView anchorContents,
            TextView anchorPage) {
        super(bindingComponent, root, localFieldCount);
        this.anchorContents = anchorContents;
        this.anchorPage = anchorPage;
    }
    
    /** Inflates list_item_anchor and binds it (through the app's binder mapper). */
    @NonNull
    public static AnchorBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.list_item_anchor, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
