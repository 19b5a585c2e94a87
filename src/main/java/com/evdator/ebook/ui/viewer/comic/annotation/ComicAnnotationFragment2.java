/*
 * Shows a comic book's cover, title and note list, and lets the user select notes for deletion or
 * tap one to jump to its page. Two ViewModels work together: the activity-scoped
 * ComicViewerViewModel supplies the book, renderer and noteList, and the fragment-scoped
 * ResultViewModel holds the current selection as a NoteItem list in results, plus a status flag.
 * The adapter callback, the edit, select-all, deselect and delete buttons all read or post
 * results, and the registered observers react to those changes. onCreateView must set binding
 * before onViewCreated and onClick use it.
 */
package com.evdator.ebook.ui.viewer.comic.annotation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.EvdatorActivity;
import com.bumptech.glide.RequestBuilder;

import app.click.BoundObserver;
import app.click.ClickDispatcher2;
import app.click.ObserverDispatcher;

import app.binding.ComicAnnotationBinding;

import app.home.fragment.ViewerObserver;

import app.task.NoteItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.home.DispatchClickListener;

import notes.ImageTarget;
import notes.NoteAdapter;
import notes.OrderSelectListener;
import notes.RemoveBookmarksAction;

import imaging.PlaceholderOptions;

import app.filter.LiveDataObserver;

import app.viewmodel2.ResultViewModel;

import size.SizeUtils;


import touch.ScaleTouchListener;

import ui.util.CollectionsUtil;
import com.bumptech.glide.Glide;

import app.callback.ComicViewerViewModel;

public final class ComicAnnotationFragment2 extends Fragment implements View.OnClickListener {

  public static final int INITIAL_POSITION = 0;

  /**
   * Created in the constructor, so it exists before any view. The first lambda handles a note tap
   * and the second loads page thumbnails from the renderer.
   */
  public NoteAdapter adapter;

  /**
   * Null until onCreateView inflates the layout; every handler below reads it without checking.
   */
  public ComicAnnotationBinding binding;

  /**
   * Emptied in onDestroyView.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /** ViewModel shared with the activity. */
  public final Lazy annotationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(ComicViewerViewModel.class),
      new ComicAnnotationFragment2$ViewModelStoreSupplier(this),
      new ComicAnnotationFragment2$ViewModelFactorySupplier(this));

  /**
   * Fragment-scoped: the owner producer returns this fragment. With a null factory producer,
   * createViewModelLazy uses the fragment's default factory.
   */
  public final Lazy bookmarkViewModel;

  /**
   * Both lazies only create or fetch their ViewModel on first access. The activity-scoped one
   * needs the fragment to be attached at that point.
   */
  public ComicAnnotationFragment2() {
    ComicAnnotationFragment2$FragmentSupplier ownerProducer = new ComicAnnotationFragment2$FragmentSupplier(this);
    bookmarkViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(ResultViewModel.class),
        new ComicAnnotationFragment2$ViewModelStoreOwnerSupplier(ownerProducer), null);
    dimColor = Color.parseColor("#80ffffff");
    unsetIndex = -1;
    // When the first argument is true, the tapped note's membership in the selection is toggled by
    // key. Otherwise the note's page is opened.
    adapter = new NoteAdapter((isChecked, item) -> {
      boolean booleanValue = (Boolean) isChecked;
      Note note = (Note) item;
      if (booleanValue) {
        // toggle the tapped note in the selection
        ResultViewModel viewModel = getBookmarkViewModel();
        NoteItem noteItem = CollectionsUtil.toNoteItem(note);
        Objects.requireNonNull(viewModel);
        // Works on a copy of the current selection and posts a new list, so the LiveData's current
        // value is never modified in place. A null value counts as empty.
        ArrayList mutableList = new ArrayList();
        List<NoteItem> results = viewModel.results.getValue();
        mutableList.addAll(results == null ? new ArrayList() : results);

        if (!mutableList.isEmpty()) {
          Iterator iterator = mutableList.iterator();
          Object existing;
          // Linear search by key; existing ends up null when no entry matches.
          do {
            if (!iterator.hasNext()) {
              existing = null;
              break;
            }
            existing = iterator.next();
          } while (!Objects.equals(((NoteItem) existing).key, noteItem.key));

          // For example, with selection [A, B], tapping B posts [A], and tapping C posts [A, B,
          // C].
          if ((NoteItem) existing != null) {
            ArrayList remaining = new ArrayList();
            for (Object element : mutableList) {
              if (!Objects.equals(((NoteItem) element).key, noteItem.key)) {
                remaining.add(element);
              }
            }
            List remainingList = CollectionsKt.toMutableList(remaining);
            viewModel.results.postValue(remainingList);
          } else {
            mutableList.add(noteItem);
            viewModel.results.postValue(mutableList);
          }
        } else {
          mutableList.add(noteItem);
          viewModel.results.postValue(mutableList);
        }
      } else {
        // Note pages are 1-based and goToPage is 0-based: page 5 goes to index 4, and 0 or a
        // negative page goes to 0.
        int page = note.getPage() > 0 ? note.getPage() - 1 : 0;
        getAnnotationViewModel().goToPage(page, true);
        // Leaves this screen so the reader is shown at the new page.
        NavHostFragment.findNavController(this).popBackStack();
      }

      return Unit.INSTANCE;
    }, (page, dpi) -> getAnnotationViewModel().getRenderer()
        .LoadThumbBitmap(((Number) page).intValue(), ((Number) dpi).intValue()));
  }

  public final int dimColor;

  /*
   * 初始值
   * */
  public final int unsetIndex;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root itself.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.comic_annotation_fragment2, container, false);
    binding = (ComicAnnotationBinding) inflated;
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCache.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ComicAnnotationBinding binding = this.binding;
    ArrayAdapter<String> spinnerAdapter = null;
    String coverUrl = getAnnotationViewModel().book.coverUrl;
    // The cover is loaded twice: once into coverImage with placeholder options and a 500 ms
    // transition, and once into an ImageTarget that receives the binding.
    RequestBuilder<Drawable> coverRequest = Glide.with(binding.getRoot()).load(coverUrl);
    coverRequest.apply(PlaceholderOptions.DEFAULT);
    coverRequest.transition(SizeUtils.withDuration(500));
    coverRequest.into(binding.coverImage);

    RequestBuilder backgroundRequest = Glide.with(binding.getRoot()).load(coverUrl);
    backgroundRequest.into(new ImageTarget(binding));

    String title = getAnnotationViewModel().book.title;
    // A null or blank title shows the literal text "title".
    String titleText = (title != null && !StringsKt.isBlank(title)) ? getAnnotationViewModel().book.title : "title";
    binding.titleText.setText(titleText);
    binding.noteList.setAdapter(adapter);
    binding.noteLabel.setText(getString(R.string.scrap_note));
    Spinner spinner = binding.orderSpinner;
    String[] orders = getResources().getStringArray(R.array.annotation_order);
    Context context = getContext();
    // With no context the adapter stays null, and the spinner is given no adapter.
    if (context != null) {
      spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_list_item, orders);
    }
    if (spinnerAdapter != null) {
      spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    }

    spinner.setAdapter(spinnerAdapter);
    spinner.setOnItemSelectedListener(new OrderSelectListener(this));
    spinner.setOnTouchListener(new ScaleTouchListener(spinner, 1));
    // These six views share onClick below, while toggle and expand use their own dispatching
    // listeners.
    binding.backButton.setOnClickListener(this);
    binding.contentArea.setOnClickListener(this);
    binding.editButton.setOnClickListener(this);
    binding.deleteButton.setOnClickListener(this);
    binding.deselectButton.setOnClickListener(this);
    binding.selectAllButton.setOnClickListener(this);
    binding.toggleButton.setOnClickListener(new DispatchClickListener(binding, 20));
    binding.expandButton.setOnClickListener(new ClickDispatcher2(binding, 17));
    // noteList and title are observed for the fragment's lifecycle; status and results are
    // observed for the view's lifecycle, which ends at onDestroyView.
    getAnnotationViewModel().noteList.observe(this, new BoundObserver(this, 4));
    getBookmarkViewModel().title.observe(this, new ObserverDispatcher(this, 3));
    getBookmarkViewModel().status.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 3));
    getBookmarkViewModel().results.observe(getViewLifecycleOwner(), new ViewerObserver(this, 5));
  }

  @Override
  public void onClick(View v) {
    // The content area matches no action here, so taps on it do nothing.
    if (Objects.equals(v, binding.backButton)) {
      NavHostFragment.findNavController(this).popBackStack();
    } else if (!Objects.equals(v, binding.contentArea)) {
      if (Objects.equals(v, binding.editButton)) {
        toggleSelectAll();
      } else if (Objects.equals(v, binding.deleteButton)) {
        // Nothing happens when the selection is null or empty.
        List<NoteItem> noteItemList = getBookmarkViewModel().results.getValue();
        if (noteItemList != null) {
          List selectedNotes = CollectionsKt.toMutableList(CollectionsUtil.toNotes(noteItemList));
          ArrayList selectedList = (ArrayList) selectedNotes;
          if (!selectedList.isEmpty()) {
            boolean isAll;
            // The message depends on the count. For example, 3 selected out of 3 listed uses
            // remove_all_bookmark, and 2 out of 5 formats remove_bookmark_cnt22 with 2.
            if (selectedList.size() == adapter.getCurrentList().size()) {
              isAll = true;
            } else {
              isAll = false;
            }

            Resources res = getResources();
            String text;
            if (isAll) {
              text = res.getString(R.string.remove_all_bookmark);
            } else {
              String format = res.getString(R.string.remove_bookmark_cnt22);
              text = String.format(format, new Object[]{selectedList.size()});
            }

            // The confirmation appears only when the host is a EvdatorActivity. Otherwise delete
            // does nothing.
            FragmentActivity activity = requireActivity();
            if (activity instanceof EvdatorActivity) {
              EvdatorActivity.showConfirmDialog((EvdatorActivity) activity, text, false,
                  new RemoveBookmarksAction(isAll, this, selectedNotes), 2, null);
            }
          }
        }
      } else if (Objects.equals(v, binding.deselectButton)) {
        clearSelection();
      } else if (Objects.equals(v, binding.selectAllButton)) {
        // Turns on select mode and posts every listed note as selected.
        adapter.selectMode = true;
        adapter.notifyDataSetChanged();
        MutableLiveData results = getBookmarkViewModel().results;
        List<Note> currentList = adapter.getCurrentList();
        results.postValue(CollectionsKt.toMutableList(CollectionsUtil.toNoteItems(currentList)));
      }
    }
  }

  /**
   * Leaves select mode and posts an empty selection, which the results observer receives.
   */
  public final void clearSelection() {
    adapter.selectMode = false;
    adapter.notifyDataSetChanged();
    getBookmarkViewModel().results.postValue(new ArrayList<>());
  }

  /**
   * Null and empty lists both show the empty view. The adapter is still given an empty list so
   * that no earlier items remain.
   */
  public final void showNotes(List<? extends Note> list) {
    if (list == null || list.isEmpty()) {
      binding.emptyView.setVisibility(View.VISIBLE);
      binding.noteList.setVisibility(View.GONE);
      adapter.submitList(CollectionsKt.emptyList());
    } else {
      binding.emptyView.setVisibility(View.GONE);
      binding.noteList.setVisibility(View.VISIBLE);
      adapter.submitList((List<Note>) list);
    }
  }

  /**
   * Does nothing when no notes are listed. A null status becomes TRUE; otherwise the status is
   * negated, giving null, then true, false, true. The value is posted, so getValue may still
   * return the old value until the post is delivered.
   */
  public final void toggleSelectAll() {
    if (adapter.getCurrentList().size() > 0) {
      MutableLiveData<Boolean> status;
      Boolean value;
      if (getBookmarkViewModel().status.getValue() == null) {
        status = getBookmarkViewModel().status;
        value = Boolean.TRUE;
      } else {
        status = getBookmarkViewModel().status;
        Object current = getBookmarkViewModel().status.getValue();
        value = !(Boolean) current;
      }
      status.postValue(value);
    }
  }

  /**
   * The first call fetches or creates the ViewModel in the activity's store, so the fragment must
   * be attached.
   */
  public final ComicViewerViewModel getAnnotationViewModel() {
    return (ComicViewerViewModel) annotationViewModel.getValue();
  }

  /**
   * The first call creates the ViewModel in this fragment's own store, where it survives
   * configuration changes of the fragment.
   */
  public final ResultViewModel getBookmarkViewModel() {
    return (ResultViewModel) bookmarkViewModel.getValue();
  }
}
