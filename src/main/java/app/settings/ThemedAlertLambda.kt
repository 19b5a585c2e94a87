/*
 * Shows a confirmation alert on the settings screen that cannot be cancelled. Its dialog theme is
 * dark or light to match either the system night mode or the app's stored theme.
 */
package app.settings

import android.app.UiModeManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.click.ActionClickListener
import app.data.Prefs
import bookreport.CancelClickListener
import com.evdator.ebook.R
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.Evdator

class ThemedAlertLambda(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        var isDark: Boolean

        run {
            val useSystem = Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)
            // With system mode on, only MODE_NIGHT_YES gives a dark dialog, and auto or no night
            // mode gives light.
            if (useSystem) {
                val manager = Evdator.getInstance().getSystemService(
                    Context.UI_MODE_SERVICE
                ) as UiModeManager
                isDark = (manager.nightMode == UiModeManager.MODE_NIGHT_YES)
            } else {
                // KEY_APP_THEME holds an AppThemeMode ordinal, and the -1 default for a missing
                // key falls back to LIGHT.
                val id = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeMode = if (id >= 0) {
                    AppThemeMode.values()[id]
                } else AppThemeMode.LIGHT

                // This when has no else, so it compiles only while AppThemeMode has exactly LIGHT
                // and DARK.
                isDark = when (themeMode) {
                    AppThemeMode.LIGHT -> false
                    AppThemeMode.DARK -> true
                }
            }
        }

        val themeRes = if (isDark) {
            R.style.Theme_AppCompat_Dialog_Alert
        } else {
            R.style.Theme_AppCompat_Light_Dialog_Alert
        }

        val builder = AlertDialog.Builder(
            activity,
            themeRes
        )

        // Because of setCancelable(false), back presses and outside taps leave the alert open, so
        // only a button closes it.
        builder.setMessage(activity.getString(R.string.st_alert_006))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.accept), ActionClickListener(activity, 1))
            .setNegativeButton(activity.getString(R.string.cancel), CancelClickListener.INSTANCE)

        builder.create().show()
    }
}
