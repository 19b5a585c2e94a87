package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LayoutToolbarBackBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of search_list_activity (the search list screen): each field is the view of that id.
 */
public class SearchListBinding extends PlainBinding {
    @NonNull
    public final LayoutToolbarBackBinding toolbar;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final RecyclerView recyclerView;
    /** The scroll view around the list (scroll_area). */
    @NonNull
    public final NestedScrollView scrollArea;
    /** The button that scrolls the list back to its top (btn_top), shown once the list is scrolled. */
    @NonNull
    public final ImageButton btnTop;

    public SearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = LayoutToolbarBackBinding.bind(root.findViewById(R.id.layout_toolbar));
        this.btnAction = root.findViewById(R.id.btn_action);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.scrollArea = root.findViewById(R.id.scroll_area);
        this.btnTop = root.findViewById(R.id.btn_top);
        setRootTag(root);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.search_list_activity, parent, attachToParent);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the search_list_activity layout: the one already made for it, or a new one. */
    @NonNull
    public static SearchListBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof SearchListBinding) {
            return (SearchListBinding) existing;
        }
        return new SearchListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
