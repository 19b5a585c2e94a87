/*
 * Looks up the views of one book report row once, in the constructor, so an adapter can bind a
 * report without repeated findViewById calls. Each field is filled from the inflated row by
 * resource id. rootView keeps the row view itself, so code that holds this holder can reach the
 * row's Context.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

/** Holds the views of a book report row. */
public final class BookReportViewHolder extends RecyclerView.ViewHolder {
  public static final int KIND_REPORT = 0;

  public final ImageView ellipsisIcon;
  public final TextView bookTitleText;
  public final TextView userIdText;
  public final LinearLayout privateArea;
  public final TextView contentText;
  public final LinearLayout ellipsisArea;
  public final TextView privateSetText;
  public final TextView deleteText;
  public final TextView editText;
  public final TextView declarationText;
  public final TextView timeText;
  public final LinearLayout favoriteArea;
  public final ImageView favoriteIcon;
  public final TextView favoriteCountText;
  public final View rootView;

  /**
   * The view given to super becomes itemView, and rootView holds the same reference. A field stays
   * null if the inflated layout has no view with its id.
   */
  public BookReportViewHolder(View view) {
    super(view);
    rootView = view;
    ellipsisIcon = view.findViewById(R.id.iv_ellipsis);
    bookTitleText = view.findViewById(R.id.tv_book_title);
    userIdText = view.findViewById(R.id.tv_userId);
    privateArea = view.findViewById(R.id.ll_private_area);
    contentText = view.findViewById(R.id.tv_discussion_content);
    ellipsisArea = view.findViewById(R.id.ll_ellipsis_area);
    privateSetText = view.findViewById(R.id.tv_bookreport_preivate_set);
    deleteText = view.findViewById(R.id.tv_bookreport_del);
    editText = view.findViewById(R.id.tv_bookreport_edit);
    declarationText = view.findViewById(R.id.tv_bookreport_declaration);
    timeText = view.findViewById(R.id.tv_discussion_time);
    favoriteArea = view.findViewById(R.id.ll_favorite_area);
    favoriteIcon = view.findViewById(R.id.iv_favorite);
    favoriteCountText = view.findViewById(R.id.tv_favorite_cnt);
  }
}
