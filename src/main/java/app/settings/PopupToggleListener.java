/*
 * Persists the data popup setting whenever its switch changes. It mirrors the new state onto the
 * binding's dataPopupSwitch and stores it in Prefs under KEY_DATA_POPUP, so the choice survives
 * restarts.
 */
package app.settings;

import android.widget.CompoundButton;

import app.binding.SettingBinding;
import app.data.Prefs;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.ui.setting.SettingActivity;

public final class PopupToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean value) {
        SettingActivity settingActivity = this.activity;
        int defaultValue = SettingActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        SettingBinding binding = settingActivity.binding;
        // If binding is still null, the call throws before the switch is updated or anything is
        // saved.
        if( binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.dataPopupSwitch.setChecked(value);
        Prefs.INSTANCE.putBoolean("KEY_DATA_POPUP", value);
    }

    public PopupToggleListener(SettingActivity activity) {
        this.activity = activity;
    }
}
