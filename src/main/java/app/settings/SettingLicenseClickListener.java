/*
 * One listener class serves two settings entries, chosen by kind. Kind 0 starts
 * OpenLicenseActivity directly with type 3; any other kind runs OpenNoticeListAction through the
 * activity's runAction.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

public final class SettingLicenseClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    @Override
    public final void onClick(View it) {
        // Only kind 0 is matched explicitly, so any other value, negative ones included, falls to
        // the notice list branch.
        switch(kind) {
            case 0: {
                {
                    Activity hostActivity = this.activity;
                    final int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                    // Started directly here, while the default branch goes through runAction.
                    hostActivity.startActivity(
                            new Intent(hostActivity, OpenLicenseActivity.class)
                                    .setFlags(0x24000000)
                                    .putExtra("type",3));
                    return;
                }
            }
            default: {
                SettingActivity settingActivity = this.activity;
                final int defaultValue = SettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.runAction(new OpenNoticeListAction(settingActivity));

            }
        }
    }

    public SettingLicenseClickListener(
            SettingActivity activity, int kind
    )
    {
        this.kind = kind;
        this.activity = activity;
    }
}
