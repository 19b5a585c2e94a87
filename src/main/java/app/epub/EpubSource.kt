/*
 * Opens an EPUB at the given path through a controller that is built and parsed only on first
 * access. It also offers two string helpers: one turns a fixed set of HTML entities and percent
 * escapes back into characters, and the other shortens colon-separated strings by counting
 * segments.
 */
package app.epub

import manager.AdManager
import reader.ProgressState
import com.lanbevia.runaengine.epub.BDBePubController

class EpubSource(val path: String, val config: EpubConfig) {


    /**
     * Each parse step runs only when the one before it returned true, in the order mime check,
     * base data, ordering and extra. If any step fails, the controller is still returned, just
     * without the later steps.
     */
    val controller by lazy {

        val context = AdManager.instance
        BDBePubController(
            context,
            path,
            false, "", "", "", "", "", config
        ).apply {
            if (CheckMimeType() == true) {
                if (ParseBaseData() == true) {
                    if (FileOrdering() == true) {
                        if (ParseExtra() == true) {
                            MakeObjVersion(config, true, true)
                        }
                    }
                }
            }
        }
    }

    val entries = mutableListOf<ProgressState>()


    fun unescapeHtml(text: String): String {
        return text
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .replace("%5D","]")
            .replace("%5B","[")
            .replace("%20", " ")
            .replace("&#39;", "'")
            .replace("&quot;", "\"")
    }

    fun trimTrailingSegments(input: String): String {
        if (input.contains(":").not()) return input

        val parts = input.split(":")

        return when {
            parts.size > 5 -> {
                val delPiece = parts.size - 5
                var result = ""
                // The range is inclusive, so one more part is kept than delPiece; with seven parts
                // "a1:b2:c3:d4:e5:f6:g7" the loop builds "a1:b2:c3:" and the cut below leaves
                // "a1:b2".
                for (i in 0..delPiece) {
                    result += "${parts[i]}:"
                }

                result = result.substring(0, result.length - 4)

                result
            }

            // With exactly five parts only the last one is returned, minus its final three
            // characters: "p:q:r:s:abcdef" gives "abc".
            parts.size == 5 -> parts.last().substring(0, parts.last().length - 3)

            else -> input
        }
    }
}
