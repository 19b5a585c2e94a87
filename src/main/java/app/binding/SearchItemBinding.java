/*
 * Binds a search list row. Three views that have ids, a content text, a date text and an image
 * button, are mapped into slots 1 to 3 and passed to the base class. The row has no data
 * expressions, so rebinding comes down to dirtyFlags, which invalidateAll sets to 1,
 * hasPendingBindings tests and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class SearchItemBinding extends SearchItemBindingBase {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.text_content, 1);
		VIEW_IDS.put(R.id.tv_search_date, 2);
		VIEW_IDS.put(R.id.iv_del_searchText, 3);
	}

	public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes the button, the content text and the date text, in slot order
		// 3, 1, 2.
		super(bindingComponent, root, 0, (ImageButton) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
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
		// There is nothing to write to the views; clearing the flag is all a rebind does here.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	public long dirtyFlags = 0xffffffffffffffffL;
}
