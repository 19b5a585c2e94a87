/*
 * Click handler for one note row. It flips the row's check-mark selection and then hands the note
 * to the adapter's onItemClick callback, so the visual state changes before the callback runs.
 */
package app.notelist;

import android.view.View;

import com.evdator.ebook.db.data.Note;

import kotlin.jvm.internal.Intrinsics;

public final class NoteItemClickListener implements View.OnClickListener {

    public final NoteAdapter.NoteViewHolder holder;
    public final NoteAdapter adapter;
    public final Note item;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The toggle changes only the view. A later payload bind with a select-all value of 0 or 1
        // overrides it.
        holder.binding.checkImage.setSelected(!holder.binding.checkImage.isSelected());
        adapter.onItemClick.invoke(item);
    }

    public NoteItemClickListener(NoteAdapter.NoteViewHolder noteViewHolder, NoteAdapter noteAdapter, Note note) {
        this.holder = noteViewHolder;
        this.adapter = noteAdapter;
        this.item = note;
    }
}
