/*
 * Binds a list of read books to note-list rows in a RecyclerView. onCreateViewHolder inflates a
 * row and gives the adapter's Glide manager and click callback to a NoteBookViewHolder, which
 * looks up its views once. onBindViewHolder then fills in the title, author, type icon, cover,
 * annotation counts and free-write count for the book at that position, and installs a click
 * listener bound to that book. Every view field may be null and is checked before each use. The
 * nested comparator orders books by their trimmed last-read date strings.
 */
package app.notes2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.ReadBook;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.List;

public final class NoteBookAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The adapter keeps this list by reference, so a change to it needs a matching notify call
     * before it shows.
     */
    public final List<ReadBook> books;
    public RequestManager glide;
    public final Function1<ReadBook, Unit> itemClick;

    public NoteBookAdapter(Context context, List<ReadBook> books, RequestManager glide, Function1<? super ReadBook, Unit> itemClick) {
        this.context = context;
        this.books = books;
        this.glide = glide;
        this.itemClick = (Function1<ReadBook, Unit>) itemClick;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Uses plain string comparison, so the order is chronological only when all dates share one
     * fixed-width format. For example, "9" sorts after "10".
     */
    public static final class LastReadDateComparator
            implements Comparator {
        public static final LastReadDateComparator INSTANCE;

        @Override
        public final int compare(Object data1, Object data2) {
            // Surrounding whitespace is trimmed first so that padding does not change the order.
            String first = (String) StringsKt.trim(((ReadBook) data1).getLastreaddate()).toString();
            String second = (String) StringsKt.trim(((ReadBook) data2).getLastreaddate()).toString();

            return first.compareTo(second);
        }

        static {
            LastReadDateComparator comparator = new LastReadDateComparator();
            INSTANCE = comparator;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NoteBookViewHolder holder = (NoteBookViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReadBook book = books.get(position);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(context, "context");
        String displayTitle;
        // A title longer than 13 characters is split after character 12. Past 25 characters, the
        // second line keeps only characters 12-22 and adds "..", so a 30-character title shows 12
        // characters, a newline, 11 characters and "..". A 20-character title shows 12 characters,
        // a newline and the last 8.
        if (book.getTitle().length() > 13) {
            String firstLine = book.getTitle().substring(0, 12);
            Intrinsics.checkNotNullExpressionValue(firstLine, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String title = firstLine + "\n";
            if (book.getTitle().length() > 25) {
                String secondLine = book.getTitle().substring(12, 23);
                Intrinsics.checkNotNullExpressionValue(secondLine, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                secondLine = Intrinsics.stringPlus(secondLine, "..");
                displayTitle = title + secondLine;
            } else {
                String secondLine = book.getTitle().substring(12, book.getTitle().length());
                Intrinsics.checkNotNullExpressionValue(secondLine, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                displayTitle = title + secondLine;
            }
        } else {
            displayTitle = book.getTitle();
        }

        TextView textView = holder.title;
        if (textView != null) {
            textView.setText((CharSequence) displayTitle);
        }

        textView = holder.author;
        if (textView != null) {
            textView.setText((CharSequence) book.getWriter());
        }

        // resId stays null for a null filetype or any value other than COMIC, AUDIO or PDF. Each
        // case compares the exact string once its hash matches.
        Integer resId = null;
        if (book.getFiletype() != null) {
            switch (book.getFiletype().hashCode()) {
                case 64305723:
                    if (book.getFiletype().equals("COMIC")) {
                        resId = R.drawable.icon_comic;
                    }
                    break;
                case 62628790:
                    if (book.getFiletype().equals("AUDIO")) {
                        resId = R.drawable.icon_audiobook;
                    }
                    break;
                case 79058:
                    if (book.getFiletype().equals("PDF")) {
                        resId = R.drawable.icon_pdf;
                    }
            }
        }

        ImageView imageView = holder.contentIcon;
        if (imageView != null) {
            // GONE (8) removes the icon from the layout when the type has no icon. VISIBLE (0)
            // shows it, and Glide loads the drawable resource.
            if (resId == null) {
                imageView.setVisibility(8);
            } else {
                imageView.setVisibility(0);
                ((RequestBuilder) holder.glide.asDrawable().load(resId)).into(imageView);
            }
        }

        ReadBookManager.Companion companion = ReadBookManager.Companion;
        // The cover URL is the shared image base followed by the book's coverurl. A null coverurl
        // becomes the text "null" through string concatenation.
        String text = ReadBookManager.imageBaseUrl + book.getCoverurl();
        ImageView cover = holder.cover;
        // Clearing first cancels any load still running for a recycled row, so an earlier book's
        // cover cannot arrive after this one.
        if (cover != null) {
            holder.glide.clear((View) cover);
        }

        RequestBuilder builder = holder.glide.asBitmap();
        builder.load((String) text);
        BookCoverListener listener = new BookCoverListener(holder);
        // drop earlier listeners before adding the cover listener
        builder.listener(listener);
        // The view target clears the cover on a failure, so the no-image art is its error image.
        builder.error(R.drawable.img_no_image);
        // Without a cover view the request is built but never started.
        if (cover != null) {
            builder.into(cover);
        }

        textView = holder.bookmarkCount;
        if (textView != null) {
            text = String.valueOf(book.getBookmarks());
            textView.setText((CharSequence) text);
        }

        textView = holder.memoCount;
        if (textView != null) {
            text = String.valueOf(book.getMemos());
            textView.setText((CharSequence) text);
        }

        textView = holder.highlightCount;
        if (textView != null) {
            text = String.valueOf(book.getHighlights());
            textView.setText((CharSequence) text);
        }

        // areEqual handles a null filetype, which falls into the hidden branch.
        if (Intrinsics.areEqual(book.getFiletype(), "PDF")) {
            imageView = holder.writeIcon;
            if (imageView != null) {
                imageView.setVisibility(0);
            }

            textView = holder.writeCount;
            if (textView != null) {
                textView.setVisibility(0);
            }

            textView = holder.writeCount;
            if (textView != null) {
                text = String.valueOf(book.getFreewrites());
                textView.setText((CharSequence) text);
            }
        } else {
            // INVISIBLE (4) keeps the layout space of the write icon and count. Both branches set
            // visibility because a recycled row may still carry the other state.
            imageView = holder.writeIcon;
            if (imageView != null) {
                imageView.setVisibility(4);
            }

            textView = holder.writeCount;
            if (textView != null) {
                textView.setVisibility(4);
            }
        }

        // A new listener on each bind captures this position's book and replaces the listener set
        // for the row's previous book.
        holder.itemView.setOnClickListener(new BookClickListener(holder, book));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.read_note_book_item, parent, false);
        return new NoteBookViewHolder(view, glide, itemClick);
    }

    public final class NoteBookViewHolder
            extends RecyclerView.ViewHolder {
        public RequestManager glide;
        public final Function1<ReadBook, Unit> itemClick;
        public final ImageView cover;
        public final TextView title;
        public final TextView author;
        public final TextView bookmarkCount;
        public final TextView memoCount;
        public final TextView highlightCount;
        public final ImageView contentIcon;
        public final ImageView writeIcon;
        public final TextView writeCount;

        public NoteBookViewHolder(View view, RequestManager glide, Function1<? super ReadBook, Unit> itemClick) {
            super(view);
            Intrinsics.checkNotNullParameter(glide, "glide");
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            Intrinsics.checkNotNull(view);
            this.glide = glide;
            this.itemClick = (Function1<ReadBook, Unit>) itemClick;

            // An id missing from the layout leaves a null field, which the adapter checks before
            // each use.
            cover = (ImageView) view.findViewById(R.id.iv_Note_List_Book_cover);
            title = (TextView) view.findViewById(R.id.tv_Note_List_Book_Title);
            author = (TextView) view.findViewById(R.id.tv_Note_List_Book_Author);
            View bookmark = view.findViewById(R.id.iv_Note_List_Book_Bookmark);
            bookmarkCount = (TextView) view.findViewById(R.id.tv_Note_List_Book_BookmarkCnt);
            View memo = view.findViewById(R.id.iv_Note_List_Book_Memo);
            memoCount = (TextView) view.findViewById(R.id.tv_Note_List_Book_MemoCnt);
            View text = view.findViewById(R.id.iv_Note_List_Book_Text);
            highlightCount = (TextView) view.findViewById(R.id.tv_Note_List_Book_TextCnt);
            contentIcon = (ImageView) view.findViewById(R.id.iv_content_icon);
            writeIcon = (ImageView) view.findViewById(R.id.iv_Note_List_Book_write);
            writeCount = (TextView) view.findViewById(R.id.tv_Note_List_Book_writeCnt);

        }
    }
}
