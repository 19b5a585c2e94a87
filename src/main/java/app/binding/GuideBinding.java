/*
 * Binds a layout holding one image view, mapped into slot 1 of a 2-slot array with the root at
 * slot 0 and then passed to the base class. No data expressions exist, so invalidateAll,
 * hasPendingBindings and executeBindings just set, test and clear dirtyFlags under the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class GuideBinding extends GuideBindingBase {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.ivGuide, 1);
	}

	public GuideBinding(DataBindingComponent bindingComponent, View root) {
		// The 2 covers slot 0 for the root and slot 1 for the single id; adding a view to VIEW_IDS
		// means raising it.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			dirtyFlags = 0x1;
		}

		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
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
			dirtyFlags = 0;
		}
	}

	public long dirtyFlags = 0xffffffffffffffffL;
}
