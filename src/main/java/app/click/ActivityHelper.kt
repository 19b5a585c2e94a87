package app.click

import android.app.Activity
import android.content.Context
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
    /** Same as showProgress, under the name the report detail screen calls. */
    @JvmStatic
    fun showProgressBar(activity: Activity?) = showProgress(activity)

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

    /** The activity whose overlay [showLoading] or [showProgressDialog] put up last. */
    private var lastActivity: java.lang.ref.WeakReference<Activity>? = null

    /**
     * Shows the progress overlay on [context] when it is an activity (nothing otherwise) and
     * remembers it, so [hideLoading] without an argument can remove it again.
     */
    @JvmStatic
    fun showLoading(context: Context?) {
        val activity = context as? Activity ?: return
        lastActivity = java.lang.ref.WeakReference(activity)
        showProgress(activity)
    }

    /** Removes the progress overlay from [context] when it is an activity. */
    @JvmStatic
    fun hideLoading(context: Context?) {
        hideProgress(context as? Activity)
    }

    /** Removes the overlay that the last [showLoading] put up. */
    @JvmStatic
    fun hideLoading() {
        hideProgress(lastActivity?.get())
        lastActivity = null
    }

    /** Same as [showLoading], under the name the list screens use. */
    @JvmStatic
    fun showProgressDialog(activity: Activity?) = showLoading(activity)

    /** Same as [hideLoading] without an argument. */
    @JvmStatic
    fun hideProgressDialog() = hideLoading()

    /** Hides the soft keyboard from the activity's focused view, if any. */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? android.view.inputmethod.InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Takes the focus off the activity's focused view, if any. */
    @JvmStatic
    fun resetFocus(activity: Activity?) {
        activity?.currentFocus?.clearFocus()
    }
}
