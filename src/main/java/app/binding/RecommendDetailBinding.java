/*
 * Holds the recommendation list screen's views, each found by id under root in the constructor.
 * The included toolbar is wrapped in the nested Toolbar class, which looks up its back button and
 * title under the toolbar's own root. There is no inflate or bind method, so callers construct
 * this binding on a root they already have.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.CategoryListView;

/**
 * Binding of activity_recommend_detail (one recommendation list, RecommendDetailActivity2 and
 * RecommendDetailActivity): the toolbar (layout_toolbar), the category filter, the list and the
 * go-to-top button.
 */
public class RecommendDetailBinding extends PlainBinding {
    /** The included toolbar: back button and title. */
    public static final class Toolbar {
        @NonNull
        public final View root;
        @NonNull
        public final ImageView backButton;
        @NonNull
        public final TextView title;

        /**
         * The ids are searched under the toolbar's root, not the screen's, so only views inside
         * the included toolbar are matched.
         */
        Toolbar(View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.iv_toolbar_back);
            this.title = root.findViewById(R.id.tv_toolbar_title);
        }
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CategoryListView filterLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView topButton;

    public RecommendDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The toolbar root is found by the include's id and then wrapped, and its children are
        // looked up from there.
        this.toolbar = new Toolbar(root.findViewById(R.id.toolbar));
        this.filterLayout = root.findViewById(R.id.filter_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.topButton = root.findViewById(R.id.top_button);
        setRootTag(root);
    }
}
