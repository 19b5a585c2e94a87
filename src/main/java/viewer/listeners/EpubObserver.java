/*
 * Observes a Boolean for an EpubMainFragment and reacts according to kind. Kind 0 treats true as
 * the signal that the reader is ready. It configures the view model's ePub view from app settings
 * and view-model data, initializes it with the book, starts text-to-speech, then clears the
 * loading flag. A false value under kind 0 changes nothing, not even the loading flag. Any other
 * kind copies the value onto the enabled state of the toolbar back button.
 */
package viewer.listeners;

import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import databinding.EpubMainFragmentBinding;
import app.epub.task.AnnotationViewModel;
import app.ui.reader.ReaderFragment;

import manager.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class EpubObserver implements Observer {
    public final EpubMainFragment fragment;
    /**
     * 0 selects the readiness handler, and every other value selects the back-button handler.
     */
    public final int kind;

    public EpubObserver(EpubMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ReaderFragment readerFragment = this.fragment;
                Boolean ready = (Boolean) obj;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(ready, "it");
                if (ready.booleanValue()) {
                    // The fragment's view model is cast to AnnotationViewModel; it supplies the
                    // view, paths, page, chapter and bookmark data, and is registered as the
                    // view's listener.
                    AnnotationViewModel epubViewModel = (AnnotationViewModel) readerFragment.getViewModel();
                    BDBePubView ePubView = epubViewModel.epubView;
                    // An empty book path on an existing view skips both engine and TTS setup.
                    setup: {
                        if (ePubView != null) {
                            if (epubViewModel.bookPath.length() == 0) {
                                break setup;
                            }
                            // TOC encryption is on only for engine versions below 23052611:
                            // version 23052610 gives true, and 23052611 or later gives false. The
                            // same flag is passed as both arguments of setIsTocEncrypt.
                            boolean tocEncrypt = true;
                            if (epubViewModel.engineInfo.version < 23052611) {
                            } else {
                                tocEncrypt = false;
                            }
                            // The bottom info strip uses the view model's height only when
                            // KEY_EPUB_BOTTOM_STYLE is nonzero; 0, which is also the default,
                            // gives height 0.
                            int bottomInfoHeight = AdManager.getSettings().getInt("KEY_EPUB_BOTTOM_STYLE", 0) == 0 ? 0 : epubViewModel.bottomInfoHeight;
                            Rect rect = new Rect(0, 0, 0, 0);
                            // Every display, picker, page-effect and search setter runs before
                            // applyConfig and InitView, so these values are already in place when
                            // InitView is called.
                            ePubView.setPickerGravity(AdManager.getSettings().getPickerGravity());
                            ePubView.setPickerFullSize(AdManager.getSettings().getPickerFullSize());
                            ePubView.setUseHandlerPickerMode(AdManager.getSettings().getUseHandlerPickerMode());
                            ePubView.setMemoLocation(AdManager.getSettings().getMemoLocation());
                            ePubView.setPickerHorizontal(AdManager.getSettings().getPickerHorizontal());
                            ePubView.setFullScreenMode(AdManager.getSettings().getFullScreenMode());
                            ePubView.setCustomSelectionColor(AdManager.getSettings().getCustomSelectionColor());
                            ePubView.setEpubJs(AdManager.getSettings().getEpubJs());
                            ePubView.setIsFullScreen(AdManager.getSettings().getBoolean("KEY_FULL_SCREEN", false));
                            ePubView.setUsePinchZoom(AdManager.getSettings().getBoolean("KEY_EPUB_USE_PINCH_ZOOM", false));
                            ePubView.setBottomInfoHeight(bottomInfoHeight);
                            ePubView.setIsTocEncrypt(tocEncrypt, tocEncrypt);
                            ePubView.setFontSizeList(epubViewModel.fontSizes);
                            // The stored integer is mapped to a page effect by
                            // BDB_PAGE_EFFECT.fromInteger; a missing setting maps from 0.
                            ePubView.setPageEffect(BDB_PAGE_EFFECT.fromInteger(AdManager.getSettings().getInt("KEY_EPUB_PAGE_EFFECT_TYPE", 0)));
                            ePubView.setUseSound(AdManager.getSettings().getBoolean("KEY_PAGE_EFFECT_SOUND", false));
                            ePubView.setIsEink(AdManager.getSettings().isEInkDevice());
                            ePubView.setSearchCount(AdManager.getSettings().getSearchCount());
                            ePubView.setLineColor(AdManager.getSettings().getLineColor());
                            ePubView.setLineWidth(AdManager.getSettings().getLineWidth());
                            // The two bundled assets are wrapped as inline HTML, the stylesheet in
                            // a style element and the script in a script element, and are handed
                            // to the view as strings.
                            String mathCss = epubViewModel.readAsset("mathml.css");
                            String engineScript = epubViewModel.readAsset("runaengine.js");
                            String engineCss = new StringBuffer().append("<style>\n").append(mathCss).append("\n</style>").toString();
                            Intrinsics.checkNotNullExpressionValue(engineCss, "StringBuffer().append(\"<…(\"\\n</style>\").toString()");
                            String engineJs = new StringBuffer().append("<script type=\"text/javascript\">\n").append(engineScript).append("\n</script>").toString();
                            Intrinsics.checkNotNullExpressionValue(engineJs, "StringBuffer().append(\"<…\"\\n</script>\").toString()");
                            ePubView.setStrEngineCSS(engineCss);
                            ePubView.setStrEngineJS(engineJs);
                            String model = Build.MODEL;
                            // E-book device mode is on only when Build.MODEL exactly equals one of
                            // the five listed strings; the comparison is case-sensitive.
                            ePubView.setEbookDevice(Intrinsics.areEqual(model, "kepub_crema") || Intrinsics.areEqual(model, "CREMA-0610L") || Intrinsics.areEqual(model, "CREMA-0630L") || Intrinsics.areEqual(model, "CREMA-0640L") || Intrinsics.areEqual(model, "Crema 1"));
                            ePubView.setBDBePubViewListener(epubViewModel);
                            ePubView.applyConfig(epubViewModel.mConfig);
                            // InitView receives the book path, the page-info and style paths, an
                            // empty rectangle, the saved page, chapter and bookmark data, two
                            // false flags and the license key. The SMIL controller and gesture
                            // brightness are set only after this call.
                            ePubView.InitView(ePubView.getContext(), epubViewModel.bookPath, epubViewModel.getPageInfoPath(), epubViewModel.getStylePath(), rect, epubViewModel.pageInfo, epubViewModel.chapterInfo, epubViewModel.bookmarks, false, false, epubViewModel.getLicenseKey());
                            ePubView.setBDBePubSmilController(epubViewModel.smilController);
                            ePubView.setBright(AdManager.getSettings().getBoolean("KEY_USE_GESTURE_BRIGHTNESS", false));
                        }
                        // This point is also reached when the view is null, so text-to-speech
                        // starts even without an ePub view; an unset application instance throws
                        // UninitializedPropertyAccessException instead.
                        Application application = AdManager.instance;
                        if (application == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        // The engine is built on the application context and reports
                        // initialization to the view model's ttsInitListener.
                        epubViewModel.tts = new TextToSpeech(application, epubViewModel.ttsInitListener);
                    }
                    ((AnnotationViewModel) readerFragment.getViewModel()).loading.setValue(Boolean.FALSE);
                }
                break;
            default:
                // The binding, its toolbar or the back button may each be null; if any of them is,
                // the value is ignored and nothing changes.
                ImageButton imageButton = null;
                EpubMainFragment mainFragment = this.fragment;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                EpubMainFragmentBinding epubMainBinding = mainFragment.binding;
                if (!(epubMainBinding == null || epubMainBinding.toolbar == null)) {
                    imageButton = epubMainBinding.toolbar.backButton;
                }
                if (imageButton != null) {
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    imageButton.setEnabled(enabled.booleanValue());
                    break;
                }
                break;
        }
    }
}
