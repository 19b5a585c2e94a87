/*
 * Binds a category list item. The public constructor maps the root and two views that have ids
 * into a 3-slot array, and the private one passes the empty view and the name text to the base
 * class. No data is bound: dirtyFlags, guarded by the instance lock, only marks whether a rebind
 * is pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class CategoryItemBinding extends CategoryItemBindingBase {

	/**
	 * Slot 0 is the root, so the two ids take slots 1 and 2 and the array size passed below is 3.
	 */
	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.tv_category_name, 1);
		VIEW_IDS.put(R.id.empty_view, 2);
	}

	public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1]);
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

	/**
	 * Overwritten with 1 by the constructor's invalidateAll call.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
}
