package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import viewmodel.PdfViewModel;

/**
 * Views of the PDF viewer layout: the page container (its background follows the view model's
 * bgColor), the ink layer, the challenge container and the included menu (pdf_menu_layout).
 * PdfViewerBinding maps and binds them.
 */
public abstract class PdfViewerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout challengeContainer;
    @NonNull
    public final FrameLayout pdfContainer;
    @NonNull
    public final View pdfInkLayout;
    @NonNull
    public final PdfMenuBinding pdfMenu;
    
    /** The PDF viewer's view model (the layout's variable). */
    protected PdfViewModel viewModel;

    protected PdfViewerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout challengeContainer,
            FrameLayout pdfContainer,
            View pdfInkLayout,
            PdfMenuBinding pdfMenu) {
        super(bindingComponent, root, localFieldCount);
        this.challengeContainer = challengeContainer;
        this.pdfContainer = pdfContainer;
        this.pdfInkLayout = pdfInkLayout;
        this.pdfMenu = pdfMenu;
    }
    
    public abstract void setViewModel(PdfViewModel viewModel);

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
