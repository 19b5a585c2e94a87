/*
 * RecyclerView adapter for a note list whose items are diffed off the main thread by an
 * AsyncListDiffer. Edit mode and select-all state sit in two static fields, which the diff
 * callback packs into a Bundle payload. Contents never compare equal, so every note kept by id
 * across a submitted list is rebound with that payload rather than fully. onBindViewHolder reads
 * the payload to show or hide the check mark and to force its selection, while a full bind always
 * draws the plain, non-edit row. A click toggles the mark and passes the note to the constructor's
 * callback.
 */
package app.notelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import bindings.NewAudioReadNoteItemBinding;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class NoteAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by every adapter instance. The diff callback reads it when a new
     * list is compared, so it must be set before the list is submitted.
     */
    public static boolean editMode = false;
    /**
     * 0 selects all and 1 clears all. Any other value, including the initial -1, leaves each check
     * mark's selection as it was.
     */
    public static int allSelectState = -1;
    public static final DiffUtil.ItemCallback<Note> diffCallback;
    public final Function1<Note, Unit> onItemClick;
    /**
     * Holds the current list that getItemCount and binding read, so items must be given through
     * its submitList.
     */
    public final androidx.recyclerview.widget.AsyncListDiffer<Note> differ;
    /** differ under the name the note-list observers read. */
    public final androidx.recyclerview.widget.AsyncListDiffer<Note> asyncDiffer;

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final NewAudioReadNoteItemBinding binding;

        public NoteViewHolder(NewAudioReadNoteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * z shows the check mark in edit mode. A non-null bool forces its selected state, while
         * null keeps it. Outside edit mode the mark is hidden and cleared.
         */
        public final void bind(Note note, boolean z, Boolean bool) {
            Intrinsics.checkNotNullParameter(note, "item");
            NewAudioReadNoteItemBinding newAudioReadNoteItemBinding = this.binding;
            // Visibility 0 and 8 are View.VISIBLE and View.GONE, so only notes flagged to show a
            // title display the chapter heading.
            if (note.isShowTitle()) {
                newAudioReadNoteItemBinding.chapterTitleText.setText(note.getChaptertitle());
                newAudioReadNoteItemBinding.chapterTitleText.setVisibility(0);
            } else {
                newAudioReadNoteItemBinding.chapterTitleText.setVisibility(8);
            }
            newAudioReadNoteItemBinding.startText.setText(note.getStart());
            newAudioReadNoteItemBinding.dateText.setText(note.getDate());
            // A new listener on each bind captures this note, so a recycled holder always reports
            // the note it currently shows.
            newAudioReadNoteItemBinding.itemLayout.setOnClickListener(new NoteItemClickListener(this, NoteAdapter.this, note));
            ImageView imageView = newAudioReadNoteItemBinding.checkImage;
            if (z) {
                imageView.setVisibility(View.VISIBLE);
                if (bool != null) {
                    this.binding.checkImage.setSelected(bool);
                    return;
                }
                return;
            }
            imageView.setVisibility(View.GONE);
            this.binding.checkImage.setSelected(false);
        }
    }

    static {
        diffCallback = new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                Note note = (Note) obj;
                Note note2 = (Note) obj2;
                Intrinsics.checkNotNullParameter(note, "oldItem");
                Intrinsics.checkNotNullParameter(note2, "newItem");
                // Always false, so every note matched by id is reported as changed and gets the
                // payload below. This is how edit and select-all changes reach rows whose note
                // content is unchanged.
                return false;
            }

            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                Note note = (Note) obj;
                Note note2 = (Note) obj2;
                Intrinsics.checkNotNullParameter(note, "oldItem");
                Intrinsics.checkNotNullParameter(note2, "newItem");
                // Notes count as the same item when their ids are equal; areEqual also treats two
                // null ids as equal.
                return Intrinsics.areEqual(note.getId(), note2.getId());
            }

            @Override
            public Object getChangePayload(Object obj, Object obj2) {
                // Snapshots the static state at diff time. For example, editMode true with
                // allSelectState 0 yields a bundle that rebinds each row with the mark shown and
                // selected.
                return BundleKt.bundleOf(new Pair<>("key_is_edit", Boolean.valueOf(NoteAdapter.editMode)), new Pair<>("key_is_all_select", Integer.valueOf(NoteAdapter.allSelectState)));
            }
        };
    }

    public NoteAdapter(Function1<? super Note, Unit> function1) {
        this.onItemClick = (Function1<Note, Unit>) function1;
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, diffCallback);
        this.asyncDiffer = this.differ;
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    public void onBindViewHolder(NoteViewHolder noteViewHolder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(noteViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        new StringBuilder().append("onBindViewHolder: ").append(list);
        // An empty payload list means a full bind, which always draws the row outside edit mode.
        if (list.isEmpty()) {
            Object obj = this.differ.getCurrentList().get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");
            noteViewHolder.bind((Note) obj, false, (Boolean) null);
            return;
        }
        // Non-Bundle payloads are ignored. With several bundles the row is rebound once per
        // bundle, and the last one wins.
        for (Object obj2 : list) {
            if (obj2 instanceof Bundle) {
                Bundle bundle = (Bundle) obj2;
                boolean z = bundle.getBoolean("key_is_edit");
                Boolean bool = null;
                // 0 maps to TRUE and 1 to FALSE. Any other value, including the -1 default for a
                // missing key, keeps null so the current selection is untouched.
                switch (bundle.getInt("key_is_all_select", -1)) {
                    case 0:
                        bool = Boolean.TRUE;
                        break;
                    case 1:
                        bool = Boolean.FALSE;
                        break;
                }
                Object obj3 = this.differ.getCurrentList().get(i);
                Intrinsics.checkNotNullExpressionValue(obj3, "asyncDiffer.currentList[position]");
                noteViewHolder.bind((Note) obj3, z, bool);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NewAudioReadNoteItemBinding newAudioReadNoteItemBinding = (NewAudioReadNoteItemBinding) NewAudioReadNoteItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(newAudioReadNoteItemBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new NoteViewHolder(newAudioReadNoteItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder noteViewHolder2 = (NoteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(noteViewHolder2, "holder");
        // Delegates with an empty payload list, which takes the full-bind path.
        onBindViewHolder(noteViewHolder2, i, new ArrayList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // RecyclerView calls this overload with payloads. The cast requires every holder to come
        // from onCreateViewHolder.
        onBindViewHolder((NoteViewHolder) viewHolder, i, list);
    }
}
