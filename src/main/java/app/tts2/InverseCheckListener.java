package app.tts2;

import android.widget.CompoundButton;

/**
 * Writes the view model field on every toggle, including programmatic setChecked calls on the
 * switch.
 */
public final class InverseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TtsSettingFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the stored setting is the opposite of the switch state
        this.fragment.getViewModel().useFocus = !isChecked;
    }

    public InverseCheckListener(TtsSettingFragment fragment2) {
        this.fragment = fragment2;
    }
}
