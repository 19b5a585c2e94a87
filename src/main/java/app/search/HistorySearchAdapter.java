/*
 * RecyclerView adapter for search-history rows, each showing a title, a formatted date and a
 * remove button. Binding wires the remove button to RemoveHistoryClickListener, which deletes the
 * row from items and from storage and then refreshes the view model. It wires the whole row to an
 * ActionClickListener of kind 0, which passes the title to the book action listener. setItems
 * replaces the backing list without notifying.
 */
package app.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BookActionListener;
import app.dispatch.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistorySearchAdapter extends RecyclerView.Adapter {
  /**
   * setItems stores the caller's list itself, so removals by RemoveHistoryClickListener act on
   * that same list.
   */
  public List<Object> items;
  public final BookActionListener listener;
  public final SearchHistoryData viewModel;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(historyViewHolder, "holder");
    // With no view model, or a position past the end of items, binding is skipped and a recycled
    // holder keeps its previous text and listeners.
    if (this.viewModel != null && this.items.size() > position) {
      SearchHistory searchHistory = (SearchHistory) this.items.get(position);
      SearchHistoryData searchHistoryData = this.viewModel;
      BookActionListener actionListener = this.listener;
      Intrinsics.checkNotNullParameter(searchHistory, "searchHistory");
      Intrinsics.checkNotNullParameter(searchHistoryData, "vm");
      Intrinsics.checkNotNullParameter(actionListener, "listener");
      historyViewHolder.titleView.setText(searchHistory.getTitle());
      TextView textView = historyViewHolder.dateView;
      Date date = searchHistory.getDate();
      // The literal pattern is never empty, so dates always use "yy.MM.dd": two-digit year, month
      // and day joined by dots. A null date shows an empty string.
      textView.setText(date == null ? ""
          : DateFormatter.formatDate(TextUtils.isEmpty("yy.MM.dd") ? "yyyy-MM-dd HH:mm:ss" : "yy.MM.dd", date,
          "sdf.format(date)"));
      // Fresh listeners on every bind replace those left from the holder's earlier row.
      historyViewHolder.removeButton.setOnClickListener(
          new RemoveHistoryClickListener(this, historyViewHolder, searchHistoryData, searchHistory));
      historyViewHolder.rootView.setOnClickListener(new ActionClickListener(actionListener, searchHistory, 0));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View inflate = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.search_history_item, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …tory_item, parent, false)");
    return new HistoryViewHolder(inflate);
  }

  public final void setItems(List<?> list) {
    // There is no notify call here, so the rows on screen change only when the adapter is
    // notified.
    this.items = (List<Object>) list;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public HistorySearchAdapter(SearchHistoryData searchHistoryData, BookActionListener bookActionListener) {
    this.viewModel = searchHistoryData;
    this.listener = bookActionListener;
    this.items = new ArrayList<>();
  }

  /**
   * Inner holder that looks up the row's title, date and remove views once, at creation.
   */
  public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView dateView;
    public final ImageButton removeButton;

    public HistoryViewHolder(View view) {
      super(view);
      this.rootView = view;
      this.titleView = (TextView) view.findViewById(R.id.tv_title);
      this.dateView = (TextView) view.findViewById(R.id.tv_date);
      this.removeButton = (ImageButton) view.findViewById(R.id.btn_remove);
    }
  }
}
