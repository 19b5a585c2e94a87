/*
 * Declares the search list fragment's views as final fields, set only through the protected
 * constructor. That constructor takes each view already found and passes localFieldCount on to
 * ViewDataBinding, so a subclass does the lookup and then calls it. inflate goes through
 * DataBindingUtil, which picks the concrete binding for the layout. setVariable accepts no
 * variable id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of lounge_book_search_fragment (a book search list of the reading lounge): the search bar
 * (rounge_read_common_searchbar, includeToolbar) in its area, the result count, the results and
 * their empty view (purchase_empty_view, includeEmpty), and the go-to-top button. SearchBinding
 * maps them.
 */
public abstract class SearchBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout searchArea;
    @NonNull
    public final ConstraintLayout clSearchEmptyListArea;
    @NonNull
    public final ConstraintLayout clSearchListArea;
    @NonNull
    public final ImageView ivGotoTop;
    @NonNull
    public final LinearLayout llBookCount;
    @NonNull
    public final LinearLayout llSearchArea;
    /**
     * The included empty view and search bar are held as their own bindings rather than as plain
     * views, so their children are reached through them.
     */
    @NonNull
    public final PurchaseEmptyViewBinding includeEmpty;
    @NonNull
    public final RecyclerView rvSearch;
    @NonNull
    public final RoungeReadCommonSearchbarBinding includeToolbar;
    @NonNull
    public final TextView tvSearchCnt;

    protected SearchBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout searchArea,
            ConstraintLayout clSearchEmptyListArea,
            ConstraintLayout clSearchListArea,
            ImageView ivGotoTop,
            LinearLayout llBookCount,
            LinearLayout llSearchArea,
            PurchaseEmptyViewBinding includeEmpty,
            RecyclerView rvSearch,
            RoungeReadCommonSearchbarBinding includeToolbar,
            TextView tvSearchCnt) {
        // ViewDataBinding sizes its tracking of observed fields by localFieldCount, which the
        // subclass supplies.
        super(bindingComponent, root, localFieldCount);
        this.searchArea = searchArea;
        this.clSearchEmptyListArea = clSearchEmptyListArea;
        this.clSearchListArea = clSearchListArea;
        this.ivGotoTop = ivGotoTop;
        this.llBookCount = llBookCount;
        this.llSearchArea = llSearchArea;
        this.includeEmpty = includeEmpty;
        this.rvSearch = rvSearch;
        this.includeToolbar = includeToolbar;
        this.tvSearchCnt = tvSearchCnt;
    }
    
    /** Inflates lounge_book_search_fragment and binds it (through the app's binder mapper). */
    @NonNull
    public static SearchBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With root null and attachToRoot false, the returned binding's root is not yet in any
        // view group. The static type is this base class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.lounge_book_search_fragment, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells data binding that the id was not set here, so any setVariable call
        // leaves the binding unchanged.
        return false;
    }
}
