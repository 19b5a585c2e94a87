package app.shelf;

import androidx.fragment.app.Fragment;

/**
 * 서재 탭(구매/읽는 책, 다운로드 책) 프래그먼트의 공통 부모.
 * 하위 클래스가 상단 안내 영역 글자와 뷰 캐시 정리를 각자 채운다.
 */
public abstract class ShelfBaseFragment extends Fragment {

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
}
