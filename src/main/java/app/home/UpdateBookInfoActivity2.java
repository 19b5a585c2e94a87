/*
 * Shows one book's detail screen along with its rent, return, add or remove action. onCreate reads
 * the group title, book code and isHome flag from the intent, requests the book's read report list
 * and looks up the stored ReadBook. It then takes the Book from the repository when isHome is set,
 * or otherwise copies it field by field from the ReadBook. bindBookInfo fills in the titles,
 * labels, cover and button handlers. A second request, for the book info list, then reaches
 * BookInfoConsumer, which fills the categories through updateDetailUI and removes the progress
 * overlay. binding, book, homeModel, instance and readBookModel are set in onCreate, and their
 * getters throw if they are read earlier.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.BookDetailBindingBase;
import app.callback.ActionDispatcher;
import app.click.BookActionListener;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import com.bumptech.glide.RequestBuilder;
import app.click.LoadingUtils;
import app.click.OnClickDispatcher;
import app.click.ViewerEvent;
import app.dispatch.CallbackDispatcher;
import app.dispatch.DispatchCallback;
import app.ui.ReadBookViewModel;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.PurchaseActivity;

import kotlin.Unit;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.text.StringsKt;
import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;

public abstract class UpdateBookInfoActivity2 extends EvdatorActivity implements BookActionListener, bookdetail.BookDetailActivity {
    public static final int DEFAULT_MODE = 0;
    public BookDetailBindingBase binding;
    public Book book;
    /**
     * Stays empty until onCreate copies the bookcode extra; a missing extra leaves it empty.
     */
    public String bookCode = "";
    /**
     * Holds the book-info request subscription started at the end of onCreate.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public String groupTitle = "";
    public HomeAPI homeAPI = new HomeAPI();
    public HomeViewModel homeModel;
    public UpdateBookInfoActivity2 instance;
    /**
     * Defaults to true when the isHome extra is absent; it decides where onCreate gets the Book
     * from.
     */
    public boolean isHome = true;
    public int requestCode = -1;
    /**
     * Null when no stored ReadBook matches the book code; updateActionButton treats that case like
     * status "D".
     */
    public ReadBook readBook;
    public ReadBookViewModel readBookModel;
    /**
     * The isdown value the download button hands to openPurchase (applyPosition) once the book is
     * marked for download; negative while none is pending.
     */
    public int pendingPosition = -1;

    /**
     * Fills the detail views from groupTitle, the current Book and readBook, and wires the four
     * buttons; it needs binding and book to be set, so onCreate calls it only after both.
     */
    @SuppressLint({"SetTextI18n"})
    public void bindBookInfo() {
        String str = this.groupTitle;
        boolean isAudioBook = false;
        // A null or blank group title hides the whole group-title row instead of showing an empty
        // label.
        if (str == null || StringsKt.isBlank(str)) {
            getBinding().groupTitleLayout.setVisibility(View.GONE);
        } else {
            getBinding().groupTitleLayout.setVisibility(View.VISIBLE);
            getBinding().groupTitleText.setText(this.groupTitle);
        }
        String category = getBook().getCategory();
        if (category == null || StringsKt.isBlank(category)) {
            getBinding().bookTypeLayout.setVisibility(View.GONE);
        } else {
            getBinding().bookTypeLayout.setVisibility(View.VISIBLE);
            String category2 = getBook().getCategory();
            if (category2 != null) {
                // The audiobook label is chosen only when the category contains UCTA, compared
                // case-sensitively; any other non-blank category shows eBook.
                isAudioBook = StringsKt.contains((CharSequence) category2, (CharSequence) "UCTA", false);
            }
            if (isAudioBook) {
                getBinding().bookTypeText.setText("오디오북");
            } else {
                getBinding().bookTypeText.setText("eBook");
            }
        }
        // setOnClickListener replaces any earlier listener, so binding again does not stack
        // handlers.
        getBinding().backButton.setOnClickListener(new ClickHandler2(this, 2));
        getBinding().detailButton.setOnClickListener(new DispatchClickListener(this, 0));
        getBinding().downloadButton.setOnClickListener(new ClickDispatcher2(this, 1));
        getBinding().actionButton.setOnClickListener(new OnClickDispatcher(this, 2));
        // Sets the action button label from the stored ReadBook; the text arrives through a
        // callback from the home view model.
        updateActionButton(this.readBook);
        getBinding().titleText.setText(getBook().getTitle());
        // A null or blank subtitle hides the subtitle view; only a non-blank one is shown with its
        // text.
        if (getBook().getSubtitle() != null) {
            String subtitle = getBook().getSubtitle();
            Intrinsics.checkNotNull(subtitle);
            if (!StringsKt.isBlank(subtitle)) {
                getBinding().subtitleText.setVisibility(0);
                getBinding().subtitleText.setText(getBook().getSubtitle());
            } else {
                getBinding().subtitleText.setVisibility(8);
            }
        } else {
            getBinding().subtitleText.setVisibility(8);
        }
        String writer = getBook().getWriter();
        // A null writer is treated like a blank one and hides the writer text.
        if (writer != null && !StringsKt.isBlank(writer)) {
            getBinding().writerText.setText(getBook().getWriter() + " 저");
        } else {
            getBinding().writerText.setVisibility(4);
        }
        ReadBookManager.Companion companion = ReadBookManager.Companion;
        // The cover URL is the image base URL with the cover path appended as it is, with no
        // separator added; a null cover path becomes the text null inside the URL.
        Uri parse = Uri.parse(ReadBookManager.imageBaseUrl + getBook().getCoverurl());
        RequestBuilder request = Glide.with(this).asDrawable();
        request.load(parse);
        // The placeholder and the error image are the same no-image drawable, so a failed load
        // looks the same as a book without a cover.
        request.placeholder(R.drawable.img_no_image);
        request.error(R.drawable.img_no_image);
        request.into(getBinding().coverImage);
    }

    /**
     * Order matters here: binding and both view models are set before anything reads them,
     * readBook is looked up before the Book is built and before bindBookInfo, and the book info
     * request starts last, after the views are filled.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle bundle) {
        Book book2;
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_update_book_info);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.l\u2026ctivity_update_book_info)");
        this.binding = (BookDetailBindingBase) contentView;
        ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(HomeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this).get(HomeViewModel::class.java)");
        this.homeModel = (HomeViewModel) viewModel;
        // instance has to be set before LoadingUtils.attach, which receives it through
        // getInstance.
        this.instance = this;
        ViewModel viewModel2 = new ViewModelProvider((ViewModelStoreOwner) this).get(ReadBookViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "of(this).get(ReadBookReadingViewModel::class.java)");
        this.readBookModel = (ReadBookViewModel) viewModel2;
        LoadingUtils.attach(getInstance());
        Intent intent = getIntent();
        // Missing group_title and bookcode extras become empty strings, so the later blank checks
        // and requests never see null.
        String stringExtra = intent.getStringExtra("group_title");
        String str = "";
        if (stringExtra == null) {
            stringExtra = str;
        }
        this.groupTitle = stringExtra;
        String stringExtra2 = intent.getStringExtra("bookcode");
        if (stringExtra2 != null) {
            str = stringExtra2;
        }
        this.bookCode = str;
        this.isHome = intent.getBooleanExtra("isHome", true);
        ReadBookViewModel readBookModel2 = getReadBookModel();
        String str2 = this.bookCode;
        Intrinsics.checkNotNullParameter(str2, "bookCode");
        HomeAPI readBookAPI = readBookModel2.homeAPI;
        ReadBookManager.Companion companion = ReadBookManager.Companion;
        // Starts the read report request for this book code with the user's token; the arguments
        // after the code are passed as they are. Results go to the read-book view model's own
        // handlers, and the subscription is kept in that view model's disposables.
        DisposableKt.addTo(readBookAPI.GetReadBookReportList(companion.getToken(), str2, "N", "Y", 1, 1, 1)
                .subscribe(new DispatchCallback(readBookModel2, 11), new ActionDispatcher(readBookModel2, 14)), readBookModel2.disposables);
        getReadBookModel();
        String str3 = this.bookCode;
        Intrinsics.checkNotNullParameter(str3, "bookcode");
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        // The stored ReadBook is found before the Book is built, because the non-home branch
        // copies from it.
        this.readBook = ServiceRegistry.syncManager.findByBookcode(str3);
        if (this.isHome) {
            HomeViewModel homeModel2 = getHomeModel();
            String str4 = this.bookCode;
            Intrinsics.checkNotNullParameter(str4, "bookCode");
            // In home mode the repository must hold the book; if it does not, checkNotNull throws
            // and the screen fails to open.
            book2 = ServiceRegistry.bookRepo.findBook(str4);
            Intrinsics.checkNotNull(book2);
        } else {
            // Outside home mode the Book is rebuilt from the ReadBook's fields; with no ReadBook
            // every field stays null, so the title and cover come out empty.
            Book book3 = new Book();
            ReadBook readBook2 = this.readBook;
            book3.setBookcode(readBook2 != null ? readBook2.getBookcode() : null);
            ReadBook readBook3 = this.readBook;
            book3.setIsbn(readBook3 != null ? readBook3.getIsbn() : null);
            ReadBook readBook4 = this.readBook;
            book3.setTitle(readBook4 != null ? readBook4.getTitle() : null);
            ReadBook readBook5 = this.readBook;
            book3.setSubtitle(readBook5 != null ? readBook5.getSubtitle() : null);
            ReadBook readBook6 = this.readBook;
            book3.setWriter(readBook6 != null ? readBook6.getWriter() : null);
            ReadBook readBook7 = this.readBook;
            book3.setPublisher(readBook7 != null ? readBook7.getPublisher() : null);
            ReadBook readBook8 = this.readBook;
            book3.setPublishdate(readBook8 != null ? readBook8.getPublishdate() : null);
            ReadBook readBook9 = this.readBook;
            book3.setCoverurl(readBook9 != null ? readBook9.getCoverurl() : null);
            ReadBook readBook10 = this.readBook;
            book3.setThumburl(readBook10 != null ? readBook10.getThumburl() : null);
            ReadBook readBook11 = this.readBook;
            book3.setCategory(readBook11 != null ? readBook11.getCategory() : null);
            ReadBook readBook12 = this.readBook;
            book3.setFiletype(readBook12 != null ? readBook12.getFiletype() : null);
            ReadBook readBook13 = this.readBook;
            book3.setLimitage(readBook13 != null ? readBook13.getLimitage() : null);
            ReadBook readBook14 = this.readBook;
            book3.setSeries(readBook14 != null ? readBook14.getSeries() : null);
            ReadBook readBook15 = this.readBook;
            book3.setSeriesno(readBook15 != null ? readBook15.getSeriesno() : null);
            book2 = book3;
        }
        this.book = book2;
        bindBookInfo();
        // Requests the book info list with the token and book code, observed on the main thread
        // because the consumer changes views; success goes to BookInfoConsumer kind 0 and errors
        // go to CallbackDispatcher.
        Single single = this.homeAPI.GetBookInfoList(companion.getToken(), this.bookCode, 1).observeOn(AndroidSchedulers.mainThread());
        BookInfoConsumer bookInfoConsumer = new BookInfoConsumer(this, 0);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 8);
        Disposable consumerSingleObserver = single.subscribe(bookInfoConsumer, callbackDispatcher);
        DisposableKt.addTo(consumerSingleObserver, this.disposables);
    }

    /**
     * Stores the given ReadBook and sets the action label. A null book or status "D" picks between
     * rent and add, and any other status picks between return and remove; a true answer from
     * checkAvailableRent takes the first of each pair. For example, status "D" with true gives the
     * rent text, and status "R" with false gives the remove text.
     */
    public void updateActionButton(ReadBook readBook2) {
        final class ReturnOrRemoveText extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                int textRes = ((Boolean) obj).booleanValue() ? R.string.update_book_info_return : R.string.update_book_info_remove;
                UpdateBookInfoActivity2.this.getBinding().actionButton.setText(UpdateBookInfoActivity2.this.getString(textRes));
                return Unit.INSTANCE;
            }

            public ReturnOrRemoveText() {
                super(1);
            }
        }

        final class RentOrAddText extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                int textRes = ((Boolean) obj).booleanValue() ? R.string.update_book_info_rent : R.string.update_book_info_add;
                UpdateBookInfoActivity2.this.getBinding().actionButton.setText(UpdateBookInfoActivity2.this.getString(textRes));
                return Unit.INSTANCE;
            }

            public RentOrAddText() {
                super(1);
            }
        }

        // The field is written here, so callers that pass null, such as the error path, also clear
        // the stored ReadBook.
        this.readBook = readBook2;
        if (readBook2 == null || Intrinsics.areEqual(readBook2.getStatus(), "D")) {
            getHomeModel().checkAvailableRent(new RentOrAddText());
        } else {
            getHomeModel().checkAvailableRent(new ReturnOrRemoveText());
        }
    }

    /**
     * Opens PurchaseActivity with the isdown value and this book code, then finishes this screen
     * so it does not stay below the purchase screen.
     */
    public final void openPurchase(int isDown) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PurchaseActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("isdown", isDown);
        intent.putExtra("bookcode", this.bookCode);
        startActivity(intent);
        finish();
    }

    public final BookDetailBindingBase getBinding() {
        BookDetailBindingBase bookDetailBindingBase = this.binding;
        if (bookDetailBindingBase != null) {
            return bookDetailBindingBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final Book getBook() {
        Book book2 = this.book;
        if (book2 != null) {
            return book2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("book");
        throw null;
    }

    /** The book shown, under the name the click handlers read. */
    public final Book getBookInfo() {
        return getBook();
    }

    /** Where this screen's ReadBook is stored (the app's read-book store). */
    public final app.db.tx.ReadBookModel getReadBookRepository() {
        return ServiceRegistry.syncManager;
    }

    /** The home view model, under the name the series-list click reads it. */
    public final HomeViewModel getViewModel() {
        return getHomeModel();
    }

    public final HomeViewModel getHomeModel() {
        HomeViewModel homeViewModel = this.homeModel;
        if (homeViewModel != null) {
            return homeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("homeModel");
        throw null;
    }

    /**
     * Turns plain text with newlines into styled text. Each newline first becomes a br tag,
     * because HTML parsing would otherwise fold line breaks into spaces; for example "a\nb"
     * becomes "a<br/>b" and shows on two lines.
     */
    public final Spanned toHtmlSpanned(String str) {
        String str2;
        Spanned spanned;
        String str3 = null;
        if (str != null) {
            str2 = StringsKt.replace(str, "\n", "<br/>", false);
        } else {
            str2 = null;
        }
        // API 24 and later use the two-argument fromHtml with flags 0, while older releases only
        // have the one-argument form; the str3 texts serve only as the messages for
        // checkNotNullExpressionValue.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(str2, 0);
            str3 = "{\n            Html.fromH…ML_MODE_LEGACY)\n        }";
        } else {
            spanned = Html.fromHtml(str2);
            str3 = "{\n            Html.fromHtml(text)\n        }";
        }
        Intrinsics.checkNotNullExpressionValue(spanned, str3);
        return spanned;
    }

    /** toHtmlSpanned under the name the detail screen uses for its text sections. */
    public final Spanned fromHtml(String str) {
        return toHtmlSpanned(str);
    }

    /** Opens the library (openPurchase) with isDown, under the name the download button calls. */
    public final void applyPosition(int isDown) {
        openPurchase(isDown);
    }

    public final UpdateBookInfoActivity2 getInstance() {
        UpdateBookInfoActivity2 updateBookInfoActivity2 = this.instance;
        if (updateBookInfoActivity2 != null) {
            return updateBookInfoActivity2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public final ReadBookViewModel getReadBookModel() {
        ReadBookViewModel readBookReadingViewModel = this.readBookModel;
        if (readBookReadingViewModel != null) {
            return readBookReadingViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("readBookModel");
        throw null;
    }

    /**
     * Shows the main and middle category texts from the server's book info, each with its divider,
     * and hides any pair whose value is null or blank; a response without a book leaves both rows
     * as they were.
     */
    public void updateDetailUI(HomeAPI.HomeBookInfoList homeBookInfoList) {
        HomeAPI.BookInfo book2 = homeBookInfoList.getBook();
        if (book2 != null) {
            String main_cate = book2.getMain_cate();
            boolean isMiddleBlank = true;
            if (main_cate == null || StringsKt.isBlank(main_cate)) {
                getBinding().mainCategoryText.setVisibility(8);
                getBinding().mainCategoryDivider.setVisibility(8);
            } else {
                getBinding().mainCategoryText.setVisibility(0);
                getBinding().mainCategoryDivider.setVisibility(0);
                getBinding().mainCategoryText.setText(book2.getMain_cate());
            }
            String middle_cate = book2.getMiddle_cate();
            if (middle_cate != null && !StringsKt.isBlank(middle_cate)) {
                isMiddleBlank = false;
            }
            if (isMiddleBlank) {
                getBinding().middleCategoryText.setVisibility(8);
                getBinding().middleCategoryDivider.setVisibility(8);
                // Returning here skips only the middle-category setup, since the main category has
                // already been handled.
                return;
            }
            getBinding().middleCategoryText.setVisibility(0);
            getBinding().middleCategoryDivider.setVisibility(0);
            getBinding().middleCategoryText.setText(book2.getMiddle_cate());
        }
    }

    /**
     * Viewer events are accepted and ignored on this screen.
     */
    @Override
    public void onItemClicked(ViewerEvent viewerEvent) {
        Intrinsics.checkNotNullParameter(viewerEvent, "clicked");
    }
}
