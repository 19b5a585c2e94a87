/*
 * Callback that sends the page, scroll position and zoom stored in an AudioDrmInfo to
 * PDFMainFragment.openLastBook.
 */
package app.pdf.popup;

import app.audio.AudioDrmInfo;
import kotlin.Unit;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LastBookOpener extends Lambda implements Function1 {
    public final PDFMainFragment fragment;

    public LastBookOpener(PDFMainFragment pDFMainFragment) {
        super(1);
        this.fragment = pDFMainFragment;
    }

    public Object invoke(Object obj) {
        AudioDrmInfo audioDrmInfo = (AudioDrmInfo) obj;
        // A null argument throws here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(audioDrmInfo, "lastBook");
        this.fragment.openLastBook(audioDrmInfo.lastPage, audioDrmInfo.positionX, audioDrmInfo.positionY, audioDrmInfo.zoomScale);
        return Unit.INSTANCE;
    }
}
