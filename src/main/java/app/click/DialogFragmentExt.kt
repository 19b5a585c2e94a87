package app.click

import androidx.fragment.app.DialogFragment

/*
 * The click dispatchers close a dialog fragment through DialogFragment's internal
 * dismissInternal(allowStateLoss, fromOnDismiss), written here as showNotice(show, guest).
 */

/**
 * Closes the dialog: with [show] true the state may be lost (dismissAllowingStateLoss), otherwise
 * a plain dismiss. [guest] (fromOnDismiss) changes nothing from outside the dialog.
 */
fun DialogFragment.showNotice(show: Boolean, guest: Boolean) {
    if (show) dismissAllowingStateLoss() else dismiss()
}
