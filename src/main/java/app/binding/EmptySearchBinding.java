/*
 * Binds an empty-search layout made of an area layout, a no-data image, a message text and a web
 * view, and sets none of them from code. Views found by id fill slots 1 to 4 of a five-slot array,
 * and slot 0 is the root. The constructor passes them up in the base's order, which differs from
 * the slot order because the web view in slot 4 comes before the text in slot 3. invalidateAll
 * marks the binding dirty and asks for a rebind, and executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

public class EmptySearchBinding extends EmptySearchBindingBase {
    public static final SparseIntArray emptyViewIds;
    static {
        emptyViewIds = new SparseIntArray();
        emptyViewIds.put(R.id.cl_empty_area, 1);
        emptyViewIds.put(R.id.iv_no_data, 2);
        emptyViewIds.put(R.id.tv_empty, 3);
        emptyViewIds.put(R.id.search_webview, 4);
    }
    public long dirtyFlags = -1;

    public EmptySearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, emptyViewIds));
    }

    private EmptySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (WebView) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero value counts, including the -1 the field starts with before
                // invalidateAll replaces it with 1.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no field change needs a rebind.
        return false;
    }

}
