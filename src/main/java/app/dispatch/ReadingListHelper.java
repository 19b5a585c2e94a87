/*
 * Two one-line helpers: concatWithType appends a Type's string form to value, and showImageBaseUrl
 * stores a reading-note list's image base URL on ReadBookManager's companion.
 */
package app.dispatch;

import com.evdator.ebook.ui.home.api.HomeAPI;

import app.sync.ReadBookManager;

import java.lang.reflect.Type;

public final class ReadingListHelper {
    public static final String concatWithType(String value, Type type) {
        return value + type;
    }

    public static final void showImageBaseUrl(HomeAPI.ReadingNoteBookList readingNoteBookList, ReadBookManager.Companion companion) {
        companion.setImageBaseUrl(String.valueOf(readingNoteBookList.getImageBaseUrl()));
    }
}
