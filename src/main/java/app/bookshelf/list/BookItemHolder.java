package app.bookshelf.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import kotlin.text.StringsKt;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.util.ArrayList;
import java.util.List;

/** Holds the views of a book row in the bookshelf list. */
public final class BookItemHolder extends RecyclerView.ViewHolder implements joblist.JobWatcher {
    public static final int KIND_BOOK = 0;

    public final GlideAsyncImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView publisherText;
    public final ImageView downloadIcon;
    public final ImageView newIcon;
    public final ImageView adultIcon;
    public final ImageView audioIcon;
    public final ImageView epubIcon;
    public final ImageView pdfIcon;
    public final ImageView comicIcon;
    public final ImageView moreViewIcon;
    public final TextView fileSizeText;
    public final TextView sortNumText;
    public final ImageView selectIcon;
    public final FrameLayout editArea;
    public final LinearLayout seriesCountArea;
    public final TextView seriesCountText;
    public final TextView endDateText;
    public final TextView percentText;
    public final LinearLayout infoArea;
    public final View rootView;
    /** rootView under the name the series click listener uses. */
    public final View root;
    /** The list adapter's names for the views above (same views). */
    public final ImageView statusIcon;
    public final TextView writerText;
    public final LinearLayout readInfoLayout;
    public final TextView endDate;
    public final TextView lastReadPercent;
    public final LinearLayout seriesLayout;
    public final ImageView moreButton;
    public final ImageView downloadButton;
    public final FrameLayout checkLayout;
    /** The book's category line and the info line of the list row. */
    public final TextView categoryText;
    public final TextView infoText;
    /** The list layout's view type in BookListAdapter. */
    public static final int VIEW_TYPE = 1;
    /**
     * This starts empty rather than null.
     */
    public String bookCode = "";

    /** The download job this row follows is the one of its book: its key is bookCode. */
    @Override
    public String getJobKey() {
        return bookCode;
    }
    private final List<TextView> divLineTextViews = new ArrayList<TextView>();

    /**
     * findViewById returns null for an id missing from the layout, and that null is then stored in
     * the final field.
     */
    public BookItemHolder(View view, RequestManager glide) {
        super(view);
        rootView = view;
        root = view;
        coverImage = view.findViewById(R.id.iv_cover);

        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        authorText = view.findViewById(R.id.tv_author);
        publisherText = view.findViewById(R.id.tv_publisher);
        downloadIcon = view.findViewById(R.id.iv_download_type);

        final FrameLayout secretArea = view.findViewById(R.id.fl_secret_area);
        newIcon = view.findViewById(R.id.iv_new);
        adultIcon = view.findViewById(R.id.iv_audlt);

        audioIcon = view.findViewById(R.id.iv_audio);
        epubIcon = view.findViewById(R.id.iv_epub_image);
        pdfIcon = view.findViewById(R.id.iv_pdf);
        comicIcon = view.findViewById(R.id.iv_comic);
        moreViewIcon = view.findViewById(R.id.iv_more_view);

        fileSizeText = view.findViewById(R.id.tv_file_size);
        sortNumText = view.findViewById(R.id.tv_sort_num);

        selectIcon = view.findViewById(R.id.iv_select);
        editArea = view.findViewById(R.id.fl_edit_area);
        seriesCountArea = view.findViewById(R.id.ll_serise_book_count_area);
        seriesCountText = view.findViewById(R.id.tv_serize_count);
        endDateText = view.findViewById(R.id.tv_end_date);
        percentText = view.findViewById(R.id.tv_percent);
        infoArea = view.findViewById(R.id.ll_info_area);
        statusIcon = newIcon;
        writerText = authorText;
        readInfoLayout = infoArea;
        endDate = endDateText;
        lastReadPercent = percentText;
        seriesLayout = seriesCountArea;
        moreButton = moreViewIcon;
        downloadButton = downloadIcon;
        checkLayout = editArea;
        categoryText = view.findViewById(R.id.tv_category);
        infoText = view.findViewById(R.id.tv_info);
    }

    /** When the toggle is on, hides the download icon if the value is set, else shows the download image. */
    public void updateDownloadIcon(boolean isToggleOn, String readRate) {
      // When the toggle is off, the image is left unchanged and the icon is only made visible.
      if (isToggleOn) {
        // A null readRate is rejected before StringsKt.isBlank is reached.
        if (readRate != null && !StringsKt.isBlank(readRate)) {
          downloadIcon.setVisibility(View.GONE);
          return;
        }
        // With no value set, the download image is applied before the icon is shown below.
        downloadIcon.setImageResource(R.drawable.icon_download);
      }
      downloadIcon.setVisibility(View.VISIBLE);
    }

    /** updateDownloadIcon under the name the download progress callback uses. */
    public void showDownloaded(boolean isDownloaded, String savePath) {
        updateDownloadIcon(isDownloaded, savePath);
    }
}
