package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

/**
 * Binding of epub_searching_fragment (the in-book search results): the result list, its scroll
 * control, the query line and the no-result message. The layout has no variables.
 */
public class EpubSearchingFragmentBinding extends PlainBinding {
    public final LinearLayout searchLayout;
    public final TextView resultText;
    public final RecyclerView recyclerView;
    public final ImageView emptyIcon;
    public final TextView resultMessage;
    /** resultText under the name the search-state observer fills it (StateObserver case 7). */
    public final TextView tvEmpty;
    public final ScrollControlView scrollControlView;

    public EpubSearchingFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.searchLayout = root.findViewById(R.id.search_layout);
        this.resultText = root.findViewById(R.id.result_text);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.emptyIcon = root.findViewById(R.id.empty_icon);
        // The query line is the no-result message ("'…'에 대한 검색 결과가 없습니다."): the search
        // state shows it only while the search has no hits.
        this.resultMessage = this.resultText;
        this.tvEmpty = this.resultText;
        this.scrollControlView = root.findViewById(R.id.scroll_control_view);
        setRootTag(root);
    }
}
