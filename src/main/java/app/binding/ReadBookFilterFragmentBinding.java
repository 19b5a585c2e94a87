package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of read_book_filter_fragment (the shelf filter panel): each field is the view of that id.
 */
public class ReadBookFilterFragmentBinding extends PlainBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final RadioGroup viewTypeGroup;
    /** viewTypeGroup (image or list view) under the name the view-mode observer reads it. */
    @NonNull
    public final RadioGroup rgViewModeArea;
    @NonNull
    public final RadioGroup orderGroup;
    @NonNull
    public final RadioGroup contentsTypeGroup;
    /** orderGroup (the sort order), under the name the sort observers read. */
    @NonNull
    public final RadioGroup rgSortReadBookArea;
    /** contentsTypeGroup (the book type), under the name the book-type observer reads. */
    @NonNull
    public final RadioGroup rgSortBookTypeArea;

    public ReadBookFilterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.btn_filter_close);
        this.clearButton = root.findViewById(R.id.btn_filter_clear);
        this.confirmButton = root.findViewById(R.id.btn_filter_confirm);
        this.viewTypeGroup = root.findViewById(R.id.rg_filter_view_type);
        this.rgViewModeArea = this.viewTypeGroup;
        this.orderGroup = root.findViewById(R.id.rg_filter_order);
        this.contentsTypeGroup = root.findViewById(R.id.rg_filter_contents_type);
        this.rgSortReadBookArea = this.orderGroup;
        this.rgSortBookTypeArea = this.contentsTypeGroup;
        setRootTag(root);
    }

    @NonNull
    public static ReadBookFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.read_book_filter_fragment, parent, attachToParent);
    }

    @NonNull
    public static ReadBookFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the read_book_filter_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static ReadBookFilterFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReadBookFilterFragmentBinding) {
            return (ReadBookFilterFragmentBinding) existing;
        }
        return new ReadBookFilterFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
