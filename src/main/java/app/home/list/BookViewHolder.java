/*
 * Holds one grid cell of a book list and fills it from a Book: cover image, content-rating and
 * file-type badges, title, and, in ranking mode, a rank number with a crown. The constructor looks
 * up each view once and fixes the cover URL prefix. bind then sets state on those views and
 * installs an ItemClickListener of kind 0, which reports the book code and tag to the
 * BookActionListener. For every valid book, bind sets the new badge, adult badge, rank and crown,
 * so recycled holders get fresh values for these.
 */
package app.home.list;

import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BookActionListener;
import com.bumptech.glide.RequestManager;
import app.sync.ReadBookManager;
import app.util.ThemeUtils;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultFlag = 0;
    public final GlideAsyncImageView cover;
    public final FrameLayout coverArea;
    /**
     * Base prepended to each cover path. It is read once at construction, so a later change to
     * ReadBookManager.imageBaseUrl does not reach existing holders.
     */
    public final String coverUrlPrefix;
    public final ImageView crownBadge;
    public final ImageView adultBadge;
    public final ImageView newBadge;
    /**
     * Used for cover loads; the constructor enforces that it is non-null.
     */
    public RequestManager glide;
    public final View itemView;
    public final ImageView audioBadge;
    public final ImageView epubBadge;
    public final ImageView pdfBadge;
    public final ImageView comicBadge;
    /**
     * Shows the rank in ranking mode; nullable like the badges, so every use is guarded.
     */
    public final TextView rankView;
    public final TextView titleView;

    /**
     * findViewById returns null for ids missing from the inflated layout. That is why bind
     * null-checks the cover, rank, crown and format badges. The title, cover area, new badge and
     * adult badge are used directly, so the layout must provide them.
     */
    public BookViewHolder(View itemView, RequestManager glide) {
        super(itemView);
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.itemView = itemView;
        this.glide = glide;
        this.cover = (GlideAsyncImageView) itemView.findViewById(R.id.iv_cover);
        Button downloadButton = (Button) itemView.findViewById(R.id.btn_download);
        FrameLayout secretArea = (FrameLayout) itemView.findViewById(R.id.fl_secret_area);
        this.newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
        this.coverArea = (FrameLayout) itemView.findViewById(R.id.fl_cover_area);
        this.adultBadge = (ImageView) itemView.findViewById(R.id.iv_audlt);
        this.audioBadge = (ImageView) itemView.findViewById(R.id.iv_audio);
        this.epubBadge = (ImageView) itemView.findViewById(R.id.iv_epub_image);
        this.pdfBadge = (ImageView) itemView.findViewById(R.id.iv_pdf);
        this.comicBadge = (ImageView) itemView.findViewById(R.id.iv_comic);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.rankView = (TextView) itemView.findViewById(R.id.tv_sort_num);
        this.crownBadge = (ImageView) itemView.findViewById(R.id.iv_crown);
        ImageView moreView = (ImageView) itemView.findViewById(R.id.iv_more_view);
        TextView thirdData = (TextView) itemView.findViewById(R.id.tv_third_data);
        TextView categoryFirst = (TextView) itemView.findViewById(R.id.tv_category_first);
        TextView categorySecond = (TextView) itemView.findViewById(R.id.tv_category_second);
        TextView categoryThird = (TextView) itemView.findViewById(R.id.tv_category_third);
        FrameLayout editArea = (FrameLayout) itemView.findViewById(R.id.fl_edit_area);
        ImageView selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        LinearLayout seriesCountArea = (LinearLayout) itemView.findViewById(R.id.ll_serise_book_count_area);
        TextView seriesCount = (TextView) itemView.findViewById(R.id.tv_serize_count);
        new ArrayList<>();
        ReadBookManager.Companion companion = ReadBookManager.Companion;
        this.coverUrlPrefix = ReadBookManager.imageBaseUrl;
    }

    /**
     * Does nothing when book.isValid() is false, and the views keep their current state. tag is
     * carried into the click event.
     */
    public final void bind(Book book, BookActionListener listener, int viewType, String tag, Integer containerWidth, Integer containerHeight) {
        Intrinsics.checkNotNullParameter(book, "book");
        if (book.isValid()) {
            // Example: (300, 450) sets the cover area to 300 by 450 pixels; (300, null) leaves the
            // layout size unchanged.
            if (!(containerWidth == null || containerHeight == null)) {
                ViewGroup.LayoutParams layoutParams = this.coverArea.getLayoutParams();
                layoutParams.width = containerWidth;
                layoutParams.height = containerHeight;
                this.coverArea.setLayoutParams(layoutParams);
            }
            // INVISIBLE keeps the badge's space in the layout, while the other badges use GONE and
            // give it up.
            this.newBadge.setVisibility(View.INVISIBLE);
            // Plain concatenation with no separator, so the prefix or the cover path must supply
            // any slash. A null cover path appends the text "null".
            String str = this.coverUrlPrefix + book.getCoverurl();
            GlideAsyncImageView glideAsyncImageView;
            RequestManager glideRequests;
            if (!ThemeUtils.isNightMode()) {
                glideAsyncImageView = this.cover;
                if (glideAsyncImageView != null) {
                    glideRequests = this.glide;
                    this.itemView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
                    // img_no_image is passed along with the URL. No load happens when the cover
                    // view is missing from the layout.
                    glideAsyncImageView.loadImage(glideRequests, str, R.drawable.img_no_image, true);
                }
            } else {
                glideAsyncImageView = this.cover;
                if (glideAsyncImageView != null) {
                    glideRequests = this.glide;
                    this.itemView.getContext().getResources().getDimension(R.dimen.shadowview_default_elevation);
                    glideAsyncImageView.loadImage(glideRequests, str, R.drawable.img_no_image, true);
                }
            }


            // Case-sensitive prefix test: a limit age of "R19" shows the adult badge, while "r19"
            // or "15" hides it.
            if (StringsKt.startsWith(book.getLimitage(), "R", false)) {
                this.adultBadge.setVisibility(View.VISIBLE);
            } else {
                this.adultBadge.setVisibility(View.GONE);
            }
            // For PDF, EPUB, AUDIO or COMIC (matched case-sensitively), one format badge is shown
            // and the other three are hidden. A null or any other file type leaves all four badges
            // untouched.
            String filetype = book.getFiletype();
            if (filetype != null) {
                switch (filetype) {
                    case "PDF":
                        ImageView imageView = this.pdfBadge;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView2 = this.epubBadge;
                        if (imageView2 != null) {
                            imageView2.setVisibility(View.GONE);
                        }
                        ImageView imageView3 = this.audioBadge;
                        if (imageView3 != null) {
                            imageView3.setVisibility(View.GONE);
                        }
                        ImageView imageView4 = this.comicBadge;
                        if (imageView4 != null) {
                            imageView4.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    case "EPUB":
                        ImageView imageView5 = this.epubBadge;
                        if (imageView5 != null) {
                            imageView5.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView6 = this.audioBadge;
                        if (imageView6 != null) {
                            imageView6.setVisibility(View.GONE);
                        }
                        ImageView imageView7 = this.pdfBadge;
                        if (imageView7 != null) {
                            imageView7.setVisibility(View.GONE);
                        }
                        ImageView imageView8 = this.comicBadge;
                        if (imageView8 != null) {
                            imageView8.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    case "AUDIO":
                        ImageView imageView9 = this.audioBadge;
                        if (imageView9 != null) {
                            imageView9.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView10 = this.epubBadge;
                        if (imageView10 != null) {
                            imageView10.setVisibility(View.GONE);
                        }
                        ImageView imageView11 = this.pdfBadge;
                        if (imageView11 != null) {
                            imageView11.setVisibility(View.GONE);
                        }
                        ImageView imageView12 = this.comicBadge;
                        if (imageView12 != null) {
                            imageView12.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    case "COMIC":
                        ImageView imageView13 = this.comicBadge;
                        if (imageView13 != null) {
                            imageView13.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView14 = this.epubBadge;
                        if (imageView14 != null) {
                            imageView14.setVisibility(View.GONE);
                        }
                        ImageView imageView15 = this.audioBadge;
                        if (imageView15 != null) {
                            imageView15.setVisibility(View.GONE);
                        }
                        ImageView imageView16 = this.pdfBadge;
                        if (imageView16 != null) {
                            imageView16.setVisibility(View.GONE);
                            break;
                        }
                        break;
                }
            }
            // viewType 2 is the ranking mode; any other value hides both the rank and the crown.
            if (viewType == 2) {
                TextView textView = this.rankView;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                TextView textView2 = this.rankView;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(book.getRank()));
                }
                // Red for rank 1; otherwise white in night mode and black in day mode. Example:
                // rank 2 in day mode is black.
                int colorRes = book.getRank() == 1 ? R.color.popular_rank_color_red : ThemeUtils.isNightMode() ? R.color.popular_rank_color_white : R.color.popular_rank_color_black;
                // Ranks 1 to 3 get a crown (red for 1, gray for 2 and 3), the larger grid text
                // size and the bold style. Rank 0, negative ranks and ranks from 4 up get no
                // crown, the smaller size and the normal style.
                if ((1 <= book.getRank()) && book.getRank() < 4) {
                    ImageView imageView17 = this.crownBadge;
                    if (imageView17 != null) {
                        imageView17.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView18 = this.crownBadge;
                    if (imageView18 != null) {
                        imageView18.setImageResource(book.getRank() == 1 ? R.drawable.ic_crown_red : R.drawable.ic_crown_gray);
                    }
                    TextView textView3 = this.rankView;
                    if (textView3 != null) {
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size
                        // returned by getDimensionPixelSize.
                        textView3.setTextSize(0, (float) this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_rank_text_size_grid));
                    }
                    TextView textView4 = this.rankView;
                    if (textView4 != null) {
                        textView4.setTextColor(ContextCompat.getColor(this.itemView.getContext(), colorRes));
                    }
                    TextView textView5 = this.rankView;
                    if (textView5 != null) {
                        TextViewCompat.setTextAppearance(textView5, R.style.text_view_bold);
                    }
                } else {
                    ImageView imageView19 = this.crownBadge;
                    if (imageView19 != null) {
                        imageView19.setVisibility(View.GONE);
                    }
                    TextView textView6 = this.rankView;
                    if (textView6 != null) {
                        textView6.setTextSize(0, (float) this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_rank_text_small_size_grid));
                    }
                    TextView textView7 = this.rankView;
                    if (textView7 != null) {
                        textView7.setTextColor(ContextCompat.getColor(this.itemView.getContext(), colorRes));
                    }
                    TextView textView8 = this.rankView;
                    if (textView8 != null) {
                        TextViewCompat.setTextAppearance(textView8, R.style.text_view_normal);
                    }
                }
            } else {
                TextView textView9 = this.rankView;
                if (textView9 != null) {
                    textView9.setVisibility(View.GONE);
                }
                ImageView imageView20 = this.crownBadge;
                if (imageView20 != null) {
                    imageView20.setVisibility(View.GONE);
                }
            }
            this.titleView.setText(book.getTitle());
            // Replaced on each valid bind, so a click reports the book from the latest valid bind.
            this.itemView.setOnClickListener(new ItemClickListener(listener, book, tag, 0));
        }
    }
}
