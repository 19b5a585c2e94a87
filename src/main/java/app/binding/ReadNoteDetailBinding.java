/*
 * Wires the report side's note list screen. The constructor finds each view by id and binds the
 * included empty layout. setViewModel and setActivity each store their value and then ask for
 * binding. bindVariables builds anything only once both values are non-null: it makes a
 * NoteBindingAdapter, gives the list a vertical LinearLayoutManager and observes the model's notes
 * with the lifecycle owner it receives. Each notes update goes through showNotes, which hands the
 * list to the adapter and swaps the list and the empty layout, so after every update exactly one
 * of the two is visible.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes2.NoteBindingAdapter;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding of activity_read_note_list_detail_v3, the reading notes of one book on the report side
 * (ReadNoteDetailActivityV2): back and select buttons, the note list and its empty state. Once the
 * screen, its ReportViewModel and a lifecycle owner are set, the list shows the model's notes
 * (NoteBindingAdapter) and follows them; with no notes the empty state shows instead.
 */
public class ReadNoteDetailBinding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView selectButton;
    @NonNull
    public final RecyclerView noteList;
    /** noteList, under the name the click dispatchers read. */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutReadNoteEmptyBinding emptyLayout;

    @Nullable
    protected ReportViewModel viewModel;
    @Nullable
    protected ReportMenuActivity activity;
    @Nullable
    protected NoteBindingAdapter adapter;

    public ReadNoteDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_read_note_v3_back);
        this.selectButton = root.findViewById(R.id.btn_read_note_v3_select);
        this.noteList = root.findViewById(R.id.rv_read_note_v3);
        // Both fields hold the same RecyclerView, so a layout manager, adapter or visibility set
        // through either name shows through the other.
        this.recyclerView = this.noteList;
        // The empty state is an included layout, bound as its own LayoutReadNoteEmptyBinding;
        // showNotes toggles its root.
        this.emptyLayout = LayoutReadNoteEmptyBinding.bind(root.findViewById(R.id.layout_read_note_v3_empty));
        setRootTag(root);
    }

    @NonNull
    public static ReadNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_read_note_list_detail_v3, parent, attachToParent);
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.viewModel = viewModel;
        // bindVariables does nothing until the activity is also set, so the two setters may come
        // in either order.
        bindWhenReady();
    }

    public void setActivity(@Nullable ReportMenuActivity activity) {
        this.activity = activity;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        ReportViewModel model = this.viewModel;
        ReportMenuActivity host = this.activity;
        // If either variable is still null, nothing is built and false is returned, which leaves
        // the list without an adapter.
        if (model == null || host == null) {
            return false;
        }
        // The adapter takes the activity as its host along with the model, and is kept in adapter
        // so that showNotes can feed it later.
        NoteBindingAdapter noteAdapter = new NoteBindingAdapter(host, model);
        this.adapter = noteAdapter;
        noteList.setLayoutManager(new LinearLayoutManager(host));
        noteList.setAdapter(noteAdapter);
        // Updates arrive while owner is active, and each one replaces the adapter's list through
        // showNotes.
        model.notes.observe(owner, notes -> showNotes(notes));
        return true;
    }

    private void showNotes(@Nullable List<Note> notes) {
        NoteBindingAdapter noteAdapter = this.adapter;
        // Until bindVariables succeeds there is no adapter, so an update that comes earlier is
        // dropped.
        if (noteAdapter == null) {
            return;
        }
        // A null list becomes an empty one, so it counts as no notes. With null or 0 notes the
        // empty layout shows and the list is GONE; with 3 notes the list shows and the empty
        // layout is GONE.
        noteAdapter.notes = notes == null ? new ArrayList<>() : notes;
        // The whole list is refreshed, because the new list may differ in any row.
        noteAdapter.notifyDataSetChanged();
        boolean empty = noteAdapter.notes.isEmpty();
        emptyLayout.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
        noteList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
