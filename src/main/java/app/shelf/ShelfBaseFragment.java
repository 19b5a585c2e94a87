package app.shelf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;

/**
 * 서재 탭(구매/읽는 책, 다운로드 책) 프래그먼트의 공통 부모.
 * 하위 클래스가 상단 안내 영역 글자와 뷰 캐시 정리를 각자 채운다.
 */
public abstract class ShelfBaseFragment extends Fragment implements BookActionListener {

    public ShelfBaseFragment() {
        super();
    }

    /** 진행 레이아웃(제목, 안내 문구) 표시. 다운로드 탭이 채운다. */
    public void showProgressLayout(String title, String guideText) {
    }

    /** 선택한 책의 제목/저자를 상단 액션 영역에 표시. 읽는 책 탭이 채운다. */
    public void setHeaderTexts(String title, String author) {
    }

    /** findViewById 캐시 정리. */
    public void clearViewCache() {
    }

    public void _$_clearFindViewByIdCache() {
        clearViewCache();
    }

    /**
     * What the shelf list's rows report (BookListAdapter hands this fragment to its click
     * listeners): the more button (MyBookEvent) opens the book's panel; MyBookRemoveEvent, sent for
     * a downloaded book whose file is there, opens it through PasswordCheckerActivity, which picks
     * the viewer by file type; MyBookDetailEvent opens the book's information page. Other events
     * go to the host activity when it listens.
     */
    @Override
    public void onItemClicked(ViewerEvent clicked) {
        if (clicked instanceof ViewerEvent.MyBookEvent) {
            MyBook book = ((ViewerEvent.MyBookEvent) clicked).myBook;
            onBookChosen(book);
            setHeaderTexts(book.getTitle(), book.getWriter());
            showProgressLayout(book.getTitle(), book.getWriter());
        } else if (clicked instanceof ViewerEvent.MyBookRemoveEvent) {
            MyBook book = ((ViewerEvent.MyBookRemoveEvent) clicked).myBook;
            onBookChosen(book);
            ReadBook readBook = book.getReadBook();
            String bookcode = readBook != null ? readBook.getBookcode() : book.getBookcode();
            PasswordCheckerActivity.start(getContext(), bookcode);
        } else if (clicked instanceof ViewerEvent.MyBookDetailEvent) {
            MyBook book = ((ViewerEvent.MyBookDetailEvent) clicked).myBook;
            onBookChosen(book);
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, UpdateBookInfoActivity.class);
                intent.putExtra("bookcode", book.getBookcode() != null ? book.getBookcode() : "");
                intent.putExtra("isHome", true);
                startActivity(intent);
            }
        } else if (getActivity() instanceof BookActionListener) {
            ((BookActionListener) getActivity()).onItemClicked(clicked);
        }
    }

    /** The book a row event is about; the reading tab keeps it for its panel's actions. */
    public void onBookChosen(MyBook book) {
    }
}
