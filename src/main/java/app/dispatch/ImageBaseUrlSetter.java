package app.dispatch;

import app.sync.ReadBookManager;
import com.evdator.ebook.ui.home.api.HomeAPI;

/** Takes a report list's image base URL as the app's (ReadBookManager.imageBaseUrl). */
public final class ImageBaseUrlSetter {
    private ImageBaseUrlSetter() {
    }

    public static void apply(HomeAPI.ReadingNoteBookList list, ReadBookManager.Companion globals) {
        globals.setImageBaseUrl(list.getImageBaseUrl());
    }
}
