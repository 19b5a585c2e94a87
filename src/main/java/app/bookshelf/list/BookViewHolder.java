/*
 * Holds the views of one book cell, each found once by id in the inflated layout. Every view is
 * exposed under two field names, the second set copied from the first, so code using either naming
 * reaches the same view. bindDownloadIcon sets the download-type icon from a downloaded flag and a
 * save path.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

import kotlin.text.StringsKt;

/**
 * The item layout must define each id read in the constructor; findViewById returns null for a
 * missing id, and that field then holds null.
 */
public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final GlideAsyncImageView cover;
    /**
     * The only view bindDownloadIcon changes; also reachable as downloadButton.
     */
    public final ImageView downloadType;
    /**
     * Also reachable as statusIcon.
     */
    public final ImageView newBadge;
    public final ImageView adultBadge;
    public final ImageView audioBadge;
    public final ImageView epubBadge;
    public final ImageView pdfBadge;
    public final ImageView comicBadge;
    public final TextView title;
    public final TextView sortNum;
    public final FrameLayout coverArea;
    public final FrameLayout editArea;
    /**
     * Also reachable through editArea's alias checkLayout only as its parent; select itself has no
     * second name.
     */
    public final ImageView select;
    public final LinearLayout seriesCountArea;
    public final TextView seriesCount;
    public final FrameLayout moreViewArea;
    public final Button moreViewButton;
    public final TextView endDate;
    public final TextView percent;
    public final ConstraintLayout infoArea;
    /** The grid adapter's names for the views above (same views). */
    public final GlideAsyncImageView coverImage;
    public final TextView titleText;
    public final ImageView statusIcon;
    public final ImageView adultIcon;
    public final ImageView audioIcon;
    public final ImageView epubIcon;
    public final ImageView pdfIcon;
    public final ImageView comicIcon;
    public final ImageView downloadButton;
    public final FrameLayout checkLayout;
    public final LinearLayout seriesLayout;
    public final TextView seriesCountText;
    public final FrameLayout moreLayout;
    public final Button moreButton;
    public final TextView lastReadPercent;
    public final ConstraintLayout readInfoLayout;
    /** The info line of the grid item. */
    public final TextView infoText;

    /**
     * All lookups run against rootView, so the holder must be created with the cell layout that
     * defines these ids.
     */
    public BookViewHolder(View rootView, RequestManager glide) {
        super(rootView);
        this.root = rootView;
        this.cover = (GlideAsyncImageView) rootView.findViewById(R.id.iv_cover);
        this.downloadType = (ImageView) rootView.findViewById(R.id.iv_download_type);
        FrameLayout secretArea = (FrameLayout) rootView.findViewById(R.id.fl_secret_area);
        this.newBadge = (ImageView) rootView.findViewById(R.id.iv_new);
        this.adultBadge = (ImageView) rootView.findViewById(R.id.iv_audlt);
        this.audioBadge = (ImageView) rootView.findViewById(R.id.iv_audio);
        this.epubBadge = (ImageView) rootView.findViewById(R.id.iv_epub_image);
        this.pdfBadge = (ImageView) rootView.findViewById(R.id.iv_pdf);
        this.comicBadge = (ImageView) rootView.findViewById(R.id.iv_comic);
        this.title = (TextView) rootView.findViewById(R.id.tv_title);
        this.sortNum = (TextView) rootView.findViewById(R.id.tv_sort_num);
        ImageView moreView = (ImageView) rootView.findViewById(R.id.iv_more_view);
        this.coverArea = (FrameLayout) rootView.findViewById(R.id.fl_cover_area);
        this.editArea = (FrameLayout) rootView.findViewById(R.id.fl_edit_area);
        this.select = (ImageView) rootView.findViewById(R.id.iv_select);
        this.seriesCountArea = (LinearLayout) rootView.findViewById(R.id.ll_serise_book_count_area);
        this.seriesCount = (TextView) rootView.findViewById(R.id.tv_serize_count);
        this.moreViewArea = (FrameLayout) rootView.findViewById(R.id.fl_more_view_area);
        this.moreViewButton = (Button) rootView.findViewById(R.id.btn_more_view);
        this.endDate = (TextView) rootView.findViewById(R.id.tv_end_date);
        this.percent = (TextView) rootView.findViewById(R.id.tv_percent);
        this.infoArea = (ConstraintLayout) rootView.findViewById(R.id.cl_info_area);
        // The alias fields copy references instead of looking views up again, so, for example,
        // downloadButton and downloadType are the same ImageView and a change through one shows
        // through the other.
        this.coverImage = this.cover;
        this.titleText = this.title;
        this.statusIcon = this.newBadge;
        this.adultIcon = this.adultBadge;
        this.audioIcon = this.audioBadge;
        this.epubIcon = this.epubBadge;
        this.pdfIcon = this.pdfBadge;
        this.comicIcon = this.comicBadge;
        this.downloadButton = this.downloadType;
        // checkLayout is the edit area and readInfoLayout the info area; the views are the ones
        // already found above.
        this.checkLayout = this.editArea;
        this.seriesLayout = this.seriesCountArea;
        this.seriesCountText = this.seriesCount;
        this.moreLayout = this.moreViewArea;
        this.moreButton = this.moreViewButton;
        this.lastReadPercent = this.percent;
        this.readInfoLayout = this.infoArea;
        // infoText is the only field of the second set with its own lookup, by R.id.tv_info.
        this.infoText = (TextView) rootView.findViewById(R.id.tv_info);
    }

    /**
     * Three outcomes: not downloaded makes the icon visible with its current image; downloaded
     * with a null or blank path switches to icon_download and shows it; downloaded with a
     * non-blank path hides it.
     */
    public final void bindDownloadIcon(boolean isDownloaded, String savepath) {
        if (isDownloaded) {
            // null is tested first, so isBlank is never given null.
            boolean isBlank = savepath == null || StringsKt.isBlank(savepath);
            // a downloaded book with a saved file hides the icon
            if (!isBlank) {
                // 8 is View.GONE, which also frees the icon's layout space.
                this.downloadType.setVisibility(8);
                return;
            }
            // Only this case sets the image; the not-downloaded case keeps whatever image the view
            // already shows.
            this.downloadType.setImageResource(R.drawable.icon_download);
        }
        // 0 is View.VISIBLE.
        this.downloadType.setVisibility(0);
    }
}
