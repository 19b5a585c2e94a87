/*
 * Holds the views of the reading-note tab's layout, each found by id in the constructor, with the
 * included empty state bound as its own LayoutReadNoteEmptyBinding. Both inflate methods go
 * through DataBindingUtil with this layout. bind reuses the binding already tied to a view, or
 * constructs a new one on that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Plain binding of read_note_list_fragment, the reading-note tab (app.notes2.BaseNoteFragment): the count of books, the pull-to-refresh list, its back-to-top button and the empty state. noteList is recyclerView under the name the click dispatchers read.
 */
public class ReadNoteListBinding extends PlainBinding {
    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView noteList;
    @NonNull
    public final ImageView scrollTopButton;
    @NonNull
    public final LayoutReadNoteEmptyBinding emptyView;

    public ReadNoteListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.refreshLayout = root.findViewById(R.id.srl_read_note_list);
        this.listContainer = root.findViewById(R.id.ll_read_note_list);
        this.countText = root.findViewById(R.id.tv_read_note_list_count);
        this.recyclerView = root.findViewById(R.id.rv_read_note_list);
        // This uses the same id as recyclerView, so both fields hold the same view and a change
        // through either is seen through the other.
        this.noteList = root.findViewById(R.id.rv_read_note_list);
        this.scrollTopButton = root.findViewById(R.id.iv_read_note_list_top);
        this.emptyView = LayoutReadNoteEmptyBinding.bind(root.findViewById(R.id.layout_read_note_list_empty));
        setRootTag(root);
    }

    @NonNull
    public static ReadNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.read_note_list_fragment, parent, attachToParent);
    }

    @NonNull
    public static ReadNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root to a view group
        // itself.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the read_note_list_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static ReadNoteListBinding bind(@NonNull View view) {
        // DataBindingUtil.getBinding returns the binding already tied to view, or null when there
        // is none.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReadNoteListBinding) {
            return (ReadNoteListBinding) existing;
        }
        // When there is no binding of this class yet (null, or a binding of another class), a new
        // one is built on view with the default component.
        return new ReadNoteListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
