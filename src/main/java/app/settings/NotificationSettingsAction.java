/*
 * Takes a Boolean and only when it is true opens the system notification settings for this app,
 * started for a result with request code 1. False does nothing, and both cases return Unit.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

public final class NotificationSettingsAction extends Lambda implements Function1 {
    public final SettingActivity activity;

    @Override
    public Object invoke(Object p1) {
        if ((Boolean) p1) {
            Intent intent;
            Objects.requireNonNull(activity);
            // On API 26 and later the app is named through the APP_PACKAGE extra; older versions
            // get a package: URI as the intent data instead.
            if (Build.VERSION.SDK_INT >= 26) {
                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                intent = (new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).setData(Uri.parse(new StringBuilder("package:").append(activity.getPackageName()).toString()));
            }

            activity.startActivityForResult(intent, 1);
        }

        return Unit.INSTANCE;
    }

    public NotificationSettingsAction(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }
}
