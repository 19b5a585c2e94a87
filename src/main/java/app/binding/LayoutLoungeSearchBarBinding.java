package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_lounge_search_bar (the search bar of the lounge lists): each field is the view of that id.
 */
public class LayoutLoungeSearchBarBinding extends PlainBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivSearch;
    /** etSearch under the name the keyboard toggle uses. */
    @NonNull
    public final EditText editText;

    public LayoutLoungeSearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.etSearch = root.findViewById(R.id.et_search);
        this.ivClear = root.findViewById(R.id.iv_clear);
        this.ivSearch = root.findViewById(R.id.iv_search);
        this.editText = this.etSearch;
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_search_bar, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_search_bar layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeSearchBarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeSearchBarBinding) {
            return (LayoutLoungeSearchBarBinding) existing;
        }
        return new LayoutLoungeSearchBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
