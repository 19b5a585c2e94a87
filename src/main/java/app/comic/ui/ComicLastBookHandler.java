/*
 * Kotlin one-argument callback that takes an AudioDrmInfo record, passes its page, offsetX,
 * offsetY and scale to the fragment's moveToLastPosition, and returns Unit.
 */
package app.comic.ui;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.audio.AudioDrmInfo;

/**
 * Callback that restores the last reading position of the opened book.
 */
public final class ComicLastBookHandler extends Lambda implements Function1 {
    public final ComicMainFragment fragment;

    public ComicLastBookHandler(ComicMainFragment fragment) {
        // 1 is the function's arity, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        AudioDrmInfo lastBook = (AudioDrmInfo) obj;
        fragment.moveToLastPosition(lastBook.page, lastBook.offsetX, lastBook.offsetY, lastBook.scale);
        return Unit.INSTANCE;
    }
}
