package app.pdf.popup;

import app.audio.AudioDrmInfo;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import viewmodel.PdfViewModel;

/**
 * Runs once the PDF is open: when the server's reading record of the book has arrived, the book
 * resumes at it (through LastBookOpener); without one the opening page stays.
 */
public final class PdfLoadedCallback extends Lambda implements Function0 {
    public final PDFMainFragment fragment;

    public PdfLoadedCallback(PDFMainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        PdfViewModel viewModel = (PdfViewModel) fragment.getBaseViewModel();
        AudioDrmInfo record = viewModel.lastRecord;
        if (record != null) {
            new LastBookOpener(fragment).invoke(record);
        }
        return Unit.INSTANCE;
    }
}
