/*
 * Click listener for two settings entries, selected by kind. Kind 0 runs
 * OpenThirdPartyLicenseAction through runAction, which opens OpenLicenseActivity with type 2. Any
 * other kind starts CSActivity directly, with the same launch flags as the other settings
 * launchers.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

public final class SettingTopClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    @Override
    public final void onClick(View it) {
        // Every kind other than 0 takes the default branch; for example, kind 1 and kind 5 both
        // open CSActivity.
        switch(kind) {
            case 0: {
                {
                    SettingActivity settingActivity = this.activity;
                    final int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                    settingActivity.runAction(new OpenThirdPartyLicenseAction(settingActivity));
                    return;
                }
            }
            default: {
                Activity hostActivity = this.activity;
                final int defaultValue = SettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                hostActivity.startActivity(
                        new Intent(hostActivity, CSActivity.class)
                                .setFlags(0x24000000));
            }
        }
    }

    public SettingTopClickListener(
            SettingActivity activity, int kind
    )
    {
        this.kind = kind;
        this.activity = activity;
    }
}
