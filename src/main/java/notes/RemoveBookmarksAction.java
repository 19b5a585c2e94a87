package notes;

import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.util.CollectionsUtil;

/**
 * Answer of the comic note list's delete confirmation. Confirmed: the selected notes are deleted and
 * the selection is cleared; when they were all the listed notes, edit mode ends too (nothing is left
 * to select). Cancelled: nothing changes.
 */
public final class RemoveBookmarksAction extends Lambda implements Function1 {
    public final boolean isAll;
    public final ComicAnnotationFragment2 fragment;
    public final List notes;

    public RemoveBookmarksAction(boolean isAll, ComicAnnotationFragment2 fragment, List notes) {
        super(1);
        this.isAll = isAll;
        this.fragment = fragment;
        this.notes = notes;
    }

    @Override
    public Object invoke(Object confirmed) {
        if (Boolean.TRUE.equals(confirmed)) {
            fragment.getAnnotationViewModel().deleteItems(CollectionsUtil.toNoteItems(notes));
            fragment.clearSelection();
            if (isAll) {
                fragment.getBookmarkViewModel().status.postValue(false);
            }
        }
        return Unit.INSTANCE;
    }
}
