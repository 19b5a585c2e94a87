/*
 * Applies each animated integer colour from a ValueAnimator to the header's text view, frame by
 * frame.
 */
package ui.swiperefresh

import android.animation.ValueAnimator

class HeaderColorAnimator(val header: SwipeRefreshHeader
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        header.mHeaderTextview!!.setTextColor(animator.animatedValue as Int)
    }
}
