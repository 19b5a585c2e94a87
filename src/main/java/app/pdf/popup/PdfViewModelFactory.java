/*
 * Builds a PdfViewModel from the activity's book info whenever the provider asks. The requested
 * class is only checked for null and otherwise ignored, so every request yields a PdfViewModel.
 */
package app.pdf.popup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import viewmodel.PdfViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PdfViewModelFactory implements ViewModelProvider.Factory {
    public final PDFActivity activity;

    public PdfViewModelFactory(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        Intrinsics.checkNotNullParameter(aClass, "aClass");
        return (T) new PdfViewModel(activity.getBookInfo());
    }
}
