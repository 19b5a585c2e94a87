/*
 * A single LiveData observer whose kind picks one of thirteen screen reactions, with target
 * holding the screen, view model or adapter that reacts. onChanged casts both target and the
 * emitted value to the types that kind expects, so kind and target must be paired at construction;
 * a mismatched pair fails with ClassCastException when the first value arrives. The reactions
 * cover playback speed, icon and message visibility, comic touch areas, thumbnail and note lists,
 * progress overlays, font selection, full screen and counter text. Kinds 0 through 11 each have a
 * case, and any other kind is handled as the read-note selection case.
 */
package app.ebook.handlers;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ui.util.CollectionsUtil;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper;
import com.lanbevia.bdbComicEngine.BDBImageView;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.toc.ComicTocMainFragment;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;

import app.util.ViewUtils;

import adapter.ComicTocThumbAdapter;

import app.home.fragment.HomeListFragment;

import app.task.FontItem;
import app.task.NoteItem;

import app.epub.search.EpubSearchFragment2;

import app.login.ProgressOverlayRunnable;

import app.shelf.ShelfViewModel;

import app.download.DownloadBookFragment;

import taldatro.ReaderState;

import ui.purchase.reading.ProgressViewRunnable;

import app.binding.BaseHomeFragmentBinding;
import app.binding.ComicMainBinding;
import app.binding.FragmentNewAudioDrivingBinding;
import app.binding.FragmentNewAudioMainBinding;
import app.binding.NewAudioReadNoteFragmentBinding;

import app.notelist.NoteAdapter;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; values outside 0 to 11 fall through to the read-note
     * handler.
     */
    public final int kind;
    /**
     * Receiver of the change; its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards the new playback speed to the reader state as a SetSpeed action;
                // a null value fails the null check.
                AudioSettingViewModel audioViewModel = (AudioSettingViewModel) this.target;
                Float f = (Float) obj;
                Intrinsics.checkNotNullParameter(audioViewModel, "this$0");
                ReaderState readerState = audioViewModel.readerState;
                Intrinsics.checkNotNullExpressionValue(f, "it");
                float floatValue = f;
                readerState.dispatch(new app.state.PlayerAction.SetSpeed(floatValue));
                return;
            case 1:
                // Kind 1 ignores the change when the binding or its icon is absent, as happens
                // once the view is gone.
                HomeListFragment homeListFragment = (HomeListFragment) this.target;
                Boolean bool = (Boolean) obj;
                int defaultSpanCount = HomeListFragment.DEFAULT_SPAN_COUNT;
                Intrinsics.checkNotNullParameter(homeListFragment, "this$0");
                BaseHomeFragmentBinding baseHomeFragmentBinding = homeListFragment.binding;
                ImageView iconView = null;
                if (baseHomeFragmentBinding != null) {
                    iconView = baseHomeFragmentBinding.iconView;
                }
                if (iconView != null) {
                    Intrinsics.checkNotNullExpressionValue(bool, "isVisibility");
                    // true shows the icon (VISIBLE, 0); false removes it from layout (GONE, 8).
                    iconView.setVisibility(!bool.booleanValue() ? 8 : 0);
                }
                return;
            case 2:
                // Kind 2 passes the emitted view type straight to setLayoutMode.
                RecommendDetailActivity recommendDetailActivity = (RecommendDetailActivity) this.target;
                Integer num = (Integer) obj;
                int defaultViewType = RecommendDetailActivity.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(recommendDetailActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "viewType");
                recommendDetailActivity.setLayoutMode(num);
                return;
            case 3:
                // Kind 3 acts only on the value 2; null and every other value are ignored.
                DownloadBookFragment downloadBookFragment = (DownloadBookFragment) this.target;
                Integer num2 = (Integer) obj;
                int defaultCode = DownloadBookFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(downloadBookFragment, "this$0");
                if (num2 != null && num2.intValue() == 2) {
                    BookActionListener bookActionListener = downloadBookFragment.listener;
                    if (bookActionListener != null) {
                        // The listener is optional; the view-mode refresh and the tab reset still
                        // happen without it.
                        bookActionListener.onEvent(new ViewerEvent.FlagEvent(false));
                    }
                    // Reapplies the current view mode, then posts tab index 0 to the shared shelf
                    // model; postValue lets the switch be requested from any thread.
                    downloadBookFragment.applyViewMode(downloadBookFragment.getViewModel().getViewMode());
                    ((ShelfViewModel) downloadBookFragment.sharedViewModel.getValue()).tabIndex.postValue(0);
                }
                return;
            case 4:
                // Kind 4 pushes the chosen touch area into the comic image view, skipping silently
                // if the binding or the view is absent.
                ComicMainFragment comicMainFragment = (ComicMainFragment) this.target;
                BDBComicTouchAreaHelper.TOUCH_AREA touchArea = (BDBComicTouchAreaHelper.TOUCH_AREA) obj;
                int initialPageIndex = ComicMainFragment.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(comicMainFragment, "this$0");
                ComicMainBinding fragmentComicMainBinding = comicMainFragment.binding;
                if (fragmentComicMainBinding != null) {
                    BDBImageView imageView = fragmentComicMainBinding.comicImageView;
                    if (imageView != null) {
                        Intrinsics.checkNotNullExpressionValue(touchArea, "it");
                        imageView.changeTouchArea(touchArea);
                    }
                }
                return;
            case 5:
                // Kind 5 uses the thumbnail adapter itself as target; submitList diffs the new
                // list against the one currently shown.
                androidx.recyclerview.widget.ListAdapter adapter = (ComicTocThumbAdapter) this.target;
                List list = (List) obj;
                int zeroIndex = ComicTocMainFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(adapter, "$mAdapter");
                adapter.submitList(list, null);
                return;
            case 6:
                // Kind 6: true asks for a progress overlay and false asks for its removal, and
                // both requests go through the fragment's handler.
                EpubSearchMetaFragment epubSearchMetaFragment = (EpubSearchMetaFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                int defaultIndex = EpubSearchMetaFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(epubSearchMetaFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                Handler handler;
                Runnable runnable;
                if (bool2) {
                    ViewGroup contentView = (ViewGroup) epubSearchMetaFragment.requireActivity().getWindow().getDecorView()
                            .findViewById(android.R.id.content);
                    // Look for an already attached progress view by its tag
                    boolean hasProgress = false;
                    // Only direct children of the android.R.id.content view are checked, so a
                    // tagged view nested deeper is not found.
                    Iterator iterator = RangesKt.until(0, contentView.getChildCount()).iterator();
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        View child = contentView.getChildAt(((IntIterator) iterator).nextInt());
                        if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                            hasProgress = true;
                            break;
                        }
                    }
                    // While a tagged view is attached, no runnable is posted, so repeated true
                    // values post nothing more.
                    if (hasProgress) {
                        return;
                    }
                    handler = epubSearchMetaFragment.handler;
                    runnable = new ProgressOverlayRunnable(epubSearchMetaFragment, 1);
                } else {
                    // Hiding repeats the same scan but posts only when a tagged view is present,
                    // so false with nothing attached does nothing.
                    ViewGroup contentView2 = (ViewGroup) epubSearchMetaFragment.requireActivity().getWindow().getDecorView()
                            .findViewById(android.R.id.content);
                    boolean hasProgress2 = false;
                    Iterator iterator2 = RangesKt.until(0, contentView2.getChildCount()).iterator();
                    while (((IntProgressionIterator) iterator2).hasNext()) {
                        View child2 = contentView2.getChildAt(((IntIterator) iterator2).nextInt());
                        if (child2 != null && Intrinsics.areEqual("progress_2312731", child2.getTag())) {
                            hasProgress2 = true;
                            break;
                        }
                    }
                    if (!hasProgress2) {
                        return;
                    }
                    handler = epubSearchMetaFragment.handler;
                    runnable = new ProgressViewRunnable(epubSearchMetaFragment, 1);
                }
                // Posting defers the view change to the handler's thread instead of running it
                // inside the observer callback.
                handler.post(runnable);
                return;
            case 7:
                // Kind 7: value 0 shows the message and empty icon when resultCount is 0 or less
                // and hides both otherwise, so 0 with five results hides both. Value 1 shows the
                // message and hides the icon; null and other values change nothing.
                EpubSearchFragment2 epubSearchFragment2 = (EpubSearchFragment2) this.target;
                Integer num3 = (Integer) obj;
                int unsetValue = EpubSearchFragment2.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(epubSearchFragment2, "this$0");
                if (num3 != null) {
                    if (num3.intValue() == 0) {
                        if (epubSearchFragment2.getSearchStateViewModel().resultCount <= 0) {
                            epubSearchFragment2.getBinding().resultMessage.setVisibility(0);
                            epubSearchFragment2.getBinding().emptyIcon.setVisibility(0);
                            return;
                        } else {
                            epubSearchFragment2.getBinding().resultMessage.setVisibility(8);
                            epubSearchFragment2.getBinding().emptyIcon.setVisibility(8);
                            return;
                        }
                    } else if (num3.intValue() != 1) {
                        return;
                    } else {
                        epubSearchFragment2.getBinding().resultMessage.setVisibility(0);
                        epubSearchFragment2.getBinding().emptyIcon.setVisibility(8);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                // Kind 8 refreshes the font selection from the adapter's current list, stores the
                // emitted item, converted to a Font, as selectedFont, then redraws the preview.
                SharedByImageActivity sharedByImageActivity = (SharedByImageActivity) this.target;
                FontItem fontItem = (FontItem) obj;
                int defaultInt = SharedByImageActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(sharedByImageActivity, "this$0");
                List<Font> currentList = sharedByImageActivity.fontAdapter.asyncDiffer.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "asyncDiffer.currentList");
                sharedByImageActivity.updateFontSelection(currentList);
                Intrinsics.checkNotNullExpressionValue(fontItem, "it");
                sharedByImageActivity.selectedFont = CollectionsUtil.toFont(fontItem);
                sharedByImageActivity.updatePreview();
                return;
            case 9:
                // Kind 9 applies or leaves full-screen mode on the audio activity according to the
                // emitted flag.
                NewAudioActivity newAudioActivity = (NewAudioActivity) this.target;
                Boolean bool3 = (Boolean) obj;
                int initialValue = NewAudioActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(newAudioActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                ViewUtils.applyFullScreen(newAudioActivity, bool3);
                return;
            case 10:
                // Kind 10 writes the integer as text, so a null value shows as "null"; a missing
                // binding throws UninitializedPropertyAccessException instead of being skipped.
                NewAudioDrivingFragment newAudioDrivingFragment = (NewAudioDrivingFragment) this.target;
                Integer num4 = (Integer) obj;
                int drivingRequestCode = NewAudioDrivingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioDrivingFragment, "this$0");
                FragmentNewAudioDrivingBinding fragmentNewAudioDrivingBinding = newAudioDrivingFragment.binding;
                if (fragmentNewAudioDrivingBinding != null) {
                    fragmentNewAudioDrivingBinding.countText.setText(String.valueOf(num4));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                // Kind 11 works like kind 10 but passes the number through TimeFormatter before
                // showing it.
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment) this.target;
                Integer num5 = (Integer) obj;
                int mainRequestCode = NewAudioMainFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioMainFragment, "this$0");
                FragmentNewAudioMainBinding fragmentNewAudioMainBinding = newAudioMainFragment.binding;
                if (fragmentNewAudioMainBinding != null) {
                    fragmentNewAudioMainBinding.countText.setText(app.epub.TimeFormatter.format(num5));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Default branch (any kind other than 0 to 11): the value is the list of selected
                // notes. An empty or null list disables the action and delete buttons and labels
                // delete plainly; otherwise both buttons are enabled and the label carries the
                // count.
                NewAudioReadNoteFragment newAudioReadNoteFragment = (NewAudioReadNoteFragment) this.target;
                List list3 = (List) obj;
                int readNoteRequestCode = NewAudioReadNoteFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioReadNoteFragment, "this$0");
                TextView deleteButton;
                String deleteText;
                if (list3 == null || list3.isEmpty()) {
                    // The binding is re-read and re-checked before each use, and any null read
                    // throws UninitializedPropertyAccessException.
                    NewAudioReadNoteFragmentBinding emptyBinding = newAudioReadNoteFragment.binding;
                    if (emptyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    emptyBinding.actionButton.setEnabled(false);
                    NewAudioReadNoteFragmentBinding emptyBinding2 = newAudioReadNoteFragment.binding;
                    if (emptyBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    emptyBinding2.deleteButton.setEnabled(false);
                    NewAudioReadNoteFragmentBinding emptyBinding3 = newAudioReadNoteFragment.binding;
                    if (emptyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    deleteButton = emptyBinding3.deleteButton;
                    deleteText = newAudioReadNoteFragment.getString(R.string.delete);
                } else {
                    NewAudioReadNoteFragmentBinding filledBinding = newAudioReadNoteFragment.binding;
                    if (filledBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    filledBinding.actionButton.setEnabled(true);
                    NewAudioReadNoteFragmentBinding filledBinding2 = newAudioReadNoteFragment.binding;
                    if (filledBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    filledBinding2.deleteButton.setEnabled(true);
                    NewAudioReadNoteFragmentBinding filledBinding3 = newAudioReadNoteFragment.binding;
                    if (filledBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    deleteButton = filledBinding3.deleteButton;
                    // For example, three selected notes give R.string.delete_count formatted with
                    // 3.
                    deleteText = newAudioReadNoteFragment.getString(R.string.delete_count, list3.size());
                }
                deleteButton.setText(deleteText);
                NewAudioReadNoteFragmentBinding readNoteBinding = newAudioReadNoteFragment.binding;
                if (readNoteBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView selectAllButton = readNoteBinding.selectAllButton;
                List<Note> value = newAudioReadNoteFragment.getViewModel().notes.getValue();
                // Select-all is disabled only when the selection matches the loaded note count.
                // With 5 notes loaded, 5 selected turns it off and 4 selected turns it on; if
                // notes holds no value it stays on.
                selectAllButton.setEnabled(!(value != null && list3.size() == value.size()));
                NoteAdapter noteAdapter = newAudioReadNoteFragment.adapter;
                List<Note> currentList2 = noteAdapter.asyncDiffer.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList2, "asyncDiffer.currentList");
                // A fresh copy is submitted because the differ ignores a list that is the same
                // instance as its current one, so this forces a new diff pass.
                List copiedList = CollectionsKt.toList(currentList2);
                noteAdapter.asyncDiffer.submitList(copiedList, null);
                return;
        }
    }
}
