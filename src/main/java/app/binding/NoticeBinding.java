/*
 * Binds a notice screen made of a content web view, a scroll view, a license text, top and bottom
 * buttons, and an included back toolbar layout. The constructor registers the included toolbar
 * binding as a child. invalidateAll, hasPendingBindings and executeBindings all pass through to
 * that child, and this binding's own flags only record that work is pending. Changes reported by
 * the toolbar binding, observed as local field 0, set bit 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class NoticeBinding extends OpenLicenseBinding {

    /**
     * The size 8 matches the 8-slot bindings array. Include index 0 means the include sits in the
     * root (slot 0), and its binding goes into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray noticeViewIds;
    static {
        includes.setIncludes(0, new String[] {"background_white_toolbar_back"}, new int[] {2}, new int[] {R.layout.background_white_toolbar_back});
        noticeViewIds = new SparseIntArray();
        noticeViewIds.put(R.id.toolbarLine, 1);
        noticeViewIds.put(R.id.wv_notice_content, 3);
        noticeViewIds.put(R.id.svScroll, 4);
        noticeViewIds.put(R.id.tv_open_source_license, 5);
        noticeViewIds.put(R.id.btnTop, 6);
        noticeViewIds.put(R.id.btnBottom, 7);
    }
    public long dirtyFlags = -1;

    public NoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, noticeViewIds));
    }

    private NoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the one observed field, the toolbar binding. Slot 2 already arrives
        // as a ToolbarBindingBase because it is an included layout.
        super(bindingComponent, root, 1,
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (ToolbarBindingBase) bindings[2],
                (ScrollView) bindings[4],
                (View) bindings[1],
                (TextView) bindings[5],
                (WebView) bindings[3]);
        // Making this binding the toolbar's container routes the toolbar's rebind requests through
        // here.
        setContainedBinding(this.toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also redraws the included layout.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's flags are
        // 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This binding sets no views itself. A pass clears its flags and then runs executeBindingsOn on the
        // toolbar.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangetoolbarBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangetoolbarBinding(ToolbarBindingBase toolbarBinding, int fieldId) {
        // Only the catch-all field id 0 marks this binding dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
