/*
 * Detects whether the soft keyboard is showing and reports only changes to a callback. The
 * constructor registers the listener on the first content child's tree observer. Each layout then
 * compares the root height with the visible window frame.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(activity: Activity, callback: VisibilityCallback?) :
    ViewTreeObserver.OnGlobalLayoutListener {

  companion object {
    @JvmField val instances = HashMap<VisibilityCallback, KeyboardVisibilityListener>()
  }

  private val composite: View = ((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))

  /** The same view as composite, for the callers that detach this listener from it. */
  @JvmField val contentView: View = composite

  // Values
  @JvmField var listener: VisibilityCallback? = null
  private val density: Float = activity.resources.displayMetrics.density
  private var keyboardVisible: Boolean? = null

  init {
    this.listener = callback
    composite.viewTreeObserver.addOnGlobalLayoutListener(this)
  }

  override fun onGlobalLayout() {
    val bounds = Rect().apply { composite.getWindowVisibleDisplayFrame(this) }
    // The hidden height is in dp. For example, a root of 2000 px, a visible frame of 1200 px and a
    // density of 2.5 give 320, which is above 200, so the keyboard counts as visible.
    val size = ((composite.rootView.height - (bounds.bottom - bounds.top)) / density)
    val isVisible = size > 200f

    listener?.let {
      // The state is null before the first layout, so the first result is always reported.
      if (keyboardVisible == null || keyboardVisible != isVisible) {
        it.onVisibilityChanged(isVisible.also { keyboardVisible = it })
      }
    }
  }

  fun interface VisibilityCallback {
    fun onVisibilityChanged(visible: Boolean)
  }
}
