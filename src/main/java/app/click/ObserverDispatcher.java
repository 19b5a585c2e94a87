/*
 * Reacts to each value an observed source delivers, with kind choosing one of thirteen handlers
 * (kinds 0 to 11 plus the default) and target being the screen that handler updates. Each handler
 * casts target and the delivered value to its own types, requires target to be non-null, and then
 * writes the value into that screen's views or settings. The dispatcher holds only the two final
 * fields; all other state it touches belongs to target. A kind that does not match target fails at
 * the cast with ClassCastException. Handlers that read a view binding throw through
 * throwUninitializedPropertyAccessException when that binding is still null.
 */
package app.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import com.bumptech.glide.RequestBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.annotation.AnnotationKey;
import app.binding.FragmentChallengeMenuBinding;
import app.binding.FragmentNewAudioDrivingBinding;
import app.binding.FragmentNewAudioMainBinding;
import app.binding.FragmentNewAudioSettingBinding;
import app.binding.FragmentNewLorvaTiaBinding;
import app.challenge.ViewModelFragment;
import app.dialog.AppUtils;
import app.epub.search.EpubSearchFragment;
import app.task.FontItem;
import app.task.NoteItem;
import com.evdator.ebook.db.data.Note;
import app.util.CancelKeyListener;
import app.util.ThemeUtils;
import kotlin.jvm.internal.Intrinsics;
import ui.inkcolor.InkColorFragment;
import ui.inkcolor.InkColorAdapter;
import com.bumptech.glide.Glide;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgressionIterator;
import viewer.listeners.FinishActivityAction;
import kotlin.ranges.RangesKt;

// Shared observer: kind selects the handler, target is the owner it acts on.
public final class ObserverDispatcher implements Observer {
    public final int kind;

    public final Object target;

    /**
     * Pairs one owner with one handler, so each owner and kind combination needs its own
     * dispatcher.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Reused only by kind 5 as the visibility value for the webview.
        int defaultRange = 0;
        // Stays null unless kind 3 finds notes, so showNotes can receive null.
        List list = null;
        switch (kind) {
            case 0:
                BaseReaderActivity baseReaderActivity = (BaseReaderActivity) target;
                Boolean isEpub = (Boolean) obj;
                Intrinsics.checkNotNullParameter(baseReaderActivity, "this$0");
                // A null value leaves the button unchanged.
                if (isEpub != null) {
                    ImageButton menuButton = baseReaderActivity.getMenuButton();
                    if (menuButton != null) {
                        // The button is selected when the value is false. For example, false
                        // selects it and true clears the selection.
                        menuButton.setSelected(!isEpub.booleanValue());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BookReportDetailActivityV2 bookReportDetailActivityV2 = (BookReportDetailActivityV2) target;
                Boolean bool = (Boolean) obj;
                int i = BookReportDetailActivityV2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bookReportDetailActivityV2, "this$0");
                // TRUE shows the loading overlay, FALSE removes it, and null does nothing.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    LoadingUtils.showLoading(bookReportDetailActivityV2);
                    return;
                }
                if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    // Remove the tagged progress overlays from the content view
                    ViewGroup viewGroup = (ViewGroup) bookReportDetailActivityV2.getWindow().getDecorView().findViewById(android.R.id.content);
                    // The index range is fixed from the child count before any removal, so after a
                    // removal later indexes can lie past the end. getChildAt then returns null,
                    // which the null check below skips.
                    Iterator it = RangesKt.until(0, viewGroup.getChildCount()).iterator();
                    while (((IntProgressionIterator) it).hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
                        // Only children whose tag equals this exact string are removed, so other
                        // content views are kept.
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                    return;
                }
                return;
            case 2:
                ViewModelFragment viewModelFragment = (ViewModelFragment) target;
                String str = (String) obj;
                int personalTabOpen = ViewModelFragment.defaultValue;
                Intrinsics.checkNotNullParameter(viewModelFragment, "this$0");
                // The binding is null before the view exists; in that case the branch throws
                // instead of setting the title.
                FragmentChallengeMenuBinding fragmentEpubMainBinding = viewModelFragment.binding;
                if (fragmentEpubMainBinding != null) {
                    fragmentEpubMainBinding.titleView.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                ComicAnnotationFragment2 comicAnnotationFragment2 = (ComicAnnotationFragment2) target;
                AnnotationKey annotationKey = (AnnotationKey) obj;
                int i2 = ComicAnnotationFragment2.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(comicAnnotationFragment2, "this$0");
                // A null key shows nothing and leaves the current notes in place.
                if (annotationKey != null) {
                    List<Note> notesFor = comicAnnotationFragment2.getAnnotationViewModel().getNotesFor(annotationKey);
                    if (notesFor != null) {
                        // The notes are copied into a new mutable list. If the view model has no
                        // list for the key, showNotes receives null.
                        list = CollectionsKt.toMutableList(notesFor);
                    }
                    comicAnnotationFragment2.showNotes(list);
                    return;
                }
                return;
            case 4:
                EpubMainFragment epubMainFragment = (EpubMainFragment) target;
                Long l = (Long) obj;
                int i3 = EpubMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(epubMainFragment, "this$0");
                // A value of 0 shows no dialog. Any other value, including null, goes on to build
                // an alert.
                if (l == null || l.longValue() != 0) {
                    String message;
                    // -1 selects the generic cannot_open_document text. Any other code, such as 5,
                    // is turned into text by ThemeUtils.getUndrmErrormessage(5).
                    if (l == null || l.longValue() != -1) {
                        // A null value reaches this check and throws, so null never produces a
                        // dialog.
                        Intrinsics.checkNotNullExpressionValue(l, "it");
                        message = ThemeUtils.getUndrmErrormessage(l);
                    } else {
                        message = epubMainFragment.getString(R.string.cannot_open_document);
                    }
                    Intrinsics.checkNotNullExpressionValue(message, "if(it == -1L) getString(\u2026.getUndrmErrormessage(it)");
                    String string = epubMainFragment.getString(R.string.alert);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.alert)");
                    // The same finish action backs both the OK button and the key listener, so
                    // either way of leaving the dialog runs it.
                    FinishActivityAction finishActivityAction = new FinishActivityAction(epubMainFragment);
                    Context context = epubMainFragment.getContext();
                    // Without a context, for example once the fragment is detached, no dialog is
                    // built.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AppUtils.getDialogTheme());
                        builder.setMessage(message);
                        builder.setPositiveButton(context.getString(R.string.ok), new DoingClickListener(finishActivityAction, 1));
                        builder.setOnKeyListener(new CancelKeyListener(finishActivityAction));
                        // The created dialog is passed to AppUtils.applyFullScreen, which handles
                        // it from here.
                        AppUtils.applyFullScreen(builder.create());
                        return;
                    }
                    return;
                }
                return;
            case 5:
                EpubSearchFragment epubSearchFragment = (EpubSearchFragment) target;
                Integer num = (Integer) obj;
                int i4 = EpubSearchFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(epubSearchFragment, "this$0");
                // 0 gives 8 (View.GONE) and 1 gives 0 (View.VISIBLE). Any other value, including
                // null, returns without touching the webview.
                if (num == null || num.intValue() != 0) {
                    if (num != null && num.intValue() == 1) {
                        defaultRange = 0;
                    } else {
                        return;
                    }
                } else {
                    defaultRange = 8;
                }
                epubSearchFragment.getBinding().webview.setVisibility(defaultRange);
                return;
            case 6:
                EpubStyleSettingDialogFragment epubStyleSettingDialogFragment = (EpubStyleSettingDialogFragment) target;
                FontItem fontItem = (FontItem) obj;
                int i5 = EpubStyleSettingDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(epubStyleSettingDialogFragment, "this$0");
                // Nothing changes when the button already shows this font's name, so picking the
                // current font again does no work.
                if (!Intrinsics.areEqual(((Button) epubStyleSettingDialogFragment.findCachedView(R.id.btn_font_family)).getText(), fontItem.name)) {
                    ((Button) epubStyleSettingDialogFragment.findCachedView(R.id.btn_font_family)).getText().toString();
                    // The config's current font and font path are saved into the pending fields
                    // before being overwritten below, so those fields keep the values that were in
                    // effect before the change.
                    String font = epubStyleSettingDialogFragment.getConfig2().getFont();
                    Intrinsics.checkNotNullExpressionValue(font, "config.font");
                    epubStyleSettingDialogFragment.pendingFontName = font;
                    String fontPath = epubStyleSettingDialogFragment.getConfig2().getFontPath();
                    Intrinsics.checkNotNullExpressionValue(fontPath, "config.fontPath");
                    epubStyleSettingDialogFragment.pendingFontWeight = fontPath;
                    ((Button) epubStyleSettingDialogFragment.findCachedView(R.id.btn_font_family)).setText(fontItem.name);
                    // The config is updated from the chosen item before the refresh is scheduled,
                    // so the update reads the new font.
                    epubStyleSettingDialogFragment.getConfig2().setFontPath(fontItem.path);
                    epubStyleSettingDialogFragment.getConfig2().setFont(fontItem.family);
                    EpubStyleSettingDialogFragment.WebSettingController webSettingController = epubStyleSettingDialogFragment.webSettingController;
                    // With no controller attached, the config still changes but no update is
                    // scheduled.
                    if (webSettingController != null) {
                        webSettingController.scheduleUpdate();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                NewAudioDrivingFragment newAudioDrivingFragment = (NewAudioDrivingFragment) target;
                String str2 = (String) obj;
                int i6 = NewAudioDrivingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioDrivingFragment, "this$0");
                // The delivered string is used as the image source. img_no_image is shown while it
                // loads.
                RequestBuilder<Drawable> asDrawable = Glide.with(newAudioDrivingFragment).asDrawable();
                asDrawable.load(str2);
                RequestBuilder imageRequestBuilder = (RequestBuilder) asDrawable;
                imageRequestBuilder.placeholder(R.drawable.img_no_image);
                FragmentNewAudioDrivingBinding fragmentNewAudioDrivingBinding = newAudioDrivingFragment.binding;
                // The request only starts when into is called, so a null binding throws before any
                // load begins.
                if (fragmentNewAudioDrivingBinding != null) {
                    imageRequestBuilder.into(fragmentNewAudioDrivingBinding.cover);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 8:
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment) target;
                String str3 = (String) obj;
                int i7 = NewAudioMainFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(newAudioMainFragment, "this$0");
                // The delivered string becomes the header title, and null is passed to setText
                // unchanged.
                FragmentNewAudioMainBinding fragmentNewAudioMainBinding = newAudioMainFragment.binding;
                if (fragmentNewAudioMainBinding != null) {
                    fragmentNewAudioMainBinding.header.titleView.setText(str3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 9:
                NewAudioSettingFragment newAudioSettingFragment = (NewAudioSettingFragment) target;
                Boolean bool2 = (Boolean) obj;
                int i8 = NewAudioSettingFragment.defaultValue;
                Intrinsics.checkNotNullParameter(newAudioSettingFragment, "this$0");
                FragmentNewAudioSettingBinding fragmentNewAudioSettingBinding = newAudioSettingFragment.binding;
                if (fragmentNewAudioSettingBinding != null) {
                    ImageView imageView = fragmentNewAudioSettingBinding.toggle;
                    // A null value throws here instead of clearing the toggle.
                    Intrinsics.checkNotNullExpressionValue(bool2, "it");
                    imageView.setSelected(bool2.booleanValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 10:
                NewLorvaTiaFragment newLorvaTiaFragment = (NewLorvaTiaFragment) target;
                String str4 = (String) obj;
                int i9 = NewLorvaTiaFragment.defaultValue;
                Intrinsics.checkNotNullParameter(newLorvaTiaFragment, "this$0");
                FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = newLorvaTiaFragment.binding;
                if (fragmentNewLorvaTiaBinding != null) {
                    // The title follows the delivered string on every change.
                    fragmentNewLorvaTiaBinding.title.setText(str4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 11:
                PDFMainFragment pDFMainFragment = (PDFMainFragment) target;
                Boolean bool3 = (Boolean) obj;
                int i10 = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pDFMainFragment, "this$0");
                ImageButton imageButton = pDFMainFragment.inkPreButton;
                if (imageButton != null) {
                    // A null value throws, so the button state only follows true or false.
                    Intrinsics.checkNotNullExpressionValue(bool3, "it");
                    imageButton.setEnabled(bool3.booleanValue());
                    return;
                } else {
                    // The name passed here, btn_ink_pre, is what the exception reports when the
                    // button field is still null.
                    Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pre");
                    throw null;
                }
            default:
                InkColorFragment inkColorFragment = (InkColorFragment) target;
                List list2 = (List) obj;
                int i11 = InkColorFragment.defaultValue;
                Intrinsics.checkNotNullParameter(inkColorFragment, "this$0");
                InkColorAdapter inkColorAdapter = inkColorFragment.adapter;
                // A null list throws here, before the adapter is touched.
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // A missing adapter throws NullPointerException before any list is submitted.
                Objects.requireNonNull(inkColorAdapter);
                // Submits the list returned by CollectionsKt.toMutableList, not the observed list itself,
                // with no commit callback.
                inkColorAdapter.asyncDiffer.submitList(CollectionsKt.toMutableList(list2), null);
                return;
        }
    }
}
