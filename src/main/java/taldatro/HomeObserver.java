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
            // The download list's view mode (1 list, else grid) is applied whenever it is set.
            case 2: {
                app.download.DownloadBookListFragment fragment = (app.download.DownloadBookListFragment) this.target;
                Integer mode = (Integer) obj;
                if (mode != null) {
                    fragment.applyViewMode(mode);
                }
                return;
            }
            // Comic viewer: whether the page shown has a bookmark (the bookmark button's state).
            case 5: {
                com.evdator.ebook.ui.viewer.comic.ComicMainFragment fragment =
                        (com.evdator.ebook.ui.viewer.comic.ComicMainFragment) this.target;
                if (fragment.binding != null) {
                    fragment.binding.toolbar.bookmarkButton.setSelected(Boolean.TRUE.equals(obj));
                }
                return;
            }
            // The reading-note screen's notes: a note can be picked only when there is one.
            case 4: {
                com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2 activity =
                        (com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2) this.target;
                List<?> notes = (List<?>) obj;
                activity.binding.selectButton.setEnabled(notes != null && !notes.isEmpty());
                return;
            }
            // Audio driving screen: the playback speed; the speed row marks the one in use.
            case 10: {
                com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment fragment =
                        (com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment) this.target;
                Float speed = (Float) obj;
                if (speed != null) {
                    java.util.List<model.SpeedItem> items = new java.util.ArrayList<>();
                    for (model.SpeedItem old : fragment.adapter.differ.getCurrentList()) {
                        model.SpeedItem item = new model.SpeedItem(old.speed);
                        item.selected = old.speed == speed;
                        items.add(item);
                    }
                    fragment.adapter.differ.submitList(items, null);
                }
                return;
            }
            // Audio main screen: whether the sleep timer is set (the timer button's state).
            case 11: {
                com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment fragment =
                        (com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment) this.target;
                if (obj != null && fragment.binding != null) {
                    fragment.binding.menu.timerButton.setSelected(Boolean.TRUE.equals(obj));
                }
                return;
            }
            // Audio sleep timer: a set timer shows its end time, otherwise the pickers to set one.
            case 14: {
                com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment fragment =
                        (com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment) this.target;
                if (obj != null && fragment.binding != null) {
                    boolean set = Boolean.TRUE.equals(obj);
                    fragment.binding.timerInfoFrame.setVisibility(set ? android.view.View.VISIBLE : android.view.View.GONE);
                    fragment.binding.timerStartFrame.setVisibility(set ? android.view.View.GONE : android.view.View.VISIBLE);
                }
                return;
            }
            default:
                throw new IllegalStateException("HomeObserver has no branch for kind " + this.kind);
        }
    }
}
