/*
 * Holds the reading lounge screen's views. The constructor binds the four included bars (toolbar,
 * title, marquee, network) as their own bindings and finds the remaining views by id under root.
 * inflate goes through DataBindingUtil with this layout. bind returns the binding already tied to
 * a view when it is of this class, and otherwise builds one on that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evdator.ebook.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Plain binding of activity_reading_lounge (the reading lounge with its report and discussion tabs): each field is the view of that id.
 */
public class ReadingLoungeBinding extends PlainBinding {
    @NonNull
    public final LayoutLoungeToolbarBinding toolbar;
    @NonNull
    public final LayoutLoungeTitleBinding titleBar;
    @NonNull
    public final LayoutLoungeMarqueeBinding marqueeBar;
    @NonNull
    public final LayoutLoungeNetworkBinding networkBanner;
    @NonNull
    public final LinearLayout searchBanner;
    /** The search result banners of the report tab (searchBanner) and of the discussion tab. */
    @NonNull
    public final LinearLayout reportSearchView;
    @NonNull
    public final LinearLayout discussionSearchView;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final ImageView writeButton;
    @NonNull
    public final TextView bookReportCount;
    @NonNull
    public final TextView discussionCount;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ReadingLoungeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each included layout is bound from its root, found under this id, and the included
        // binding holds that layout's child views.
        this.toolbar = LayoutLoungeToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        this.titleBar = LayoutLoungeTitleBinding.bind(root.findViewById(R.id.layout_title_bar));
        this.marqueeBar = LayoutLoungeMarqueeBinding.bind(root.findViewById(R.id.layout_marquee_bar));
        this.networkBanner = LayoutLoungeNetworkBinding.bind(root.findViewById(R.id.layout_network_banner));
        this.searchBanner = root.findViewById(R.id.layout_search_banner);
        // This is an alias, not a second lookup: reportSearchView and searchBanner are the same
        // LinearLayout.
        this.reportSearchView = this.searchBanner;
        // This is a separate view from searchBanner, so each tab's search result banner can be
        // shown or hidden on its own.
        this.discussionSearchView = root.findViewById(R.id.layout_discussion_search_banner);
        this.searchButton = root.findViewById(R.id.btn_lounge_search);
        this.writeButton = root.findViewById(R.id.btn_lounge_write);
        this.bookReportCount = root.findViewById(R.id.tv_book_report_count);
        this.discussionCount = root.findViewById(R.id.tv_discussion_count);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    @NonNull
    public static ReadingLoungeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_reading_lounge, parent, attachToParent);
    }

    @NonNull
    public static ReadingLoungeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root that is not placed in any parent; the caller attaches it.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_reading_lounge layout: the one already made for it, or a new one. */
    @NonNull
    public static ReadingLoungeBinding bind(@NonNull View view) {
        // Reusing the existing binding keeps one binding per root instead of looking up the same
        // views again in a new object.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReadingLoungeBinding) {
            return (ReadingLoungeBinding) existing;
        }
        // Built with the default component when view has no binding, or has one of another class.
        return new ReadingLoungeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
