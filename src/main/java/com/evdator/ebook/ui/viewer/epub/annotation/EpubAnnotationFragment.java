/*
 * Shows the book's annotations from a NoteListViewModel and lets them be opened or selected for
 * deletion. onViewCreated builds that list model for the book code of the activity-scoped
 * AnnotationViewModel and subscribes to its dataChangedSubject. Each change hands the model's
 * items to the adapter, which filters them by the search query before showing them. The selection
 * is kept twice: adapter.selectedNotes holds the notes, which the delete count and row icons use,
 * and selectedIds holds their ids, rebuilt from those notes. Row events reach the fragment through
 * any of the four BookActionListener methods, and all four end in onHomeEvent.
 */
package com.evdator.ebook.ui.viewer.epub.annotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.lanbevia.runaengine.BDBePubView;

import java.util.ArrayList;
import java.util.List;

import annotation.DeleteConfirmAction;
import annotation.NoteSelectClickListener;
import annotation.OrderSpinnerTouchListener;
import annotation.SortSpinnerListener;
import annotations.AnnotationManager;
import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.epub.task.AnnotationViewModel;
import app.notes.NoteListViewModel;
import app.scroll.tasks.ClickDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import sorting.SortOrder;

/**
 * The EPUB viewer's annotation list: the book's bookmarks, highlights and memos in tabs, newest
 * first or by page. A tap on an entry goes to its place in the book; in edit mode entries are
 * selected and deleted (one through the annotation manager, several in one request).
 */
public final class EpubAnnotationFragment extends Fragment implements BookActionListener {
    /** The tab shown first: all annotations. */
    public static final int DEFAULT_TAB = 0;

    /** The shown tab: 0 all, 1 bookmarks, 2 highlights, 3 memos. */
    public int tabType = DEFAULT_TAB;
    /** Colour the list is filtered by ("" = all colours). */
    public String selectedColor = "";
    /** Ids of the selected entries (edit mode). */
    public final ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Created in onViewCreated. selectTab and selectAll use it without a null check, so they work
     * only once the view exists.
     */
    public EpubAnnotationAdapter adapter;
    /**
     * Built with its constructor rather than through a ViewModelProvider, so each new view gets a
     * fresh list model.
     */
    public NoteListViewModel annotationViewModel;
    /**
     * Activity-scoped and shared with the viewer, which is where bookInfo and epubView come from.
     */
    public AnnotationViewModel viewModel;

    /**
     * These views are set in onViewCreated and are null before it. updateDeleteButton and the
     * adapter's setNotes check deleteButton and emptyView for that reason.
     */
    public TextView toolbarEditButton;
    public LinearLayout editArea;
    public RecyclerView annotationRecycler;
    public Spinner orderSpinner;
    public TextView deleteButton;
    public TextView emptyView;
    /**
     * Index i holds the tab for tabType i.
     */
    public final List<TextView> tabs = new ArrayList<>();

    /**
     * Holds the dataChangedSubject subscription until onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.epub_annotation_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AnnotationViewModel.class);
        // A missing book code becomes an empty string, so NoteListViewModel always gets a non-null
        // code.
        String bookCode = viewModel.bookInfo.bookCode != null ? viewModel.bookInfo.bookCode : "";
        // Starts sorted by date and typed from the current tab. With the default tab 0,
        // annotationTypeOf gives 4.
        annotationViewModel = new NoteListViewModel(bookCode, SortOrder.DATE, annotationTypeOf(tabType));

        toolbarEditButton = view.findViewById(R.id.tv_toolbar_edit);
        editArea = view.findViewById(R.id.ll_edit_area);
        annotationRecycler = view.findViewById(R.id.recycler_view);
        orderSpinner = view.findViewById(R.id.sp_order);
        deleteButton = view.findViewById(R.id.tv_delete);
        emptyView = view.findViewById(R.id.tv_empty);

        // The manager wraps the same shared view model, and its disposables are cleared in
        // onDestroyView.
        adapter = new EpubAnnotationAdapter(new AnnotationManager(viewModel), viewModel, this);
        annotationRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        annotationRecycler.setAdapter(adapter);

        view.findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        toolbarEditButton.setOnClickListener(new ClickDispatcher(this, 16));
        view.findViewById(R.id.tv_select_all).setOnClickListener(v -> selectAll());
        deleteButton.setOnClickListener(v -> confirmDelete());

        // The order of these ids sets the tab numbers, since index i is the type passed to
        // selectTab.
        int[] tabIds = {R.id.tv_tab_all, R.id.tv_tab_bookmark, R.id.tv_tab_highlight, R.id.tv_tab_memo};
        // Emptied first so a view created again does not keep the tabs of the old view.
        tabs.clear();
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = view.findViewById(tabIds[i]);
            // A final copy of the loop index, which the lambda needs.
            final int type = i;
            tab.setOnClickListener(v -> selectTab(type));
            tabs.add(tab);
        }

        // Two fixed labels; position 0 is the first one.
        ArrayAdapter<String> orders = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item,
                new String[]{"최신순", "페이지순"});
        orders.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(orders);
        orderSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        orderSpinner.setOnTouchListener(new OrderSpinnerTouchListener(this));

        // Switches to the main thread because setNotes touches views. The event value is ignored,
        // and the current items are read again each time.
        disposables.add(annotationViewModel.dataChangedSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> adapter.setNotes(annotationViewModel.items)));
        // Applies the starting tab: its highlight, its note type, the colour filter and a cleared
        // selection.
        selectTab(tabType);
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, so the same CompositeDisposable can take a new subscription if the
        // view is created again.
        disposables.clear();
        // The adapter is null if onViewCreated never ran.
        if (adapter != null) adapter.manager.disposables.clear();
        super.onDestroyView();
    }

    /** The note type NoteListViewModel lists for a tab (4 = every type). */
    static int annotationTypeOf(int tab) {
        // For example, tab 2 (highlights) maps to 1. Tab 0 and any number outside 1 to 3 map to 4.
        switch (tab) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 4;
        }
    }

    /** Shows tab type (0 all, 1 bookmarks, 2 highlights, 3 memos). */
    public void selectTab(int type) {
        tabType = type;
        for (int i = 0; i < tabs.size(); i++) {
            // Only the tab equal to type is marked, so a type outside 0 to 3 marks none.
            tabs.get(i).setSelected(i == type);
        }
        // The selection is dropped on every tab change, so a delete never includes entries of
        // another tab.
        selectedIds.clear();
        adapter.selectedNotes.clear();
        annotationViewModel.setAnnotationType(annotationTypeOf(type));
        // The colour filter is applied again after the type changes.
        annotationViewModel.filterByColor(selectedColor);
        updateDeleteButton();
    }

    /** Selects every entry of the list. */
    public void selectAll() {
        selectedIds.clear();
        adapter.selectedNotes.clear();
        // Every shown note is selected. A note without an id still joins selectedNotes, so the
        // count can be larger than selectedIds.
        for (Object item : adapter.items) {
            Note note = (Note) item;
            adapter.selectedNotes.add(note);
            if (note.getId() != null) selectedIds.add(note.getId());
        }
        // A full refresh, so every row redraws its select icon.
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    /** Asks whether to delete the selected entries, and deletes them on yes. */
    public void confirmDelete() {
        // The count comes from selectedNotes, not selectedIds.
        int count = adapter.selectedNotes.size();
        // With nothing selected, no dialog opens.
        if (count == 0) return;
        int titleId;
        // Tabs 0 and 3 both use the memo message. For example, 3 notes selected on tab 2 give
        // remove_highlight_cnt formatted with 3.
        switch (tabType) {
            case 1:
                titleId = R.string.remove_bookmark_cnt;
                break;
            case 2:
                titleId = R.string.remove_highlight_cnt;
                break;
            default:
                titleId = R.string.remove_memo_cnt;
                break;
        }
        // OK calls the action with true, and Cancel calls it with false.
        DeleteConfirmAction action = new DeleteConfirmAction(this);
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(titleId, count))
                .setPositiveButton(R.string.ok, (d, w) -> action.invoke(true))
                .setNegativeButton(R.string.cancel, (d, w) -> action.invoke(false))
                .show();
    }

    /** The delete button shows the number selected and works only with a selection. */
    public void updateDeleteButton() {
        // This can be called before the view exists, for example from selectTab during setup.
        if (deleteButton == null || adapter == null) return;
        int count = adapter.selectedNotes.size();
        // For example, 3 selected enables the button with "(3)" in its label, and 0 disables it
        // with the plain label.
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(count > 0 ? "삭제 (" + count + ")" : "삭제");
    }

    /** The edit bar, under the name the list's click handlers use. */
    public LinearLayout getLl_edit_area() {
        return editArea;
    }

    /** The list, under the name the list's click handlers use. */
    public RecyclerView getRecycler_view() {
        return annotationRecycler;
    }

    /** A tap on an entry outside edit mode: the book moves to the entry's place. */
    private void openNote(Note note) {
        // Without a viewer view nothing moves, but the screen still closes.
        BDBePubView view = viewModel.epubView;
        if (view != null) {
            String start = note.getStart();
            // The note's locator is used when present. A null or empty start falls back to the
            // first page of the note's chapter.
            if (start != null && !start.isEmpty()) {
                view.moveToLocator(start);
            } else {
                view.MoveToSpineFirstPage(note.getChapter());
            }
        }
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onHomeEvent(@NonNull ViewerEvent ev) {
        // Any event that is not a NoteEvent is treated as a selection change: the ids are rebuilt
        // from adapter.selectedNotes and the button is refreshed.
        if (ev instanceof ViewerEvent.NoteEvent) {
            openNote(((ViewerEvent.NoteEvent) ev).note);
        } else {
            selectedIds.clear();
            for (Note note : adapter.selectedNotes) {
                if (note.getId() != null) selectedIds.add(note.getId());
            }
            updateDeleteButton();
        }
    }

    @Override
    public void onItemClicked(@NonNull ViewerEvent ev) {
        // onItemClicked, onEvent and onAction all pass to onHomeEvent, so callers may use any of
        // them.
        onHomeEvent(ev);
    }

    @Override
    public void onEvent(@NonNull ViewerEvent ev) {
        onHomeEvent(ev);
    }

    @Override
    public void onAction(@NonNull ViewerEvent ev) {
        onHomeEvent(ev);
    }

    /** The list's adapter: the notes shown, the selection and the deletions. */
    public static final class EpubAnnotationAdapter extends RecyclerView.Adapter<EpubAnnotationViewHolder> {
        /**
         * Its subscriptions are cleared by the fragment's onDestroyView.
         */
        public final AnnotationManager manager;
        public final AnnotationViewModel annotationViewModel;
        /**
         * Used for emptyView, selectedColor, the list model and updateDeleteButton.
         */
        public final EpubAnnotationFragment fragment;
        /** The notes shown (com.evdator.ebook.db.data.Note). */
        public final List<Object> items = new ArrayList<>();
        /** The selected notes (edit mode). */
        public final ArrayList<Note> selectedNotes = new ArrayList<>();
        /** Whether taps select entries (edit mode) instead of opening them. */
        public boolean selectMode;

        public EpubAnnotationAdapter(AnnotationManager manager, AnnotationViewModel annotationViewModel, EpubAnnotationFragment fragment) {
            this.manager = manager;
            this.annotationViewModel = annotationViewModel;
            this.fragment = fragment;
        }

        /** The selection under the name the list's click handlers use. */
        public ArrayList<Note> getSelectList() {
            return selectedNotes;
        }

        /** Shows notes, filtered by the annotation query of the view model. */
        public void setNotes(List<?> notes) {
            // The list is rebuilt from scratch on every call. Each element is cast to Note.
            items.clear();
            // The query is read at each call. The match is a case-sensitive substring of the text
            // or the memo. For example, "sea" keeps a memo of "the sea" but not one of "Sea".
            String query = annotationViewModel.annotationQuery.getValue();
            if (notes != null) {
                for (Object o : notes) {
                    Note note = (Note) o;
                    // A null or empty query keeps every note.
                    if (query == null || query.isEmpty() || contains(note.getText(), query) || contains(note.getMemo(), query)) {
                        items.add(note);
                    }
                }
            }
            notifyDataSetChanged();
            // The empty view also shows when notes is null.
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }

        private static boolean contains(String text, String query) {
            // A null text never matches.
            return text != null && text.contains(query);
        }

        /** Reads the list again (after a deletion). */
        public void reload() {
            // Nothing is removed here. The colour filter is applied again, and new rows arrive
            // only through the dataChangedSubject subscription set up in onViewCreated.
            fragment.annotationViewModel.filterByColor(fragment.selectedColor);
            // The selection is not cleared here, so the button shows whatever remains in
            // selectedNotes.
            fragment.updateDeleteButton();
        }

        @NonNull
        @Override
        public EpubAnnotationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_epub_annotation, parent, false);
            return new EpubAnnotationViewHolder(view, annotationViewModel);
        }

        @Override
        public void onBindViewHolder(@NonNull EpubAnnotationViewHolder holder, int position) {
            Note note = (Note) items.get(position);
            // selectMode and the shared selection are read at bind time, so a change to either
            // shows only after the rows are bound again.
            holder.bind(note, selectMode, selectedNotes, fragment);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout.
            return EpubAnnotationViewHolder.DEFAULT_VIEW_TYPE;
        }
    }

    /** One entry of the list. */
    public static final class EpubAnnotationViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;

        public final AnnotationViewModel viewModel;
        public final ImageView selectIcon;
        public final TextView textView;
        public final TextView memoView;
        public final TextView dateView;

        public EpubAnnotationViewHolder(View itemView, AnnotationViewModel viewModel) {
            super(itemView);
            this.viewModel = viewModel;
            // The row's views are looked up once per holder and reused on each bind.
            selectIcon = itemView.findViewById(R.id.iv_select);
            textView = itemView.findViewById(R.id.tv_annotation_text);
            memoView = itemView.findViewById(R.id.tv_annotation_memo);
            dateView = itemView.findViewById(R.id.tv_annotation_date);
        }

        public void bind(Note note, boolean selectMode, ArrayList<Note> selectList, BookActionListener listener) {
            String text = note.getText();
            // A note with no text shows a page label when its type is 0 and is blank otherwise.
            // For example, type 0 on page 12 shows "12 페이지".
            if (text == null || text.isEmpty()) {
                text = note.getType() == 0 ? note.getPage() + " 페이지" : "";
            }
            textView.setText(text);
            String memo = note.getMemo();
            memoView.setText(memo != null ? memo : "");
            // The memo line is hidden when the memo is null or empty.
            memoView.setVisibility(memo == null || memo.isEmpty() ? View.GONE : View.VISIBLE);
            dateView.setText(note.getDate() != null ? note.getDate() : "");
            selectIcon.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            boolean selected = false;
            // A row is matched to the selection by code, not by object or id. A note with a null
            // code never shows as selected.
            for (Note n : selectList) {
                if (n.getCode() != null && n.getCode().equals(note.getCode())) selected = true;
            }
            selectIcon.setSelected(selected);
            // A new listener on each bind captures this note and the selectMode of this bind.
            itemView.setOnClickListener(new NoteSelectClickListener(selectMode, selectList, note, this, listener));
        }
    }
}
