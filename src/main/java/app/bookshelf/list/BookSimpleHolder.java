/*
 * Holds the views of a compact book row, each looked up once by id when the holder is built.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

public final class BookSimpleHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView publishDateText;
    /** The adapter's names: the writer line (the author view) and the publisher line. */
    public final TextView writerText;
    public final TextView publisherText;

    public BookSimpleHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.coverImage = itemView.findViewById(R.id.iv_cover);
        this.titleText = itemView.findViewById(R.id.tv_title);
        this.authorText = itemView.findViewById(R.id.tv_author);
        this.publishDateText = itemView.findViewById(R.id.tv_publishDate);
        // writerText refers to the same TextView as authorText, so text set through either field
        // changes that one view.
        this.writerText = this.authorText;
        this.publisherText = itemView.findViewById(R.id.tv_publisher);
        // Held only in a local variable, so this view cannot be reached through the holder.
        TextView bookReportCountText = itemView.findViewById(R.id.tv_book_report_count);
    }
}
