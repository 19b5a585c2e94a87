/*
 * Reacts to LiveData changes for many unrelated screens from one Observer type. The constructor
 * pairs a target object with a case number, and onChanged casts the target and the new value to
 * the types that case expects, then updates views, preferences or view models. Pairing a caseId
 * with the wrong target or value type fails with ClassCastException at the first cast. Any caseId
 * outside 0 to 12 runs the default branch, which treats the target as a NewAudioReadNoteFragment.
 * The visibility codes below are Android's View constants: 0 visible, 4 invisible, 8 gone.
 */
package app.ebook.handlers;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;

import app.binding.BaseHomeFragmentBinding;
import app.binding.FragmentNewAudioDrivingBinding;
import app.binding.FragmentNewAudioMainBinding;
import app.binding.NewAudioActivityBinding;
import app.binding.NewAudioReadNoteFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import common.Extensions;
import compat.ColorCompat;
import kotlinx.coroutines.Dispatchers;
import app.util.ViewUtils;
import app.download.DownloadBookFragment;
import viewer.listeners.LastBookAction;
import app.filter.ReadFilterFragment;
import app.home.fragment.BaseHomeFragment;
import app.home.fragment.HomeListFragment;
import app.home.list.BookListAdapter;
import app.task.SearchResultItem;
import app.notelist.NoteAdapter;
import app.data.Prefs;
import app.epub.search.EpubSearchFragment2;
import app.reader.ReaderViewModel;
import androidx.lifecycle.ViewModelKt;
import app.tts2.TtsControlFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One observer class shared by several screens; caseId selects which handler runs.
 */
public final class StateObserver implements Observer {
    /**
     * Fixed at construction; picks the branch that onChanged runs.
     */
    public final int caseId;
    /**
     * The screen or view model the chosen branch acts on; its runtime type must match that
     * branch's cast.
     */
    public final Object target;

    public StateObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = caseId;
        // View.GONE, reused by several branches that hide a view.
        int gone = 8;
        // Always false; serves as the off value for NoteAdapter.editMode in the default branch.
        boolean disabled = false;
        // Stays null unless case 1 finds a list container in its binding.
        ViewGroup group = null;
        switch (kind) {
            case 0:
                {
                    // Case 0 ignores the value: any change starts a fresh read-note load, launched
                    // on Dispatchers.Default so the lookup runs off the main thread.
                    AudioSettingViewModel viewModel = (AudioSettingViewModel) this.target;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ReadNoteSyncCoroutine(viewModel, null));
                    return;
                }
            case 1:
                {
                    // Case 1 feeds the book list to the adapter, then shows either the empty-state
                    // layout or the list container, never both, using the same isEmptyList test
                    // for each.
                    BaseHomeFragment fragment = (HomeListFragment) this.target;
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BookListAdapter adapter = fragment.getBookAdapter();
                    Intrinsics.checkNotNullExpressionValue(list, "bookList");
                    // toMutableList builds a new list, so the adapter does not get the LiveData's
                    // own list instance.
                    adapter.submitBooks(CollectionsKt.toMutableList(list));
                    BaseHomeFragmentBinding binding = fragment.binding;
                    ViewDataBinding emptyBinding;
                    View emptyRoot;
                    // binding or emptyLayout may be null; in that case the empty view is left
                    // untouched, and the container below gets the same null check.
                    if (binding != null && (emptyBinding = binding.emptyLayout) != null) {
                        emptyRoot = emptyBinding.getRoot();
                    } else {
                        emptyRoot = null;
                    }
                    if (emptyRoot != null) {
                        emptyRoot.setVisibility(fragment.getViewModel().isEmptyList(list) ? 0 : 8);
                    }
                    BaseHomeFragmentBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        group = binding1.listContainer;
                    }
                    if (group != null) {
                        group.setVisibility(!fragment.getViewModel().isEmptyList(list) ? 0 : gone);
                    }
                    return;
                }
            case 2:
                {
                    // Case 2 saves a new download sort type under KEY_DOWNLOAD_SORT_TYPE and
                    // mirrors it in the fragment's field; a null value changes nothing.
                    DownloadBookFragment fragment = (DownloadBookFragment) this.target;
                    Integer sortType = (Integer) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (sortType != null) {
                        int intValue = sortType;
                        Prefs.INSTANCE.putInt("KEY_DOWNLOAD_SORT_TYPE", intValue);
                        fragment.sortType = intValue;
                    }
                    return;
                }
            case 3:
                {
                    ReadFilterFragment fragment = (ReadFilterFragment) this.target;
                    String bookType = (String) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (bookType != null) {
                        // The hash test picks a candidate and equals confirms it, so only the
                        // exact strings COMIC, AUDIO, EPUB and PDF select their own buttons; every
                        // other string, including one whose hash collides, selects cb_all.
                        // Example: "EPUB" passes its hash test and equals, giving cb_epub, while
                        // "Epub" gives cb_all because the match is case-sensitive.
                        int hashCode = bookType.hashCode();
                        int checkedId;
                        if (hashCode != 0) {
                            if (hashCode != 79058) {
                                if (hashCode != 2135160) {
                                    if (hashCode != 62628790) {
                                        if (hashCode == 64305723 && bookType.equals("COMIC")) {
                                            checkedId = R.id.cb_comic;
                                        } else {
                                            checkedId = R.id.cb_all;
                                        }
                                    } else if (bookType.equals("AUDIO")) {
                                        checkedId = R.id.cb_audio;
                                    } else {
                                        checkedId = R.id.cb_all;
                                    }
                                } else if (bookType.equals("EPUB")) {
                                    checkedId = R.id.cb_epub;
                                } else {
                                    checkedId = R.id.cb_all;
                                }
                            } else if (bookType.equals("PDF")) {
                                checkedId = R.id.cb_pdf;
                            } else {
                                checkedId = R.id.cb_all;
                            }
                        } else {
                            bookType.equals("");
                            checkedId = R.id.cb_all;
                        }
                        RadioGroup radioGroup = fragment.getBinding().rgSortBookTypeArea;
                        Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.rgSortBookTypeArea");
                        // The radio group is updated through selectSortType rather than set
                        // directly; a null type skips this entirely.
                        fragment.selectSortType(radioGroup, checkedId);
                    }
                    return;
                }
            case 4:
                {
                    // Case 4 switches the host activity to or from full screen; requireActivity
                    // throws if the fragment is not attached, and a null value fails the check
                    // below.
                    Fragment fragment = (ComicMainFragment) this.target;
                    Boolean enabled = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    ViewUtils.setFullScreen(activity, enabled);
                    return;
                }
            case 5:
                {
                    EpubMainFragment fragment = (EpubMainFragment) this.target;
                    Boolean restore = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(restore, "it");
                    // Case 5 acts only on true: it asks the view model to reload the last book,
                    // then posts false to selectionState. False does nothing.
                    if (restore) {
                        fragment.getViewModel().loadLastBook(new LastBookAction(fragment));
                        fragment.getViewModel().selectionState.postValue(Boolean.FALSE);
                    }
                    return;
                }
            case 6:
                {
                    // Case 6 turns each search result into a SearchHistory row carrying title,
                    // date, type and pk, and shows the rows in the history adapter.
                    EpubSearchMetaFragment fragment = (EpubSearchMetaFragment) this.target;
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.recyclerview.widget.ListAdapter adapter = fragment.historyAdapter;
                    Intrinsics.checkNotNullExpressionValue(list, "bdbSearch");
                    // A List is a Collection, so collectionSizeOrDefault returns the result count
                    // here and the default of 10 is not used.
                    ArrayList histories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (SearchResultItem item : (List<SearchResultItem>) list) {
                        Intrinsics.checkNotNullParameter(item, "<this>");
                        SearchHistory history = new SearchHistory();
                        history.setTitle(item.title);
                        history.setDate(item.date);
                        history.setType(item.type);
                        history.setPk(item.pk);
                        histories.add(history);
                    }
                    List mutableHistories = CollectionsKt.toMutableList(histories);
                    adapter.submitList(mutableHistories, null);
                    // An empty result hides the history header.
                    if (list.isEmpty()) {
                        fragment.getBinding().historyHeader.setVisibility(8);
                    }
                    // focusPending works once: it is cleared on the first update after being set,
                    // whether or not focus moved, and focus goes to the list only when there are
                    // results.
                    if (fragment.getViewModel().focusPending) {
                        if (!list.isEmpty()) {
                            fragment.getBinding().historyList.requestFocus();
                        }
                        fragment.getViewModel().focusPending = false;
                    }
                    return;
                }
            case 7:
                {
                    // Case 7 rewrites the empty-state text for the current query: true shows the
                    // searching message, false the no-result message, each formatted with the
                    // query, and the query is then tinted with the theme's main color and
                    // restyled. Nothing happens while the query is null.
                    EpubSearchFragment2 fragment = (EpubSearchFragment2) this.target;
                    Boolean searching = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    String searchText = fragment.getViewModel().searchText.getValue();
                    if (searchText != null) {
                        Intrinsics.checkNotNullExpressionValue(searching, "it");
                        String message = fragment.getString(searching.booleanValue() ? R.string.search_state : R.string.search_no_result, searchText);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(searchState, searchText)");
                        fragment.getBinding().tvEmpty.setText(message, TextView.BufferType.SPANNABLE);
                        Context context = fragment.requireContext();
                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.main_color, typedValue, true);
                        int resourceId = typedValue.resourceId;
                        int color = ColorCompat.getColor(context, resourceId == 0 ? typedValue.data : resourceId);
                        TextView emptyView = fragment.getBinding().tvEmpty;
                        Intrinsics.checkNotNullExpressionValue(emptyView, "binding.tvEmpty");
                        Extensions.colorizeText(emptyView, searchText, color);
                        TextView emptyView1 = fragment.getBinding().tvEmpty;
                        Intrinsics.checkNotNullExpressionValue(emptyView1, "binding.tvEmpty");
                        Extensions.styleText(emptyView1, searchText, 1);
                    }
                    return;
                }
            case 8:
                {
                    // Case 8 starts or stops a sleep countdown. On true any running timer is
                    // cancelled first so two never run at once, and a remaining time of zero or
                    // less is refilled from the view model's sleepTime while a positive one is
                    // reused. On false the remaining time is zeroed, published back to sleepTime,
                    // the timer view is made invisible and the timer cancelled.
                    TtsControlFragment fragment = (TtsControlFragment) this.target;
                    Boolean running = (Boolean) value;
                    Objects.requireNonNull(fragment);
                    if (running) {
                        CountDownTimer timer = fragment.timer;
                        if (timer != null) {
                            timer.cancel();
                            fragment.timer = null;
                        }
                        if (fragment.remainingTime <= 0L) {
                            fragment.remainingTime = fragment.getViewModel().sleepTime.getValue();
                        }
                        fragment.startTimer(fragment.remainingTime);
                    } else {
                        fragment.remainingTime = 0L;
                        fragment.getViewModel().sleepTime.postValue(fragment.remainingTime);
                        fragment.timerView.setVisibility(4);
                        CountDownTimer timer = fragment.timer;
                        if (timer != null) {
                            timer.cancel();
                            fragment.timer = null;
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Case 9 maps the shared images through a ReaderViewModel scoped to this
                    // activity and posts them to its items; ViewModelProvider returns the same
                    // instance for the same activity, so repeated updates reach one view model.
                    SharedByImageActivity activity = (SharedByImageActivity) this.target;
                    List images = (List) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ReaderViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(ReaderViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(images, "it");
                    Objects.requireNonNull(viewModel);
                    viewModel.items.postValue(viewModel.mapItems(images));
                    return;
                }
            case 10:
                {
                    // Case 10 shows the loading overlay while the value is false and hides it once
                    // it becomes true.
                    NewAudioActivity activity = (NewAudioActivity) this.target;
                    Boolean loaded = (Boolean) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    NewAudioActivityBinding binding = activity.binding;
                    // Reading binding before it is set throws
                    // UninitializedPropertyAccessException; the cases below repeat this guard.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout loadingLayout = binding.loadingLayout;
                    Intrinsics.checkNotNullExpressionValue(loaded, "it");
                    loadingLayout.setVisibility(!loaded.booleanValue() ? 0 : gone);
                    return;
                }
            case 11:
                {
                    NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) this.target;
                    Integer count = (Integer) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    FragmentNewAudioDrivingBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // String.valueOf turns a null count into the text "null" rather than throwing.
                    binding.tvCount.setText(String.valueOf(count));
                    return;
                }
            case 12:
                {
                    // Case 12 sets the toggle button's selected state to the opposite of the
                    // value; null leaves it unchanged.
                    NewAudioMainFragment fragment = (NewAudioMainFragment) this.target;
                    Boolean selected = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (selected != null) {
                        FragmentNewAudioMainBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.btnToggle.setSelected(!selected);
                    }
                    return;
                }
            default:
                {
                    // The default branch, reached for any other caseId, switches the read-note
                    // screen in and out of edit mode: the button reads cancel while editing and
                    // edit otherwise, and the edit panel is shown only while editing.
                    NewAudioReadNoteFragment fragment = (NewAudioReadNoteFragment) this.target;
                    Boolean editing = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NewAudioReadNoteFragmentBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView editButton = binding.tvEdit;
                    Intrinsics.checkNotNullExpressionValue(editing, "it");
                    editButton.setText(fragment.getString(editing.booleanValue() ? R.string.cancel : R.string.edit));
                    NewAudioReadNoteFragmentBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.editPanel.setVisibility(editing.booleanValue() ? 0 : gone);
                    // editMode is a static flag shared by every NoteAdapter; it becomes true only
                    // when editing and at least one note is listed. Example: editing true with 0
                    // notes gives false.
                    NoteAdapter.editMode = fragment.noteAdapter.asyncDiffer.getCurrentList().size() > 0 && editing.booleanValue() ? true : disabled;
                    NoteAdapter adapter = fragment.noteAdapter;
                    List<Note> currentList = adapter.asyncDiffer.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "asyncDiffer.currentList");
                    List list = CollectionsKt.toMutableList(currentList);
                    // A new copy of the same notes is submitted instead of the current list
                    // object, because AsyncListDiffer ignores a submission of the identical list.
                    adapter.asyncDiffer.submitList(list, null);
                    return;
                }
        }
    }
}
