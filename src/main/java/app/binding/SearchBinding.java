/*
 * Binds a search screen: a search bar included in slot 2, a count area, a result RecyclerView, an
 * empty-list area, an included empty view in slot 3, and a go-to-top image. Both includes are
 * registered as child bindings, and invalidateAll, hasPendingBindings and executeBindings forward
 * to each of them. The binding itself sets no values. Changes from the empty view set bit 1,
 * changes from the search bar set bit 2, and invalidateAll sets bit 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

public class SearchBinding extends SearchBindingBase {

    /**
     * There are two include groups. Index 0 puts the empty view, inside the root, into slot 3, and
     * index 1 puts the search bar, inside the slot-1 layout, into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray searchViewIds;
    static {
        includes.setIncludes(0, new String[] {"purchase_empty_view"}, new int[] {3}, new int[] {R.layout.purchase_empty_view});
        includes.setIncludes(1, new String[] {"rounge_read_common_searchbar"}, new int[] {2}, new int[] {R.layout.rounge_read_common_searchbar});
        searchViewIds = new SparseIntArray();
        searchViewIds.put(R.id.ll_search_area, 4);
        searchViewIds.put(R.id.ll_book_count, 5);
        searchViewIds.put(R.id.tv_search_cnt, 6);
        searchViewIds.put(R.id.cl_search_list_area, 7);
        searchViewIds.put(R.id.rv_search, 8);
        searchViewIds.put(R.id.cl_search_empty_list_area, 9);
        searchViewIds.put(R.id.iv_goto_top, 10);
    }
    public long dirtyFlags = -1;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, searchViewIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observed local fields, one for each included binding.
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[7],
                (ImageView) bindings[10],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (PurchaseEmptyViewBinding) bindings[3],
                (RecyclerView) bindings[8],
                (RoungeReadCommonSearchbarBinding) bindings[2],
                (TextView) bindings[6]);
        // Slot 1, the layout that holds the search bar include, has its tag cleared along with the
        // root's.
        this.searchArea.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Both includes become children of this binding, so their rebind requests are routed here.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeToolbar);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The toolbar is handled first and the empty view second, the same order
        // hasPendingBindings and executeBindings use.
        includeToolbar.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        // The empty view is checked only if neither this binding nor the toolbar has pending work.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This binding sets no views itself. A pass clears its flags and then runs executeBindingsOn on both
        // includes.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeEmpty);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the super call's count of 2: 0 is the empty view and 1 is the
        // search bar.
        switch (localFieldId) {
            case 0 :
                return onChangerecycleEmpty((PurchaseEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangetoolbarBinding((RoungeReadCommonSearchbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangerecycleEmpty(PurchaseEmptyViewBinding recycleEmpty, int fieldId) {
        // Only the catch-all field id 0 marks the screen dirty, using bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangetoolbarBinding(RoungeReadCommonSearchbarBinding toolbarBinding, int fieldId) {
        // Search bar changes use bit 2, distinct from the empty view's bit 1 and the full-rebind
        // bit 4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
