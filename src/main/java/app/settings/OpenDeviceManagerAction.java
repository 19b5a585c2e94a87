/*
 * Starts DeviceManagerActivity and returns Unit. It uses launch flags 0x24000000, the same value
 * as the other settings launchers, so every screen reached from settings is started the same way.
 */
package app.settings;

import android.content.Intent;

import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OpenDeviceManagerAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, DeviceManagerActivity.class).setFlags(0x24000000));
        return Unit.INSTANCE;
    }

    public OpenDeviceManagerAction(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
