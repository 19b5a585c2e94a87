/*
 * One LiveData observer class shared by many screens, where kind picks which screen target is and
 * how each new value updates it. Each branch casts target and the value to the types it expects,
 * so pairing a kind with the wrong target fails with a ClassCastException on the first change.
 * Several branches read view bindings or buttons that must already be set; a missing one raises
 * Kotlin's uninitialized-property exception instead of skipping the update. Branches range from
 * mirroring reader progress into views to storing a list view type, switching immersive mode and
 * marking the chosen ink tool.
 */
package app.click;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.List;

import app.binding.FragmentNewAudioDrivingBinding;
import app.binding.FragmentNewAudioSettingBinding;
import app.binding.FragmentNewLorvaTiaBinding;
import app.data.Prefs;
import app.shelf.ShelfViewModel;
import app.util.ViewUtils;
import ink.HighlightTool;
import app.task.NoteItem;
import com.evdator.ebook.db.data.Note;
import kotlin.jvm.internal.Intrinsics;
import reader.ProgressState;
import ui.purchase.reading.MainReadBookFragment;
import ui.purchase.reading.ReadBookListFragment;
import kotlin.collections.CollectionsKt;

public final class BoundObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 9 each have their own case and any other value falls
     * into the ink tool branch.
     */
    public final int kind;
    /**
     * The screen this observer updates; its runtime class must match the one the chosen kind casts
     * to.
     */
    public final Object target;

    public BoundObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (kind) {
            case 0: {
                BaseReaderActivity this$0 = (BaseReaderActivity) target;
                ProgressState it = (ProgressState) p0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null progress state is ignored, leaving title and bar untouched; each view is
                // also optional because the getters may return null.
                if (it == null) break;
                TextView titleView2 = this$0.getTitleView();
                if (titleView2 != null) {
                    titleView2.setText((CharSequence)it.title);
                }
                ProgressBar progressBar2 = this$0.getProgressBar();
                if (progressBar2 != null) {
                    progressBar2.setProgress(it.progress);
                }
                break;
            }
            case 1: {
                BookReportDetailActivityV2 this$0 = (BookReportDetailActivityV2) target;
                Boolean it = (Boolean) p0;
                int n = BookReportDetailActivityV2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only true closes the report screen and false leaves it open; a null value fails
                // this check and throws rather than counting as false.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (!((Boolean)it).booleanValue()) break;
                this$0.finish();
                break;
            }
            case 2: {
                MainReadBookFragment this$0 = (MainReadBookFragment) target;
                Integer it = (Integer) p0;
                int n = MainReadBookFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (it == null) break;
                // Only view state 2 triggers the reset: the home callback receives a flag event
                // with false, the list is rebuilt for the current reading view type, and the
                // shared shelf tab index is posted back to 0.
                if (it != 2) break;
                BookActionListener callback = this$0.callback;
                if (callback != null) {
                    callback.onHomeEvent(new ViewerEvent.FlagEvent(false));
                }
                this$0.setupList(this$0.getViewModel().getReadingViewType());
                ((ShelfViewModel)this$0.sharedViewModel.getValue()).tabIndex.postValue(0);
                break;
            }
            case 3: {
                MainReadBookFragment this$0 = (ReadBookListFragment) target;
                Integer it = (Integer) p0;
                int n = ReadBookListFragment.DEFAULT_LIST_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Prefs prefs = Prefs.INSTANCE;
                // A null value fails here before anything is written; otherwise the same integer
                // goes under both preference keys and into viewType, keeping the three in step.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                prefs.putInt("KEY_READING_VIEW_TYPE", it);
                prefs.putInt("KEY_READBOOK_VIEW_MODE", it);
                this$0.viewType = it;
                break;
            }
            case 4: {
                ComicAnnotationFragment2 this$0 = (ComicAnnotationFragment2) target;
                List it = (List) p0;
                int n = ComicAnnotationFragment2.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The delivered list itself is not read; notes are looked up again for the
                // bookmark model's current item, and a mutable copy, or null when the lookup
                // returns null, is passed to showNotes.
                List<Note> itemList = this$0.getAnnotationViewModel().findNotes(this$0.getBookmarkViewModel().currentItem.getValue());
                this$0.showNotes(itemList != null ? CollectionsKt.toMutableList(itemList) : null);
                break;
            }
            case 5: {
                EpubMainFragment this$0 = (EpubMainFragment) target;
                Boolean isFull = (Boolean) p0;
                int n = EpubMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue((Object)isFull, "isFull");
                // Immersive mode is on whenever the value is true; when it is false, the saved
                // full-screen preference decides, defaulting to false if it was never stored.
                boolean bl = isFull != false ? true : (boolean)Prefs.INSTANCE.getBoolean("KEY_FULL_SCREEN", false);
                ViewUtils.setImmersive(this$0.requireActivity(), bl);
                break;
            }
            case 6: {
                EpubStyleSettingDialogFragment this$0 = (EpubStyleSettingDialogFragment) target;
                Float progress = (Float) p0;
                int n = EpubStyleSettingDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The brightness fraction is scaled to a whole percent and clamped to 1..100, so
                // zero or negative input shows 1% and anything above 1.0 shows 100%. For example
                // 0.456 gives 45, while 0.004 truncates to 0 and is raised to 1.
                int percent = (int)(progress.floatValue() * 100.0f);
                boolean asEnabled = percent >= 1;
                if (!asEnabled) {
                    percent = 1;
                } else if (percent > 100) {
                    percent = 100;
                }
                ((SeekBar)this$0.findCachedView(R.id.sb_brightness)).setProgress(percent);
                ((TextView)this$0.findCachedView(R.id.tv_percent)).setText(percent + "%");
                break;
            }
            case 7: {
                NewAudioDrivingFragment this$0 = (NewAudioDrivingFragment) target;
                String it = (String) p0;
                String string2 = it;
                int n = NewAudioDrivingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The driving screen's title text follows the string; if binding has not been set,
                // the uninitialized-property exception is thrown instead.
                FragmentNewAudioDrivingBinding fragmentNewAudioDrivingBinding = this$0.binding;
                if (fragmentNewAudioDrivingBinding != null) {
                    fragmentNewAudioDrivingBinding.titleText.setText((CharSequence)string2);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 8: {
                NewAudioSettingFragment this$0 = (NewAudioSettingFragment) target;
                Boolean flag = (Boolean) p0;
                int n = NewAudioSettingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The toggle image's selected state mirrors the flag; the binding must be set and
                // the flag must not be null, or this throws.
                FragmentNewAudioSettingBinding fragmentNewAudioSettingBinding = this$0.binding;
                if (fragmentNewAudioSettingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(flag, "it");
                fragmentNewAudioSettingBinding.toggleImage.setSelected(flag);
                break;
            }
            case 9: {
                NewLorvaTiaFragment this$0 = (NewLorvaTiaFragment) target;
                String it = (String) p0;
                String s = it;
                int n = NewLorvaTiaFragment.defaultValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // As in the driving screen, the title text follows the string and a missing
                // binding throws.
                FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = this$0.binding;
                if (fragmentNewLorvaTiaBinding != null) {
                    fragmentNewLorvaTiaBinding.titleText.setText((CharSequence)s);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                PDFMainFragment this$0 = (PDFMainFragment) target;
                HighlightTool tool = (HighlightTool) p0;
                int n = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The five ink buttons are gathered in a fixed order, two pens, two highlighters,
                // then the eraser; each must already be set, and the first missing one throws an
                // exception naming it before any button is changed.
                ImageButton[] araImageButton = new ImageButton[5];
                ImageButton imageButton = this$0.inkPen01Button;
                if (imageButton != null) {
                    araImageButton[0] = imageButton;
                    imageButton = this$0.inkPen02Button;
                    if (imageButton != null) {
                        araImageButton[1] = imageButton;
                        imageButton = this$0.inkHighlight01Button;
                        if (imageButton != null) {
                            araImageButton[2] = imageButton;
                            imageButton = this$0.inkHighlight02Button;
                            if (imageButton != null) {
                                araImageButton[3] = imageButton;
                                imageButton = this$0.inkEraserButton;
                                if (imageButton != null) {
                                    araImageButton[4] = imageButton;
                                    for (ImageButton it : araImageButton) {
                                        // A button is selected only when its id equals the view id
                                        // of the tool just delivered.
                                        boolean selected = it.getId() == tool.viewId;
                                        it.setSelected(selected);
                                        // the eraser button keeps its own tint
                                        if (it.getId() == HighlightTool.ERASER.viewId) continue;
                                        // Every non-eraser button works with the delivered tool's
                                        // color, rebuilt by Color.rgb from its red, green and blue
                                        // parts so the alpha is dropped: 0x80FF0000 becomes opaque
                                        // 0xFFFF0000. The selected button is tinted with it and
                                        // the others have their filter cleared.
                                        int color = this$0.getInkViewModel().getToolColor(tool);
                                        int rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
                                        if (selected) {
                                            it.setColorFilter(rgb);
                                            continue;
                                        }
                                        it.clearColorFilter();
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("btn_ink_eraser");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("btn_ink_hight02");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btn_ink_hight01");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pen02");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pen01");
                throw null;
            }
        }
    }
}
