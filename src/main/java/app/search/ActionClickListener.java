/*
 * Routes a row click to one of three handlers chosen by kind, and casts listener and target to the
 * types that kind expects. Kind 0 passes a search-history title to a book action listener. Kind 1
 * reports a list item to a selectable adapter's callback and may toggle the row's check mark. Any
 * other kind passes an ink colour to a colour holder's callback.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectCallback;
import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.ink.InkColor;
import app.select.SelectableAdapter;
import com.evdator.ebook.db.data.SearchHistory;
import ui.inkcolor.InkColorViewHolder;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Must match the runtime types of listener and target, or the casts below throw
   * ClassCastException.
   */
  public final int kind;
  public final Object listener;
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        {
          BookActionListener actionListener = (BookActionListener) this.listener;
          SearchHistory searchHistory = (SearchHistory) this.target;
          actionListener.onAction(new ViewerEvent.TitleEvent(searchHistory.getTitle()));
          return;
        }
      case 1:
        {
          SelectableAdapter adapter = (SelectableAdapter) this.listener;
          SelectableAdapter.ViewHolder holder = (SelectableAdapter.ViewHolder) this.target;
          SelectCallback callback = adapter.onItemSelected;
          Boolean selectMode = adapter.selectMode;
          int position = holder.getBindingAdapterPosition();
          // A holder with no bound position has no item to report, so the click is dropped rather
          // than indexing the list with -1.
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          Object item = adapter.a.getCurrentList().get(position);
          callback.onSelected(selectMode, item);
          // This reads selectMode again after the callback instead of using the local copy, so a
          // callback that changes the mode decides whether the check toggles.
          if (adapter.selectMode) {
            ImageView checkView = holder.binding.ivCheck;
            checkView.setSelected(!checkView.isSelected());
          }
          return;
        }
      default:
        {
          InkColorViewHolder colorHolder = (InkColorViewHolder) this.listener;
          InkColor item = (InkColor) this.target;
          colorHolder.callback.invoke(item.color);
          return;
        }
    }
  }

  public ActionClickListener(Object listener, Object target, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.target = target;
  }
}
