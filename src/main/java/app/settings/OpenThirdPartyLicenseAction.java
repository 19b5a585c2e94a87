/*
 * Starts OpenLicenseActivity with the type extra set to 2 and returns Unit.
 * SettingTopClickListener runs it through runAction for kind 0, and the type value alone separates
 * it from the type 1 and type 3 license launches.
 */
package app.settings;

import android.content.Intent;

import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OpenThirdPartyLicenseAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, OpenLicenseActivity.class).setFlags(0x24000000).putExtra("type", 2));
        return Unit.INSTANCE;
    }

    public OpenThirdPartyLicenseAction(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
