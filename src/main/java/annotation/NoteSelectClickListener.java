/*
 * Handles a tap on one note row. In selection mode it toggles the tapped note in the shared
 * selection list, updates the row's select icon, and reports the whole list as a NoteListEvent.
 * Outside selection mode it reports only the tapped note as a NoteEvent. Either event is passed to
 * the BookActionListener.
 */
package annotation;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSelectClickListener implements View.OnClickListener {
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ ArrayList selectList;
    public final /* synthetic */ Note item;
    /**
     * Despite its name, this field holds the row's view holder, whose selectIcon shows whether the
     * note is selected.
     */
    public final /* synthetic */ EpubAnnotationFragment.EpubAnnotationViewHolder adapter;
    public final /* synthetic */ BookActionListener listener;

    public NoteSelectClickListener(boolean selected, ArrayList arrayList, Note note, EpubAnnotationFragment.EpubAnnotationViewHolder epubAnnotationViewHolder, BookActionListener bookActionListener) {
        this.selected = selected;
        this.selectList = arrayList;
        this.item = note;
        this.adapter = epubAnnotationViewHolder;
        this.listener = bookActionListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z2 = this.selected;
        ArrayList arrayList = this.selectList;
        Note note = this.item;
        EpubAnnotationFragment.EpubAnnotationViewHolder getItemCount = this.adapter;
        BookActionListener bookActionListener = this.listener;
        Intrinsics.checkNotNullParameter(arrayList, "$selectList");
        Intrinsics.checkNotNullParameter(note, "$item");
        Intrinsics.checkNotNullParameter(getItemCount, "this$0");
        Intrinsics.checkNotNullParameter(bookActionListener, "$listener");
        ViewerEvent noteEvent = null;
        if (z2) {
            // The whole list is scanned, and a note counts as already selected when any entry has
            // the same getCode value, whether or not it is the same object.
            Iterator it = arrayList.iterator();
            boolean z3 = false;
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((Note) it.next()).getCode(), note.getCode())) {
                    z3 = true;
                }
            }
            if (z3) {
                // Removal goes through ArrayList.remove, which relies on Note.equals rather than
                // the code comparison above.
                arrayList.remove(note);
                getItemCount.selectIcon.setSelected(false);
            } else {
                arrayList.add(note);
                getItemCount.selectIcon.setSelected(true);
            }
            // The event carries the selection list itself rather than a copy, so a receiver sees
            // any later toggles.
            noteEvent = new ViewerEvent.NoteListEvent(arrayList);
        } else {
            noteEvent = new ViewerEvent.NoteEvent(note);
        }
        bookActionListener.onAction(noteEvent);
    }
}
