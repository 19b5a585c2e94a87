package app.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The click dispatchers' name for the screen-wide progress overlay of [ActivityHelper]:
 * show/hide take the activity (or the fragment whose activity is covered).
 */
object LoadingUtils {
    @JvmStatic
    fun show(context: Context?) = ActivityHelper.showLoading(context)

    @JvmStatic
    fun hide(context: Context?) = ActivityHelper.hideLoading(context)

    /** Puts the overlay on the screen while it loads (the book detail's name for show). */
    @JvmStatic
    fun attach(context: Context?) = ActivityHelper.showLoading(context)

    @JvmStatic
    fun showLoading(context: Context?) = ActivityHelper.showLoading(context)

    @JvmStatic
    fun showLoading(fragment: Fragment?) = ActivityHelper.showLoading(fragment?.activity)

    @JvmStatic
    fun hideLoading(context: Context?) = ActivityHelper.hideLoading(context)

    @JvmStatic
    fun hideLoading(fragment: Fragment?) = ActivityHelper.hideLoading(fragment?.activity)

    /** True while the overlay covers the fragment's activity. */
    @JvmStatic
    fun isLoading(fragment: Fragment?): Boolean =
        fragment?.activity?.findViewById<ViewGroup>(android.R.id.content)
            ?.findViewWithTag<View>(ActivityHelper.PROGRESS_TAG) != null

    /** True while the overlay covers activity. */
    @JvmStatic
    fun isLoading(activity: android.app.Activity?): Boolean =
        activity?.findViewById<ViewGroup>(android.R.id.content)
            ?.findViewWithTag<View>(ActivityHelper.PROGRESS_TAG) != null
}
