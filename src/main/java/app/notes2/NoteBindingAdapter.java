/*
 * Binds each Note in a list to a data-binding item layout for a RecyclerView. onCreateViewHolder
 * inflates the layout into a generated binding, which BindingViewHolder keeps for reuse.
 * onBindViewHolder then gives that binding the shared listener, the shared view model, the note
 * and its position, so the layout's own binding expressions do the drawing and handle clicks.
 */
package app.notes2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NoteItemBindingBase;

import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteBindingAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so no rows appear until the list is filled or replaced. getItemCount and
     * onBindViewHolder both read it directly on every call.
     */
    public List<Note> notes;
    public final ReportMenuActivity listener;
    public final ReportViewModel bookHandler;

    public NoteBindingAdapter(ReportMenuActivity listener, ReportViewModel bookHandler) {
        this.listener = listener;
        this.bookHandler = bookHandler;
        this.notes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a note gets a different id whenever rows are inserted,
        // removed or reordered above it.
        return (long) position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NoteItemBindingBase binding = (NoteItemBindingBase) DataBindingUtil.inflate(inflater,
                R.layout.read_book_note_list_book_down_item_v2, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new NoteBindingAdapter.BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoteBindingAdapter.BindingViewHolder holder = (NoteBindingAdapter.BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Note note = this.notes.get(position);
        Intrinsics.checkNotNullParameter(note, "inputNote");
        NoteItemBindingBase binding = holder.binding;
        // Every row gets the same listener and view model; only the note and the position differ
        // from row to row.
        binding.setListener(this.listener);
        binding.setBookHandler(this.bookHandler);
        binding.setNote(note);
        binding.setPosition(position);
    }

    public final class BindingViewHolder extends RecyclerView.ViewHolder {
        public final NoteItemBindingBase binding;

        public BindingViewHolder(NoteItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
