/*
 * Copies the switch state unchanged into the shared view model's chineseCharacterExclude flag on
 * every check change; nothing else is read or stored.
 */
package app.tts2;

import android.widget.CompoundButton;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TtsSettingFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.getViewModel().chineseCharacterExclude = isChecked;
    }

    public OptionCheckListener(TtsSettingFragment fragment2) {
        this.fragment = fragment2;
    }
}
