/*
 * Builds a single-choice dialog with one row for each TouchDirection, in enum order. The checked
 * row is the direction whose code equals the stored int. A pick stores that direction, publishes
 * it so the viewer can apply it at once, and closes the dialog.
 */
package com.evdator.ebook.ui.viewer.epub.setting

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.data.Prefs
import app.dialog.AppUtils
import app.listeners.TouchAreaHandler
import com.evdator.ebook.R
import com.evdator.ebook.ui.PageTouchActivity

/**
 * Lets the EPUB viewer's touch area (which side of the page turns forward) be chosen. The choice
 * is stored under "key_touch_area" and sent on PageTouchActivity.touchAreaSubject.
 */
class PageTouchContainerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val directions = TouchAreaHandler.TouchDirection.values()
        val labels = directions.map { getString(labelOf(it)) }.toTypedArray()
        val current = Prefs.getInt(KEY_TOUCH_AREA, 0)
        // If no code matches the stored value, this is -1 and no row starts checked.
        val checked = directions.indexOfFirst { it.code == current }
        return AlertDialog.Builder(requireContext(), AppUtils.getDialogTheme())
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                val direction = directions[which]
                Prefs.putEnum(KEY_TOUCH_AREA, direction)
                PageTouchActivity.touchAreaSubject.onNext(direction)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * As an expression over the enum, this when must cover every direction, so a new direction
     * needs a label before the code compiles.
     */
    private fun labelOf(direction: TouchAreaHandler.TouchDirection): Int = when (direction) {
        TouchAreaHandler.TouchDirection.LTOR -> R.string.touch_area_ltor
        TouchAreaHandler.TouchDirection.RTOL -> R.string.touch_area_rtol
        TouchAreaHandler.TouchDirection.NEXT_ONLY -> R.string.touch_area_next_only
        TouchAreaHandler.TouchDirection.TTOB -> R.string.touch_area_ttob
        TouchAreaHandler.TouchDirection.BTOT -> R.string.touch_area_btot
    }

    companion object {
        const val KEY_TOUCH_AREA = "key_touch_area"
    }
}
