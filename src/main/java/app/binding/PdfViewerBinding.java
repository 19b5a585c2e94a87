/*
 * Binds the PDF viewer layout, which includes the menu layout as a child binding and paints its
 * container's background from the view model's bgColor LiveData. Setting the view model,
 * invalidating, or a change in that LiveData sets bits in dirtyFlags. executeBindings takes and
 * clears those bits under the lock, then repaints the background and forwards the model to the
 * menu as the bits require. The child binding shares the lifecycle owner, is invalidated with this
 * one and runs at the end of every executeBindings.
 */
package app.binding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evdator.ebook.R;

import viewmodel.PdfViewModel;

public class PdfViewerBinding extends PdfViewerBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // The menu layout is included in the root view, slot 0, and its binding lands in slot 3.
        INCLUDES.setIncludes(0, new String[] { "pdf_menu_layout" }, new int[] {  3 }, new int[] { R.layout.pdf_menu_layout });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pdf_ink_layout, 2);
        VIEWS_WITH_IDS.put(R.id.challengeContainer, 4);
    }

    public PdfViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    // the views are mapped before the superclass constructor runs and handed in here
    private PdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: 0 for the menu binding and 1 for bgColor,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[4], (FrameLayout) bindings[1], (View) bindings[2], (PdfMenuBinding) bindings[3]);
        this.pdfContainer.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(this.pdfMenu);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setViewModel(PdfViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 marks a new view model, and both masks in executeBindings include it.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(10);

        requestRebind();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 0x8 marks a full rebind and is also covered by both masks. The menu is
            // invalidated too, so it rebinds itself.
            dirtyFlags = 0x8L;
        }
        this.pdfMenu.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePdfMenu((PdfMenuBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBgColor((androidx.lifecycle.MutableLiveData) object, fieldId);
        }

        return false;
    }

    private boolean onChangePdfMenu(PdfMenuBinding PdfMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelBgColor(
            androidx.lifecycle.MutableLiveData ViewModelBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        PdfViewModel model = this.viewModel;

        // 0xe covers bgColor changes (0x2), a new model (0x4) and full rebinds (0x8); a menu
        // change alone (0x1) skips the background.
        long dirtyFlagsForModel = dirtyFlags & 0xeL;
        LiveData ViewModelBgColor = null;
        String viewModelBgColorGet = null;
        int viewModelBgColorGet2 = 0;

        // Re-registration follows the current model's LiveData. With a null model or bgColor, the
        // color stays 0 and the background becomes a fully transparent drawable.
        if (dirtyFlagsForModel != 0) {
            if (model != null) {
                // read viewModel.bgColor
                ViewModelBgColor = model.bgColor;
            }
            // track LiveData
            updateLiveDataRegistration(1, ViewModelBgColor);


            if (ViewModelBgColor != null) {
                // read viewModel.bgColor.get
                viewModelBgColorGet = (String) ViewModelBgColor.getValue();
            }

            if (viewModelBgColorGet != null) {
                // parseColor throws on a string it cannot read, so bgColor must hold a value in a
                // format it accepts.
                viewModelBgColorGet2 = (Color.parseColor(viewModelBgColorGet));
            }
        }

        if (dirtyFlagsForModel != 0) {
            ColorDrawable colorDrawable = new ColorDrawable(viewModelBgColorGet2);
            this.pdfContainer.setBackground(colorDrawable);
        }
        // 0xc leaves out 0x2, so a bgColor change alone repaints the background without resending
        // the model: flags 0x2 give 0x2 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {
            this.pdfMenu.setViewModel(model);
        }

        // Runs even when no bit is set, so pending menu changes are applied in the same pass.
        this.pdfMenu.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.pdfMenu.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the menu binding uses the same lifecycle owner as this one.
        this.pdfMenu.setLifecycleOwner(lifecycleOwner);
    }

    public long dirtyFlags = 0xffffffffffffffffL;
}
