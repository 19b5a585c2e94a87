/*
 * Binds one row per recommendation group. Each row shows the group name, opens the detail screen
 * from its title or more button, and lists the group's books in a nested RecyclerView through
 * BookListAdapter. Because the two literals compared in onBindViewHolder differ, rows get a
 * horizontal list whose book taps go to OpenGroupBookAction. The other branch defers to
 * RecommendLayoutListener, which sizes a grid from containerWidth and columnCount once the row is
 * measured. The groups list is read on every bind and count, so it must stay non-null.
 */
package app.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DispatchClickListener;
import com.bumptech.glide.RequestManager;
import app.home.HomeViewModel;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class RecommendGroupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<HomeAPI.Books> groups;
    public HomeViewModel viewModel;
    /**
     * Both are optional. When either is null, the grid path uses fixed dimension resources
     * instead.
     */
    public final Integer containerWidth;
    public final Integer columnCount;
    /**
     * Looks up its child views once. findViewById returns null for an id missing from the layout,
     * which is why binding checks each view before use.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final View container;
        public final View moreButton;
        public final TextView titleView;
        public final RecyclerView bookList;

        public GroupViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            View view = itemView.findViewById(R.id.btn_recommend_group_more);
            moreButton = view;
            titleView = (TextView)itemView.findViewById(R.id.tv_recommend_group_title);
            bookList = (RecyclerView)itemView.findViewById(R.id.rv_recommend_group);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        GroupViewHolder groupViewHolder = (GroupViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(groupViewHolder, "holder");
        // The group element may itself be null, and the reads below check for that.
        HomeAPI.Books group = this.groups.get(n);
        Context context = this.context;
        HomeViewModel homeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(homeViewModel, "viewModel");
        String groupName = null;
        if (groupViewHolder.titleView != null) {
            groupViewHolder.titleView.setText(group != null ? group.getName() : null);
        }

        if (groupViewHolder.titleView != null) {
            // The title and the more button both open the detail screen, through two different
            // listener classes.
            groupViewHolder.titleView.setOnClickListener(new DispatchingClickListener(homeViewModel, group, context, groupViewHolder, 0));
        }

        if (groupViewHolder.moreButton != null) {
            groupViewHolder.moreButton.setOnClickListener(new OpenRecommendDetailListener(homeViewModel, group, context, groupViewHolder));
        }

        // Set on every bind, replacing the listener from the holder's previous row.
        groupViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, 3));
        // The two literals differ, so areEqual returns false and this horizontal branch is the one
        // taken.
        if (!Intrinsics.areEqual("standard", "eink")) {
            List<Book> bookList;
            if (group != null) {
                bookList = group.getBook();
            } else {
                bookList = null;
            }
            if (group != null) {
                groupName = group.getName();
            }
            if (groupViewHolder.bookList != null) {
                RequestManager glideRequests = Glide.with(this.context);
                Intrinsics.checkNotNullExpressionValue(glideRequests, "with(context)");
                Context context2 = this.context;
                List n2 = bookList == null ? new ArrayList<>() : bookList;
                // The group name is captured at this bind, so a tap reports the name as it was
                // then.
                OpenGroupBookAction openGroupBookAction = new OpenGroupBookAction(this, groupName);
                BookListAdapter bookListAdapter = new BookListAdapter(glideRequests, context2, n2, null, null, openGroupBookAction);
                groupViewHolder.bookList.setAdapter(bookListAdapter);
                Objects.requireNonNull(this);
                // Orientation 0 is horizontal. Reverse is passed as true and then cleared, so
                // books run in list order from the start edge.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, true);
                linearLayoutManager.setReverseLayout(false);
                linearLayoutManager.setStackFromEnd(false);
                groupViewHolder.bookList.setLayoutManager(linearLayoutManager);
                // A fixed size lets RecyclerView skip re-measuring itself when adapter contents
                // change.
                groupViewHolder.bookList.setHasFixedSize(true);
            }
        } else {
            // Grid sizing depends on the measured item, so wait for layout
            groupViewHolder.container.getViewTreeObserver().addOnGlobalLayoutListener(new RecommendLayoutListener(this, groupViewHolder, group));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(this.context).inflate(R.layout.recommend_group_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026list_item, parent, false)");
        return new GroupViewHolder(view);
    }

    public RecommendGroupAdapter(Context context, RequestManager glideRequests, List<HomeAPI.Books> list, HomeViewModel homeViewModel, Integer n, Integer n2) {
        super();
        // Only viewModel is checked. A null list would fail later in getItemCount and
        // onBindViewHolder.
        Intrinsics.checkNotNullParameter(homeViewModel, "viewModel");
        this.context = context;
        this.groups = list;
        this.viewModel = homeViewModel;
        this.containerWidth = n;
        this.columnCount = n2;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }
}
