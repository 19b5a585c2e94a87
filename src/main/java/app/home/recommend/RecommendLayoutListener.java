/*
 * Fills a group's nested list as a grid once the row has been laid out. It derives an item width
 * and height, works out how many items fit across the row, splits the group's books into rows of
 * that size, and installs a BookListAdapter with a GridLayoutManager. After a successful setup it
 * removes itself from the view tree observer, so it runs once.
 */
package app.home.recommend;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import kotlin.Pair;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class RecommendLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecommendGroupAdapter adapter;

    public final RecommendGroupAdapter.GroupViewHolder holder;

    public final HomeAPI.Books group;
    public RecommendLayoutListener(RecommendGroupAdapter adapter, RecommendGroupAdapter.GroupViewHolder holder, HomeAPI.Books group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        Pair<Integer, Integer> pair;
        Integer containerWidth = this.adapter.containerWidth;
        // Example: a width of 1080 and 3 columns give 360. A row height of 200 leaves 160, and if
        // total height minus cover height were 80, available would be 80.
        if (containerWidth != null && this.adapter.columnCount != null) {
            int available = containerWidth.intValue() / this.adapter.columnCount.intValue() - holder.container.getHeight()
                    - (adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_total_height)
                    - adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
            // Shrink the items when a full-size item would not fit
            if (adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_total_height) > available) {
                // The shrunk size uses available as the height and 70% of it as the width. The int
                // cast truncates, so 81 yields 56 wide by 81 high.
                pair = new Pair<>((int) (available * 0.7), available);
            } else {
                pair = new Pair<>(adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_width), adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
            }
        } else {
            // Without both adapter sizes, the fixed width and cover-height dimensions are used.
            pair = new Pair<>(adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_width), adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
        }
        int width = ((Number)pair.getFirst()).intValue();
        int height = ((Number)pair.getSecond()).intValue();
        // Integer division: a 1000-pixel row with 300-pixel items gives 3 columns. width must not
        // be 0, and the span must be at least 1, since chunked and GridLayoutManager both reject
        // zero.
        int spanCount = holder.container.getWidth() / width;
        List<Book> bookList = this.group != null ? this.group.getBook() : null;
        // Seven books with 3 spans become chunks of 3, 3 and 1, and each chunk is one adapter
        // item.
        List groupedBookList = bookList == null ? null : CollectionsKt.chunked(bookList, spanCount);
        if (holder.bookList == null) {
            // Returning here skips the removal at the end, so the listener stays registered and
            // runs again on the next layout pass.
            return;
        }
        RequestManager glideRequests = Glide.with(this.adapter.context);
        Intrinsics.checkNotNullExpressionValue(glideRequests, "with(context)");
        Context context = this.adapter.context;
        List n = groupedBookList != null ? CollectionsKt.toMutableList(groupedBookList) : new ArrayList<>();
        BookListAdapter bookListAdapter = new BookListAdapter(glideRequests, context, n, width, height, new OpenUpdateBookInfoAction(this.adapter, this.group));
        this.holder.bookList.setAdapter(bookListAdapter);
        RecyclerView recyclerView = this.holder.bookList;
        Context context2 = this.adapter.context;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, spanCount);
        gridLayoutManager.setSpanSizeLookup(new SingleSpanLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        // Removed only after setup succeeds; otherwise every later layout pass would rebuild the
        // adapter.
        this.holder.container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
    }
}
