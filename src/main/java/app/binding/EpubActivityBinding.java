/*
 * The root is tagged with this binding, which then marks itself dirty and asks for a rebind; the
 * pass that follows clears the flag, so hasPendingBindings reports false until invalidateAll runs
 * again. Every read and write of dirtyFlags holds this binding's lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

/**
 * Binding of epub_activity: the root that hosts the EPUB navigation graph. The layout has no
 * variables, so a binding pass only clears dirtyFlags.
 */
public class EpubActivityBinding extends ViewDataBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with the single bit
     * before any pass runs.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public EpubActivityBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout, as no variable needs its own flag.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
