/*
 * Turns the style being edited into an HTML page and loads it into the style screen's preview web
 * view. The run method gathers the inputs: the fragment's web view, its config, the sample text
 * and the view model's colours. The html method turns those inputs into a style sheet and one
 * paragraph per line of text. Only kind 2 does anything, and for that kind the target must be an
 * EpubStyleSettingDialogFragment.
 */
package tasks;

import android.webkit.WebView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;

import java.util.Locale;

/**
 * The debounced refresh of a preview. Kind 2 (the EPUB style screen): draws the sample text in the
 * preview web view with the style being edited (font, size, line height, margins, paragraph spacing,
 * indent, alignment and theme colours).
 */
public final class PreviewRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PreviewRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) return;
        EpubStyleSettingDialogFragment fragment = (EpubStyleSettingDialogFragment) target;
        WebView webView = fragment.getWebView();
        // A detached fragment cannot resolve its string resource, so the refresh stops here
        // instead of throwing.
        if (webView == null || !fragment.isAdded()) return;
        BDBePubViewConfig config = fragment.getConfig();
        String text = fragment.getString(R.string.epub_style_preview_text);
        // The theme picker posts the theme's colours to the view model; the config's own are the fallback.
        String textColor = fragment.getViewModel().textColor.getValue();
        String bgColor = fragment.getViewModel().backgroundColor.getValue();
        // The asset base URL lets relative references in the page resolve. An empty background
        // colour falls back to the config's colour, but an empty text colour is kept as it is.
        webView.loadDataWithBaseURL("file:///android_asset/",
                html(config, text, textColor != null ? textColor : config.getFontColor(),
                        bgColor != null && !bgColor.isEmpty() ? bgColor : config.getBackColor()),
                "text/html", "UTF-8", null);
    }

    static String html(BDBePubViewConfig c, String text, String textColor, String bgColor) {
        String align;
        if (c.getAlignMode() == PARAGRAPH_ALIGN_MODE.LEFT_ALIGN) {
            align = "left";
        } else if (c.getAlignMode() == PARAGRAPH_ALIGN_MODE.CENTER_ALIGN) {
            align = "center";
        } else if (c.getAlignMode() == PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN) {
            align = "right";
        } else if (c.getAlignMode() == PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN) {
            align = "justify";
        } else {
            // Any mode other than the four checked above gives "start".
            align = "start";
        }
        StringBuilder body = new StringBuilder();
        // Each line of text becomes one paragraph, so "a\nb" gives <p>a</p><p>b</p>. The & is
        // escaped first so that the &lt; added next is not escaped again.
        for (String para : text.split("\n")) {
            body.append("<p>").append(para.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        }
        // A blank font name gives the generic sans-serif; any other name is quoted, so X becomes
        // 'X'.
        String font = c.getFont() == null || c.getFont().trim().isEmpty() ? "sans-serif" : "'" + c.getFont().trim() + "'";
        // The font file is registered under the same family name that the body uses.
        String fontFace = c.getFontPath() == null || c.getFontPath().isEmpty() ? ""
                : "@font-face{font-family:" + font + ";src:url('file://" + c.getFontPath() + "');}";
        // Locale.US keeps a dot in decimals, so 1.5 prints as "1.5em". The %% prints a literal
        // percent sign, so a font size of 100 gives font-size:100%.
        return String.format(Locale.US,
                "<html><head><meta name='viewport' content='width=device-width'><style>%s"
                        + "body{margin:%.1fem %.1fem;font-family:%s;font-size:%d%%;line-height:%.1f;"
                        + "color:%s;background:%s;%s}"
                        + "p{margin:0 0 %.1fem 0;text-indent:%.1fem;text-align:%s;}</style>"
                        + "<script>function bdb_page_init(){if(window.android)android.OnInitPage('');}</script>"
                        + "</head><body>%s</body></html>",
                fontFace, c.getTopBottomMargin(), c.getLeftRightMargin(), font, c.getFontsize(), c.getLineHeight(),
                textColor, bgColor.isEmpty() ? "#ffffff" : bgColor,
                c.getFontWeight() == null || c.getFontWeight().isEmpty() ? "" : "font-weight:" + c.getFontWeight() + ";",
                c.getParagraphMargin(), c.getIndent(), align, body);
    }
}
