/*
 * On each hour picker change, writes the new value back to the cached picker view and stores it in
 * the fragment's hours, which starting the timer reads.
 */
package app.tts2;

import android.widget.NumberPicker;

import com.evdator.ebook.R;

public final class HourPickerListener implements NumberPicker.OnValueChangeListener {
    public final TimerSettingsFragment fragment;

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ((NumberPicker) this.fragment.findViewCached(R.id.picker_hour)).setValue(newVal);
        this.fragment.hours = newVal;
    }

    public HourPickerListener(TimerSettingsFragment fragment2) {
        this.fragment = fragment2;
    }
}
