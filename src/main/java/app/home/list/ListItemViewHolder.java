/*
 * Finds every view of a home_list_view_item row once, in the constructor, and keeps them for bind,
 * which fills them each time the row is reused. The cover address prefix is taken from
 * ReadBookManager when the holder is created. Because rows are recycled, bind sets both the shown
 * and the hidden state of every badge and of the rank, so nothing is left over from the book shown
 * before.
 */
package app.home.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click.BookActionListener;
import app.sync.ReadBookManager;
import app.util.ThemeUtils;

import com.bumptech.glide.RequestManager;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

/**
 * A row of a home book list in list mode (home_list_view_item): cover, format and adult badges,
 * rank (popular list only), title, writer and publisher. A tap hands the book code and tag to the
 * list's listener, as a grid cell (BookViewHolder) does.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final RequestManager glide;
    public final String coverUrlPrefix;
    public final GlideAsyncImageView cover;
    public final ImageView adultBadge;
    public final ImageView formatBadge;
    public final ImageView crownBadge;
    public final TextView rankView;
    public final TextView titleView;
    public final TextView writerView;
    public final TextView publisherView;

    public ListItemViewHolder(View itemView, RequestManager glide) {
        super(itemView);
        this.glide = glide;
        this.cover = itemView.findViewById(R.id.iv_cover);
        this.adultBadge = itemView.findViewById(R.id.iv_audlt);
        this.formatBadge = itemView.findViewById(R.id.iv_file_type);
        this.crownBadge = itemView.findViewById(R.id.iv_crown);
        this.rankView = itemView.findViewById(R.id.tv_sort_num);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.writerView = itemView.findViewById(R.id.tv_author);
        this.publisherView = itemView.findViewById(R.id.tv_publisher);
        // Read once: a holder created before the base address changes keeps building cover
        // addresses from the older value.
        this.coverUrlPrefix = ReadBookManager.imageBaseUrl;
    }

    /** Fills the row from book; viewType 2 (popular) shows the rank. tag goes with the click. */
    public final void bind(Book book, BookActionListener listener, int viewType, String tag) {
        // An invalid book leaves the row as it was, including the click listener set by an earlier
        // bind.
        if (!book.isValid()) {
            return;
        }
        this.cover.loadImage(this.glide, this.coverUrlPrefix + book.getCoverurl(), R.drawable.img_no_image, true);
        String limitage = book.getLimitage();
        // The badge shows for any age limit starting with "R" and hides for a null limit.
        this.adultBadge.setVisibility(limitage != null && limitage.startsWith("R") ? View.VISIBLE : View.GONE);
        // Zero marks "no icon": a null file type, or any type other than PDF, AUDIO or COMIC,
        // hides the format badge.
        int formatIcon = 0;
        String filetype = book.getFiletype();
        if ("PDF".equals(filetype)) {
            formatIcon = R.drawable.icon_pdf;
        } else if ("AUDIO".equals(filetype)) {
            formatIcon = R.drawable.icon_audiobook;
        } else if ("COMIC".equals(filetype)) {
            formatIcon = R.drawable.icon_comic;
        }
        if (formatIcon != 0) {
            this.formatBadge.setImageResource(formatIcon);
            this.formatBadge.setVisibility(View.VISIBLE);
        } else {
            this.formatBadge.setVisibility(View.GONE);
        }
        if (viewType == 2) {
            int rank = book.getRank();
            this.rankView.setVisibility(View.VISIBLE);
            this.rankView.setText(String.valueOf(rank));
            // Rank 1 is red; every other rank is white in night mode and black otherwise.
            int colorRes = rank == 1 ? R.color.popular_rank_color_red : ThemeUtils.isNightMode() ? R.color.popular_rank_color_white : R.color.popular_rank_color_black;
            this.rankView.setTextColor(ContextCompat.getColor(this.itemView.getContext(), colorRes));
            // Only ranks 1 to 3 get a crown, red for 1 and gray for 2 and 3. For example, rank 4
            // shows the number "4" in black or white with no crown, and a rank of 0 shows "0" with
            // no crown.
            if (1 <= rank && rank < 4) {
                this.crownBadge.setVisibility(View.VISIBLE);
                this.crownBadge.setImageResource(rank == 1 ? R.drawable.ic_crown_red : R.drawable.ic_crown_gray);
            } else {
                this.crownBadge.setVisibility(View.GONE);
            }
        } else {
            // Both views are hidden here because a recycled row may have shown them for a popular
            // book.
            this.rankView.setVisibility(View.GONE);
            this.crownBadge.setVisibility(View.GONE);
        }
        this.titleView.setText(book.getTitle());
        this.writerView.setText(book.getWriter());
        this.publisherView.setText(book.getPublisher());
        // A new listener is made on each bind, so a tap reports the book and tag of the latest
        // bind, not of the first one.
        this.itemView.setOnClickListener(new ItemClickListener(listener, book, tag, 0));
    }
}
