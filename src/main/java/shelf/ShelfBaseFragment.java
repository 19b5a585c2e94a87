package shelf;

/** 읽는 책 탭이 가져오는 이름. 본체는 {@link app.shelf.ShelfBaseFragment}. */
public abstract class ShelfBaseFragment extends app.shelf.ShelfBaseFragment {
}
