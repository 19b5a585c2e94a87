package app.bookedit.listener;

import com.evdator.ebook.db.data.MyBook;

/**
 * Shared predicate that returns a MyBook's current selection flag; any other argument type fails
 * the cast.
 */
public final class SelectedBookPredicate extends md.i_2 implements ld.l_2 {
    public static final SelectedBookPredicate INSTANCE = new SelectedBookPredicate();

    public SelectedBookPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        MyBook it = (MyBook) object;
        r5.c_2.h(it, "it");
        return (Boolean) it.isSelected().u();
    }
}
