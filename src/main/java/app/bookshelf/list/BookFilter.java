/*
 * Narrows the adapter's book list by comma-separated category keywords and by the adapter's file
 * type, then hands the result back to the adapter and sorts it. performFiltering reads
 * adapter.items and adapter.fileType and builds a new list of matching books. matchesAny does the
 * per-book keyword test. publishResults stores that list as adapter.books and applies either a
 * series-number sort or the sort chosen by sortMode, each of which ends in notifyDataSetChanged.
 * The adapter is the only shared state: the filter reads items, fileType, seriesSort, sortMode and
 * allBooks, and writes books.
 */
package app.bookshelf.list;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.evdator.ebook.db.data.MyBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * 도서 목록 검색 필터.
 * 쉼표로 구분된 키워드로 카테고리를 필터링하며, 파일 유형별 필터(pdf, epub 등)도 처리한다.
 *
 * @see BookListAdapter
 */
public final class BookFilter extends Filter {
    /**
     * The adapter this filter reads from and writes to. getFilter builds a new filter on each
     * call, so no filter outlives a change of adapter.
     */
    public final BookListAdapter adapter;

    /**
     * Runs in four cases. With no keywords and no file type, every item is kept. With no keywords
     * but a file type, books of that file type are kept. With keywords and no file type, books
     * whose category contains a keyword are kept. With both, a book must pass both tests.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws here, so clearing the filter means passing an empty or blank
        // string, not null.
        Intrinsics.checkNotNullParameter(constraint, "constraint");
        // A blank constraint yields no keywords. Otherwise StringsKt.split breaks the constraint into
        // keywords on ",", so "novel,essay" gives two keywords.
        List list2 = StringsKt.isBlank(constraint) ? EmptyList.INSTANCE : StringsKt.split(StringsKt.trim(constraint).toString(), new String[]{","}, false, 0);
        // Becomes results.values, and publishResults casts it to ArrayList, so it has to stay an
        // ArrayList in every branch.
        List writer = new ArrayList();
        BookListAdapter bookListAdapter = this.adapter;
        if (list2.isEmpty()) {
            if (StringsKt.isBlank(this.adapter.fileType)) {
                // This branch returns a copy of items, so a later sort of books leaves items
                // untouched.
                writer = new ArrayList(this.adapter.items);
            } else {
                // A book with a null or blank file type never matches once a file type is set.
                for (MyBook book : (List<MyBook>) (List) this.adapter.items) {
                    String filetype = book.getFiletype();
                    if (filetype != null && !StringsKt.isBlank(filetype)) {
                        String filetype2 = book.getFiletype();
                        Intrinsics.checkNotNull(filetype2);
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String lowerCase = filetype2.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        String str = this.adapter.fileType;
                        Intrinsics.checkNotNull(str);
                        Locale locale2 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                        String lowerCase2 = str.toLowerCase(locale2);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                        // File types are compared after lowercasing both sides in the default
                        // locale, so a fileType of "pdf" keeps a book whose file type is "PDF".
                        if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                            writer.add(book);
                        }
                    }
                }
            }
        } else {
            for (MyBook book : (List<MyBook>) (List) this.adapter.items) {
                // fileType is tested again for each book, so one keyword pass serves both the
                // category-only case and the category-plus-type case.
                if (StringsKt.isBlank(this.adapter.fileType)) {
                    String lowerCase3 = null;
                    String category = book.getCategory();
                    if (category != null) {
                        Locale locale3 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                        lowerCase3 = category.toLowerCase(locale3);
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
                    }
                    // A book with no category is dropped whenever keywords are given, even if its
                    // file type matches.
                    if (lowerCase3 == null) continue;
                    // With the constraint "novel,essay", a category of "Novel01" lowercases to
                    // "novel01", contains "novel" and is kept.
                    if (matchesAny(lowerCase3, list2)) {
                        writer.add(book);
                    }
                } else {
                    String filetype3 = book.getFiletype();
                    if (filetype3 != null && !StringsKt.isBlank(filetype3)) {
                        String filetype4 = book.getFiletype();
                        Intrinsics.checkNotNull(filetype4);
                        Locale locale4 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
                        String lowerCase4 = filetype4.toLowerCase(locale4);
                        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
                        String str2 = this.adapter.fileType;
                        Locale locale5 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale5, "getDefault()");
                        String lowerCase5 = str2.toLowerCase(locale5);
                        Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
                        // Only after the file type matches is the category checked, so both
                        // conditions are needed here.
                        if (Intrinsics.areEqual(lowerCase4, lowerCase5)) {
                            String lowerCase6 = null;
                            String category2 = book.getCategory();
                            if (category2 != null) {
                                Locale locale6 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale6, "getDefault()");
                                lowerCase6 = category2.toLowerCase(locale6);
                                Intrinsics.checkNotNullExpressionValue(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
                            }
                            if (lowerCase6 == null) continue;
                            if (matchesAny(lowerCase6, list2)) {
                                writer.add(book);
                            }
                        }
                    }
                }
            }
        }
        Objects.requireNonNull(bookListAdapter);
        Intrinsics.checkNotNullParameter(writer, "<set-?>");
        // Filter runs performFiltering on a worker thread, so books is left alone here and
        // publishResults replaces it on the main thread with results.values.
        FilterResults results = new FilterResults();
        results.values = writer;
        return results;
    }

    /**
     * Each keyword is lowercased in the default locale before StringsKt.contains compares it. An empty
     * keyword list returns false.
     */
    public final boolean matchesAny(String str, List<String> list) {
        // Keywords are not trimmed one by one: "novel, essay" yields " essay" with a leading
        // space, which matches only a category that contains that space.
        for (String str2 : list) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = str2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // ignoreCase is false, but the caller has already lowercased str and the keyword is
            // lowercased here, so the match is case-insensitive overall.
            if (StringsKt.contains(str, lowerCase, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread after performFiltering and is the only place that reads seriesSort
     * and sortMode, so changes to either take effect on the next filter pass.
     */
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Intrinsics.checkNotNullParameter(constraint, "constraint");
        Intrinsics.checkNotNullParameter(results, "results");
        if (Intrinsics.areEqual("standard", "eink")) {
            return;
        }
        BookListAdapter target = this.adapter;
        Object obj = results.values;
        // A null results.values falls back to allBooks; otherwise books becomes the very list
        // built by performFiltering, with no copy made.
        List list = obj == null ? this.adapter.allBooks : (ArrayList) obj;
        Objects.requireNonNull(target);
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        target.books = list;
        // With seriesSort set, sortMode 1 orders by series number descending and every other value
        // ascending, and the sortMode sorts below are skipped.
        if (this.adapter.seriesSort) {
            if (this.adapter.sortMode == 1) {
                Collections.sort(this.adapter.books, BookListAdapter.SeriesDescComparator.INSTANCE);
                this.adapter.notifyDataSetChanged();
                return;
            } else {
                Collections.sort(this.adapter.books, BookListAdapter.SeriesAscComparator.INSTANCE);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        // sortMode 0 and any value outside 0 to 3, such as 7, both end in sortByReadDate.
        int i2 = this.adapter.sortMode;
        if (i2 == 0) {
            this.adapter.sortByReadDate();
        } else if (i2 == 1) {
            this.adapter.sortByUpdateDate();
        } else if (i2 == 2) {
            this.adapter.sortByTitle();
        } else if (i2 != 3) {
            this.adapter.sortByReadDate();
        } else {
            this.adapter.sortByWriter();
        }
    }

    /**
     * Filter's constructor is called first; the adapter reference is the filter's only state.
     */
    public BookFilter(BookListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
