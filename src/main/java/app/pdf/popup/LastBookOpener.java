package app.pdf.popup;

import book.AudioDrmInfo;
import cd.m_2;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ld.l_2;
import md.i_2;
import r5.c_2;

public final class LastBookOpener extends i_2 implements l_2 {
    public final PDFMainFragment fragment;

    public LastBookOpener(PDFMainFragment pDFMainFragment) {
        super(1);
        this.fragment = pDFMainFragment;
    }

    public Object invoke(Object obj) {
        AudioDrmInfo audioDrmInfo = (AudioDrmInfo) obj;
        c_2.h(audioDrmInfo, "lastBook");
        // Resumes at the page, scroll position and zoom scale stored in the received record.
        this.fragment.openLastBook(audioDrmInfo.lastPage, audioDrmInfo.positionX, audioDrmInfo.positionY, audioDrmInfo.zoomScale);
        return m_2.a;
    }
}
