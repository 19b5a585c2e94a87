package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Plain binding of epub_search_meta_fragment (the EPUB search screen): the search bar, the history
 * list and the tabs; each field is the view of that id.
 */
public class EpubSearchMetaFragmentBinding extends PlainBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText etSearch;

    /** The search field, under the name the click dispatchers read. */
    @NonNull
    public EditText getSearchEdit() {
        return etSearch;
    }
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final Button btnTrim;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView rvSearchHistory;

    /** The history list, under the names the search-history observer uses: as the list it focuses and as the header it hides when the history is empty. */
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final View historyHeader;
    /** The "no result" text, shown when a search found nothing. */
    public final View emptyView;

    public EpubSearchMetaFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.etSearch = root.findViewById(R.id.et_search);
        this.ivClear = root.findViewById(R.id.iv_clear);
        this.btnSearch = root.findViewById(R.id.btn_search);
        this.btnTrim = root.findViewById(R.id.btn_trim);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.rvSearchHistory = root.findViewById(R.id.rv_search_history);
        this.historyList = this.rvSearchHistory;
        this.historyHeader = this.rvSearchHistory;
        this.emptyView = root.findViewById(R.id.tv_search_empty);
        setRootTag(root);
    }

    @NonNull
    public static EpubSearchMetaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.epub_search_meta_fragment, parent, attachToParent);
    }

    /** The binding of view, a root of the epub_search_meta_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static EpubSearchMetaFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof EpubSearchMetaFragmentBinding) {
            return (EpubSearchMetaFragmentBinding) existing;
        }
        return new EpubSearchMetaFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
