/*
 * Copies the switch state into the shared view model's bracket flag on every check change, with no
 * other reads or writes.
 */
package app.tts2;

import android.widget.CompoundButton;

public final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TtsSettingFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.getViewModel().bracket = isChecked;
    }

    public FlagCheckListener(TtsSettingFragment fragment2) {
        this.fragment = fragment2;
    }
}
