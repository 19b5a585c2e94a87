/*
 * A dialog callback that does nothing with the user's answer.
 */
package com.evdator.ebook.ui

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        // Intentionally empty.
    }
}
