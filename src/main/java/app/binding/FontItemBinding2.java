/*
 * Binds a font list row. The constructor chain maps a 3-slot array, with a text view at slot 1 and
 * an image view at slot 2, and hands both to the base class. Without data expressions, its methods
 * only set, test and clear dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class FontItemBinding2 extends FontItemBindingBase {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.tv_font_list, 1);
		VIEW_IDS.put(R.id.iv_font_delete, 2);
	}

	public FontItemBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private FontItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes the image view before the text view, the reverse of their
		// slot numbers.
		super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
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
	 * The constructor's invalidateAll call overwrites this with 1.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
}
