package com.evdator.ebook.ui

/**
 * The double-press exit of EvdatorActivity.onBackPressed. Each screen keeps its own press time and
 * toast, which it cancels before calling clear, so nothing is shared between screens here and
 * clear has nothing more to drop.
 */
object ExitHelper {
    fun clear() {
    }
}
