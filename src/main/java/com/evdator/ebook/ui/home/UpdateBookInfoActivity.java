/*
 * Fills a book detail screen on top of a base activity. updateActionButton restyles the action
 * button from a book's status, and bindBookInfo wires button listeners and formats the publisher
 * and publish date. updateDetailUI fills the counters, the HTML text sections, a four-row
 * file-info grid and two horizontal book lists from a server response. The two lists use separate
 * BookListAdapter instances that are created lazily; updateDetailUI gives each its items and a
 * viewType, then initRecyclerView attaches the adapter, refreshes it and removes tagged overlay
 * views from the window content. The view binding and the current book come from base-class
 * getters.
 */
package com.evdator.ebook.ui.home;

import androidx.core.content.ContextCompat;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.detail.BookListAdapter;

import app.click.SwitchClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.ebook.handlers.LambdaCallbackDispatcher;

import app.home.UpdateBookInfoActivity2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.Lazy;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class UpdateBookInfoActivity extends UpdateBookInfoActivity2 {
    /**
     * Created by SeriesAdapterInitializer on the first getSeriesAdapter() call; LazyKt.lazy runs
     * the initializer once and caches the result, so later calls return the same adapter.
     */
    public final Lazy seriesAdapter = LazyKt.lazy(new SeriesAdapterInitializer());

    /**
     * Same lazy pattern as seriesAdapter, with a separate adapter instance so the two lists never
     * share items.
     */
    public final Lazy popularAdapter = LazyKt.lazy(new PopularAdapterInitializer());

    public UpdateBookInfoActivity() {
        super();
    }

    /**
     * The base class updates the button first, and only the text color and border are then
     * replaced. A non-null book with any status other than "D" gets the apha40 attribute and
     * black40 border. A null book, or a status of "D", gets the apha80 and black80 pair.
     */
    @Override
    public void updateActionButton(ReadBook readBook) {
        super.updateActionButton(readBook);
        if (readBook != null && !Intrinsics.areEqual(readBook.getStatus(), "D")) {
            // resolveAttribute follows references, so a color resource leaves a non-zero
            // resourceId that ContextCompat loads. A literal color in the theme leaves resourceId
            // 0, and the raw value in data is used instead.
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(com.evdator.ebook.R.attr.black_white_apha40, typedValue, true);
            int resourceId = typedValue.resourceId;
            this.getBinding().actionButton.setTextColor(resourceId == 0 ? typedValue.data : ContextCompat.getColor(this, resourceId));
            this.getBinding().actionButton.setBackgroundResource(com.evdator.ebook.R.drawable.border_layout_black40);
        } else {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(com.evdator.ebook.R.attr.black_white_apha80, typedValue, true);
            int resourceId = typedValue.resourceId;
            this.getBinding().actionButton.setTextColor(resourceId == 0 ? typedValue.data : ContextCompat.getColor(this, resourceId));
            this.getBinding().actionButton.setBackgroundResource(com.evdator.ebook.R.drawable.border_layout_black80);
        }
    }

    /**
     * z picks the list: true wires the series adapter into seriesRecyclerView, and false wires the
     * popular adapter into popularRecyclerView. Each call builds a new horizontal
     * LinearLayoutManager (orientation 0, not reversed, not stacked from the end), which replaces
     * any earlier manager.
     */
    public final void initRecyclerView(boolean z) {
        RecyclerView.Adapter adapter;
        if (z) {
            this.getBinding().seriesRecyclerView.setAdapter(getSeriesAdapter());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setStackFromEnd(false);
            this.getBinding().seriesRecyclerView.setLayoutManager(linearLayoutManager);
            // Fixed size tells RecyclerView that its own bounds don't depend on adapter contents,
            // so item changes don't force a relayout of the parent.
            this.getBinding().seriesRecyclerView.setHasFixedSize(true);
            adapter = getSeriesAdapter();
        } else {
            this.getBinding().popularRecyclerView.setAdapter(getPopularAdapter());
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, 0, false);
            linearLayoutManager2.setReverseLayout(false);
            linearLayoutManager2.setStackFromEnd(false);
            this.getBinding().popularRecyclerView.setLayoutManager(linearLayoutManager2);
            this.getBinding().popularRecyclerView.setHasFixedSize(true);
            adapter = getPopularAdapter();
        }
        // Rebinds every row of whichever adapter z chose, after updateDetailUI has just handed it
        // new items and a viewType.
        adapter.notifyDataSetChanged();
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Remove any progress overlay that was added to the content view
        Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
        while (iterator.hasNext()) {
            View child = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            // The tag must equal this exact string; children with any other tag, or none, stay in
            // place.
            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                viewGroup.removeView(child);
            }
        }
    }

    /**
     * Runs the base binding first, then adjusts views from the current book.
     * Intrinsics.checkNotNull throws NullPointerException on a null publisher or publishdate, so
     * both must be non-null. A blank value is allowed and hides its row.
     */
    @Override
    public void bindBookInfo() {
        super.bindBookInfo();
        String filetype = getBook().getFiletype();
        // Preview is kept only when filetype starts with EPUB, PDF, COMIC or ZIP, compared
        // case-sensitively; "AUDIO" or "epub" hides it. updateDetailUI later sets this button's
        // visibility again from its own AUDIO check.
        if (!StringsKt.startsWith(filetype, "EPUB", false) && !StringsKt.startsWith(getBook().getFiletype(), "PDF", false)
                && !StringsKt.startsWith(getBook().getFiletype(), "COMIC", false) && !StringsKt.startsWith(getBook().getFiletype(), "ZIP", false)) {
            this.getBinding().previewButton.setVisibility(8);
        } else {
            // The preview listener is attached only in this branch, so a hidden preview button has
            // no handler from here.
            this.getBinding().previewButton.setOnClickListener(new ClickDispatcher2(this, 2));
        }
        // Each button gets a listener built from this activity and an integer; what each one does
        // is decided inside the listener classes, not here.
        this.getBinding().shareButton.setOnClickListener(new ClickDispatcher(this, 2));
        this.getBinding().rentButton.setOnClickListener(new ClickHandler(this, 3));
        this.getBinding().readButton.setOnClickListener(new ClickDispatcher3(this, 4));
        this.getBinding().reviewMoreButton.setOnClickListener(new app.scroll.tasks.ClickDispatcher(this, 3));
        this.getBinding().reportButton.setOnClickListener(new SwitchClickListener(this, 2));
        this.getBinding().tocMoreButton.setOnClickListener(new DispatchClickListener(this, 1));
        this.getBinding().introMoreButton.setOnClickListener(new DispatchingClickListener(this, 4));
        this.getBinding().writerMoreButton.setOnClickListener(new ClickHandler2(this, 4));
        this.getBinding().ivGotop.setOnClickListener(new app.home.DispatchClickListener(this, 1));
        String publisher = getBook().getPublisher();
        Intrinsics.checkNotNull(publisher);
        if (StringsKt.isBlank(publisher)) {
            this.getBinding().publisherText.setVisibility(8);
        } else {
            this.getBinding().publisherText.setVisibility(0);
            this.getBinding().publisherText.setText(getBook().getPublisher());
        }
        String publishdate = getBook().getPublishdate();
        Intrinsics.checkNotNull(publishdate);
        if (StringsKt.isBlank(publishdate)) {
            this.getBinding().publishDateText.setVisibility(8);
        } else {
            this.getBinding().publishDateText.setVisibility(0);
            TextView textView = this.getBinding().publishDateText;
            String str = getBook().getPublishdate();
            String converted = "";
            if (str == null) {
                str = "";
            }
            // Patterns are tried in array order with the default locale. parse(String) only needs
            // a prefix of str to match, so the first pattern that parses wins. "2021-03-05
            // 14:20:00" matches the first entry. "2021-03-05" fails every earlier entry and stops
            // at "yyyy-MM-dd".
            String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy년 MM월 dd일", "yyyy.MM.dd", "yyyy.MM.dd HH:mm",
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd a hh:mm:ss", "yyyy.MM.dd", "HH:mm",
                    "yyyy.MM.dd a hh시 mm분", "yyyy-MM-dd", "yyyy.mm.dd a hh:mm",
                    "yyyy년 MM월 dd일 HH시 mm분", "yyyy년 MM월 dd일 hh시 mm분",
                    "yyyy/MM/dd"};
            // Stays null when no pattern parses str.
            String originalFormat = null;
            for (String format : formats) {
                try {
                    new SimpleDateFormat(format, Locale.getDefault()).parse(str);
                } catch (Exception e) {
                    // not this pattern, try the next one
                    continue;
                }
                originalFormat = format;
                break;
            }
            // Text that already matched "yyyy-MM-dd" is shown unchanged. Any other match is
            // reparsed and rewritten in that pattern; "2021.03.05 14:20" matches "yyyy.MM.dd" by
            // prefix and becomes "2021-03-05". If nothing matched, str becomes null and the view
            // gets no date text.
            if (!Intrinsics.areEqual(originalFormat, "yyyy-MM-dd")) {
                if (originalFormat == null || StringsKt.isBlank(originalFormat)) {
                    str = null;
                } else {
                    // The reparse uses the matched pattern with the default-locale constructor. If
                    // it throws, the error is logged and converted keeps its initial value.
                    try {
                        Date date = new SimpleDateFormat(originalFormat).parse(str);
                        converted = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    } catch (Exception e) {
                        Log.e("Inkwell Reader", "toDateFormat", e);
                    }
                    str = converted;
                }
            }
            textView.setText(str);
        }
        // The scroll listener is attached for every filetype, after the date handling.
        this.getBinding().scrollView.setOnScrollChangeListener(new LambdaCallbackDispatcher(this, 8));
    }

    /**
     * Exactly one counter is shown. The copy-book rent count has priority, then the return rent
     * count, then the plain read count. countView stays null until a branch claims it, which is
     * how later branches know to skip. Example: the copy flag is "Y" with a total of 0, and the
     * return flag is "Y" with a total of 3 and a count of 1. The rent layout then shows the
     * formatted count 1, and copyBookLayout is GONE.
     */
    @Override
    public void updateDetailUI(HomeAPI.HomeBookInfoList homeBookInfoList) {
        super.updateDetailUI(homeBookInfoList);
        TextView countView = null;
        String countText = null;
        HomeAPI.BookInfo book = homeBookInfoList.getBook();
        if (Intrinsics.areEqual(book != null ? book.getUis_copy_book_flag() : null, "Y")) {
            HomeAPI.BookInfo book1 = homeBookInfoList.getBook();
            Integer copyTotalCount = book1 == null ? null : book1.getToday_copybook_total_count();
            // A null total counts as 0, so a missing total never selects this branch.
            if ((copyTotalCount == null ? 0 : copyTotalCount) > 0) {
                this.getBinding().readCountLayout.setVisibility(8);
                this.getBinding().rentCountLayout.setVisibility(0);
                this.getBinding().copyBookLayout.setVisibility(0);
                countView = this.getBinding().rentCountText;
                Locale locale = Locale.getDefault();
                String format = this.getString(com.evdator.ebook.R.string.update_book_info_rent_count);
                Object[] objArr = new Object[1];
                HomeAPI.BookInfo book2 = homeBookInfoList.getBook();
                Integer copyCount = book2 == null ? null : book2.getToday_copybook_count();
                objArr[0] = copyCount == null ? 0 : copyCount.intValue();
                // Formats the rent-count string resource with today's count. Arrays.copyOf only
                // passes a one-element copy of objArr as the varargs.
                countText = String.format(locale, format, Arrays.copyOf(objArr, 1));
            }
        }
        if (countView == null) {
            HomeAPI.BookInfo book3 = homeBookInfoList.getBook();
            if (Intrinsics.areEqual(book3 != null ? book3.getUis_return_flag() : null, "Y")) {
                HomeAPI.BookInfo book4 = homeBookInfoList.getBook();
                Integer returnTotalCount = book4 == null ? null : book4.getToday_returnbook_total_count();
                if ((returnTotalCount == null ? 0 : returnTotalCount) > 0) {
                    this.getBinding().readCountLayout.setVisibility(8);
                    this.getBinding().rentCountLayout.setVisibility(0);
                    this.getBinding().copyBookLayout.setVisibility(8);
                    countView = this.getBinding().rentCountText;
                    Locale locale = Locale.getDefault();
                    String format = this.getString(com.evdator.ebook.R.string.update_book_info_rent_count);
                    Object[] objArr = new Object[1];
                    HomeAPI.BookInfo book5 = homeBookInfoList.getBook();
                    Integer returnCount = book5 == null ? null : book5.getToday_returnbook_count();
                    objArr[0] = returnCount == null ? 0 : returnCount.intValue();
                    countText = String.format(locale, format, Arrays.copyOf(objArr, 1));
                }
            }
        }
        // Fallback when neither rent branch applied. A null readcount shows "0", and
        // copyBookLayout's visibility is left as it was.
        if (countView == null) {
            this.getBinding().readCountLayout.setVisibility(0);
            this.getBinding().rentCountLayout.setVisibility(8);
            countView = this.getBinding().readCountText;
            HomeAPI.BookInfo book6 = homeBookInfoList.getBook();
            Integer readCount = book6 == null ? null : book6.getReadcount();
            countText = String.valueOf(readCount == null ? 0 : readCount.intValue());
        }
        // countView is non-null here because the fallback branch assigns it whenever the earlier
        // branches did not.
        countView.setText(countText);
        TextView favoriteCountView = this.getBinding().favoriteCountText;
        Object[] objArr1 = new Object[1];
        HomeAPI.BookInfo book18 = homeBookInfoList.getBook();
        Integer likeCount = book18 == null ? null : book18.getBooklikecount();
        objArr1[0] = likeCount == null ? 0 : likeCount.intValue();
        // The like count goes through the text_favorite_cnt string resource, with null shown as 0.
        favoriteCountView.setText(getString(com.evdator.ebook.R.string.text_favorite_cnt, objArr1));
        ViewGroup viewGroup = this.getBinding().favoriteLayout;
        HomeAPI.BookInfo book19 = homeBookInfoList.getBook();
        // The favorite layout is selected only when uclctype equals "Y"; a null book or value
        // leaves it unselected.
        viewGroup.setSelected(Intrinsics.areEqual(book19 == null ? null : book19.getUclctype(), "Y"));
        if (homeBookInfoList.getBook() != null) {
            HomeAPI.BookInfo bookInfo = homeBookInfoList.getBook();
            Intrinsics.checkNotNull(bookInfo);
            String intro = bookInfo.getIntro();
            // Each HTML section is shown only when its text is non-null, not blank, and not
            // exactly "<p><br></p>", a paragraph holding only a line break. The intro text is
            // capped at four lines.
            if (intro != null && !StringsKt.isBlank(intro) && !Intrinsics.areEqual(bookInfo.getIntro(), "<p><br></p>")) {
                this.getBinding().introLayout.setVisibility(0);
                this.getBinding().introText.setText(fromHtml(bookInfo.getIntro()));
                this.getBinding().introText.setMaxLines(4);
            } else {
                this.getBinding().introLayout.setVisibility(8);
            }
            String toc = bookInfo.getToc();
            if (toc != null && !StringsKt.isBlank(toc) && !Intrinsics.areEqual(bookInfo.getToc(), "<p><br></p>")) {
                this.getBinding().tocLayout.setVisibility(0);
                this.getBinding().tocText.setText(fromHtml(bookInfo.getToc()));
            } else {
                this.getBinding().tocLayout.setVisibility(8);
            }
            String introwriter = bookInfo.getIntrowriter();
            if (introwriter != null && !StringsKt.isBlank(introwriter)
                    && !Intrinsics.areEqual(bookInfo.getIntrowriter(), "<p><br></p>")) {
                this.getBinding().writerIntroLayout.setVisibility(0);
                this.getBinding().writerIntroText.setText(fromHtml(bookInfo.getIntrowriter()));
                // Writer intro and review layouts become visible while their text views are set
                // GONE; intro and toc text views keep their visibility.
                this.getBinding().writerIntroText.setVisibility(8);
            } else {
                this.getBinding().writerIntroLayout.setVisibility(8);
            }
            String review = bookInfo.getReview();
            if (review != null && !StringsKt.isBlank(review) && !Intrinsics.areEqual(bookInfo.getReview(), "<p><br></p>")) {
                this.getBinding().reviewLayout.setVisibility(0);
                this.getBinding().reviewText.setText(fromHtml(bookInfo.getReview()));
                this.getBinding().reviewText.setVisibility(8);
            } else {
                this.getBinding().reviewLayout.setVisibility(8);
            }
        } else {
            // With no book info, the text views and more-buttons are hidden, but the enclosing
            // layouts keep whatever visibility they had.
            this.getBinding().introText.setVisibility(8);
            this.getBinding().tocText.setVisibility(8);
            this.getBinding().writerIntroText.setVisibility(8);
            this.getBinding().reviewText.setVisibility(8);
            this.getBinding().introMoreButton.setVisibility(8);
            this.getBinding().tocMoreButton.setVisibility(8);
            this.getBinding().writerMoreButton.setVisibility(8);
            this.getBinding().reviewMoreButton.setVisibility(8);
        }
        // For audio files the preview is hidden and the rows show file type, formatted size and
        // play time; the fourth row is cleared.
        if (StringsKt.startsWith(getBook().getFiletype(), "AUDIO", false)) {
            this.getBinding().previewButton.setVisibility(8);
            this.getBinding().firstInfoLabel.setText("파일정보 :");
            this.getBinding().firstInfoValue.setText(getBook().getFiletype());
            this.getBinding().secondInfoLabel.setText("용량 :");
            TextView textView2 = this.getBinding().secondInfoValue;
            HomeAPI.BookInfo book1 = homeBookInfoList.getBook();
            Integer fileSize = book1 == null ? null : book1.getFilesize();
            // Formatter.formatFileSize turns the byte count into a unit-scaled, locale-aware
            // string; a null size is formatted as 0.
            textView2.setText(String.valueOf(Formatter.formatFileSize(this, fileSize == null ? 0 : fileSize.intValue())));
            this.getBinding().thirdInfoLabel.setText("총 재생시간");
            TextView textView3 = this.getBinding().thirdInfoValue;
            HomeAPI.BookInfo book2 = homeBookInfoList.getBook();
            textView3.setText(book2 == null ? null : book2.getPlaytime());
            this.getBinding().fourthInfoLabel.setText("");
            this.getBinding().fourthInfoValue.setText("");
            this.getBinding().fileTypeIcon.setImageResource(com.evdator.ebook.R.drawable.icon_audiobook);
        } else {
            // Every non-audio type makes preview visible here, including filetypes that
            // bindBookInfo hid it for.
            this.getBinding().previewButton.setVisibility(0);
            this.getBinding().firstInfoLabel.setText("듣기기능:");
            TextView textView4 = this.getBinding().firstInfoValue;
            HomeAPI.BookInfo book2 = homeBookInfoList.getBook();
            // The TTS row reads supported only when tts starts with "Y"; a null book or tts gives
            // the unsupported label.
            textView4.setText(book2 != null && book2.getTts() != null && StringsKt.startsWith(book2.getTts(), "Y", false) ? "TTS 지원" : "TTS 미지원");
            // Only PDF gets the PDF icon; every other non-audio type gets the comic icon, and EPUB
            // then hides it with INVISIBLE (4), which keeps its space.
            if (StringsKt.startsWith(getBook().getFiletype(), "PDF", false)) {
                this.getBinding().fileTypeIcon.setImageResource(com.evdator.ebook.R.drawable.icon_pdf);
            } else {
                this.getBinding().fileTypeIcon.setImageResource(com.evdator.ebook.R.drawable.icon_comic);
            }
            this.getBinding().secondInfoLabel.setText("파일정보 :");
            this.getBinding().secondInfoValue.setText(String.valueOf(getBook().getFiletype()));
            this.getBinding().thirdInfoLabel.setText("용량 :");
            TextView textView6 = this.getBinding().thirdInfoValue;
            HomeAPI.BookInfo book3 = homeBookInfoList.getBook();
            Integer fileSize = book3 == null ? null : book3.getFilesize();
            textView6.setText(String.valueOf(Formatter.formatFileSize(this, fileSize == null ? 0 : fileSize.intValue())));
            // EPUB shows a character count in the fourth row; every other non-audio type shows a
            // page count.
            if (StringsKt.startsWith(getBook().getFiletype(), "EPUB", false)) {
                this.getBinding().fileTypeIcon.setVisibility(4);
                this.getBinding().fourthInfoLabel.setText("글자수:");
                TextView textView7 = this.getBinding().fourthInfoValue;
                HomeAPI.BookInfo book4 = homeBookInfoList.getBook();
                StringBuilder builder;
                boolean overTenThousand = false;
                if ((book4 == null ? null : book4.getTextcount()) != null) {
                    HomeAPI.BookInfo book5 = homeBookInfoList.getBook();
                    Integer textcount = book5 == null ? null : book5.getTextcount();
                    Intrinsics.checkNotNull(textcount);
                    // Counts of 10000 and up switch to the scaled form below; a null count leaves
                    // the flag false.
                    overTenThousand = textcount.intValue() >= 10000;
                }
                if (overTenThousand) {
                    HomeAPI.BookInfo book6 = homeBookInfoList.getBook();
                    Intrinsics.checkNotNull(book6);
                    Integer textcount = book6.getTextcount();
                    Intrinsics.checkNotNull(textcount);
                    // Divides by 10000 and prints at most one decimal: 25000 gives "약 2.5만 자", and
                    // 120000 gives "약 12만 자" because "###.#" drops a trailing zero.
                    builder = new StringBuilder().append("약 ").append(
                            new DecimalFormat("###.#").format(Float.valueOf(textcount.intValue() / 10000.0F)));
                    builder.append("만 자");
                } else {
                    // Counts below 10000 use digit grouping, so 9500 gives "약 9,500 자", and a null
                    // count gives "약 0 자".
                    DecimalFormat decimalFormat = new DecimalFormat("###,###");
                    HomeAPI.BookInfo book6 = homeBookInfoList.getBook();
                    builder = new StringBuilder().append("약 ").append(
                            decimalFormat.format((Object) (book6 == null || book6.getTextcount() == null ? 0 : book6.getTextcount())));
                    builder.append(" 자");
                }
                textView7.setText(builder.toString());
            } else {
                this.getBinding().fourthInfoLabel.setText("페이지수");
                TextView textView8 = this.getBinding().fourthInfoValue;
                HomeAPI.BookInfo book7 = homeBookInfoList.getBook();
                StringBuilder builder;
                boolean overThousand = false;
                // Page counts of 1000 and up get grouping, so 1234 prints "1,234 페이지". Lower
                // counts are appended directly, e.g. "999 페이지", which matches grouped output for
                // such values.
                if ((book7 == null ? null : book7.getPapercount()) != null) {
                    HomeAPI.BookInfo book8 = homeBookInfoList.getBook();
                    Integer papercount = book8 == null ? null : book8.getPapercount();
                    Intrinsics.checkNotNull(papercount);
                    overThousand = papercount.intValue() >= 1000;
                }
                if (overThousand) {
                    DecimalFormat decimalFormat = new DecimalFormat("###,###");
                    HomeAPI.BookInfo book9 = homeBookInfoList.getBook();
                    builder = new StringBuilder().append(
                            decimalFormat.format((Object) (book9 == null ? null : book9.getPapercount())));
                } else {
                    builder = new StringBuilder();
                    HomeAPI.BookInfo book10 = homeBookInfoList.getBook();
                    builder.append((Object) (book10 == null ? null : book10.getPapercount()));
                }
                builder.append(" 페이지");
                textView8.setText(builder.toString());
            }
        }
        // seriesinfo and its book list are dereferenced directly, so both must be non-null.
        // viewType 1 is set before initRecyclerView, so the refresh there binds rows with it.
        if (homeBookInfoList.getSeriesinfo().getBooks().size() > 0) {
            this.getBinding().seriesHeader.setVisibility(View.VISIBLE);
            this.getBinding().seriesLayout.setVisibility(View.VISIBLE);
            this.getSeriesAdapter().setItems(TypeIntrinsics.asMutableList(homeBookInfoList.getSeriesinfo().getBooks()));
            this.getSeriesAdapter().viewType = 1;
            this.initRecyclerView(true);
        } else {
            this.getBinding().seriesHeader.setVisibility(View.GONE);
            this.getBinding().seriesLayout.setVisibility(View.GONE);
        }
        // The popular list gets viewType 2 and the same attach-and-refresh path, driven by z being
        // false.
        if (homeBookInfoList.getPopular().size() > 0) {
            this.getBinding().popularLayout.setVisibility(View.VISIBLE);
            this.getPopularAdapter().setItems(TypeIntrinsics.asMutableList(homeBookInfoList.getPopular()));
            this.getPopularAdapter().viewType = 2;
            this.initRecyclerView(false);
        } else {
            this.getBinding().popularLayout.setVisibility(View.GONE);
        }
    }

    /**
     * invoke() returns a new BookListAdapter for this activity on each call, so each field gets its own
     * adapter. The getters below cast getValue() to that type.
     */
    public final class PopularAdapterInitializer extends Lambda implements Function0 {
        /**
         * Creation runs only on the first getValue() of the owning Lazy.
         */
        @Override
        public Object invoke() {
            return new BookListAdapter(UpdateBookInfoActivity.this);
        }

        /**
         * Arity 0 matches Function0, since invoke takes no arguments.
         */
        public PopularAdapterInitializer() {
          super(0);
        }
    }

    /**
     * Builds the series list's adapter in the same way as PopularAdapterInitializer, for the
     * seriesAdapter field.
     */
    public final class SeriesAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new BookListAdapter(UpdateBookInfoActivity.this);
        }

        public SeriesAdapterInitializer() {
          super(0);
        }
    }

    /**
     * The first call triggers adapter creation; the cast holds because the initializer returns
     * only a BookListAdapter.
     */
    public final BookListAdapter getPopularAdapter() {
        return (BookListAdapter) popularAdapter.getValue();
    }

    /**
     * Same as getPopularAdapter, for the series list; initRecyclerView and updateDetailUI both go
     * through this getter.
     */
    public final BookListAdapter getSeriesAdapter() {
        return (BookListAdapter) seriesAdapter.getValue();
    }
}
