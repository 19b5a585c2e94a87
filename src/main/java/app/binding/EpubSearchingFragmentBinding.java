package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

/**
 * Binding of epub_searching_fragment (the in-book search results): the result list, its scroll
 * control, the query line and the no-result message. The layout has no variables.
 */
public class EpubSearchingFragmentBinding extends ViewDataBinding {
    public final LinearLayout searchLayout;
    public final TextView resultText;
    public final RecyclerView recyclerView;
    public final ImageView emptyIcon;
    public final TextView resultMessage;
    public final ScrollControlView scrollControlView;

    public EpubSearchingFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.searchLayout = root.findViewById(R.id.search_layout);
        this.resultText = root.findViewById(R.id.result_text);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.emptyIcon = root.findViewById(R.id.empty_icon);
        this.resultMessage = root.findViewById(R.id.result_message);
        this.scrollControlView = root.findViewById(R.id.scroll_control_view);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
