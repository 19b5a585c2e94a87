/*
 * One-argument Kotlin lambda that reopens the last book: it takes an AudioDrmInfo and passes its
 * book id, file path, DRM key and position to the fragment's openLastBook.
 */
package viewer.listeners;

import app.audio.AudioDrmInfo;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LastBookAction extends Lambda implements Function1 {
    public final EpubMainFragment fragment;

    public LastBookAction(EpubMainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        AudioDrmInfo bookInfo = (AudioDrmInfo) obj;
        // A null argument fails here with an exception, before openLastBook is called.
        Intrinsics.checkNotNullParameter(bookInfo, "lastBook");
        this.fragment.openLastBook(bookInfo.bookId, bookInfo.filePath, bookInfo.drmKey, bookInfo.position);
        return Unit.INSTANCE;
    }
}
