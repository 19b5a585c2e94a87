/*
 * Launches OpenLicenseActivity with the type extra set to 1, using the same launch flags as the
 * other settings launchers. The type value is the only difference from the type 2 launch in
 * OpenThirdPartyLicenseAction and the type 3 launch in SettingLicenseClickListener.
 */
package app.settings;

import android.content.Intent;

import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OpenAppLicenseAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, OpenLicenseActivity.class).setFlags(0x24000000).putExtra("type", 1));
        return Unit.INSTANCE;
    }

    public OpenAppLicenseAction(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
