/*
 * Wraps a text or HTML fragment in a complete HTML page whose colours follow
 * ThemeUtils.isNightMode(): white text on black at night, black on white otherwise. wrap and
 * render pass their arguments unchanged to buildHtmlPage. Line breaks in the content become <br>
 * tags. applyRTLPatch chooses between a visible custom scrollbar with scrolling allowed and a
 * hidden scrollbar with scroll="no" on the body. The head also declares UTF-8, asks for no
 * caching, turns off telephone, address and email detection, and styles blockquote with padded,
 * centred text and decorative before and after content.
 */
package app.util;

import kotlin.text.StringsKt;

public final class HtmlRenderer {

    /** buildHtmlPage under the name the lounge report screens use. */
    public static String wrap(String content, boolean applyRTLPatch) {
        return buildHtmlPage(content, applyRTLPatch);
    }

    /** buildHtmlPage under the name the report detail uses. */
    public static String render(String content, boolean applyRTLPatch) {
        return buildHtmlPage(content, applyRTLPatch);
    }

    public static final String buildHtmlPage(String _content, boolean applyRTLPatch) {
        // Null content gives a page with an empty body instead of failing.
        String content = _content!=null?_content:"";
        String fontColor = (ThemeUtils.isNightMode() ? "#ffffff" : "#000000");
        String bgColor = (ThemeUtils.isNightMode() ? "#000000" : "#ffffff");
        // Example: "a\r\nb\rc\nd" becomes "a<br>bc<br>d", because a lone \r is dropped rather than
        // turned into a break.
        content = StringsKt.replace(content, "\r\n", "<br>", false);
        content = StringsKt.replace(content, "\r", "", false);
        content = StringsKt.replace(content, "\n", "<br>", false);

        StringBuilder head = new StringBuilder();
        head.append("<!DOCTYPE html><html lang=\"ko\"><head>");
        head.append("   <meta charset= \"UTF-8\">");
        head.append("   <meta http-equiv=\"Pragma\" content=\"no-cache\"/>");
        head.append("   <meta http-equiv=\"Expires\" content=\"-1\" />");
        head.append("   <meta name=\"format-detection\" content=\"telephone=no, address=no, email=no\" />");
        head.append("   <meta name=\"HandleHeldFriendly\" content=\"true\" />");
        head.append("   <style type=\"text/css\">");
        // When true, the page gets a 5px scrollbar with its own thumb and track colours. When
        // false, the scrollbar is hidden for WebKit, with -ms-overflow-style on body for engines
        // that read it.
        head.append(applyRTLPatch?
                "::-webkit-scrollbar { "+
                "width: 5px; " +
                        "height: 5px; " +
                        "} " +
                        "::-webkit-scrollbar-thumb { " +
                        "background-color: #415573; " +
                        "border-radius: 8px; " +
                        "} " +
                        "::-webkit-scrollbar-track-piece { " +
                        "background-color: #adbcd1;" +
                        "} " +
                        "::-webkit-scrollbar-track { " +
                        "background-color: #adbcd1; " +
                        "}"
                :"   body{ -ms-overflow-style: none; } "+
                "::-webkit-scrollbar { "+
                "display: none; "+
                "} ");

        head.append("       blockquote {" +
                "           position: relative;" +
                "           margin: 0px;" +
                "           padding: 30px 30px;" +
                "           text-align: center;" +
                "           font-size: 1.4em;" +
                "           background-color: #f7f8f9;" +
                "       }" +
                "       blockquote:before, blockquote:after {" +
                "           position: absolute;" +
                "           font-size: 1.88em;" +
                "           line-height: 1;" +
                "       }" +
                "       blockquote:before {" +
                "           top: 0;" +
                "           left: 0;" +
                "           content: \"\\201C\";" +
                "       }" +
                "       blockquote:after {" +
                "           bottom: -0.8em;" +
                "           right: 0;" +
                "           vertical-align:bottom;" +
                "           content: \"\\201D\";" +
                "       } ");
        head.append("</style>");
        head.append("</head>");

        // Only the false case adds scroll="no" to the body. The content is inserted as given, so
        // any markup in it renders as HTML.
        content = head.toString()+
                ""+(applyRTLPatch?"<body style=\"background-color:":"<body scroll=\"no\" style=\"background-color:") +
                bgColor +
                ";color:" +
                fontColor +
                "\">" +
                content+
                "</body>"+
                "</html>";
        return content;
    }
}
