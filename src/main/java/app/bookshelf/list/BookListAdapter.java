/*
 * Shows a list of books in a RecyclerView in one of three layouts and keeps that list filtered,
 * sorted and selectable. setData fills items, the full set from the caller, and books, the rows
 * actually shown; BookFilter later rebuilds books from items, and the sort methods reorder books
 * in place and then notify. onCreateViewHolder picks a layout from the single adapter-wide
 * viewType, and onBindViewHolder fills each row, wires its click listeners and subscribes it to
 * download events and to the book's selection stream. Subscriptions kept per holder are replaced
 * on rebind and dropped when the adapter leaves its RecyclerView. The methods at the end expose
 * the same state and sorts under the names other screens call.
 */
package app.bookshelf.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.click.BookActionListener;

import app.dispatch.ActionDispatcher;
import app.dispatch.BookDownloadQueue;
import app.dispatch.CallbackDispatcher2;
import app.dispatch.TextFormatter;
import app.home.fragment.ClickDispatcher;
import app.listeners.DispatchCallback;
import app.callback.MultiStepCallback;
import app.ebook.handlers.DispatchLambda;
import app.sync.ReadBookManager;
import app.util.ViewUtils;
import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 도서 목록을 RecyclerView에 표시하는 Adapter.
 * 목록형(BookItemHolder), 그리드형(BookViewHolder), 간단형(BookSimpleHolder) 레이아웃을 지원한다.
 *
 * @see BookItemHolder
 * @see BookViewHolder
 * @see BookSimpleHolder
 * @see BookFilter
 */
public final class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Glide request manager shared by the list and grid holders; onViewRecycled applies
     * requestManager.clear to a recycled row only outside selection mode.
     */
    public RequestManager requestManager;

    /**
     * When null, onBindViewHolder binds nothing at all, so rows keep the content of their previous
     * bind; the simple layout is the only branch that passes it on.
     */
    public final ListViewModel viewModel;

    /**
     * Target of every click, long click and selection toggle set up in onBindViewHolder for all
     * three layouts.
     */
    public final BookActionListener listener;

    /**
     * Fixed at construction. It picks DownloadComparator or UpdateDateDescComparator in
     * sortByReadDate and shows or hides the rental and reading-progress block in list and grid
     * rows.
     */
    public final boolean showReadInfo;

    /**
     * Read only by list rows: the first category whose code occurs inside the book's category
     * string labels the row, and a null list hides the label.
     */
    public final List<Category> categories;

    /**
     * The full data set from setData; BookFilter reads it on each pass, so filtering always starts
     * from the complete list.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * The rows as shown; getItemCount, binding, selectAll and every sort use this list, and
     * publishResults replaces it with each filter result.
     */
    public List<MyBook> books = new ArrayList<>();
    /**
     * Shown by publishResults only when a filter result carries null values.
     */
    public List<MyBook> allBooks = new ArrayList<>();
    /**
     * One layout for every row, returned for each position by getItemViewType: 1 is the list
     * layout, 0 and 2 the grid, 5 the simple one.
     */
    public int viewType = 1;
    /**
     * Empty means no file-type filter; otherwise BookFilter keeps only books whose file type
     * equals it, ignoring case.
     */
    public String fileType = "";

    /** 선택 모드 여부 */
    public boolean selectionMode = false;

    /** 시리즈 정렬 여부 */
    public boolean seriesSort = false;

    /** 정렬 방식 (1:업데이트일 오름차순, 2:제목순, 3:작가순, 그 외:기본 정렬) */
    public int sortMode;

    /** Subscriptions from each holder's latest bind, replaced when the holder is bound again. */
    private final Map<RecyclerView.ViewHolder, Disposable> downloadSubscriptions = new HashMap<>();
    /**
     * Filled by list rows only; a rebind disposes the previous entry right away.
     */
    private final Map<RecyclerView.ViewHolder, Disposable> selectionSubscriptions = new HashMap<>();

    @Override
    public Filter getFilter() {
        // A fresh filter each call, holding nothing but this adapter, so all filter state lives in
        // the adapter's fields.
        return new BookFilter(this);
    }

    public final int getTotalCount() {
        int size = this.books.size();
        for (MyBook b : this.books) {
            // Each series entry counts as its number of child books: three books where one has
            // childBook 4 give 3 + 3 = 6, and childBook values of 0 or 1 add nothing.
            if (b.getChildBook() > 1) {
                size += (b.getChildBook() - 1);
            }
        }
        return size;
    }

    public final void setFileType(String fileType) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        this.fileType = fileType;
    }

    /**
     * Both lists are replaced. books is rebuilt from data through TypeIntrinsics.asMutableList. Nothing is notified
     * here, so a filter pass or a notify call has to follow before the list redraws.
     */
    public final void setData(List<Object> data, int viewMode) {
        // A null data list throws here.
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        this.items.addAll(data);
        // viewMode applies to every row through getItemViewType, so it must be 0, 1, 2 or 5 or
        // onCreateViewHolder will throw.
        this.viewType = viewMode;
        this.books.clear();
        // Elements are added as they are; the sorts, the filter and the list and grid binds treat
        // each one as MyBook.
        this.books.addAll(TypeIntrinsics.asMutableList(data));
    }

    public final void selectAll(boolean selectAll) {
        Iterator<MyBook> it = this.books.iterator();
        while (it.hasNext()) {
            // Each shown book's selection stream receives the value, reaching list rows through
            // the subscriptions made in onBindViewHolder; books filtered out of the shown list are
            // not touched.
            it.next().isSelected().onNext(selectAll);
        }
        notifyDataSetChanged();
    }

    /** selectAll under the name the click dispatchers use. */
    public final void setAllChecked(boolean checked) {
        selectAll(checked);
    }

    /**
     * 현재 목록을 업데이트 날짜 순으로 정렬하는 함수
     * 오름차순
     */
    public final void sortByUpdateDate() {
        Collections.sort(this.books, UpdateDateAscComparator.INSTANCE);
        notifyDataSetChanged();
    }

    /**
     * 읽기 정보를 표시하면 다운로드 기준으로, 아니면 업데이트 날짜 내림차순으로 정렬하는 함수
     */
    public final void sortByReadDate() {
        List<MyBook> list;
        Comparator comparator;
        // DownloadComparator gives descending string order of the download value,
        // UpdateDateDescComparator the latest update string first; both sort books in place.
        if (this.showReadInfo) {
            list = this.books;
            comparator = DownloadComparator.INSTANCE;
        } else {
            list = this.books;
            comparator = UpdateDateDescComparator.INSTANCE;
        }
        Collections.sort(list, comparator);
        notifyDataSetChanged();
    }

    /**
     * 현재 목록을 제목을 기준으로 정렬하는 함수
     * 오름차순
     */
    /** Turns the selection check boxes on or off. */
    public final void setSelectMode(boolean selectMode) {
        // Only the flag changes; rows read it when bound and their click listeners capture it
        // then, so a notify call has to follow for the rows to change.
        this.selectionMode = selectMode;
    }

    public final void sortByTitle() {
        Collections.sort(this.books, TitleComparator.INSTANCE);
        notifyDataSetChanged();
    }

    /**
     * 현재 목록을 작가를 기준으로 정렬하는 함수
     * 오름차순
     */
    public final void sortByWriter() {
        Collections.sort(this.books, WriterComparator.INSTANCE);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which gives no stable id, so rows are matched by
        // position only.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // List and grid holders receive this adapter's requestManager; the simple layout holder
        // takes only its view.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_book_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026list_item, parent, false)");
            RequestManager glideRequests = this.requestManager;
            return new BookItemHolder(view, glideRequests);
        } else if (viewType == 2 || viewType == 0) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_book_grid_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view2, "from(parent.context)\n   \u2026grid_item, parent, false)");
            RequestManager glideRequests = this.requestManager;
            return new BookViewHolder(view2, glideRequests);
        } else if (viewType == 5) {
            View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_view_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view3, "from(parent.context)\n   \u2026view_item, parent, false)");
            return new BookSimpleHolder(view3);
        } else {
            // 지원하지 않는 뷰 타입
            int layoutKind = BookItemHolder.KIND_BOOK;
            // Any other viewType ends in a thrown exception, so viewType has to be 0, 1, 2 or 5
            // before rows are created.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Fills the row for books[position] according to the holder class that onCreateViewHolder
     * chose from viewType. List and grid rows set the cover, texts, icons and buttons and
     * subscribe to download events; every click listener captures selectionMode as it is now, so a
     * change of selection mode reaches clicks only after a rebind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.viewModel != null) {
            if (holder instanceof BookItemHolder) {
                BookItemHolder holder2 = (BookItemHolder) holder;
                final MyBook book = this.books.get(position);
                final BookActionListener listener = this.listener;
                boolean selectionMode = this.selectionMode;
                final boolean showReadInfo = this.showReadInfo;
                final List<Category> categories = this.categories;
                Intrinsics.checkNotNullParameter(book, "book");
                Intrinsics.checkNotNullParameter(listener, "listener");
                holder2.bookCode = String.valueOf(book.getBookcode());
                ImageView imageView = holder2.statusIcon;
                if (imageView != null) {
                    // Visibility values are the View constants: 0 visible, 4 invisible but keeping
                    // its space, 8 gone.
                    imageView.setVisibility(4);
                }
                ReadBookManager.Companion companion = ReadBookManager.companion;
                // Cover URL is ReadBookManager.imageBaseUrl followed directly by the book's
                // coverurl.
                String str2 = ReadBookManager.imageBaseUrl + book.getCoverurl();
                // A limitage starting with "R" gets the adult lock placeholder, any other value,
                // null included, the no-image one.
                int placeholder = book.getLimitage() != null && StringsKt.startsWith(book.getLimitage(), "R", false) ? R.drawable.img_adult_lock : R.drawable.img_no_image;
                RequestBuilder<Drawable> v = Glide.with(holder2.itemView).load(str2);
                v.placeholder(placeholder);
                // NONE keeps covers out of Glide's disk cache, so a cover is fetched again once it
                // leaves memory; the 500 ms cross-fade runs as each one arrives.
                v.diskCacheStrategy(DiskCacheStrategy.NONE);
                v.transition(DrawableTransitionOptions.withCrossFade(500));
                v.into(holder2.coverImage);
                holder2.titleText.setText(book.getTitle());
                boolean hasSubtitle = false;
                // The subtitle view is optional in the layout; when present, a null subtitle
                // throws, and an empty one hides the view.
                if (holder2.subtitleText != null) {
                    String subtitle = book.getSubtitle();
                    Intrinsics.checkNotNull(subtitle);
                    hasSubtitle = subtitle.length() > 0;
                }
                if (hasSubtitle) {
                    holder2.subtitleText.setVisibility(0);
                    holder2.subtitleText.setText(book.getSubtitle());
                } else {
                    TextView textView = holder2.subtitleText;
                    if (textView != null) {
                        textView.setVisibility(8);
                    }
                }
                boolean hasWriter = false;
                // Same rule as the subtitle: when the view exists, a null writer throws and an
                // empty one hides it.
                if (holder2.writerText != null) {
                    String writer = book.getWriter();
                    Intrinsics.checkNotNull(writer);
                    hasWriter = writer.length() > 0;
                }
                if (hasWriter) {
                    holder2.writerText.setVisibility(0);
                    holder2.writerText.setText(book.getWriter());
                } else {
                    TextView textView2 = holder2.writerText;
                    if (textView2 != null) {
                        textView2.setVisibility(8);
                    }
                }
                // When the size view exists it is always shown, and a null filesize is shown as
                // zero bytes.
                if (holder2.fileSizeText != null) {
                    holder2.fileSizeText.setVisibility(0);
                    TextView textView3 = holder2.fileSizeText;
                    Context context2 = holder2.itemView.getContext();
                    Integer filesize = book.getFilesize();
                    textView3.setText(Formatter.formatFileSize(context2, filesize != null ? filesize.intValue() : 0));
                } else if (holder2.fileSizeText != null) {
                    holder2.fileSizeText.setVisibility(8);
                }
                if (showReadInfo) {
                    holder2.readInfoLayout.setVisibility(0);
                    final ReadBook readBook = book.getReadBook();
                    if (readBook != null) {
                        String rentenddate = readBook.getRentenddate();
                        // A missing end date becomes an empty string, which fails to parse and so
                        // shows date_over.
                        if (rentenddate == null) {
                            rentenddate = "";
                        }
                        Date today = new Date();
                        // A new formatter per bind; the end date has to be in the yyyy-MM-dd
                        // HH:mm:ss layout, read in the device's current time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Date parsedDate;
                        try {
                            parsedDate = format.parse(rentenddate);
                        } catch (Exception unused) {
                            parsedDate = null;
                        }
                        Long daysLeft;
                        if (parsedDate != null) {
                            // Whole days left, truncated toward zero: an end 36 hours ahead gives
                            // 129600000 / 86400000 = 1, and one 12 hours past gives -43200000 /
                            // 86400000 = 0, which still counts as not over.
                            daysLeft = (parsedDate.getTime() - today.getTime()) / 86400000;
                        } else {
                            daysLeft = null;
                        }
                        // A negative count or an unparsable date shows date_over instead of the
                        // day count.
                        if (daysLeft != null && daysLeft >= 0L) {
                            TextView textView4 = holder2.endDate;
                            String string2 = ViewUtils.getString2(holder2, R.string.end_date_label);
                            TextFormatter.setFormattedText(new Object[]{daysLeft}, 1, string2, "format(format, *args)", textView4);
                            TextView endDate = holder2.endDate;
                            Intrinsics.checkNotNullExpressionValue(endDate, "endDate");
                            ui.util.ViewUtils.applyStyleSpan(endDate, daysLeft.toString(), 1);
                        } else {
                            holder2.endDate.setText(ViewUtils.getString2(holder2, R.string.date_over));
                        }
                        TextView textView5 = holder2.lastReadPercent;
                        String string3 = ViewUtils.getString2(holder2, R.string.last_read_percent);
                        TextFormatter.setFormattedText(new Object[]{readBook.getLastreadpercent()}, 1, string3, "format(format, *args)", textView5);
                    } else {
                        holder2.readInfoLayout.setVisibility(8);
                    }
                } else {
                    holder2.readInfoLayout.setVisibility(8);
                }
                Unit unit = null;
                // The first category in list order whose code occurs in the book's category wins,
                // so overlapping codes depend on order: a code "A1" listed first claims a book
                // category "A12".
                if (categories != null) {
                    Iterator<Category> it = categories.iterator();
                    Category found = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Category next = it.next();
                        String bookCategory = book.getCategory();
                        if (bookCategory != null && StringsKt.contains(bookCategory, next.getCode(), false)) {
                            found = next;
                            break;
                        }
                    }
                    Category category = found;
                    if (category != null) {
                        Category it2 = category;
                        String str;
                        // Codes containing "UCTA" show the bare name; all others are prefixed with
                        // "eBook > ".
                        if (StringsKt.contains(it2.getCode(), "UCTA", false)) {
                            str = it2.getName();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("eBook > ");
                            sb.append(it2.getName());
                            str = sb.toString();
                        }
                        holder2.categoryText.setText(str);
                        holder2.categoryText.setVisibility(0);
                        unit = Unit.INSTANCE;
                    }
                }
                // unit stays null when categories is null, the book has no category or no code
                // matched, and the label is then hidden.
                if (unit == null) {
                    holder2.categoryText.setVisibility(8);
                }
                // Same "R" prefix test as the placeholder, with a blank limitage treated as not
                // adult.
                if (book.getLimitage() == null || StringsKt.isBlank(book.getLimitage()) || !StringsKt.startsWith(book.getLimitage(), "R", false)) {
                    holder2.adultIcon.setVisibility(8);
                } else {
                    holder2.adultIcon.setVisibility(0);
                }
                if (book.getFiletype() == null || StringsKt.isBlank(book.getFiletype())) {
                    ImageView imageView2 = holder2.epubIcon;
                    if (imageView2 != null) {
                        imageView2.setVisibility(8);
                    }
                    ImageView imageView3 = holder2.audioIcon;
                    if (imageView3 != null) {
                        imageView3.setVisibility(8);
                    }
                    ImageView imageView4 = holder2.pdfIcon;
                    if (imageView4 != null) {
                        imageView4.setVisibility(8);
                    }
                    ImageView imageView5 = holder2.comicIcon;
                    if (imageView5 != null) {
                        imageView5.setVisibility(8);
                    }
                } else {
                    String filetype = book.getFiletype();
                    if (filetype != null) {
                        // Matching here is exact and case-sensitive, unlike the filter; a value
                        // such as "pdf" reaches default, which sets no icon, so the icons keep
                        // their state from the row's previous bind.
                        switch (filetype) {
                            case "PDF": {
                                ImageView imageView6 = holder2.pdfIcon;
                                if (imageView6 != null) {
                                    imageView6.setVisibility(0);
                                }
                                ImageView imageView7 = holder2.epubIcon;
                                if (imageView7 != null) {
                                    imageView7.setVisibility(8);
                                }
                                ImageView imageView8 = holder2.audioIcon;
                                if (imageView8 != null) {
                                    imageView8.setVisibility(8);
                                }
                                ImageView imageView9 = holder2.comicIcon;
                                if (imageView9 != null) {
                                    imageView9.setVisibility(8);
                                }
                                break;
                            }
                            case "EPUB": {
                                ImageView imageView10 = holder2.epubIcon;
                                if (imageView10 != null) {
                                    imageView10.setVisibility(0);
                                }
                                ImageView imageView11 = holder2.audioIcon;
                                if (imageView11 != null) {
                                    imageView11.setVisibility(8);
                                }
                                ImageView imageView12 = holder2.pdfIcon;
                                if (imageView12 != null) {
                                    imageView12.setVisibility(8);
                                }
                                ImageView imageView13 = holder2.comicIcon;
                                if (imageView13 != null) {
                                    imageView13.setVisibility(8);
                                }
                                break;
                            }
                            case "COMIC": {
                                ImageView imageView14 = holder2.comicIcon;
                                if (imageView14 != null) {
                                    imageView14.setVisibility(0);
                                }
                                ImageView imageView15 = holder2.epubIcon;
                                if (imageView15 != null) {
                                    imageView15.setVisibility(8);
                                }
                                ImageView imageView16 = holder2.audioIcon;
                                if (imageView16 != null) {
                                    imageView16.setVisibility(8);
                                }
                                ImageView imageView17 = holder2.pdfIcon;
                                if (imageView17 != null) {
                                    imageView17.setVisibility(8);
                                }
                                break;
                            }
                            case "AUDIO": {
                                ImageView imageView18 = holder2.audioIcon;
                                if (imageView18 != null) {
                                    imageView18.setVisibility(0);
                                }
                                ImageView imageView19 = holder2.epubIcon;
                                if (imageView19 != null) {
                                    imageView19.setVisibility(8);
                                }
                                ImageView imageView20 = holder2.pdfIcon;
                                if (imageView20 != null) {
                                    imageView20.setVisibility(8);
                                }
                                ImageView imageView21 = holder2.comicIcon;
                                if (imageView21 != null) {
                                    imageView21.setVisibility(8);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                TextView textView6 = holder2.infoText;
                if (textView6 != null) {
                    textView6.setVisibility(8);
                }
                Objects.requireNonNull(BookDownloadQueue.INSTANCE);
                // Every bind subscribes to the shared download event stream. The subscription goes
                // into BookDownloadQueue.disposables, and the holder's previous one is removed.
                Observable downloadObservable = BookDownloadQueue.downloadEvents.observeOn(AndroidSchedulers.mainThread()).filter(new CallbackDispatcher2(holder2, 10));
                // Receives each event that passes the holder-based filter, together with the
                // holder and this bind's book.
                MultiStepCallback downloadCallback = new MultiStepCallback(holder2, book, 4);
                Disposable previousDownload = this.downloadSubscriptions.put(holder2, DisposableKt.addTo(downloadObservable.subscribe(downloadCallback), BookDownloadQueue.disposables));
                // On a holder's first bind put returns null and nothing is removed.
                if (previousDownload != null) {
                    BookDownloadQueue.disposables.remove(previousDownload);
                }
                int seriesVisibility;
                // A series entry shows its child count, "999+" above 999, and makes the more
                // button invisible while keeping its space; other books show the more button.
                if (book.isSeriseMeta()) {
                    holder2.seriesLayout.setVisibility(0);
                    holder2.seriesCountText.setText(book.getChildBook() > 999 ? "999+" : String.valueOf(book.getChildBook()));
                    seriesVisibility = 4;
                } else {
                    holder2.seriesLayout.setVisibility(8);
                    seriesVisibility = 0;
                }
                holder2.moreButton.setVisibility(seriesVisibility);
                ImageView imageView22 = holder2.downloadButton;
                ReadBook readBook2 = book.getReadBook();
                // The download button shows only when the book has a ReadBook whose savepath is
                // null or blank; a book with no ReadBook hides it.
                int downloadVisibility = 8;
                if (readBook2 != null) {
                    ReadBook readBook3 = readBook2;
                    downloadVisibility = (readBook3.getSavepath() == null || StringsKt.isBlank(readBook3.getSavepath())) ? 0 : 8;
                }
                imageView22.setVisibility(downloadVisibility);
                // Selection mode overrides the visibility chosen above for both buttons.
                if (selectionMode) {
                    holder2.downloadButton.setVisibility(8);
                    holder2.moreButton.setVisibility(4);
                }
                holder2.downloadButton.setOnClickListener(new BookOpenClickListener2(selectionMode, holder2, book, listener));
                LinearLayout linearLayout = holder2.seriesLayout;
                if (linearLayout != null) {
                    linearLayout.setOnClickListener(new SeriesEditClickListener(holder2, book, selectionMode));
                }
                holder2.itemView.setOnClickListener(new BookOpenClickListener(selectionMode, book, holder2, listener));
                // Unlike download subscriptions, the selection subscription from the previous bind
                // is disposed directly.
                Disposable previousSelection = this.selectionSubscriptions.put(holder2, book.isSelected().subscribe(new app.ebook.handlers.ActionDispatcher(holder2, 7)));
                if (previousSelection != null) {
                    previousSelection.dispose();
                }
                // The check box layout shows only in selection mode, as captured at this bind.
                holder2.checkLayout.setVisibility(selectionMode ? 0 : 8);
                FrameLayout frameLayout = holder2.checkLayout;
                if (frameLayout != null) {
                    frameLayout.setOnClickListener(new BookSelectClickListener(holder2, book, selectionMode, listener));
                }
                holder2.moreButton.setOnClickListener(new ActionClickListener(listener, book, 0));
                holder2.itemView.setOnLongClickListener(new BookLongClickListener(book, listener));
            } else if (holder instanceof BookViewHolder) {
                BookViewHolder holder3 = (BookViewHolder) holder;
                final MyBook book2 = this.books.get(position);
                final BookActionListener listener2 = this.listener;
                boolean selectionMode2 = this.selectionMode;
                final boolean showReadInfo2 = this.showReadInfo;
                Intrinsics.checkNotNullParameter(book2, "book");
                Intrinsics.checkNotNullParameter(listener2, "listener");
                // Same rental and progress steps as list rows, but a book without a ReadBook
                // leaves the block visible with its texts as they were.
                if (showReadInfo2) {
                    holder3.readInfoLayout.setVisibility(0);
                    ReadBook readBook4 = book2.getReadBook();
                    if (readBook4 != null) {
                        String rentenddate2 = readBook4.getRentenddate();
                        if (rentenddate2 == null) {
                            rentenddate2 = "";
                        }
                        Date today2 = new Date();
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Date parsedDate2;
                        try {
                            parsedDate2 = format2.parse(rentenddate2);
                        } catch (Exception unused2) {
                            parsedDate2 = null;
                        }
                        Long daysLeft2;
                        if (parsedDate2 != null) {
                            daysLeft2 = (parsedDate2.getTime() - today2.getTime()) / 86400000;
                        } else {
                            daysLeft2 = null;
                        }
                        if (daysLeft2 != null && daysLeft2 >= 0L) {
                            TextView textView7 = holder3.endDate;
                            String string4 = ViewUtils.getString2(holder3, R.string.end_date_label);
                            TextFormatter.setFormattedText(new Object[]{daysLeft2}, 1, string4, "format(format, *args)", textView7);
                            TextView endDate2 = holder3.endDate;
                            Intrinsics.checkNotNullExpressionValue(endDate2, "endDate");
                            ui.util.ViewUtils.applyStyleSpan(endDate2, daysLeft2.toString(), 1);
                        } else {
                            holder3.endDate.setText(ViewUtils.getString2(holder3, R.string.date_over));
                        }
                        TextView textView8 = holder3.lastReadPercent;
                        String string5 = ViewUtils.getString2(holder3, R.string.last_read_percent);
                        TextFormatter.setFormattedText(new Object[]{readBook4.getLastreadpercent()}, 1, string5, "format(format, *args)", textView8);
                    }
                } else {
                    holder3.readInfoLayout.setVisibility(8);
                }
                // Grid rows have no subtitle, writer, size or category lines; title, cover, adult
                // icon and file-type icons follow the list rules.
                holder3.statusIcon.setVisibility(4);
                holder3.titleText.setText(book2.getTitle());
                ReadBookManager.Companion companion2 = ReadBookManager.companion;
                String str3 = ReadBookManager.imageBaseUrl + book2.getCoverurl();
                int placeholder2 = book2.getLimitage() != null && StringsKt.startsWith(book2.getLimitage(), "R", false) ? R.drawable.img_adult_lock : R.drawable.img_no_image;
                RequestBuilder<Drawable> v2 = Glide.with(holder3.itemView).load(str3);
                v2.placeholder(placeholder2);
                v2.diskCacheStrategy(DiskCacheStrategy.NONE);
                v2.transition(DrawableTransitionOptions.withCrossFade(500));
                v2.into(holder3.coverImage);
                if (book2.getLimitage() == null || StringsKt.isBlank(book2.getLimitage()) || !StringsKt.startsWith(book2.getLimitage(), "R", false)) {
                    holder3.adultIcon.setVisibility(8);
                } else {
                    holder3.adultIcon.setVisibility(0);
                }
                if (book2.getFiletype() == null || StringsKt.isBlank(book2.getFiletype())) {
                    ImageView imageView23 = holder3.epubIcon;
                    if (imageView23 != null) {
                        imageView23.setVisibility(8);
                    }
                    ImageView imageView24 = holder3.audioIcon;
                    if (imageView24 != null) {
                        imageView24.setVisibility(8);
                    }
                    ImageView imageView25 = holder3.pdfIcon;
                    if (imageView25 != null) {
                        imageView25.setVisibility(8);
                    }
                    ImageView imageView26 = holder3.comicIcon;
                    if (imageView26 != null) {
                        imageView26.setVisibility(8);
                    }
                } else {
                    String filetype2 = book2.getFiletype();
                    if (filetype2 != null) {
                        switch (filetype2) {
                            case "PDF": {
                                ImageView imageView27 = holder3.pdfIcon;
                                if (imageView27 != null) {
                                    imageView27.setVisibility(0);
                                }
                                ImageView imageView28 = holder3.epubIcon;
                                if (imageView28 != null) {
                                    imageView28.setVisibility(8);
                                }
                                ImageView imageView29 = holder3.audioIcon;
                                if (imageView29 != null) {
                                    imageView29.setVisibility(8);
                                }
                                ImageView imageView30 = holder3.comicIcon;
                                if (imageView30 != null) {
                                    imageView30.setVisibility(8);
                                }
                                break;
                            }
                            case "EPUB": {
                                ImageView imageView31 = holder3.epubIcon;
                                if (imageView31 != null) {
                                    imageView31.setVisibility(0);
                                }
                                ImageView imageView32 = holder3.audioIcon;
                                if (imageView32 != null) {
                                    imageView32.setVisibility(8);
                                }
                                ImageView imageView33 = holder3.pdfIcon;
                                if (imageView33 != null) {
                                    imageView33.setVisibility(8);
                                }
                                ImageView imageView34 = holder3.comicIcon;
                                if (imageView34 != null) {
                                    imageView34.setVisibility(8);
                                }
                                break;
                            }
                            case "COMIC": {
                                ImageView imageView35 = holder3.comicIcon;
                                if (imageView35 != null) {
                                    imageView35.setVisibility(0);
                                }
                                ImageView imageView36 = holder3.epubIcon;
                                if (imageView36 != null) {
                                    imageView36.setVisibility(8);
                                }
                                ImageView imageView37 = holder3.audioIcon;
                                if (imageView37 != null) {
                                    imageView37.setVisibility(8);
                                }
                                ImageView imageView38 = holder3.pdfIcon;
                                if (imageView38 != null) {
                                    imageView38.setVisibility(8);
                                }
                                break;
                            }
                            case "AUDIO": {
                                ImageView imageView39 = holder3.audioIcon;
                                if (imageView39 != null) {
                                    imageView39.setVisibility(0);
                                }
                                ImageView imageView40 = holder3.epubIcon;
                                if (imageView40 != null) {
                                    imageView40.setVisibility(8);
                                }
                                ImageView imageView41 = holder3.pdfIcon;
                                if (imageView41 != null) {
                                    imageView41.setVisibility(8);
                                }
                                ImageView imageView42 = holder3.comicIcon;
                                if (imageView42 != null) {
                                    imageView42.setVisibility(8);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                TextView textView9 = holder3.infoText;
                if (textView9 != null) {
                    textView9.setVisibility(8);
                }
                Objects.requireNonNull(BookDownloadQueue.INSTANCE);
                // The event filter here is built from the book through ActionDispatcher, where
                // list rows build it from the holder; the subscription is tracked the same way.
                Observable downloadObservable2 = BookDownloadQueue.downloadEvents.observeOn(AndroidSchedulers.mainThread()).filter(new ActionDispatcher(book2, 12));
                DispatchLambda downloadCallback2 = new DispatchLambda(holder3, book2, 6);
                Disposable previousDownload2 = this.downloadSubscriptions.put(holder3, DisposableKt.addTo(downloadObservable2.subscribe(downloadCallback2), BookDownloadQueue.disposables));
                if (previousDownload2 != null) {
                    BookDownloadQueue.disposables.remove(previousDownload2);
                }
                int seriesVisibility2;
                if (book2.isSeriseMeta()) {
                    holder3.seriesLayout.setVisibility(0);
                    holder3.seriesCountText.setText(book2.getChildBook() > 999 ? "999+" : String.valueOf(book2.getChildBook()));
                    seriesVisibility2 = 4;
                } else {
                    holder3.seriesLayout.setVisibility(8);
                    seriesVisibility2 = 0;
                }
                // In the grid the whole more layout, not just the button, takes the series
                // visibility.
                holder3.moreLayout.setVisibility(seriesVisibility2);
                ImageView imageView43 = holder3.downloadButton;
                ReadBook readBook5 = book2.getReadBook();
                int downloadVisibility2 = 8;
                if (readBook5 != null) {
                    ReadBook readBook6 = readBook5;
                    downloadVisibility2 = (readBook6.getSavepath() == null || StringsKt.isBlank(readBook6.getSavepath())) ? 0 : 8;
                }
                imageView43.setVisibility(downloadVisibility2);
                // Selection mode hides the download button, makes the more layout invisible and
                // also hides the more button inside it.
                if (selectionMode2) {
                    holder3.downloadButton.setVisibility(8);
                    holder3.moreLayout.setVisibility(4);
                    holder3.moreButton.setVisibility(8);
                }
                holder3.downloadButton.setOnClickListener(new BookOpenClickListener(selectionMode2, book2, listener2, holder3));
                LinearLayout linearLayout2 = holder3.seriesLayout;
                if (linearLayout2 != null) {
                    linearLayout2.setOnClickListener(new BookEditClickListener(holder3, book2, selectionMode2));
                }
                holder3.itemView.setOnClickListener(new BookSelectClickListener(selectionMode2, book2, listener2, holder3));
                book2.isSelected().subscribe(new DispatchCallback(holder3, 7));
                holder3.checkLayout.setVisibility(selectionMode2 ? 0 : 8);
                FrameLayout frameLayout2 = holder3.checkLayout;
                if (frameLayout2 != null) {
                    frameLayout2.setOnClickListener(new BookSelectToggleListener(holder3, book2, selectionMode2, listener2));
                }
                holder3.moreButton.setOnClickListener(new ClickDispatcher(book2, listener2, 1));
                holder3.itemView.setOnLongClickListener(new BookSeriesLongClickListener(book2, listener2));
            } else if (holder instanceof BookSimpleHolder) {
                BookSimpleHolder holder4 = (BookSimpleHolder) holder;
                final ReadBook purchase = (ReadBook) (Object) this.books.get(position);
                final ListViewModel listViewModel = this.viewModel;
                final BookActionListener listener3 = this.listener;
                Intrinsics.checkNotNullParameter(purchase, "purchase");
                Intrinsics.checkNotNullParameter(listViewModel, "vm");
                Intrinsics.checkNotNullParameter(listener3, "listener");
                // Only a valid purchase is bound.
                if (purchase.isValid()) {
                    WeakReference<ListViewModel> weakVm = new WeakReference<>(listViewModel);
                    // Clears any color filter left on the cover by an earlier bind.
                    holder4.coverImage.setColorFilter(null);
                    Object tag = holder4.itemView.getTag();
                    String str4;
                    // A row view tagged 2 loads the full cover URL, any other tag the thumbnail
                    // URL; both are prefixed with imageBaseUrl.
                    if (Intrinsics.areEqual(tag, 2)) {
                        str4 = purchase.getCoverurl();
                    } else {
                        str4 = purchase.getThumburl();
                    }
                    ReadBookManager.Companion companion3 = ReadBookManager.companion;
                    Uri coverUri = Uri.parse(ReadBookManager.imageBaseUrl + str4);
                    // Pending Glide work on the row view is cleared before the new cover is
                    // requested.
                    Glide.with(holder4.itemView.getContext()).clear(holder4.itemView);
                    RequestBuilder<Drawable> v3 = Glide.with(holder4.itemView.getContext()).load(coverUri);
                    v3.placeholder(R.drawable.img_no_image);
                    v3.into(holder4.coverImage);
                    holder4.titleText.setText(purchase.getTitle());
                    new SpannableStringBuilder(holder4.titleText.getText().toString());
                    holder4.writerText.setText(purchase.getWriter());
                    holder4.publisherText.setText(purchase.getPublisher());
                    holder4.itemView.setOnClickListener(new ItemClickListener(purchase, listener3));
                    holder4.itemView.setOnLongClickListener(new PurchaseLongClickListener(listener3, purchase));
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // In selection mode the recycled row is left untouched; otherwise requestManager.clear is
        // applied to its view.
        if (!this.selectionMode) {
            this.requestManager.clear(holder.itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The list is gone (its fragment sets no adapter), so its holders' subscriptions go too.
        for (Disposable disposable : this.downloadSubscriptions.values()) {
            // Removing from the CompositeDisposable also disposes each download subscription;
            // selection subscriptions are disposed directly.
            BookDownloadQueue.disposables.remove(disposable);
        }
        for (Disposable disposable : this.selectionSubscriptions.values()) {
            disposable.dispose();
        }
        // Both maps are emptied so a later reattach starts with no subscriptions.
        this.downloadSubscriptions.clear();
        this.selectionSubscriptions.clear();
    }

    public BookListAdapter(RequestManager requestManager, ListViewModel viewModel, BookActionListener listener, boolean showReadInfo, List<? extends Category> categories) {
        this.requestManager = requestManager;
        this.viewModel = viewModel;
        this.listener = listener;
        this.showReadInfo = showReadInfo;
        // The caller's categories list is kept as given, not copied, so later changes to it show
        // up on the next bind.
        this.categories = (List<Category>) categories;
    }

    /**
     * 업데이트날짜 오름차순 비교자
     */
    public static final class UpdateDateAscComparator implements Comparator {
        /**
         * Comparators hold no state, so one shared instance serves every sort.
         */
        public static final UpdateDateAscComparator INSTANCE = new UpdateDateAscComparator();

        /**
         * Update dates are compared as strings after StringsKt.trim, so the order is lexicographic: "9"
         * sorts after "10". It matches date order only when every value shares one fixed-width
         * layout.
         */
        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // A null update date throws, so every shown book needs one before this sort runs.
            String str = myBook.get_updateDate();
            Intrinsics.checkNotNull(str);
            String UpdateDateTypeToString = StringsKt.trim(str).toString();
            String str2 = myBook2.get_updateDate();
            Intrinsics.checkNotNull(str2);
            return UpdateDateTypeToString.compareTo(StringsKt.trim(str2).toString());
        }
    }

    /**
     * 업데이트날짜 내림차순 비교자
     */
    public static final class UpdateDateDescComparator implements Comparator {
        public static final UpdateDateDescComparator INSTANCE = new UpdateDateDescComparator();

        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // The two books are swapped relative to the ascending comparator, so the largest
            // update string sorts first, with the same lexical ordering.
            String str = myBook2.get_updateDate();
            Intrinsics.checkNotNull(str);
            String UpdateDateTypeToString = StringsKt.trim(str).toString();
            String str2 = myBook.get_updateDate();
            Intrinsics.checkNotNull(str2);
            return UpdateDateTypeToString.compareTo(StringsKt.trim(str2).toString());
        }
    }

    /**
     * 시리즈 오름차순 비교자
     */
    public static final class SeriesAscComparator implements Comparator {
        public static final SeriesAscComparator INSTANCE = new SeriesAscComparator();

        /**
         * Orders by seriesno as an int through Intrinsics.compare. The descending comparator swaps the two
         * books.
         */
        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // A null seriesno throws, so a series sort needs every shown book numbered.
            Integer num = myBook.getSeriesno();
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            Integer num2 = myBook2.getSeriesno();
            Intrinsics.checkNotNull(num2);
            return Intrinsics.compare(intValue, num2.intValue());
        }
    }

    /**
     * 시리즈 내림차순 비교자
     */
    public static final class SeriesDescComparator implements Comparator {
        public static final SeriesDescComparator INSTANCE = new SeriesDescComparator();

        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // Reading myBook2 first reverses the order, so the highest series number comes first.
            Integer num = myBook2.getSeriesno();
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            Integer num2 = myBook.getSeriesno();
            Intrinsics.checkNotNull(num2);
            return Intrinsics.compare(intValue, num2.intValue());
        }
    }

    /**
     * 작가 오름차순 비교자
     */
    public static final class WriterComparator implements Comparator {
        public static final WriterComparator INSTANCE = new WriterComparator();

        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // Writers are compared by String.compareTo after trimming, which is case-sensitive:
            // uppercase Latin letters sort before lowercase ones, and a null writer throws.
            String str = myBook.getWriter();
            Intrinsics.checkNotNull(str);
            String WriterTypeToString = StringsKt.trim(str).toString();
            String str2 = myBook2.getWriter();
            Intrinsics.checkNotNull(str2);
            return WriterTypeToString.compareTo(StringsKt.trim(str2).toString());
        }
    }

    /**
     * 제목 오름차순 비교자
     */
    public static final class TitleComparator implements Comparator {
        public static final TitleComparator INSTANCE = new TitleComparator();

        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            String str = myBook.getTitle();
            Intrinsics.checkNotNull(str);
            // Same trimmed, case-sensitive comparison as for writers, on titles; a null title
            // throws.
            String TitleTypeToString = StringsKt.trim(str).toString();
            String str2 = myBook2.getTitle();
            Intrinsics.checkNotNull(str2);
            return TitleTypeToString.compareTo(StringsKt.trim(str2).toString());
        }
    }

    /**
     * 다운로드 비교자
     */
    public static final class DownloadComparator implements Comparator {
        public static final DownloadComparator INSTANCE = new DownloadComparator();

        @Override // java.util.Comparator
        public final int compare(Object t1, Object t2) {
            MyBook myBook = (MyBook) t1;
            MyBook myBook2 = (MyBook) t2;
            Intrinsics.checkNotNullParameter(myBook, "data1");
            Intrinsics.checkNotNullParameter(myBook2, "data2");
            // A missing ReadBook or download becomes the text "null" through String.valueOf and
            // sorts among the other values as a string; reading myBook2 first gives descending
            // order.
            ReadBook readBook = myBook2.getReadBook();
            Object download = readBook != null ? readBook.getDownload() : null;
            String TitleTypeToString = StringsKt.trim(String.valueOf(download)).toString();
            ReadBook readBook2 = myBook.getReadBook();
            Object download2 = readBook2 != null ? readBook2.getDownload() : null;
            return TitleTypeToString.compareTo(StringsKt.trim(String.valueOf(download2)).toString());
        }
    }

    /**
     * The adapter only tests its view model for null and hands it to the simple layout.
     */
    public interface ListViewModel {
    }

    /** seriesSort, under the name the book edit screen uses. */
    public final boolean isSeriesSorted() {
        return this.seriesSort;
    }

    /**
     * Takes effect on the next filter pass, since only publishResults reads it.
     */
    public final void setSeriesSorted(boolean seriesSorted) {
        this.seriesSort = seriesSorted;
    }

    /** sortMode, under the name the book edit screen uses. */
    public final int getSortType() {
        return this.sortMode;
    }

    /**
     * Read only by publishResults, so a new value applies after the next filter pass; the sort
     * methods can be called to reorder at once.
     */
    public final void setSortType(int sortType) {
        this.sortMode = sortType;
    }

    /** selectionMode, under the name the book edit screen uses. */
    public final boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Same effect as setSelectMode: rows change only after a notify call.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /** setData under the name the reading list uses. */
    @SuppressWarnings("unchecked")
    public final void setBooks(List<?> data, int viewMode) {
        // The cast accepts any element type; the elements are used as MyBook from here on.
        setData((List<Object>) data, viewMode);
    }

    /** setFileType under the name the reading list uses: the file type its filter keeps. */
    public final void setKeyword(String keyword) {
        setFileType(keyword);
    }

    /**
     * The sorts under the names of the download list (by sortMode 1, 2, 3 and the default) and of
     * the reading list (recent, title, author, date).
     */
    public final void sortForType1() {
        sortByUpdateDate();
    }

    public final void sortForType2() {
        sortByTitle();
    }

    public final void sortForType3() {
        sortByWriter();
    }

    public final void sortForDefault() {
        sortByReadDate();
    }

    /**
     * Recent means the read-date sort, so its order depends on showReadInfo.
     */
    public final void sortByRecent() {
        sortByReadDate();
    }

    public final void sortByAuthor() {
        sortByWriter();
    }

    /**
     * Date means update date ascending, compared as trimmed strings.
     */
    public final void sortByDate() {
        sortByUpdateDate();
    }

    /**
     * The list's filter (app.bookshelf.list.BookFilter: by category names and file type) under the
     * name the shelf lists call it by, BookListAdapter.BookFilter.
     */
    public static final class BookFilter extends Filter {
        /**
         * Each wrapper owns one inner filter built for the same adapter; only its two methods are
         * called, so the inner filter's own threading is never used.
         */
        public final app.bookshelf.list.BookFilter filter;

        public BookFilter(BookListAdapter adapter) {
            this.filter = new app.bookshelf.list.BookFilter(adapter);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on this wrapper's worker thread, and the inner filter's result is returned
            // unchanged.
            return filter.performFiltering(constraint);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results go straight to the inner filter, so the adapter's books list and sort are
            // updated exactly as by the inner filter's own pass.
            filter.publishResults(constraint, results);
        }
    }
}
