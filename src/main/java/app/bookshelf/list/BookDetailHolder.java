/*
 * Holds the views of one detailed book row for a RecyclerView, looking each child up by id once
 * when the holder is built so that binding code does not search the view tree again. Only the row,
 * the cover, the title and the five content or format icons are kept as fields. The other lookups
 * stay local to the constructor.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

public final class BookDetailHolder extends RecyclerView.ViewHolder {
    /**
     * Shadows the inherited itemView field of RecyclerView.ViewHolder with the same view, so reads
     * through this class see the row given to the constructor.
     */
    public final View itemView;
    public final ImageView coverImage;
    public final ImageView adultIcon;
    public final ImageView audioIcon;
    public final ImageView epubIcon;
    public final ImageView pdfIcon;
    public final ImageView comicIcon;

    public final TextView titleText;
    /** The row itself (itemView), as the click listeners name it. */
    public final View rootView;

    public BookDetailHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.rootView = itemView;

        // findViewById returns null when the inflated layout has no view with that id, so a field
        // is null rather than failing at build time if a row layout leaves the view out.
        this.coverImage = itemView.findViewById(R.id.iv_cover);

        // These views are held only in local variables and are dropped when the constructor
        // returns, so nothing outside the holder can reach them.
        TextView authorText = itemView.findViewById(R.id.tv_author);
        this.titleText = itemView.findViewById(R.id.tv_title);
        TextView subtitleText = itemView.findViewById(R.id.tv_subtitle);
        TextView publisherText = itemView.findViewById(R.id.tv_publisher);
        Button downloadButton = itemView.findViewById(R.id.btn_download);
        FrameLayout secretArea = itemView.findViewById(R.id.fl_secret_area);
        ImageView newIcon = itemView.findViewById(R.id.iv_new);
        this.adultIcon = itemView.findViewById(R.id.iv_audlt);
        this.audioIcon = itemView.findViewById(R.id.iv_audio);
        this.epubIcon = itemView.findViewById(R.id.iv_epub_image);
        this.pdfIcon = itemView.findViewById(R.id.iv_pdf);
        this.comicIcon = itemView.findViewById(R.id.iv_comic);
        ImageView moreViewIcon = itemView.findViewById(R.id.iv_more_view);
        TextView thirdDataText = itemView.findViewById(R.id.tv_third_data);
        TextView firstCategoryText = itemView.findViewById(R.id.tv_category_first);
        TextView secondCategoryText = itemView.findViewById(R.id.tv_category_second);
        TextView thirdCategoryText = itemView.findViewById(R.id.tv_category_third);
        TextView sortNumText = itemView.findViewById(R.id.tv_sort_num);
    }
}
