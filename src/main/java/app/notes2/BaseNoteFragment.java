package app.notes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ReadNoteListBinding;
import app.click.ActivityHelper;
import com.evdator.ebook.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base of the reading-note tab (ReadNoteListFragment): its binding, its NotesViewModel (made on
 * first use, kept across configuration changes) and the empty state. The tab sets its listeners
 * once its views exist (setupListeners) and loads the list each time it is shown (loadNotes).
 */
public abstract class BaseNoteFragment extends Fragment {
    /** The tab's model; viewModel.getValue() makes it on first use. */
    public final Lazy<NotesViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(NotesViewModel.class));

    @Nullable
    private ReadNoteListBinding binding;

    /** The tab's views; only between onCreateView and onDestroyView. */
    @NonNull
    public final ReadNoteListBinding getBinding() {
        ReadNoteListBinding current = this.binding;
        if (current == null) {
            throw new IllegalStateException("the reading-note tab has no views");
        }
        return current;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = ReadNoteListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNotes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /** Asks the server for the books with reading notes and shows them. */
    public abstract void loadNotes();

    /** Forgets the views looked up so far. */
    public abstract void clearViewCache();

    /** Wires the list, its back-to-top button and the pull-to-refresh. */
    public abstract void setupListeners();

    /** Shows or hides the back-to-top button. */
    public abstract void setScrollTopVisible(boolean visible);

    /**
     * No books with notes (or none could be asked for): the empty state in place of the list, the
     * refresh stopped and the progress overlay gone.
     */
    public void showEmpty() {
        ReadNoteListBinding current = this.binding;
        if (current != null) {
            current.listContainer.setVisibility(View.GONE);
            current.emptyView.getRoot().setVisibility(View.VISIBLE);
            current.emptyView.emptyTitle.setText(R.string.reading_note_select_empty);
            current.emptyView.emptyInfo.setText(R.string.reading_note_select_info);
            current.refreshLayout.setRefreshing(false);
            current.scrollTopButton.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            ActivityHelper.hideProgress(getActivity());
        }
    }
}
