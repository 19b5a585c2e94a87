/*
 * Shows a book's saved notes and bookmarks for the PDF viewer as a list under a cover header, with
 * three tabs, an order spinner, and an edit mode for selecting and deleting entries. The
 * PdfViewModel, scoped to the host activity, supplies the cover, title, author and notes.
 * selectTab and onOrderSelected set sortOrder and ask it to refresh, and an observer on its notes
 * feeds the inner BookmarkAdapter. Edit mode lives in two flags, the fragment's isEdit and the
 * adapter's selectionMode, which the toolbar button, cancel, delete and back handlers switch
 * together. onViewCreated must run before any handler or bind, because it assigns every view field
 * they touch.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.click.ClickObserver;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import viewer.listeners.TouchBlocker;

import androidx.navigation.fragment.NavHostFragment;

import app.pdf.popup.BookmarkOpenListener;
import app.pdf.popup.BookmarkToggleListener;
import app.pdf.popup.NoteOrderSelectListener;
import app.pdf.popup.SpinnerFocusTouchListener;

import org.jetbrains.annotations.NotNull;

import scroll.BottomButtonClickListener;
import scroll.TopButtonClickListener;

import app.util.ThemeUtils;

import viewmodel.PdfViewModel;

/**
 * PDF주석 화면
 */
public final class PDFAnnotationFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public FrameLayout all_filter;
    public FrameLayout bookmark_filter;
    public FrameLayout ink_filter;

    public TextView all_tab;
    public TextView bookmark_tab;
    public TextView ink_tab;

    public TextView title_text;
    public TextView author_text;
    public ImageView meta_cover;
    public View cover_background;
    public ConstraintLayout cover_area;

    public RecyclerView rv_bookmark;

    public Spinner sp_order;

    public TextView toolbar_title;
    public TextView toolbar_edit_btn;
    public ImageView toolbar_back_bt;

    public LinearLayout edit_area;
    public TextView btn_select_all;
    public TextView btn_select_cancel;
    public TextView btn_delete;
    /** btn_delete and sp_order under the names the list's listeners read them. */
    public TextView deleteButton;
    public Spinner orderSpinner;

    public ConstraintLayout cl_empty_area;

    /**
     * True while the screen is in selection mode. It is flipped by the toolbar edit button and
     * cleared by cancel and delete. The back handler and onOrderSelected read it to decide what to
     * do.
     */
    public boolean isEdit;
    /**
     * Created once in onCreate, so it outlives any single view and keeps its notes and selection
     * when the view is rebuilt.
     */
    public BookmarkAdapter bookmarkAdapter;

    /** Edit (selection) mode, under the name the click dispatchers use. */
    public boolean isEditMode() {
        return isEdit;
    }

    public void setEditMode(boolean editMode) {
        isEdit = editMode;
    }

    /** The edit area and the toolbar's edit button, under their view ids as the click dispatchers read them. */
    public LinearLayout getLl_edit_area() {
        return edit_area;
    }

    public TextView getTv_toolbar_edit() {
        return toolbar_edit_btn;
    }

    /** Updates the toolbar buttons for count selected notes; the name the click dispatchers use. */
    public void updateSelectedCount(int count) {
        updateToolbarButtons(count);
    }

    /**
     * Last tab index passed to selectTab; null until the first selectTab call at the end of
     * onViewCreated.
     */
    public Integer sortOrder;

    public ConstraintLayout cl_bottom_menu;
    public View toolbar_line;
    public TextView tv_empty_list_info;
    public ImageView iv_empty_img;
    public ImageView btnTop;
    public ImageView btnBottom;

    /**
     * The store and factory both come from the host activity, so every fragment of that activity
     * that asks for PdfViewModel this way gets the same instance.
     */
    public final Lazy viewModel;

    /**
     * Emptied in onDestroyView so no views are held past the layout they came from.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    {
        // The two providers are called only when the lazy value is first read, which must happen
        // while the fragment is attached, because both call requireActivity.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PdfViewModel.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    public PDFAnnotationFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pdfannotation, container, false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookmarkAdapter = new BookmarkAdapter();
        final OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // Back handler: in edit mode it clicks the toolbar edit button, whose toggle leaves edit
        // mode and restores the normal toolbar; otherwise it pops the navigation back stack. A
        // missing edit button view raises the uninitialized-property exception instead.
        final class BackPressCallback extends Lambda implements Function1 {
            BackPressCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                if (PDFAnnotationFragment.this.isEdit) {
                    TextView editButton = PDFAnnotationFragment.this.toolbar_edit_btn;
                    if (editButton != null) {
                        editButton.performClick();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit");
                        throw null;
                    }
                } else {
                    NavHostFragment.findNavController(PDFAnnotationFragment.this).popBackStack();
                }
                return Unit.INSTANCE;
            }
        }

        // Registered with this fragment as lifecycle owner and enabled, so it takes back presses
        // only while the fragment is started and is removed when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, (Function1) new BackPressCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every view field is assigned here before any listener is set, since the listeners,
        // selectTab and the adapter read these fields directly.
        toolbar_edit_btn = view.findViewById(R.id.tv_toolbar_edit);
        meta_cover = view.findViewById(R.id.iv_meta_cover);
        cover_background = view.findViewById(R.id.cover_background);
        all_filter = view.findViewById(R.id.fl_All);
        bookmark_filter = view.findViewById(R.id.fl_bookmark);
        ink_filter = view.findViewById(R.id.fl_ink);
        title_text = view.findViewById(R.id.tv_title);
        author_text = view.findViewById(R.id.tv_author);
        toolbar_title = view.findViewById(R.id.tv_toolbar_title);
        toolbar_line = view.findViewById(R.id.v_toolbar_line);
        toolbar_back_bt = view.findViewById(R.id.iv_toolbar_back);
        edit_area = view.findViewById(R.id.ll_edit_area);
        btn_select_all = view.findViewById(R.id.btn_select_all);
        btn_select_cancel = view.findViewById(R.id.btn_select_cancel);
        btn_delete = view.findViewById(R.id.btn_delete);
        deleteButton = btn_delete;
        cl_empty_area = view.findViewById(R.id.cl_empty_area);
        tv_empty_list_info = view.findViewById(R.id.tv_empty_list_info);
        iv_empty_img = view.findViewById(R.id.iv_empty_img);
        cl_bottom_menu = view.findViewById(R.id.cl_bottom_menu);
        rv_bookmark = view.findViewById(R.id.recycler_view);
        sp_order = view.findViewById(R.id.sp_order);
        orderSpinner = sp_order;
        all_tab = view.findViewById(R.id.tv_All);
        bookmark_tab = view.findViewById(R.id.tv_bookmark);
        ink_tab = view.findViewById(R.id.tv_ink);
        cover_area = view.findViewById(R.id.cl_cover_area);
        btnTop = view.findViewById(R.id.btnTop);
        btnBottom = view.findViewById(R.id.btnBottom);


        // Clearing first cancels any earlier request into the view; the cover then loads with the
        // no-image placeholder shown while it is pending.
        Glide.with(this).clear(meta_cover);
        Glide.with(this).load((Object) getViewModel().bookInfo.cover).placeholder(R.drawable.img_no_image).into(meta_cover);
        Glide.with(this).clear(cover_background);
        // A second load of the same cover into a 30 by 30 target gives a tiny drawable, which
        // becomes the background of cover_background and is stretched to fill it.
        RequestBuilder<Drawable> transition = Glide.with(this).load((Object) getViewModel().bookInfo.cover);
        transition.into(new SimpleTarget<Drawable>(30, 30) {
            @Override
            public void onResourceReady(@NotNull final Drawable resource, @Nullable final Transition<? super Drawable> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                cover_background.setBackground(resource);
            }
        });

        // Tab indices 0, 1 and 2 match the branches in selectTab.
        all_filter.setOnClickListener(view1 -> PDFAnnotationFragment.this.selectTab(0));
        bookmark_filter.setOnClickListener(view1 -> PDFAnnotationFragment.this.selectTab(1));
        ink_filter.setOnClickListener(view1 -> PDFAnnotationFragment.this.selectTab(2));
        title_text.setText(getViewModel().bookInfo.title);
        author_text.setText(getViewModel().bookInfo.author);
        toolbar_edit_btn.setVisibility(View.VISIBLE);
        toolbar_title.setText(getString(R.string.scrap_note));
        toolbar_edit_btn.setText("편집");
        toolbar_line.setVisibility(View.GONE);
        toolbar_back_bt.setOnClickListener(view1 -> NavHostFragment.findNavController(PDFAnnotationFragment.this).popBackStack());
        // Toggles edit mode. Entering hides the bottom menu, shows the edit area, gives the
        // adapter an empty selectedNote list and turns on its selection mode. Leaving restores the
        // normal toolbar and turns selection mode off but keeps selectedNote, which the next entry
        // replaces.
        toolbar_edit_btn.setOnClickListener(v -> {
            isEdit = !isEdit;
            if (isEdit) {
                cl_bottom_menu.setVisibility(View.GONE);
                edit_area.setVisibility(View.VISIBLE);
                toolbar_line.setVisibility(View.VISIBLE);
                toolbar_title.setText(getString(R.string.scrap_note_sel));
                toolbar_edit_btn.setText(getString(R.string.cancel));
                bookmarkAdapter.selectedNote = new ArrayList<>();
                bookmarkAdapter.selectionMode = true;
                // A full rebind is needed because every row shows or hides its select icon.
                bookmarkAdapter.notifyDataSetChanged();
                // With the new empty selection, this makes select all active and delete and cancel
                // use the second color.
                updateToolbarButtons(bookmarkAdapter.selectedNote.size());
                return;
            }
            cl_bottom_menu.setVisibility(View.VISIBLE);
            edit_area.setVisibility(View.GONE);
            toolbar_line.setVisibility(View.GONE);
            toolbar_title.setText(getString(R.string.scrap_note));
            toolbar_edit_btn.setText("편집");
            bookmarkAdapter.selectionMode = false;
            bookmarkAdapter.notifyDataSetChanged();
        });

        edit_area.setOnTouchListener(TouchBlocker.INSTANCE);

        // The spinner lists the annotation_order strings, with separate layouts for the closed
        // item and the drop-down rows; getContext is checked and throws if the fragment is
        // detached.
        final String[] order_array = getResources().getStringArray(R.array.annotation_order);
        Intrinsics.checkNotNullExpressionValue(order_array, "resources.getStringArray(R.array.annotation_order)");
        final Context n = getContext();
        Intrinsics.checkNotNull(n);
        final ArrayAdapter<String> order_adapter = new ArrayAdapter<>(n, R.layout.spinner_list_item, order_array);
        order_adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_order.setAdapter(order_adapter);
        sp_order.setOnItemSelectedListener(new NoteOrderSelectListener(this));
        sp_order.setOnTouchListener(new SpinnerFocusTouchListener(this));

        // Select all acts as a toggle. If every note is already selected (4 of 4), the selection
        // is emptied; otherwise (2 of 4) it becomes a copy of all notes. The copy keeps later
        // changes to selectedNote out of the adapter's note list.
        btn_select_all.setOnClickListener(v -> {
            if (bookmarkAdapter.selectedNote.size() == bookmarkAdapter.note.size()) {
                bookmarkAdapter.selectedNote = new ArrayList<>();
                bookmarkAdapter.notifyDataSetChanged();
            } else {
                bookmarkAdapter.selectedNote = new ArrayList<>(bookmarkAdapter.note);
                bookmarkAdapter.notifyDataSetChanged();
            }
            updateToolbarButtons(bookmarkAdapter.selectedNote.size());
        });

        // Cancel leaves edit mode like the toolbar toggle but also drops the selection. It skips
        // updateToolbarButtons, since entering edit mode again recolors the buttons.
        btn_select_cancel.setOnClickListener(view1 -> {
            isEdit = false;
            cl_bottom_menu.setVisibility(View.VISIBLE);
            edit_area.setVisibility(View.GONE);
            toolbar_line.setVisibility(View.GONE);
            toolbar_title.setText(getString(R.string.scrap_note));
            toolbar_edit_btn.setText("편집");
            bookmarkAdapter.selectedNote = new ArrayList<>();
            bookmarkAdapter.selectionMode = false;
            bookmarkAdapter.notifyDataSetChanged();
        });

        // Deletes through the view model only when something is selected, then leaves edit mode.
        // selectedNote is replaced with a new list rather than cleared, so the list handed to
        // deleteBookmark keeps its contents.
        btn_delete.setOnClickListener(view1 -> {
            if (bookmarkAdapter.selectedNote != null && bookmarkAdapter.selectedNote.size() > 0) {
                getViewModel().deleteBookmark(bookmarkAdapter.selectedNote);
            }
            isEdit = false;
            cl_bottom_menu.setVisibility(View.VISIBLE);
            edit_area.setVisibility(View.GONE);
            toolbar_line.setVisibility(View.GONE);
            toolbar_title.setText(getString(R.string.scrap_note));
            toolbar_edit_btn.setText("편집");
            bookmarkAdapter.selectedNote = new ArrayList<>();
            bookmarkAdapter.selectionMode = false;
            bookmarkAdapter.notifyDataSetChanged();
        });

        PdfViewModel viewModel = getViewModel();
        // Note updates are delivered only while the view lifecycle is active and stop when the
        // view is destroyed.
        viewModel.notes.observe(getViewLifecycleOwner(), new ClickObserver(this, 12));
        btnTop.setOnClickListener(new TopButtonClickListener(this, 1));
        btnBottom.setOnClickListener(new BottomButtonClickListener(this, 1));
        rv_bookmark.setAdapter(bookmarkAdapter);

        // Turning off change animations stops rows cross-fading on item change updates;
        // checkNotNull throws if the RecyclerView has no item animator.
        RecyclerView.ItemAnimator animator = rv_bookmark.getItemAnimator();
        Intrinsics.checkNotNull(animator);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Starts on the all tab, which also triggers the first refresh of the notes.
        selectTab(0);
    }

    /**
     * Spinner choices are ignored in edit mode; otherwise the chosen position goes to selectTab as
     * the tab index.
     */
    public final void onOrderSelected(int order) {
        if (isEdit) {
            return;
        }
        selectTab(order);
    }

    /**
     * Colors the edit-area buttons for amount selected notes. Each color comes from a theme
     * attribute: the resolved resource id is used if there is one, otherwise the raw data. With
     * nothing selected, only select all is active. With some selected, delete and cancel are
     * active, and select all too unless every note is selected: 3 of 5 keeps it active, while 5 of
     * 5 gives it the second color.
     */
    public final void updateToolbarButtons(int amount) {
        int activeColor;
        final Context context = requireContext();
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.white_black, typedValue, true);
        int i = typedValue.resourceId;
        if (i == 0) {
            i = typedValue.data;
        }
        activeColor = ContextCompat.getColor(context, i);

        final Context context1 = requireContext();
        final TypedValue typedValue1 = new TypedValue();
        context1.getTheme().resolveAttribute(R.attr.white_black_apha50, typedValue1, true);
        int i2 = typedValue1.resourceId;
        if (i2 == 0) {
            i2 = typedValue1.data;
        }
        int n = ContextCompat.getColor(context1, i2);
        if (amount > 0) {
            // "select all" is dimmed only once every note is already selected
            if (bookmarkAdapter.note.size() != amount) {
                n = activeColor;
            }

            btn_select_all.setTextColor(n);
            btn_delete.setTextColor(activeColor);
            btn_select_cancel.setTextColor(activeColor);
            return;
        }
        btn_select_all.setTextColor(activeColor);
        btn_delete.setTextColor(n);
        btn_select_cancel.setTextColor(n);
    }


    /**
     * Stores the tab index and refreshes the notes. It resets all three tabs to black, or white in
     * night mode, and the regular font, then marks the chosen tab with the main color and the bold
     * font. Index 0 marks the all tab, 1 the bookmark tab, and any other value the ink tab.
     */
    public final void selectTab(int selectedOrder) {
        sortOrder = selectedOrder;
        getViewModel().refreshNotes();
        if (ThemeUtils.isNightMode()) {
            all_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            bookmark_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ink_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            all_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            bookmark_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            ink_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        all_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic));
        bookmark_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic));
        ink_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic));
        final int n = ThemeUtils.getMainColorInt();
        final ConstraintLayout cl_cover_area = cover_area;
        // 8 is View.GONE and 0 is View.VISIBLE. The cover header shows only on tab 0, since the
        // two string literals compared below differ.
        int n2 = 8;
        if (selectedOrder != 0) {
            if (selectedOrder != 1) {
                ink_tab.setTextColor(n);
                ink_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic_b));
            } else {
                bookmark_tab.setTextColor(n);
                bookmark_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic_b));
            }
        } else {
            all_tab.setTextColor(n);
            all_tab.setTypeface(ResourcesCompat.getFont(getContext(), R.font.nanum_barun_gothic_b));
            if (!Intrinsics.areEqual("standard", "eink")) {
                n2 = 0;
            } else {
                n2 = 8;
            }
        }
        cl_cover_area.setVisibility(n2);
        getViewModel().refreshNotes();
    }

    public final PdfViewModel getViewModel() {
        return (PdfViewModel) this.viewModel.getValue();
    }

    public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
        /**
         * Starts as an empty list, so the list has zero rows until notes are assigned.
         */
        public List<? extends Note> note = CollectionsKt.emptyList();
        /**
         * Kept apart from the fragment's isEdit; the fragment's handlers set both.
         */
        public boolean selectionMode;
        /**
         * Replaced with a new list, not cleared, on entering edit mode, cancel, delete and select
         * all.
         */
        public ArrayList<Note> selectedNote = new ArrayList<>();

        /** The fragment this adapter belongs to, under the name the note delete step reads it. */
        public final PDFAnnotationFragment this$0 = PDFAnnotationFragment.this;

        /**
         * The checked notes under the name the note delete step reads them: a view of whatever list
         * selectedNote holds at the moment (it is replaced on each reset), so it never goes stale.
         */
        public final List<Note> selectedNotes = new AbstractList<Note>() {
            @Override
            public Note get(int index) {
                return selectedNote.get(index);
            }

            @Override
            public int size() {
                return selectedNote.size();
            }

            @Override
            public Note set(int index, Note element) {
                return selectedNote.set(index, element);
            }

            @Override
            public void add(int index, Note element) {
                selectedNote.add(index, element);
            }

            @Override
            public Note remove(int index) {
                return selectedNote.remove(index);
            }
        };

        /** The notes and the selected ones, under the names the click dispatchers read. */
        public List<? extends Note> getNotes() {
            return note;
        }

        public ArrayList<Note> getSelectedNotes() {
            return selectedNote;
        }

        /** Selection mode, under the name the click dispatchers use. */
        public boolean isEditMode() {
            return selectionMode;
        }

        public void setEditMode(boolean editMode) {
            selectionMode = editMode;
        }

        @NonNull
        @Override
        public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pdf_annotation_bookmark, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…_bookmark, parent, false)");
            return new BookmarkViewHolder(inflate);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull final BookmarkViewHolder holder, final int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            final Note bookmark = note.get(position);
            // Type 3 gets the theme's img_write icon, taken as its resource id or else as raw
            // data; the branch after it is not taken because the two literals differ. Any other
            // type gets the small bookmark icon.
            if (bookmark.getType() == 3) {
                if (!Intrinsics.areEqual("standard", "eink")) {
                    final Context context = holder.bookmarkIcon.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "holder.iv_bookmark.context");
                    final TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.img_write, typedValue, true);
                    final int i = typedValue.resourceId;
                    int n = 0;
                    if (i != 0) {
                        n = i;
                    } else {
                        n = typedValue.data;
                    }
                    holder.bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context, n));
                } else {
                    final Context context2 = holder.bookmarkIcon.getContext();
                    final int img_write_bk = R.drawable.img_write_bk;
                    holder.bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context2, img_write_bk));
                }
            } else {
                final ImageView bookmark_icon = holder.bookmarkIcon;
                final Context context3 = holder.bookmarkIcon.getContext();
                final int icon_bookmark_sm = R.drawable.icon_bookmark_sm;
                bookmark_icon.setImageDrawable(ContextCompat.getDrawable(context3, icon_bookmark_sm));
            }
            // The check mark is reset before the search because rows are reused. A row counts as
            // selected when any selected note has the same code, so copies of a note still match.
            if (this.selectionMode) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setSelected(false);
                for (final Note note : this.selectedNote) {
                    if (Intrinsics.areEqual(note.getCode(), bookmark.getCode())) {
                        holder.selectIcon.setSelected(true);
                    }
                }
                // The delete label is refreshed on every bind in selection mode: 3 selected shows
                // 삭제(3), none shows 삭제.
                final TextView btn_delete = PDFAnnotationFragment.this.btn_delete;
                if (this.selectedNote.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("삭제(");
                    sb.append(this.selectedNote.size());
                    sb.append(')');
                    final String string = sb.toString();
                    btn_delete.setText((CharSequence)string);
                }
                else {
                    btn_delete.setText((CharSequence)"삭제");
                }
            }
            else {
                holder.selectIcon.setVisibility(View.GONE);
            }
            // A chapter header appears on the first row when its chapter title is non-blank. On a
            // later row it appears only when the chapter differs from the previous row's and the
            // title is non-blank. For chapters 2, 2, 3, headers show on rows 0 and 2.
            int size;
            if (position < 1) {
                final CharSequence chaptertitle = bookmark.getChaptertitle();
                size = ((chaptertitle == null || StringsKt.isBlank(chaptertitle)) ? 1 : 0);
                if (size != 0) {
                    holder.tocText.setVisibility(View.GONE);
                }
                else {
                    holder.tocText.setVisibility(View.VISIBLE);
                    holder.tocText.setText((CharSequence)bookmark.getChaptertitle());
                }
            }
            else {
                final Note note2 = this.note.get(position - 1);
                if (bookmark.getChapter() == note2.getChapter()) {
                    holder.tocText.setVisibility(View.GONE);
                }
                else {
                    final CharSequence chaptertitle2 = bookmark.getChaptertitle();
                    size = ((chaptertitle2 == null || StringsKt.isBlank(chaptertitle2)) ? 1 : 0);
                    if (size != 0) {
                        holder.tocText.setVisibility(View.GONE);
                    }
                    else {
                        holder.tocText.setVisibility(View.VISIBLE);
                        holder.tocText.setText((CharSequence)bookmark.getChaptertitle());
                    }
                }
            }
            holder.pageText.setText((CharSequence)(bookmark.getPage() + 1 + "P"));
            final int default_INDEX = DEFAULT_INDEX;
            final Object textbookName = PDFAnnotationFragment.this.getViewModel().textbookName;
            // Everything below is bound only when the view model has a textbookName.
            if (textbookName != null) {
                Bitmap bitmap;
                try {
                    // The drawing is stored as Base64 text. A decode failure gives a null bitmap,
                    // which empties the image, and decodeByteArray itself returns null for bytes
                    // that are not an image.
                    final byte[] decode = Base64.decode(bookmark.getFreewrite(), Base64.NO_WRAP);
                    Intrinsics.checkNotNullExpressionValue(decode, "decode(bookmark.freewrite, Base64.NO_WRAP)");
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }
                catch (Exception ex) {
                    bitmap = null;
                }
                holder.freeWriteImage.setImageBitmap(bitmap);
                // Both listeners receive the adapter, the holder, the fragment and this note, so
                // they act on the note bound to this row now.
                holder.itemView.setOnClickListener(new BookmarkOpenListener(this, holder, PDFAnnotationFragment.this, bookmark));
                holder.selectIcon.setOnClickListener(new BookmarkToggleListener(this, bookmark, holder, PDFAnnotationFragment.this));
                // checkNotNull throws if the note has no date. The text must match year-month-day
                // hour:minute:second and is reformatted into the Korean year, month, day, hour and
                // minute pattern; a parse failure is logged and shows an empty date.
                final String date = bookmark.getDate();
                Intrinsics.checkNotNull(date);
                String format;
                try {
                    final Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
                    format = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분").format(parse);
                    Intrinsics.checkNotNullExpressionValue(format, "new_format.format(date)");
                }
                catch (Exception ex2) {
                    Log.e("Sample Reader", "toDateFormat", (Throwable)ex2);
                    format = "";
                }
                holder.dateText.setText((CharSequence)format);
            }
        }

        @Override
        public int getItemCount() {
            return note.size();
        }

        /**
         * Looks up the row's views once at creation so binding does not search the layout again.
         * Each lookup is checked and throws if the layout lacks that id.
         */
        public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
            @NotNull
            public final View itemView;
            @NotNull
            public final ImageView bookmarkIcon;
            @NotNull
            public final ImageView selectIcon;
            @NotNull
            public final TextView tocText;
            @NotNull
            public final TextView pageText;
            @NotNull
            public final ImageView freeWriteImage;
            @NotNull
            public final TextView dateText;

            public BookmarkViewHolder(@NotNull final View mView) {
                super(mView);
                // This itemView hides the base class field but holds the same view.
                itemView = mView;

                View find = mView.findViewById(R.id.iv_bookmark);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.iv_bookmark)");
                bookmarkIcon = (ImageView)find;

                find = mView.findViewById(R.id.iv_select);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.iv_select)");
                selectIcon = (ImageView)find;

                find = mView.findViewById(R.id.tv_annotation_toc);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.tv_annotation_toc)");
                tocText = (TextView)find;

                find = mView.findViewById(R.id.tv_bookmark_page);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.tv_bookmark_page)");
                pageText = (TextView)find;

                find = mView.findViewById(R.id.iv_bookmark_img);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.iv_bookmark_img)");
                freeWriteImage = (ImageView)find;

                find = mView.findViewById(R.id.tv_bookmark_date);
                Intrinsics.checkNotNullExpressionValue(find, "mView.findViewById(R.id.tv_bookmark_date)");
                dateText = (TextView)find;
            }

        }
    }
}
