/*
 * Dialog listing new books passed in through its arguments: the first book fills a header with its
 * cover, titles and writer, and the remaining books go into a NewBookAdapter list. Both parts read
 * the same lazily loaded popup content, so the arguments bundle is unparcelled once and shared.
 * Picking a book in the list forwards its ucmcode to the callbacks listener and closes the dialog.
 * The close, more, today-close and header views each get their own dispatcher listener. binding is
 * only valid from onCreateView on, so onViewCreated depends on that order.
 */
package app.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.HomeNewBookListDialogFragmentBinding;
import app.click.ClickDispatcher3;
import app.click.BookActionListener;
import app.click.ClickHandler;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.click.OnClickDispatcher;
import app.click.ClickDispatcher;
import app.click.ViewerEvent;
import app.dialog.AppUtils;
import com.bumptech.glide.Glide;
import app.popup.PopupContent.BookPopup;
import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.api.response.ResGetAppBook;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NewBookListDialogFragment extends BaseDialogFragment {
    public static final int ZERO_INDEX = 0;
    public HomeNewBookListDialogFragmentBinding binding;
    /**
     * Cleared in onDestroyView and in clearCachedViews; nothing here adds entries.
     */
    public Map<Integer, View> viewCache;
    public final NewBookAdapter adapter;
    public final Lazy<BookPopup> newBookState;

    public NewBookListDialogFragment() {
        viewCache = new LinkedHashMap<>();
        adapter = new NewBookAdapter(book -> {
            Intrinsics.checkNotNullParameter(book, "it");
            // callbacks may be unset, in which case the event is dropped but the dialog still
            // dismisses.
            BookActionListener callbackView = callbacks;

            if (callbackView != null) {
                callbackView.onEvent(
                        new ViewerEvent.PairStringEvent(
                                book.getUcmcode(),
                                ""
                        )
                );
            }

            dismissDialog(false, false);

            return Unit.INSTANCE;
        });

        // Reads the arguments on first access rather than in the constructor, where
        // requireArguments would throw because no bundle is attached yet; a dialog shown without
        // arguments throws on first use.
        newBookState = AppUtils.lazy(
                () -> requireArguments().getParcelable(
                        "key_new_book_fragment"
                )
        );
    }

    /**
     * Returns null when the content is missing, its list is null, or the list is empty; in the
     * empty case first throws NoSuchElementException and the catch turns it into null.
     */
    public final ResGetAppBook.AppBook findFirstBook() {
        try {
            BookPopup popupContent = newBookState.getValue();
            return popupContent != null && popupContent.books != null
                    ? CollectionsKt.first(popupContent.books)
                    : null;
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = HomeNewBookListDialogFragmentBinding.inflate(
                inflater,
                container,
                false
        );

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final ResGetAppBook.AppBook singleBook = findFirstBook();

        if (singleBook != null) {
            // The cover URL is imageBaseUrl with the book's cover path appended; the placeholder
            // shows while it loads.
            RequestManager imageRequest = Glide.with(this);
            RequestBuilder<Drawable> imageBuilder = imageRequest.load(
                    ReadBookManager.imageBaseUrl
                            + singleBook.getUcmcover()
            );
            imageBuilder.placeholder(R.drawable.img_no_image);
            imageBuilder.into(binding.coverImage);
            binding.titleText.setText(singleBook.getTitle());
            binding.ucmTitleText.setText(singleBook.getUcmtitle());
            binding.writerText.setText(singleBook.getUcmwriter());
        }

        binding.bookList.setAdapter(adapter);
        ArrayList<ResGetAppBook.AppBook> remainingBooks = new ArrayList<>();
        BookPopup popupContent = newBookState.getValue();
        if (popupContent != null && popupContent.books != null) {
            // The first book is shown above the list, so the list skips it
            int index = 0;
            // With books [A, B, C], A fills the header and the list gets [B, C]; a single book
            // leaves the list empty.
            for (ResGetAppBook.AppBook book : popupContent.books) {
                if (index != 0) {
                    remainingBooks.add(book);
                }
                index++;
            }
        }
        // An empty list is still submitted, so the adapter's list is set even when the content is
        // missing.
        adapter.asyncDiffer.submitList(remainingBooks, null);
        binding.todayCloseButton.setOnClickListener(new ClickDispatcher(this, 3));
        binding.moreButton.setOnClickListener(new OnClickDispatcher(this, 3));
        binding.closeButton.setOnClickListener(new ClickHandler(this, 4));
        binding.headerLayout.setOnClickListener(new ClickDispatcher3(this, 5));
    }

    @Override
    public boolean isCancelableOnOutsideTouch() {
        return false;
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }
}
