/*
 * Binds an icon-and-title row on the HomeNewBookItemBinding base without setting any data. Unlike
 * the other bindings here, slot 0 (the root ConstraintLayout) is passed up to the base. It is then
 * reached through the base's rootLayout field to clear its tag. Each pass only resets dirtyFlags
 * to 0, so hasPendingBindings is true from construction until the first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

public class IconTitleBinding extends HomeNewBookItemBinding {
    public static final SparseIntArray iconTitleViewIds;
    static {
        iconTitleViewIds = new SparseIntArray();
        iconTitleViewIds.put(R.id.iv_icon, 1);
        iconTitleViewIds.put(R.id.tv_title, 2);
    }
    /**
     * This starts at -1 with all bits set, but the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public IconTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, iconTitleViewIds));
    }

    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // rootLayout is the slot-0 view just handed to the base, so this clears the root's own
        // tag.
        this.rootLayout.setTag(null);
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
        // With no observed fields, there is nothing to mark dirty here.
        return false;
    }

}
