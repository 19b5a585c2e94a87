package app.epub.task;

import android.widget.ListView;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.binding.ComicMainBinding;

/**
 * Runs on the main looper after a page's image has loaded while the comic viewer is in scroll mode
 * (flag 2): the list shows its rows again when the loaded page is one of the visible rows.
 */
public final class ScrollToSpineOffsetFlaggedTask implements Runnable {
    public final ComicMainFragment fragment;
    public final int pageIndex;
    public final int flag;

    public ScrollToSpineOffsetFlaggedTask(ComicMainFragment fragment, int pageIndex, int flag) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.flag = flag;
    }

    @Override
    public void run() {
        ComicMainBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        ListView list = binding.listView;
        int first = list.getFirstVisiblePosition();
        int last = list.getLastVisiblePosition();
        if (pageIndex >= first && pageIndex <= last) {
            fragment.getPageAdapter().notifyDataSetChanged();
        }
    }
}
