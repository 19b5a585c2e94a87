package app.epub.task;

import android.widget.ListView;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.binding.ComicMainBinding;
import app.callback.ComicViewerViewModel;

/**
 * Work posted to the main looper; kind chooses it. Kind 3: the comic viewer's current page became
 * value; the view shows that page (the list scrolls to it in scroll mode). The slide of a page turn
 * runs once: later refreshes of the same page show it without one.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Integer value;
    public final int kind;

    public TaskRunnable(Object target, Integer value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3: {
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                ComicViewerViewModel viewModel = fragment.getViewModel();
                if (value == null || !viewModel.isControllerReady()) {
                    return;
                }
                if (Boolean.TRUE.equals(viewModel.scrollMode.getValue())) {
                    ComicMainBinding binding = fragment.binding;
                    if (binding != null) {
                        ListView list = binding.listView;
                        if (list.getFirstVisiblePosition() > value || list.getLastVisiblePosition() < value) {
                            list.setSelection(value);
                        }
                    }
                } else if (viewModel.getImageController().getCurrentIndex() == value) {
                    fragment.showPageTransition();
                    viewModel.nextDirection = null;
                }
                return;
            }
            default:
                throw new IllegalStateException("TaskRunnable has no branch for kind " + this.kind);
        }
    }
}
