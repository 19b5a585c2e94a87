/*
 * Runs one of two actions chosen by type. Type 0 re-highlights the current TTS text in the viewer,
 * and any other value applies a style configuration from the style settings dialog to the EPUB
 * view. In the style branch, target is the dialog fragment and data is the new BDBePubViewConfig.
 * In the TTS branch, target is the view model and data is a Ref holding an AVDTTSText. The style
 * branch logs the config, applies the saved font, reconfigures the layout, then derives the text
 * color and background from backColor.
 */
package app.epub.task;

import android.util.Log;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StyleOrHighlightTask implements Runnable {

    public final int type;
    /**
     * Both fields change meaning with type, so the casts in run fail with ClassCastException if
     * the wrong kind of argument was passed.
     */
    public final Object target, data;

    public StyleOrHighlightTask(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                final EpubStyleSettingDialogFragment fragment = ((EpubStyleSettingDialogFragment) this.target);
                final BDBePubViewConfig config = (BDBePubViewConfig) this.data;

                // Nothing is applied or logged when the dialog has no bound view.
                if (fragment.bdbePubView != null) {
                    Log.i("setting", "------------configSetting----------");
                    Log.i("setting", "keepBookStyle : " + config.getKeepBookStyle());
                    Log.i("setting", "eFontSize : " + config.getFontsize());
                    Log.i("setting", "nFontType : " + config.getFont());
                    final EpubStyleSettingDialogFragment.WebSettingController webSettingController = fragment.webSettingController;
                    // These checks throw if the dialog's WebSettingController or its saved config
                    // is missing, so even the logging depends on them.
                    Intrinsics.checkNotNull(webSettingController);
                    final BDBePubViewConfig savedFontConfig = webSettingController.savedConfig;
                    Intrinsics.checkNotNull(savedFontConfig);
                    Log.i("setting", "nFontType2" + "22" + " : " + savedFontConfig.getFont());
                    Log.i("setting", "eLineHeight : " + config.getLineHeight());
                    Log.i("setting", "eMargin : " + config.getLeftRightMargin());
                    Log.i("setting", "eParagraphHeight : " + config.getParagraphMargin());
                    Log.i("setting", "m_AlignMode : " + config.getAlignMode());
                    Log.i("setting", "eTextIndent : " + config.getIndent());
                    Log.i("setting", "PageEffect : " + config.getPageEffect());
                    Log.i("setting", "eViewColor : " + config.getBackColor() + " , eViewColor2 : " + fragment.getViewModel().getBdBePubViewConfig().getBackColor());
                    Log.i("setting", "getTheme : " + config.getTheme());
                    Log.i("setting", "getFontColor : " + config.getFontColor());
                    Log.i("setting", "getFontPath : " + config.getFontPath());
                    final BDBePubView bdbePubView = fragment.getViewModel().epubView;
                    if (bdbePubView != null) {
                        // The font name and path come from the controller's saved config, not from
                        // config. changeFont therefore uses the saved choice, while ReConfig below
                        // passes config's own font.
                        final EpubStyleSettingDialogFragment.WebSettingController webSettingController2 = fragment.webSettingController;
                        Intrinsics.checkNotNull(webSettingController2);
                        final BDBePubViewConfig savedConfig = webSettingController2.savedConfig;
                        Intrinsics.checkNotNull(savedConfig);
                        String font = savedConfig.getFont();
                        final EpubStyleSettingDialogFragment.WebSettingController webSettingController4 = fragment.webSettingController;
                        Intrinsics.checkNotNull(webSettingController4);
                        final BDBePubViewConfig savedConfig3 = webSettingController4.savedConfig;
                        Intrinsics.checkNotNull(savedConfig3);
                        String fontPath = savedConfig3.getFontPath();
                        bdbePubView.changeFont(font, fontPath);
                    }

                    final BDBePubView bdbePubView2 = fragment.getViewModel().epubView;
                    // Unlike the guarded changeFont call above, this check throws if the view
                    // model has no epubView.
                    Intrinsics.checkNotNull(bdbePubView2);
                    // Runs after changeFont and passes config's font and layout settings. The
                    // background color is not part of this call and is applied separately below.
                    bdbePubView2.ReConfig(false, config.getFont(), config.getFontPath(), config.getFontsize(), config.getFontWeight(), config.getLineHeight(), config.getLeftRightMargin(), config.getTopBottomMargin(), config.getParagraphMargin(), config.getAlignMode(), config.getIndent(), config.getPageEffect(), config.getTheme(), config.getUseGlobalConfig(), config.getScrollMode());

                    // Dark backgrounds get white text, all others black
                    String currentBackColor = config.getBackColor();
                    // A null backColor is mapped to an empty string so the switch does not throw,
                    // and it then takes the black-text default. For example, "#555555" posts
                    // "#ffffff", while "#ffffff" posts "#000000".
                    switch (currentBackColor != null ? currentBackColor : "") {
                        case "#477256":
                        case "#555555":
                        case "#000000":
                            fragment.getViewModel().textColor.postValue("#ffffff");
                            break;
                        default:
                            fragment.getViewModel().textColor.postValue("#000000");
                            break;
                    }
                    final AnnotationViewModel viewModel = fragment.getViewModel();
                    String backColor = config.getBackColor();
                    // A null backColor throws here, even though the switch above accepted it.
                    Intrinsics.checkNotNullExpressionValue(backColor, "mBdBePubViewConfig.backColor");
                    // The background change comes after the text color post, so both follow the
                    // same config value.
                    viewModel.changeBackColor(backColor);
                }
                break;
            }
            case 0: {
                Ref.ObjectRef tptRef = (Ref.ObjectRef) this.data;
                AnnotationViewModel viewModel = (AnnotationViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(tptRef, "$tpt");
                BDBePubView view = viewModel.epubView;
                // Highlights from the text's start CFI at ttsIndex with no offset added, using the
                // view model's current highlight color.
                if (view != null) {
                    view.AVDTTSHightlightWithIndex(((AVDTTSText) tptRef.element).getStartCfi(), viewModel.ttsIndex, viewModel.ttsHighlightColor, true);
                }
            }
        }
    }
}
