/*
 * Shows alert dialogs in a light or dark theme picked from saved preferences. The theme is
 * resolved once in the object's initializer and stored in dialogTheme, which each show method
 * passes to AlertDialog.Builder. Every method returns at once on a null context. Each one shows
 * its dialog non-focusable, applies immersive full-screen system UI flags to its decor view, then
 * makes it focusable again.
 */
package app.click

import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.data.AppTheme
import app.data.Prefs
import com.evdator.ebook.R
import com.evdator.ebook.Evdator

object ThemedDialogs {

    /**
     * Style resource for every dialog built here. It is set in init but is a public var, so a
     * later assignment changes the theme of dialogs shown after it.
     */
    @JvmField
    var dialogTheme: Int

    init {
        // With system mode on, the device night mode decides. Otherwise the stored AppTheme index
        // decides, where the default of -1 means LIGHT. The when expression covers only LIGHT and
        // DARK, as AppTheme has just those.
        val isDark = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val uiModeManager = Evdator.getInstance().getSystemService("uimode") as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val index = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            val theme = if (index >= 0) {
                AppTheme.values()[index]
            } else {
                AppTheme.LIGHT
            }
            when (theme) {
                AppTheme.LIGHT -> false
                AppTheme.DARK -> true
            }
        }
        dialogTheme = if (isDark) {
            R.style.Theme_AppCompat_Dialog_Alert
        } else {
            R.style.Theme_AppCompat_Light_Dialog_Alert
        }
    }

    /**
     * onResult gets true for the accept button and false for cancel. Dismissing by back press or
     * outside touch calls it with neither.
     */
    fun showConfirm(context: Context?, message: String, onResult: (Boolean) -> Unit) {
        if (context == null) return
        val builder = AlertDialog.Builder(context, dialogTheme)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.accept) { _, _ -> onResult(true) }
        builder.setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
        val dialog = builder.create()
        // Showing the window non-focusable lets the immersive flags be applied before it takes
        // focus. Clearing the flag after show lets the buttons take input.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.show()
        dialog.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE
        )
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * The value that onResult returns is ignored.
     */
    fun showCountedConfirm(context: Context?, @StringRes stringResId: Int, count: Int, onResult: (Boolean) -> Any?) {
        if (context == null) return
        // count is the format argument for the string resource, so a resource such as "Delete %d
        // items?" reads "Delete 3 items?" for a count of 3.
        val message = context.getString(stringResId, count)
        val builder = AlertDialog.Builder(context, dialogTheme)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.accept) { _, _ -> onResult(true) }
        builder.setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
        val dialog = builder.create()
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.show()
        dialog.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE
        )
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun showMessage(context: Context?, title: String, message: String) {
        if (context == null) return
        val builder = AlertDialog.Builder(context, dialogTheme)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.accept) { _, _ -> }
        val dialog = builder.create()
        val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        dialog.window?.setFlags(flags, flags)
        // Not cancelable, so only the accept button closes it; its handler does nothing beyond
        // that default close.
        dialog.setCancelable(false)
        dialog.show()
        dialog.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE
        )
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
