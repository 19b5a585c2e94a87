/*
 * Binds a layout of two text views, the contents and page anchors, but never sets a value on them.
 * The constructor maps the views into a three-slot array and hands slots 1 and 2 up to the base.
 * It then tags the root with this binding and schedules a first pass, and each pass only clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

public class AnchorBinding extends AnchorBindingBase {
    public static final SparseIntArray anchorViewIds;
    static {
        anchorViewIds = new SparseIntArray();
        // Slot 0 is kept for the root layout, so the ids mapped here start at 1 and mapBindings is
        // given 3 slots.
        anchorViewIds.put(R.id.anchor_contents, 1);
        anchorViewIds.put(R.id.anchor_page, 2);
    }
    public long dirtyFlags = -1;

    public AnchorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, anchorViewIds));
    }

    private AnchorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the root
        // view.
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
        // No observable field is registered, so a change report is always declined.
        return false;
    }

}
