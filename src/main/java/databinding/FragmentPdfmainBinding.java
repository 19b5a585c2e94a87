package databinding;

import app.binding.PlainBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.evdator.ebook.R;

import viewmodel.PdfViewModel;

/**
 * Binding of fragment_pdfmain (the PDF viewer's menus, ink tool bar and challenge card), with the
 * view model variable. The fragment looks its views up itself; the binding shows the reading menu
 * and the ink bar as the view model's menuVisible and inkMenuVisible say, once it has both the view
 * model and a lifecycle owner.
 */
public class FragmentPdfmainBinding extends PlainBinding {
    @NonNull
    public final ConstraintLayout pdfMenuLayout;
    @NonNull
    public final ConstraintLayout pdfInkLayout;
    @NonNull
    public final FrameLayout challengeContainer;
    @NonNull
    public final FrameLayout flLoading;

    @Nullable
    public PdfViewModel viewModel;

    public FragmentPdfmainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.pdfMenuLayout = root.findViewById(R.id.pdf_menu_layout);
        this.pdfInkLayout = root.findViewById(R.id.pdf_ink_layout);
        this.challengeContainer = root.findViewById(R.id.challengeContainer);
        this.flLoading = root.findViewById(R.id.fl_loading);
        setRootTag(root);
    }

    public void setViewModel(@Nullable PdfViewModel viewModel) {
        this.viewModel = viewModel;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        if (viewModel == null) {
            return false;
        }
        viewModel.menuVisible.observe(owner, shown ->
                pdfMenuLayout.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
        viewModel.inkMenuVisible.observe(owner, shown ->
                pdfInkLayout.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
        return true;
    }
}
