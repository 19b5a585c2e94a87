package com.evdator.ebook.ui.custom_view.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh layout of the app's lists. The pull gesture and the refresh call are
 * SwipeRefreshLayout's; a header view set with setCustomHeadview is shown across the top while a
 * refresh runs and is told each change of the refresh state (0 normal, 1 ready, 2 refreshing,
 * 3 complete), through whichever of the two state listeners it implements.
 */
class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /** Called when the user pulled far enough to refresh. */
    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener

    /** The refresh listener under the name some callers implement; see OnRefreshListener. */
    interface RefreshListener : OnRefreshListener

    /** A refresh state: value is 0 normal, 1 ready, 2 refreshing, 3 complete; offset the pull (0 to 1). */
    class RefreshState(@JvmField val value: Int, @JvmField val offset: Float)

    /** A header told of each state change, old state first. */
    interface RefreshStateListener {
        fun updateState(oldState: RefreshState?, newState: RefreshState?)
    }

    /** A header told of each state change, new state first. */
    interface OnRefreshStateListener {
        fun onRefreshStateChanged(newState: RefreshState, oldState: RefreshState)
    }

    private var headView: View? = null
    private var state = RefreshState(STATE_NORMAL, 0f)

    /** Shows view as the header while refreshing, in place of any header set before. */
    fun setCustomHeadview(view: View) {
        headView?.let { removeView(it) }
        headView = view
        view.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        // The pull starts the refresh: the header shows it before the listener runs.
        super.setOnRefreshListener(if (listener == null) null else SwipeRefreshLayout.OnRefreshListener {
            changeState(STATE_REFRESHING)
            listener.onRefresh()
        })
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
        changeState(if (refreshing) STATE_REFRESHING else STATE_NORMAL)
    }

    /** Ends a refresh: the spinner stops and the header shows that it completed. */
    fun refreshComplete() {
        super.setRefreshing(false)
        changeState(STATE_COMPLETE)
        headView?.postDelayed({ if (!isRefreshing) changeState(STATE_NORMAL) }, COMPLETE_SHOWN_MS)
    }

    private fun changeState(value: Int) {
        val old = state
        if (old.value == value) return
        val new = RefreshState(value, if (value == STATE_NORMAL) 0f else 1f)
        state = new
        val view = headView ?: return
        view.visibility = if (value == STATE_REFRESHING || value == STATE_COMPLETE) View.VISIBLE else View.GONE
        if (view is RefreshStateListener) view.updateState(old, new)
        if (view is OnRefreshStateListener) view.onRefreshStateChanged(new, old)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        headView?.let {
            it.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        headView?.let { it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight) }
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_REFRESHING = 2
        const val STATE_COMPLETE = 3
        private const val COMPLETE_SHOWN_MS = 800L
    }
}
