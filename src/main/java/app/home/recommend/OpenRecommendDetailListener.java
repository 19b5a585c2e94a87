/*
 * Click listener that stores the group's book list in the HomeViewModel config and opens
 * RecommendDetailActivity, passing the holder's title text as the "title" extra. It behaves like
 * mode 0 of DispatchingClickListener, except that a missing title view only drops the extra
 * instead of failing.
 */
package app.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.home.HomeViewModel;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpenRecommendDetailListener implements View.OnClickListener {
    public final HomeViewModel viewModel;
    public final HomeAPI.Books book;

    public final Context context;
    public final RecommendGroupAdapter.GroupViewHolder holder;

    public OpenRecommendDetailListener(HomeViewModel viewModel, HomeAPI.Books book, Context context, RecommendGroupAdapter.GroupViewHolder holder){
        this.viewModel = viewModel;
        this.book = book;
        this.context = context;
        this.holder = holder;
    }
    
	@Override
    public final void onClick(View view) {
        List<Book> list = null;
        Intrinsics.checkNotNullParameter(this.viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (book != null) {
            list = book.getBook();
        }
        // Throws when book or its list is null, so the screen never opens without books. The
        // ArrayList cast requires that concrete type.
        Intrinsics.checkNotNull(list);
        // The list is handed over by reference through the shared view model, not as an intent
        // extra.
        viewModel.config.books = (ArrayList)list;
        Intent intent = new Intent(context, RecommendDetailActivity.class);

        TextView textView = holder.titleView;
        if (textView != null) {
            intent.putExtra("title", textView.getText().toString());
        }

        context.startActivity(intent.setFlags(603979776));
    }
}
