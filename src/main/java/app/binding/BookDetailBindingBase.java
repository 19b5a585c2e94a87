/*
 * Collects every view of the book detail screen into public final fields and gives 18 of them a
 * second name, one of them a third, so screen code can reach one view under whichever name its
 * handlers use. A subclass supplies all 91 views to the protected constructor. The constructor
 * first passes the component, root and observable-field count to ViewDataBinding, then stores each
 * view under its own name, and last copies the 19 alias fields from those same parameters. The
 * class is abstract and has no inflate method, so an instance always comes from a concrete
 * subclass. The binding holds no data beyond the views and accepts no layout variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_update_book_info (the book detail screen, UpdateBookInfoActivity2 and its
 * subclass). BookDetailBinding maps them. The screens name the section layouts by what they hold
 * (introLayout, tocLayout, ...); these are the same views as the area fields the mapping clears,
 * and detailButton (the like button) is the favorite area. The more buttons are named after the
 * click handler each one gets: reviewMoreButton (alias expandButton) opens the intro text
 * (expandableText), introMoreButton (alias bookCategory) shows the review (llBookCategory), and
 * tocMoreButton (alias moreButton) shows the contents (moreLayout). titleView and ivCover are
 * titleText and coverImage.
 * reportButton is the series header (it opens the series list).
 */
public abstract class BookDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final View bottomBtnLine;
    /**
     * readButton, downloadButton, actionButton and rentButton are all plain Buttons, and the
     * constructor takes them in this order. Because the types match, passing them in another order
     * compiles and stores each button under the wrong name.
     */
    @NonNull
    public final Button readButton;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button rentButton;
    @NonNull
    public final ConstraintLayout clBookInfoArea;
    @NonNull
    public final ConstraintLayout clBookSelectionBestArea;
    @NonNull
    public final View clBookSelectionBestAreaBottomLine;
    @NonNull
    public final ConstraintLayout clBookSerizeArea;
    @NonNull
    public final View clBookSerizeAreaBottomLine;
    @NonNull
    public final ConstraintLayout clBookTocArea;
    @NonNull
    public final ConstraintLayout clBookWriterArea;
    @NonNull
    public final ConstraintLayout clBookIntroArea;
    @NonNull
    public final ConstraintLayout clBuyBookArea;
    @NonNull
    public final ConstraintLayout clCountContainer;
    /**
     * This one view has three names: favoriteLayout, detailButton and btnFavorite. Its selected
     * state lives on this single object, so setting it through btnFavorite and reading it through
     * detailButton always agree.
     */
    @NonNull
    public final ConstraintLayout favoriteLayout;
    @NonNull
    public final ConstraintLayout clLeftInfoContainer;
    @NonNull
    public final ConstraintLayout clPublishReviewArea;
    @NonNull
    public final ConstraintLayout readCountLayout;
    @NonNull
    public final View clRecommendAreaBottomLine;
    @NonNull
    public final ConstraintLayout clRecommendArea;
    @NonNull
    public final ConstraintLayout rentCountLayout;
    @NonNull
    public final ConstraintLayout copyBookLayout;
    @NonNull
    public final ConstraintLayout clRentTextContainer;
    @NonNull
    public final ConstraintLayout clRightInfoContainer;
    @NonNull
    public final ConstraintLayout clTopArea;
    @NonNull
    public final View clTopAreaBottomLine;
    @NonNull
    public final View scrollDivider;
    @NonNull
    public final ConstraintLayout clTopBackShareArea;
    @NonNull
    public final ImageView fileTypeIcon;
    @NonNull
    public final ImageView ivAladin;
    /**
     * The more buttons are ImageButtons, while nearby icons such as shareButton and backButton are
     * ImageViews. Since ImageButton extends ImageView, an ImageButton can be passed for an
     * ImageView parameter, but an ImageView cannot be passed for an ImageButton one.
     */
    @NonNull
    public final ImageButton reviewMoreButton;
    @NonNull
    public final ImageView ivBuyBook;
    @NonNull
    public final ImageView ivCountPeople;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView ivFavoriteIcon;
    @NonNull
    public final ImageView ivGotop;
    @NonNull
    public final ImageView ivRentIcon;
    @NonNull
    public final ImageButton introMoreButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView ivStar;
    @NonNull
    public final ImageButton tocMoreButton;
    @NonNull
    public final ImageView backButton;
    /**
     * This is the only more button with no alias, so screen code reaches it by this name alone.
     */
    @NonNull
    public final ImageButton writerMoreButton;
    @NonNull
    public final ImageView mainCategoryDivider;
    @NonNull
    public final ImageView middleCategoryDivider;
    @NonNull
    public final View llBookAuhorAreaBottomLine;
    @NonNull
    public final View llBookTocAreaBottomLine;
    @NonNull
    public final LinearLayout llBottomBtn;
    @NonNull
    public final LinearLayout bookTypeLayout;
    /**
     * Also held as reportButton. A view keeps a single click listener, so a listener set under one
     * name replaces one set earlier under the other.
     */
    @NonNull
    public final LinearLayout seriesHeader;
    @NonNull
    public final LinearLayout previewButton;
    @NonNull
    public final View llPublishhReviewAreaBottomLine;
    @NonNull
    public final LinearLayout llSectionBest;
    /**
     * popularRecyclerView and seriesRecyclerView are independent lists. As RecyclerView requires,
     * each shows nothing until screen code gives it a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView popularRecyclerView;
    @NonNull
    public final RecyclerView seriesRecyclerView;
    /**
     * As a NestedScrollView, this container can exchange nested scroll events with the
     * RecyclerViews it holds.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView writerText;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView tvBookInfoText;
    @NonNull
    public final TextView bookTypeText;
    @NonNull
    public final TextView mainCategoryText;
    @NonNull
    public final TextView middleCategoryText;
    /**
     * Also held as tvFavoriteCnt, so a count written through either name appears on this single
     * TextView.
     */
    @NonNull
    public final TextView favoriteCountText;
    /**
     * firstInfoValue through fourthInfoValue each pair with the label field that follows it. All
     * eight are TextViews, and the constructor takes each value before its label, so a swapped
     * pair still compiles.
     */
    @NonNull
    public final TextView firstInfoValue;
    @NonNull
    public final TextView firstInfoLabel;
    @NonNull
    public final TextView fourthInfoValue;
    @NonNull
    public final TextView fourthInfoLabel;
    @NonNull
    public final TextView tvPopularTitle;
    @NonNull
    public final TextView publishDateText;
    @NonNull
    public final TextView reviewText;
    @NonNull
    public final TextView publisherText;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView groupTitleText;
    @NonNull
    public final TextView rentCountText;
    @NonNull
    public final TextView tvRentCurrent;
    @NonNull
    public final TextView tvRentPossible;
    @NonNull
    public final TextView tvRentText;
    @NonNull
    public final TextView tvReviewText;
    @NonNull
    public final TextView secondInfoValue;
    @NonNull
    public final TextView secondInfoLabel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView thirdInfoValue;
    @NonNull
    public final TextView thirdInfoLabel;
    /**
     * Also held as titleView. toolbarTitle is filled from its own parameter, so text set here is
     * not copied to it by this class.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tocText;
    @NonNull
    public final TextView tvTocText;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView writerIntroText;
    @NonNull
    public final TextView tvWriterText;
    @NonNull
    public final View viewCircle;
    /** The same view as clRecommendArea. */
    @NonNull
    public final ConstraintLayout groupTitleLayout;
    /** The same view as clBookIntroArea. */
    @NonNull
    public final ConstraintLayout introLayout;
    /** The same view as clBookSerizeArea. */
    @NonNull
    public final ConstraintLayout seriesLayout;
    /** The same view as clBookTocArea. */
    @NonNull
    public final ConstraintLayout tocLayout;
    /** The same view as clBookWriterArea. */
    @NonNull
    public final ConstraintLayout writerIntroLayout;
    /** The same view as clPublishReviewArea. */
    @NonNull
    public final ConstraintLayout reviewLayout;
    /** The same view as clBookSelectionBestArea. */
    @NonNull
    public final ConstraintLayout popularLayout;
    /** The same view as favoriteLayout. */
    @NonNull
    public final ConstraintLayout detailButton;
    /** The same view as titleText. */
    @NonNull
    public final TextView titleView;
    /** The same view as reviewMoreButton. */
    @NonNull
    public final ImageButton expandButton;
    /** The same view as introText. */
    @NonNull
    public final TextView expandableText;
    /** The same view as introMoreButton. */
    @NonNull
    public final ImageButton bookCategory;
    /** The same view as reviewText. */
    @NonNull
    public final TextView llBookCategory;
    /** The same view as tocMoreButton. */
    @NonNull
    public final ImageButton moreButton;
    /** The same view as tocText. */
    @NonNull
    public final TextView moreLayout;
    /** The same view as coverImage. */
    @NonNull
    public final ImageView ivCover;
    /** The same view as seriesHeader. */
    @NonNull
    public final LinearLayout reportButton;
    /** The same view as favoriteCountText. */
    @NonNull
    public final TextView tvFavoriteCnt;
    /** The same view as favoriteLayout (the like button; selected when the reader likes the book). */
    @NonNull
    public final ConstraintLayout btnFavorite;

    /**
     * Takes 91 views after the three ViewDataBinding arguments, one for each field declared above
     * apart from the aliases. Long runs share a type, for example the 33 TextViews from writerText
     * to tvWriterText, so the argument order must match the parameter list exactly.
     */
    protected BookDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View bottomBtnLine,
            Button readButton,
            Button downloadButton,
            Button actionButton,
            Button rentButton,
            ConstraintLayout clBookInfoArea,
            ConstraintLayout clBookSelectionBestArea,
            View clBookSelectionBestAreaBottomLine,
            ConstraintLayout clBookSerizeArea,
            View clBookSerizeAreaBottomLine,
            ConstraintLayout clBookTocArea,
            ConstraintLayout clBookWriterArea,
            ConstraintLayout clBookIntroArea,
            ConstraintLayout clBuyBookArea,
            ConstraintLayout clCountContainer,
            ConstraintLayout favoriteLayout,
            ConstraintLayout clLeftInfoContainer,
            ConstraintLayout clPublishReviewArea,
            ConstraintLayout readCountLayout,
            View clRecommendAreaBottomLine,
            ConstraintLayout clRecommendArea,
            ConstraintLayout rentCountLayout,
            ConstraintLayout copyBookLayout,
            ConstraintLayout clRentTextContainer,
            ConstraintLayout clRightInfoContainer,
            ConstraintLayout clTopArea,
            View clTopAreaBottomLine,
            View scrollDivider,
            ConstraintLayout clTopBackShareArea,
            ImageView fileTypeIcon,
            ImageView ivAladin,
            ImageButton reviewMoreButton,
            ImageView ivBuyBook,
            ImageView ivCountPeople,
            ImageView coverImage,
            ImageView ivFavoriteIcon,
            ImageView ivGotop,
            ImageView ivRentIcon,
            ImageButton introMoreButton,
            ImageView shareButton,
            ImageView ivStar,
            ImageButton tocMoreButton,
            ImageView backButton,
            ImageButton writerMoreButton,
            ImageView mainCategoryDivider,
            ImageView middleCategoryDivider,
            View llBookAuhorAreaBottomLine,
            View llBookTocAreaBottomLine,
            LinearLayout llBottomBtn,
            LinearLayout bookTypeLayout,
            LinearLayout seriesHeader,
            LinearLayout previewButton,
            View llPublishhReviewAreaBottomLine,
            LinearLayout llSectionBest,
            RecyclerView popularRecyclerView,
            RecyclerView seriesRecyclerView,
            NestedScrollView scrollView,
            TextView writerText,
            TextView introText,
            TextView tvBookInfoText,
            TextView bookTypeText,
            TextView mainCategoryText,
            TextView middleCategoryText,
            TextView favoriteCountText,
            TextView firstInfoValue,
            TextView firstInfoLabel,
            TextView fourthInfoValue,
            TextView fourthInfoLabel,
            TextView tvPopularTitle,
            TextView publishDateText,
            TextView reviewText,
            TextView publisherText,
            TextView readCountText,
            TextView groupTitleText,
            TextView rentCountText,
            TextView tvRentCurrent,
            TextView tvRentPossible,
            TextView tvRentText,
            TextView tvReviewText,
            TextView secondInfoValue,
            TextView secondInfoLabel,
            TextView subtitleText,
            TextView thirdInfoValue,
            TextView thirdInfoLabel,
            TextView titleText,
            TextView tocText,
            TextView tvTocText,
            TextView toolbarTitle,
            TextView writerIntroText,
            TextView tvWriterText,
            View viewCircle) {
        // Java requires this call first. ViewDataBinding records the component, the root and
        // localFieldCount, the number of observable fields it will track, before any view is
        // stored.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies the parameter of the same name, in parameter order, so each of
        // the 91 fields holds exactly the view handed in.
        this.bottomBtnLine = bottomBtnLine;
        this.readButton = readButton;
        this.downloadButton = downloadButton;
        this.actionButton = actionButton;
        this.rentButton = rentButton;
        this.clBookInfoArea = clBookInfoArea;
        this.clBookSelectionBestArea = clBookSelectionBestArea;
        this.clBookSelectionBestAreaBottomLine = clBookSelectionBestAreaBottomLine;
        this.clBookSerizeArea = clBookSerizeArea;
        this.clBookSerizeAreaBottomLine = clBookSerizeAreaBottomLine;
        this.clBookTocArea = clBookTocArea;
        this.clBookWriterArea = clBookWriterArea;
        this.clBookIntroArea = clBookIntroArea;
        this.clBuyBookArea = clBuyBookArea;
        this.clCountContainer = clCountContainer;
        this.favoriteLayout = favoriteLayout;
        this.clLeftInfoContainer = clLeftInfoContainer;
        this.clPublishReviewArea = clPublishReviewArea;
        this.readCountLayout = readCountLayout;
        this.clRecommendAreaBottomLine = clRecommendAreaBottomLine;
        this.clRecommendArea = clRecommendArea;
        this.rentCountLayout = rentCountLayout;
        this.copyBookLayout = copyBookLayout;
        this.clRentTextContainer = clRentTextContainer;
        this.clRightInfoContainer = clRightInfoContainer;
        this.clTopArea = clTopArea;
        this.clTopAreaBottomLine = clTopAreaBottomLine;
        this.scrollDivider = scrollDivider;
        this.clTopBackShareArea = clTopBackShareArea;
        this.fileTypeIcon = fileTypeIcon;
        this.ivAladin = ivAladin;
        this.reviewMoreButton = reviewMoreButton;
        this.ivBuyBook = ivBuyBook;
        this.ivCountPeople = ivCountPeople;
        this.coverImage = coverImage;
        this.ivFavoriteIcon = ivFavoriteIcon;
        this.ivGotop = ivGotop;
        this.ivRentIcon = ivRentIcon;
        this.introMoreButton = introMoreButton;
        this.shareButton = shareButton;
        this.ivStar = ivStar;
        this.tocMoreButton = tocMoreButton;
        this.backButton = backButton;
        this.writerMoreButton = writerMoreButton;
        this.mainCategoryDivider = mainCategoryDivider;
        this.middleCategoryDivider = middleCategoryDivider;
        this.llBookAuhorAreaBottomLine = llBookAuhorAreaBottomLine;
        this.llBookTocAreaBottomLine = llBookTocAreaBottomLine;
        this.llBottomBtn = llBottomBtn;
        this.bookTypeLayout = bookTypeLayout;
        this.seriesHeader = seriesHeader;
        this.previewButton = previewButton;
        this.llPublishhReviewAreaBottomLine = llPublishhReviewAreaBottomLine;
        this.llSectionBest = llSectionBest;
        this.popularRecyclerView = popularRecyclerView;
        this.seriesRecyclerView = seriesRecyclerView;
        this.scrollView = scrollView;
        this.writerText = writerText;
        this.introText = introText;
        this.tvBookInfoText = tvBookInfoText;
        this.bookTypeText = bookTypeText;
        this.mainCategoryText = mainCategoryText;
        this.middleCategoryText = middleCategoryText;
        this.favoriteCountText = favoriteCountText;
        this.firstInfoValue = firstInfoValue;
        this.firstInfoLabel = firstInfoLabel;
        this.fourthInfoValue = fourthInfoValue;
        this.fourthInfoLabel = fourthInfoLabel;
        this.tvPopularTitle = tvPopularTitle;
        this.publishDateText = publishDateText;
        this.reviewText = reviewText;
        this.publisherText = publisherText;
        this.readCountText = readCountText;
        this.groupTitleText = groupTitleText;
        this.rentCountText = rentCountText;
        this.tvRentCurrent = tvRentCurrent;
        this.tvRentPossible = tvRentPossible;
        this.tvRentText = tvRentText;
        this.tvReviewText = tvReviewText;
        this.secondInfoValue = secondInfoValue;
        this.secondInfoLabel = secondInfoLabel;
        this.subtitleText = subtitleText;
        this.thirdInfoValue = thirdInfoValue;
        this.thirdInfoLabel = thirdInfoLabel;
        this.titleText = titleText;
        this.tocText = tocText;
        this.tvTocText = tvTocText;
        this.toolbarTitle = toolbarTitle;
        this.writerIntroText = writerIntroText;
        this.tvWriterText = tvWriterText;
        this.viewCircle = viewCircle;
        // The 19 alias fields are filled from the same parameters as the fields they mirror, not
        // by looking views up, so an alias and its original always hold one object. Because every
        // field is final, the two can never drift apart later.
        this.groupTitleLayout = clRecommendArea;
        this.introLayout = clBookIntroArea;
        this.seriesLayout = clBookSerizeArea;
        this.tocLayout = clBookTocArea;
        this.writerIntroLayout = clBookWriterArea;
        this.reviewLayout = clPublishReviewArea;
        this.popularLayout = clBookSelectionBestArea;
        // favoriteLayout gets its second name here and its third at the last line, so all three
        // names point at the same ConstraintLayout.
        this.detailButton = favoriteLayout;
        this.titleView = titleText;
        // The names cross between neighbors. expandButton comes from reviewMoreButton but
        // expandableText from introText, and bookCategory comes from introMoreButton but
        // llBookCategory from reviewText. A handler attached through an alias sits on whatever
        // view was passed for the original's parameter, so the original names do not show which
        // text each button controls.
        this.expandButton = reviewMoreButton;
        this.expandableText = introText;
        this.bookCategory = introMoreButton;
        this.llBookCategory = reviewText;
        this.moreButton = tocMoreButton;
        this.moreLayout = tocText;
        this.ivCover = coverImage;
        this.reportButton = seriesHeader;
        this.tvFavoriteCnt = favoriteCountText;
        this.btnFavorite = favoriteLayout;
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the data binding runtime that the id was not used, so nothing is
        // stored whatever id or value is passed.
        return false;
    }
}
