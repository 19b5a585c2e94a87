package taldatro;

import androidx.lifecycle.Observer;

import com.evdator.ebook.db.data.Book;

import java.util.List;

import app.home.fragment.BaseHomeFragment;

/**
 * A single observer for several screens. kind selects the branch and fixes the class that target
 * must have; a mismatch fails with ClassCastException.
 */
public final class HomeObserver implements Observer {
    public final Object target;
    public final int kind;

    public HomeObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // A home tab's books go to its list.
            case 1: {
                BaseHomeFragment fragment = (BaseHomeFragment) this.target;
                fragment.showBooks((List<Book>) obj);
                return;
            }
            default:
                throw new IllegalStateException("HomeObserver has no branch for kind " + this.kind);
        }
    }
}
