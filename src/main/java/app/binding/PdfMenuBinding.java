package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evdator.ebook.R;

import viewmodel.PdfViewModel;

/**
 * Binding of pdf_menu_layout, the PDF viewer's menu included by the viewer layout
 * (PdfViewerBinding): it holds the viewer's view model, which the viewer binding hands down.
 */
public class PdfMenuBinding extends PlainBinding {
    @Nullable
    protected PdfViewModel viewModel;

    public PdfMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }

    @NonNull
    public static PdfMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.pdf_menu_layout, parent, attachToParent);
    }

    public void setViewModel(@Nullable PdfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public PdfViewModel getViewModel() {
        return this.viewModel;
    }
}
