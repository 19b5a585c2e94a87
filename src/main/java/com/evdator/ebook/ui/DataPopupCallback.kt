/*
 * On accept, turns KEY_DATA_POPUP off so later network checks skip the data prompt, then runs the
 * wrapped action.
 */
package com.evdator.ebook.ui

import app.data.Prefs

class DataPopupCallback(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (accepted) {
            Prefs.putBoolean("KEY_DATA_POPUP", false)
            action()
        }
    }
}
