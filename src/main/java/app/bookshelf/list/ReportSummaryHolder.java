package app.bookshelf.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.AppConfig;

import com.evdator.ebook.R;

/** Holds the views of a report summary row. */
public final class ReportSummaryHolder extends RecyclerView.ViewHolder {
    public static final int KIND_PRIVATE = 0;
    /** The row's view type (one kind of row), as the row menu reads it. */
    public static final int VIEW_TYPE = 0;

    public final ImageView ellipsisIcon;
    public final TextView bookTitleText;
    public final TextView userIdText;
    public final TextView contentText;
    public final ImageView privateIcon;
    public final View rootView;

    /**
     * This stays null until ReportDetailClickListener sets it on a click.
     */
    public AppConfig reportState;

    public ReportSummaryHolder(View view) {
        super(view);
        rootView = view;
        ellipsisIcon = view.findViewById(R.id.iv_ellipsis);
        bookTitleText = view.findViewById(R.id.tv_book_title);
        userIdText = view.findViewById(R.id.tv_userId);
        contentText = view.findViewById(R.id.tv_bookreport_content);
        privateIcon = view.findViewById(R.id.iv_private);
    }
}
