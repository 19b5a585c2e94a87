package app.click

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Screen-wide progress overlay. showProgress lays a view over the activity's content that shows a
 * spinner and takes the touches; the view carries the tag [PROGRESS_TAG], by which the screens'
 * callbacks and hideProgress remove it again.
 */
object ActivityHelper {
    const val PROGRESS_TAG = "progress_2312731"

    /** Covers the activity's content with the progress overlay; a second call adds nothing. */
    @JvmStatic
    fun showProgress(activity: Activity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<View>(PROGRESS_TAG) != null) return
        val overlay = FrameLayout(activity).apply {
            tag = PROGRESS_TAG
            isClickable = true
            isFocusable = true
            setBackgroundColor(0x33000000)
            addView(
                ProgressBar(activity),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        content.addView(
            overlay,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** Removes every progress overlay from the activity's content. */
    @JvmStatic
    fun hideProgress(activity: Activity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        for (i in content.childCount - 1 downTo 0) {
            if (content.getChildAt(i)?.tag == PROGRESS_TAG) content.removeViewAt(i)
        }
    }
}
