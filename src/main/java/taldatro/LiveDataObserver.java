/*
 * Routes LiveData updates to one of sixteen screen handlers, picked by the type code given at
 * construction; any code outside 0 to 14 goes to the PDF colour handler. Each branch casts target
 * to the screen it expects and obj to that screen's value type, so a wrong pairing throws
 * ClassCastException. The handlers cover keep-awake, sort and view-mode choices, challenge
 * results, comic zoom, EPUB reload and fonts, TTS and audio controls, an image slider, and PDF
 * saving and colour. Most branches first check that target is non-null, and many throw
 * UninitializedPropertyAccessException when their view binding is unset.
 */
package taldatro;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import app.challenge.ChallengeEndDialogFragment;

import challengemode.ChallengeState;

import com.lanbevia.bdbComicEngine.BDBImageView;
import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.data.Prefs;

import app.binding.CollectImageSliderBinding;
import app.binding.DialogChallengeEndBinding;
import app.binding.ComicMainBinding;
import app.binding.FragmentNewAudioMainBinding;
import app.binding.FragmentNewAudioSettingBinding;
import app.binding.NewAudioReadNoteFragmentBinding;

import manager.AdManager;

import app.epub.task.AnnotationViewModel;

import app.filter.ReadFilterFragment;

import app.ebook.handlers.AudioSettingViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.PdfViewModel;

import ui.purchase.reading.MainReadBookFragment;

import slider.SliderArgs;

import kotlin.text.StringsKt;

import app.tts2.TtsControlFragment;

public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; it and target stay fixed for the observer's lifetime.
     */
    public final int type;
    public final Object target;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ReaderState reader = (ReaderState) this.target;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(reader, "this$0");
                // A null value is ignored. setScreenOn runs first; the keep-awake toggle then runs
                // only while screenOnLive holds TRUE, and the active flag stops it from starting
                // or stopping twice.
                if (it != null) {
                    reader.setScreenOn(it.booleanValue());
                    boolean screenOn = it.booleanValue();
                    if (Intrinsics.areEqual(reader.screenOnLive.getValue(), Boolean.TRUE)) {
                        if (screenOn && !reader.active) {
                            reader.startKeepAwake();
                        } else if (!screenOn) {
                            if (reader.active) {
                                reader.stopKeepAwake();
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                BookReportListDetailActivityV2 activity = (BookReportListDetailActivityV2) this.target;
                Boolean it = (Boolean) obj;
                int defaultValue = BookReportListDetailActivityV2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value fails this check and throws, so only TRUE finishes the activity.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                ReadFilterFragment fragment = (ReadFilterFragment) this.target;
                Integer it = (Integer) obj;
                int defaultWhere = ReadFilterFragment.DEFAULT_WHERE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (it != null) {
                    int sort = it.intValue();
                    // Maps sort codes to radio buttons: 1 to older, 2 to title, 3 to author, and
                    // any other value, such as 0, to recent.
                    int checkedId = sort != 1 ? sort != 2 ? sort != 3 ? R.id.cb_recent : R.id.cb_author : R.id.cb_title : R.id.cb_older;
                    RadioGroup radioGroup = fragment.getBinding().rgSortReadBookArea;
                    Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.rgSortReadBookArea");
                    fragment.applyRadioTextColors(radioGroup, checkedId);
                }
                break;
            }
            case 3: {
                MainReadBookFragment fragment = (MainReadBookFragment) this.target;
                Integer it = (Integer) obj;
                int defaultPage = MainReadBookFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (it != null) {
                    int viewMode = it.intValue();
                    Prefs prefs = Prefs.INSTANCE;
                    // The same mode is saved under two preference keys and kept on the fragment as
                    // displayMode.
                    prefs.putInt("KEY_READING_VIEW_TYPE", viewMode);
                    prefs.putInt("KEY_READBOOK_VIEW_MODE", viewMode);
                    fragment.displayMode = viewMode;
                }
                break;
            }
            case 4: {
                ChallengeEndDialogFragment fragment = (ChallengeEndDialogFragment) this.target;
                ChallengeState state = (ChallengeState) obj;
                int defaultValue = ChallengeEndDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A Finished challenge leaves the text unchanged, and a state that is neither a
                // page nor a time challenge returns early without touching it.
                if (!(state instanceof ChallengeState.Finished)) {
                    Pair remain;
                    if (state instanceof ChallengeState.PageChallenge) {
                        // pages left, or the total while the left count is not below it
                        Integer left = state.total - state.elapsed;
                        int total = state.total;
                        if (!(left.intValue() < total)) {
                            left = null;
                        }
                        // Example: total 50 and elapsed 20 give left 30, which is under 50, so 30
                        // is shown; elapsed 0 gives 50, which is not under 50, so the total 50 is
                        // shown.
                        int pages = left != null ? left.intValue() : total;
                        remain = new Pair<>(R.string.challenge_mode_end_page, pages);
                    } else {
                        if (!(state instanceof ChallengeState.TimeChallenge)) {
                            return;
                        }
                        // Remaining is divided by 60 with integer division: total 300 and elapsed
                        // 150 leave 150, which shows as 2.
                        remain = new Pair<>(R.string.challenge_mode_end_time, (state.total - state.elapsed) / 60);
                    }
                    // The pair holds a string resource id and its count, both read back through
                    // Number because Pair stores them boxed.
                    int remainTextRes = ((Number) remain.getFirst()).intValue();
                    int remainValue = ((Number) remain.getSecond()).intValue();
                    Locale locale = Locale.getDefault();
                    String remainFormat = fragment.getString(remainTextRes);
                    Intrinsics.checkNotNullExpressionValue(remainFormat, "getString(remainTextRes)");
                    String remainText = String.format(locale, remainFormat, new Object[]{Integer.valueOf(remainValue)});
                    Intrinsics.checkNotNullExpressionValue(remainText, "format(locale, format, *args)");
                    // The dialog binding must exist before the first state arrives, or this
                    // throws.
                    DialogChallengeEndBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView infoText = binding.infoText;
                    String infoFormat = fragment.getString(R.string.challenge_mode_end_info);
                    Intrinsics.checkNotNullExpressionValue(infoFormat, "getString(R.string.challenge_mode_end_info)");
                    // The count is formatted into the page or time phrase, and that phrase is then
                    // inserted into the info sentence, both with the default locale.
                    String info = String.format(Locale.getDefault(), infoFormat, new Object[]{remainText});
                    Intrinsics.checkNotNullExpressionValue(info, "format(locale, format, *args)");
                    infoText.setText(info);
                }
                break;
            }
            case 5: {
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                Boolean it = (Boolean) obj;
                int initialPageIndex = ComicMainFragment.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComicMainBinding binding = fragment.binding;
                // Nothing happens while the binding or its image view is missing; once a view
                // exists, a null value throws when unboxed.
                if ((binding == null) || (binding.imageView == null)) {
                } else {
                    binding.imageView.setFixZoomPosition(it.booleanValue());
                }
                break;
            }
            case 6: {
                EpubMainFragment fragment = (EpubMainFragment) this.target;
                Boolean it = (Boolean) obj;
                int defaultIndex = EpubMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Only TRUE triggers the reload, which takes its orientation from AdManager.res
                // and throws if res is unset; the loading flag is posted false even when epubView
                // is null.
                if (it.booleanValue()) {
                    BDBePubView epubView = ((AnnotationViewModel) fragment.getViewModel()).epubView;
                    if (epubView != null) {
                        Resources res = AdManager.res;
                        if (res != null) {
                            epubView.reloadLayout(res.getConfiguration().orientation);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("res");
                            throw null;
                        }
                    }
                    ((AnnotationViewModel) fragment.getViewModel()).loadingState.postValue(false);
                }
                break;
            }
            case 7: {
                EpubFontDialogFragment fragment = (EpubFontDialogFragment) this.target;
                int defaultValue = EpubFontDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The observed value is not used; the fonts come from the adapter's current list
                // at the time of the change.
                List<Font> fonts = fragment.adapter.asyncDiffer.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(fonts, "asyncDiffer.currentList");
                fragment.updateFonts(fonts);
                break;
            }
            case 8: {
                TtsControlFragment fragment = (TtsControlFragment) this.target;
                Integer max = (Integer) obj;
                // The seek bar and the progress indicator share one maximum, and a null value
                // throws when unboxed.
                fragment.pageSeekBar.setMax(max.intValue());
                fragment.progressIndicator.setMaxProgress(max.intValue());
                break;
            }
            case 9: {
                CollectImageSliderFragment fragment = (CollectImageSliderFragment) this.target;
                List list = (List) obj;
                int defaultValue = CollectImageSliderFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The adapter gets every list, even a null or empty one; the views and the pager
                // position change only for a non-empty list.
                fragment.sliderAdapter.submitList(list, null);
                if (list != null && !list.isEmpty()) {
                    // The binding is read again before each use, and each read throws if it is
                    // unset.
                    CollectImageSliderBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(0);
                    CollectImageSliderBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.pageList.setVisibility(0);
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // Matching uses equality, so a null selectedPath matches only an item whose
                    // path is also null.
                    String selectedPath = ((SliderArgs) fragment.args.getValue()).selectedPath;
                    // first image whose path matches the selected one
                    BDBePubImgItem selected = null;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        BDBePubImgItem item = (BDBePubImgItem) iterator.next();
                        if (Intrinsics.areEqual(item.path, selectedPath)) {
                            selected = item;
                            break;
                        }
                    }

                    // If no item matched, selected stays null and indexOf returns -1 for a list
                    // with no null entry.
                    int indexOf = list.indexOf(selected);
                    CollectImageSliderBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Passing false jumps to the page without a scroll animation.
                    binding3.imagePager.setCurrentItem(indexOf, false);
                }
                break;
            }
            case 10: {
                NewAudioActivity newAudioActivity = (NewAudioActivity) this.target;
                Float brightness = (Float) obj;
                int initialValue = NewAudioActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(newAudioActivity, "this$0");
                Window window = newAudioActivity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                Intrinsics.checkNotNullExpressionValue(brightness, "it");
                // screenBrightness takes 0 to 1, and a negative value such as -1 hands control
                // back to the system setting; the change takes effect only through setAttributes.
                // A null value throws at the check above.
                attributes.screenBrightness = brightness.floatValue();
                window.setAttributes(attributes);
                break;
            }
            case 11: {
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment) this.target;
                Boolean value = (Boolean) obj;
                int requestCode = NewAudioMainFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioMainFragment, "this$0");
                FragmentNewAudioMainBinding binding = newAudioMainFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView overlayView = binding.overlayView;
                Intrinsics.checkNotNullExpressionValue(value, "it");
                // View.VISIBLE is 0 and View.INVISIBLE is 4, so a hidden overlay still keeps its
                // layout space.
                int visibility = value.booleanValue()
                        ? 0 : 4;
                overlayView.setVisibility(visibility);
                break;
            }
            case 12: {
                NewAudioReadNoteFragment newAudioReadNoteFragment = (NewAudioReadNoteFragment) this.target;
                String str = (String) obj;
                int defaultValue = NewAudioReadNoteFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newAudioReadNoteFragment, "this$0");
                NewAudioReadNoteFragmentBinding fragmentNewAudioReadNoteBinding = newAudioReadNoteFragment.binding;
                if (fragmentNewAudioReadNoteBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null string is accepted and shows as empty text.
                fragmentNewAudioReadNoteBinding.noteText.setText(str);
                break;
            }
            case 13: {
                NewAudioSettingFragment newAudioSettingFragment = (NewAudioSettingFragment) this.target;
                Integer section = (Integer) obj;
                int defaultValue = NewAudioSettingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newAudioSettingFragment, "this$0");
                FragmentNewAudioSettingBinding binding = newAudioSettingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView sectionJumpText = binding.sectionJumpText;
                String format = newAudioSettingFragment.getString(R.string.audio_section_jump);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.audio_section_jump)");
                // The label updates for every value, before the isTracking check.
                String text = String.format(format, new Object[]{section});
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                sectionJumpText.setText(text);
                // While isTracking is set, only the label changes and the seek bar keeps its
                // position.
                if (!newAudioSettingFragment.isTracking) {
                    FragmentNewAudioSettingBinding binding2 = newAudioSettingFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SeekBar seekBar = binding2.sectionSeekBar;
                    AudioSettingViewModel viewModel = newAudioSettingFragment.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(section, "it");
                    int sectionValue = section.intValue();
                    // requireNonNull throws if getViewModel returned null. Progress example:
                    // section 5 gives 0, section 20 gives 3, and integer division maps section 7
                    // to 0.
                    Objects.requireNonNull(viewModel);
                    // sections go up in steps of 5, starting at 5
                    seekBar.setProgress((sectionValue - 5) / 5);
                }
                break;
            }
            case 14: {
                PDFActivity activity = (PDFActivity) this.target;
                Boolean value = (Boolean) obj;
                int defaultValue = PDFActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Integer lastUpdatedPage = activity.getViewModel().currentPage.getValue();
                // Annotations are saved only when TRUE arrives while the current page is set and
                // above 0; a null or zero page skips the check before the value is unboxed, so a
                // null value does not throw then.
                if (lastUpdatedPage != null && lastUpdatedPage.intValue() > 0 && value.booleanValue()) {
                    activity.getViewModel().saveAnnotations();
                }
                break;
            }
            default: {
                PDFMainFragment pdfMainFragment = (PDFMainFragment) this.target;
                String color = (String) obj;
                int defaultIndex = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pdfMainFragment, "this$0");
                // A colour that differs from colorLive is not applied itself: pendingColor becomes
                // the live colour and is applied instead, and a null pendingColor throws
                // NullPointerException.
                if (!Intrinsics.areEqual(((PdfViewModel) pdfMainFragment.getViewModel()).colorLive.getValue(), color)) {
                    MutableLiveData colorLive = ((PdfViewModel) pdfMainFragment.getViewModel()).colorLive;
                    Object pending = ((PdfViewModel) pdfMainFragment.getViewModel()).pendingColor.getValue();
                    Intrinsics.checkNotNull(pending);
                    colorLive.setValue(pending);
                    PdfViewModel viewModel = (PdfViewModel) pdfMainFragment.getViewModel();
                    Object pendingColor = ((PdfViewModel) pdfMainFragment.getViewModel()).pendingColor.getValue();
                    Intrinsics.checkNotNull(pendingColor);
                    viewModel.applyColor((String) pendingColor);
                } else {
                    // A colour equal to colorLive is applied at once when pendingColor differs
                    // from it and it is neither "#ffffff" nor accepted by StringsKt.isBlank. Otherwise it is
                    // applied only if colorEnabled holds and it is "#ffffff" or accepted by StringsKt.isBlank.
                    // A null colour throws.
                    apply: {
                        if (((PdfViewModel) pdfMainFragment.getViewModel()).pendingColor != null
                                && ((PdfViewModel) pdfMainFragment.getViewModel()).pendingColor.getValue() != null) {
                            Object pending = ((PdfViewModel) pdfMainFragment.getViewModel()).pendingColor.getValue();
                            Intrinsics.checkNotNull(pending);
                            if (!Intrinsics.areEqual(pending, color) && !color.equals("#ffffff") && !StringsKt.isBlank(color)) {
                                break apply;
                            }
                        }
                        // Example: color "#ffffff" equal to both colorLive and pendingColor passes
                        // the first test, then is applied if colorEnabled is set and dropped if it
                        // is cleared.
                        if (!((PdfViewModel) pdfMainFragment.getViewModel()).colorEnabled
                                || !color.equals("#ffffff") && !StringsKt.isBlank(color)) {
                            return;
                        }
                    }
                    ((PdfViewModel) pdfMainFragment.getViewModel()).applyColor(color);
                }
                break;
            }
        }
    }
}
