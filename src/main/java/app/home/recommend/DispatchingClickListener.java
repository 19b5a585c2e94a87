/*
 * Handles a click in one of two ways chosen by mode: mode 0 stores a recommendation group's books
 * in the HomeViewModel config and opens RecommendDetailActivity, titled from the group holder. Any
 * other mode toggles a Note in a shared selection list, updates the holder's select icon and
 * reports the list to a BookActionListener. The four Object fields are cast to different types per
 * mode, so the constructor arguments must match the mode they are used with.
 */
package app.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.home.HomeViewModel;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
	public final int mode;
    /**
     * In mode 0, context holds the Context and holder holds the GroupViewHolder. In other modes,
     * context holds the EpubAnnotationViewHolder and holder holds the listener, so these two names
     * only fit mode 0.
     */
    public final Object context;
    public final Object holder;
    public final Object target;
    public final Object item;

    public DispatchingClickListener(Object target, Object item, Object context, Object holder, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
        this.context = context;
        this.holder = holder;
    }

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
			{
				HomeViewModel homeViewModel = (HomeViewModel)this.target;
				HomeAPI.Books groups = (HomeAPI.Books)this.item;
				Context context = (Context)this.context;
				RecommendGroupAdapter.GroupViewHolder groupViewHolder = (RecommendGroupAdapter.GroupViewHolder)this.holder;
				List<Book> list = null;
				Intrinsics.checkNotNullParameter(homeViewModel, "$viewModel");
				Intrinsics.checkNotNullParameter(context, "$context");
				Intrinsics.checkNotNullParameter(groupViewHolder, "this$0");
				if (groups != null) {
					list = groups.getBook();
				}

				// A null group leaves list null, and this check then throws instead of opening the
				// screen. The cast below also needs getBook to return an ArrayList.
				Intrinsics.checkNotNull(list);
				homeViewModel.config.books = (ArrayList)list;

				Intent intent = new Intent(context, RecommendDetailActivity.class);
				intent.putExtra("title", groupViewHolder.titleView.getText().toString());
				context.startActivity(intent.setFlags(603979776));
			}
				break;
			default:
			{
				ArrayList selectList = (ArrayList)this.target;
				Note item = (Note)this.item;
				EpubAnnotationFragment.EpubAnnotationViewHolder holder = (EpubAnnotationFragment.EpubAnnotationViewHolder)this.context;
				BookActionListener bookDetailView = (BookActionListener)this.holder;
				int type = EpubAnnotationFragment.EpubAnnotationViewHolder.DEFAULT_VIEW_TYPE;
				Intrinsics.checkNotNullParameter(selectList, "$selectList");
				Intrinsics.checkNotNullParameter(item, "$item");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				Intrinsics.checkNotNullParameter(bookDetailView, "$listener");
				Iterator iterator = selectList.iterator();
				boolean found = false;

				// Notes are matched by code, not by identity, and the loop scans the whole list
				// without stopping at the first match.
				while (iterator.hasNext()) {
					Note note = (Note)iterator.next();
					if (Intrinsics.areEqual(note.getCode(), item.getCode())) {
						found = true;
					}
				}

				// Toggle the note's selection
				if (found) {
					selectList.remove(item);
					holder.selectIcon.setSelected(false);
				} else {
					selectList.add(item);
					holder.selectIcon.setSelected(true);
				}

				// Sent after every click, whether the note was added or removed.
				bookDetailView.onEvent(new ViewerEvent.NoteListEvent(selectList));
			}
				break;
		}
	}
}
