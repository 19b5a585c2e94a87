package bindings;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Binding of font_fragment (the font list of the EPUB style screen): the list and the close, reset
 * and add buttons. The layout has no variables.
 */
public class FontDialogBinding extends PlainBinding {
    /** The number of bindable variables of the layout (none). */
    public static final int INIT_MARKER = 0;

    @NonNull
    public final RecyclerView fontList;

    /** The font list under the names the click handlers read. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return fontList;
    }

    @NonNull
    public RecyclerView getRvFont() {
        return fontList;
    }
    @NonNull
    public final View closeButton;
    @NonNull
    public final View resetButton;
    @NonNull
    public final View addButton;

    public FontDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.fontList = root.findViewById(R.id.rv_font_list);
        this.closeButton = root.findViewById(R.id.ib_font_close);
        this.resetButton = root.findViewById(R.id.tv_font_reset);
        this.addButton = root.findViewById(R.id.tv_font_add);
        setRootTag(root);
    }

    @NonNull
    public static FontDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.font_fragment, parent, attachToParent);
    }

    @NonNull
    public static FontDialogBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FontDialogBinding) {
            return (FontDialogBinding) existing;
        }
        return new FontDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
