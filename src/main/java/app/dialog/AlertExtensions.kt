package app.dialog

import android.content.Context
import androidx.annotation.StringRes
import app.dialog.AppUtils.showAlert

/**
 * Shows the string resId in the app's alert (AppUtils.showAlert: one OK button, day or night
 * dialog theme); listener runs when OK is pressed.
 */
fun Context.showAlertWithResId(@StringRes resId: Int, cancelable: Boolean = true, listener: (() -> Unit)? = null) {
    showAlert(resId, cancelable, listener)
}
