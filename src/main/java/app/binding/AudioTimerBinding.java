/*
 * Gives the audio timer layout a binding whose views become fields but which has no data
 * expressions. The public constructor maps the inflated tree into a 17-slot array with VIEW_IDS,
 * and the private one passes those views to the base class. The only state is dirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

public class AudioTimerBinding extends AudioTimerBindingBase {

	/**
	 * Gives each view id its slot in the mapped array. Values run 1 to 16 and slot 0 is kept for
	 * the root, so the 17 passed below must stay one past the largest value.
	 */
	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.AudioTimerTopMenu, 1);
		VIEW_IDS.put(R.id.tv_timer_title, 2);
		VIEW_IDS.put(R.id.btn_TimerClose, 3);
		VIEW_IDS.put(R.id.scrollview, 4);
		VIEW_IDS.put(R.id.AudioTimerHeader, 5);
		VIEW_IDS.put(R.id.TimerStartFrame, 6);
		VIEW_IDS.put(R.id.TimerFinishRemainText, 7);
		VIEW_IDS.put(R.id.AudioSettingContent, 8);
		VIEW_IDS.put(R.id.timePickerContainer, 9);
		VIEW_IDS.put(R.id.picker_hour, 10);
		VIEW_IDS.put(R.id.picker_min, 11);
		VIEW_IDS.put(R.id.TimerFinishFrame, 12);
		VIEW_IDS.put(R.id.tv_EndTimerTime, 13);
		VIEW_IDS.put(R.id.AudioSettingContentLine, 14);
		VIEW_IDS.put(R.id.TimerInfoFrame, 15);
		VIEW_IDS.put(R.id.btn_TimerStopGo, 16);
	}

	public AudioTimerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private AudioTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order, not slot order. The 0 means no observable
		// fields are tracked, so onFieldChange has nothing to handle.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (View) bindings[14], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1],
				(ConstraintLayout) bindings[12], (TextView) bindings[7], (ConstraintLayout) bindings[15], (LinearLayout) bindings[6], (ImageView) bindings[3],
				(Button) bindings[16], (NumberPicker) bindings[10], (NumberPicker) bindings[11], (ScrollView) bindings[4], (ConstraintLayout) bindings[9],
				(TextView) bindings[13], (TextView) bindings[2]);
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
	 * Starts with all bits set, but this initializer runs after the superclass constructor
	 * returns, and the constructor's invalidateAll then sets it to 1.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
}
