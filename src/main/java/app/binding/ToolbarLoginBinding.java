/*
 * Binds a login toolbar with a back image and a title text, setting no values from code. Views
 * found by id fill slots 1 to 3 of a four-slot array, with slot 0 the root. The base receives the
 * back image, the toolbar layout and the title in that order. Flags go to 1 on invalidateAll and
 * back to 0 on each executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

public class ToolbarLoginBinding extends ToolbarBindingBase {
    public static final SparseIntArray toolbarViewIds;
    static {
        toolbarViewIds = new SparseIntArray();
        toolbarViewIds.put(R.id.toolbar_login, 1);
        toolbarViewIds.put(R.id.iv_toolbar_back, 2);
        toolbarViewIds.put(R.id.tv_toolbar_title, 3);
    }
    public long dirtyFlags = -1;

    public ToolbarLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, toolbarViewIds));
    }

    private ToolbarLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The binding starts dirty, so hasPendingBindings reports true until the first pass runs.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, since no view here takes a value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
