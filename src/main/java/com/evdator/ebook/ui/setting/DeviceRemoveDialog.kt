/*
 * Builds and shows a confirmation alert before a device is removed. Runs as a function object, so
 * callers simply invoke it. It picks a dark or light alert style either from the system night
 * mode, when the KEY_USE_SYSTEM_MODE preference is on, or from the stored app theme. It then adds
 * a cancel button that only dismisses, and an accept button that hands the activity, device, row
 * position and adapter to DeviceDeleteConfirmListener.
 */
package com.evdator.ebook.ui.setting

import android.app.UiModeManager
import androidx.appcompat.app.AlertDialog
import app.data.Prefs
import app.settings.DeviceDeleteConfirmListener
import app.theme.ThemeValues
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Device

class DeviceRemoveDialog(
    private val activity: DeviceManagerActivity,
    private val message: Int,
    private val item: Device,
    private val position: Int,
    private val adapter: DeviceManagerActivity.DeviceAdapter
) : () -> Unit {

    override fun invoke() {

        var builder: AlertDialog.Builder

        val autoModeEnable = Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)

        if(autoModeEnable) {
            val uiModeManager = Evdator.getInstance().getSystemService("uimode") as UiModeManager
            // Only MODE_NIGHT_YES gives the dark style; NO, AUTO and any other mode fall back to
            // the light alert.
            builder = when(uiModeManager.getNightMode()) {
                UiModeManager.MODE_NIGHT_YES -> {
                    AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert)
                }

                UiModeManager.MODE_NIGHT_NO -> {
                    AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                }

                else -> {
                    AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                }
            }
        } else {

            // A missing theme setting reads as -1 and means LIGHT; any other value is used
            // directly as an index into ThemeValues.values().
            val currThemeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)

            val themeValue = if(currThemeIndex < 0) {
                ThemeValues.LIGHT
            } else {
                val themeValues = ThemeValues.values()
                themeValues[currThemeIndex]
            }

            // The when has no else branch, so DARK and LIGHT must be the only ThemeValues it has
            // to cover.
            builder = when(themeValue) {
                ThemeValues.DARK -> {
                    AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert)
                }

                ThemeValues.LIGHT -> {
                    AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                }
            }
        }

        builder.run {
            setMessage(message)
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            // This class never touches the adapter itself; removing the row on accept is left to
            // DeviceDeleteConfirmListener.
            setPositiveButton(R.string.accept, DeviceDeleteConfirmListener(activity, item, position, adapter))
            show()
        }
    }
}
