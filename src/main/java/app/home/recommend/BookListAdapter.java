/*
 * Shows a RecyclerView list of books, each row with a cover loaded through Glide, a title and a
 * file-type icon. onCreateViewHolder inflates recommend_list_item into a BookViewHolder that
 * carries the item-click callback. onBindViewHolder fills that holder from books and attaches a
 * mode-0 BookClickListener, which later refreshes this adapter and calls the callback. Cover
 * images are fetched asynchronously, and CoverLoadListener puts the bitmap or a fallback image
 * into the row's cover view when the request ends. The books list, glide and the cover size are
 * shared by all rows.
 */
package app.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

final public class BookListAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * Callers may leave this null, and then getItemCount returns 0 so no rows are bound.
     */
    public List<Book> books;
    /**
     * A size override applies only when both values are non-null; if either is null, the layout's
     * own size stays.
     */
    public final Integer coverWidth;
    public final Integer coverHeight;

    public RequestManager glide;

    public final Function1<Book, Unit> itemClick;

    @Override
    public int getItemCount() {
        return this.books != null ? this.books.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.recommend_list_item, parent,false);
        // Every holder gets the same adapter-wide callback, which BookClickListener invokes with
        // the bound Book.
        Function1<Book, Unit> click = this.itemClick;
        return new BookListAdapter.BookViewHolder(view, click);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BookViewHolder 정의
        BookViewHolder holder_ = (BookViewHolder)holder;
        List<Book> bookList = this.books;
        // book 값 = book list의 현재 position
        final Book book = bookList != null ? bookList.get(position) : null;
        TextView titleView = holder_.titleView;
        if (titleView != null) {
            titleView.setText(book != null ? book.getTitle() : null);
        }
        // Runs on every bind, but only when both sizes are set; the values go straight into layout
        // params, so they are pixels, e.g. 120 and 180 give a width of 120 px and a height of 180
        // px.
        if (coverWidth != null && coverHeight != null) {
            ViewGroup.LayoutParams layoutParams = holder_.coverView.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
            holder_.comicView.setLayoutParams(layoutParams);
        }

        GlideAsyncImageView coverView = holder_.coverView;
        String filetype;
        // cover view 설정
        if (coverView != null) {
            // The base URL is prefixed to the book's cover path, e.g. a cover path /a.jpg becomes
            // imageBaseUrl followed by /a.jpg.
            String imageUrl =
                    ReadBookManager.imageBaseUrl + (book != null ? book.getCoverurl() : null);
            this.glide.clear(coverView);
            // book cover url 담음
            String coverUrl = book != null ? book.getCoverurl() : null;
            // A request is built only for a non-null cover URL that StringsKt.isBlank does not reject.
            // Otherwise no new image request is made.
            if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
                try {
                    if (false) { throw new IOException(); }
                    GlideAsyncImageView it = coverView;
                    // asBitmap makes the loaded resource a Bitmap, and CoverLoadListener casts to
                    // Bitmap when the request succeeds.
                    RequestBuilder builder = this.glide.asBitmap();
                    String url = imageUrl;
                    // 이미지 url 설정
                    builder.load(url);
                    // 이미지가 없을 때의 이미지 지정
                    builder.placeholder(R.drawable.img_no_image);
                    // 이미지 로딩에 대한 결과를 처리하는데 쓰입니다.
                    builder.listener(new CoverLoadListener(it));
                    // submit starts the load without a view target, so the cover changes only
                    // through the listener's callbacks, which set either the bitmap or the
                    // no-image drawable.
                    builder.submit();
                } catch (IOException e) {
              }
            }

            // file type = AUDIO, COMIC, PDF, EPUB
            Intrinsics.checkNotNull(book);
            // Intrinsics.checkNotNull above throws for a null book, so from here book is non-null;
            // a null filetype skips the icon update entirely.
            filetype = book.getFiletype();
            if (filetype != null) {
                // Each matched type shows at most one of the three icons and hides the others, and
                // EPUB hides all three. Any other string leaves the icons as the recycled row last
                // had them.
                switch (filetype) {
                    case "EPUB":
                        // 오디오 아이콘 제거
                        ImageView it = holder_.audioView;
                        if(it != null) {
                            it.setVisibility(View.GONE);
                        }
                        // pdf 아이콘 제거
                        it = holder_.pdfView;
                        if(it != null) {
                            it.setVisibility(View.GONE);
                        }
                        it = holder_.comicView;
                        if(it != null) {
                            it.setVisibility(View.GONE);
                        }
                        break;
                    case "PDF":
                        // pdf 아이콘 보여주기
                        ImageView it_ = holder_.pdfView;
                        if(it_ != null) {
                            it_.setVisibility(View.VISIBLE);
                        }
                        it_ = holder_.audioView;
                        if(it_ != null) {
                            it_.setVisibility(View.GONE);
                        }
                        it_ = holder_.comicView;
                        if(it_ != null) {
                            it_.setVisibility(View.GONE);
                        }
                        break;
                    case "AUDIO":
                        // audio 아이콘 보여주기
                        ImageView it__ = holder_.audioView;
                        if(it__ != null) {
                            it__.setVisibility(View.VISIBLE);
                        }
                        // pdf 아이콘 제거
                        it__ = holder_.pdfView;
                        if(it__ != null) {
                            it__.setVisibility(View.GONE);
                        }
                        it__ = holder_.comicView;
                        if(it__ != null) {
                            it__.setVisibility(View.GONE);
                        }
                        break;
                    // This is the last case, so leaving out break does not fall through into
                    // anything.
                    case "COMIC":
                        // 코믹 아이콘 보여주기
                        ImageView it___ = holder_.comicView;
                        if(it___ != null) {
                            it___.setVisibility(View.VISIBLE);
                        }
                        // 오디오 아이콘 제거
                        it___ = holder_.audioView;
                        if(it___ != null) {
                            it___.setVisibility(View.GONE);
                        }
                        // pdf 아이콘 제거
                        it___ = holder_.pdfView;
                        if(it___ != null) {
                            it___.setVisibility(View.GONE);
                        }
                }

            }
        }

        // book item click listener 달기
        holder_.itemView.setOnClickListener(new BookClickListener(this, holder_, book, 0));
    }

    /**
     * The wildcard callback is stored as Function1<Book, Unit>, which holds because it is only
     * invoked with the bound Book through BookClickListener.
     */
    public BookListAdapter(RequestManager glide, Context context, List<Book> books, Integer coverWidth, Integer coverHeight, Function1<? super Book, Unit> itemClick) {
        super();
        this.glide = glide;
        this.context = context;
        this.books = books;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.itemClick = (Function1<Book, Unit>) itemClick;
    }
    /**
     * 리스트로 뿌려줄 책 뷰홀더
     * book cover, book title 에 대한 정보를 뿌려주기 위해 쓰임
     */
    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public final GlideAsyncImageView coverView;

        public final TextView titleView;

        public final ImageView comicView;
        public final ImageView pdfView;
        public final ImageView audioView;

        // 아이템 클릭 콜백
        public final Function1<Book, Unit> itemClick;


        /**
         * Looks up the five views once per holder, so binding a recycled row reuses them instead
         * of calling findViewById again; the callback is the adapter's itemClick.
         */
        public BookViewHolder(View itemView, Function1<? super Book, Unit> itemClick) {
            // item의 정보를 나타내는 view 주입
            super(itemView);

            this.itemClick = (Function1<Book, Unit>) itemClick;
            this.coverView = (GlideAsyncImageView)itemView.findViewById(R.id.iv_recommend_book_cover);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_recommend_title);
            this.comicView = (ImageView)itemView.findViewById(R.id.iv_comic);
            this.pdfView = (ImageView)itemView.findViewById(R.id.iv_pdf);
            this.audioView = (ImageView)itemView.findViewById(R.id.iv_audio);
        }
    }
}
