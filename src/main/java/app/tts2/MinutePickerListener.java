/*
 * On each minute picker change, writes the new value back to the cached picker view and stores it
 * in the fragment's minutes, which become milliseconds when the timer starts.
 */
package app.tts2;

import android.widget.NumberPicker;

import com.evdator.ebook.R;

public final class MinutePickerListener implements NumberPicker.OnValueChangeListener {
    public final TimerSettingsFragment fragment;

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ((NumberPicker) this.fragment.findViewCached(R.id.picker_min)).setValue(newVal);
        this.fragment.minutes = newVal;
    }

    public MinutePickerListener(TimerSettingsFragment fragment2) {
        this.fragment = fragment2;
    }
}
