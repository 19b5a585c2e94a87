/*
 * Static helpers for the reader: lookups from small integer codes to names, shifted indexes and
 * coach-mark drawables, plus posting a web-view script task to a handler.
 */
package app.ui.reader;

import android.os.Handler;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

import app.epub.task.WebViewScriptTask;
import theme.ThemeModeMapper;

public final class ReaderUtilsKt {
    public static int[] createMatchTypeArray() {
        return ThemeModeMapper.values(7);
    }

    /**
     * Codes 1 to 7 name the match types; any other code throws a NullPointerException.
     */
    public static String matchTypeName(int i) {
        switch (i) {
            case 1:
                return "UNKNOWN_MATCH_TYPE";
            case 2:
                return "REGEXP";
            case 3:
                return "BEGINS_WITH";
            case 4:
                return "ENDS_WITH";
            case 5:
                return "PARTIAL";
            case 6:
                return "EXACT";
            case 7:
                return "IN_LIST";
            default:
                throw null;
        }
    }

    /**
     * Adds one to codes 0 to 6, so 3 gives 4; anything else, such as 7 or -1, gives 0.
     */
    public static int toOneBased(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * 1 to 4 pick the EPUB, PDF, comic and audio coach marks; other values throw a
     * NullPointerException.
     */
    public static int coachMarkDrawable(int i) {
        if (i == 1) {
            return R.drawable.coach_mark_epub;
        }
        if (i == 2) {
            return R.drawable.coach_mark_pdf;
        }
        if (i == 3) {
            return R.drawable.coach_mark_comic;
        }
        if (i == 4) {
            return R.drawable.coach_mark_audio;
        }
        throw null;
    }

    /**
     * The task runs later on the handler's thread, not during this call.
     */
    public static void postToView(BookReportWebView bookReportWebView, String str, int i, Handler handler) {
        handler.post(new WebViewScriptTask(bookReportWebView, str, i));
    }
}
