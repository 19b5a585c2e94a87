/*
 * Builds a pull-to-refresh header view and redraws it whenever CustomSwipeRefreshLayout reports a
 * refresh-state change. The constructor inflates the header layout and caches its arrow, progress
 * bar, text and time views. updateState then switches on the new state's integer value to toggle
 * arrow and progress visibility, rotate the arrow, and set the label and its colour. Views are
 * reset only when the state value changes, while the time text is cleared on every call. The
 * state-3 colour fade is handed to a HeaderColorAnimator, which writes into mHeaderTextview.
 */
package ui.swiperefresh

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.evdator.ebook.R
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout

class SwipeRefreshHeader(context: Context?) : LinearLayout(context), CustomSwipeRefreshLayout.RefreshStateListener {
    var mHeaderView: ViewGroup? = null
    /**
     * Set once in init from the inflated layout. updateState and HeaderColorAnimator use these
     * with !!, so they throw if one is null.
     */
    var mHeaderProgressBar: ProgressBar? = null
    var mHeaderArrow: ImageView? = null
    var mHeaderTextview: TextView? = null
    var mHeaderTime: TextView? = null

    @SuppressLint("ResourceAsColor")
    override fun updateState(
        oldState: CustomSwipeRefreshLayout.RefreshState?,
        newState: CustomSwipeRefreshLayout.RefreshState?
    ) {
        // A missing old state counts as value 0 and offset 0, so the first update to state 0 skips
        // the reset block below and only applies rotation and colour.
        val oldStateValue = oldState?.value ?: 0
        // newState must be non-null; a null one throws here.
        val newStateValue = newState!!.value
        val oldOffset = oldState?.offset ?: 0f
        // The branch follows the new state. The old state is only compared with it to decide
        // whether views are reset.
        when (newStateValue) {
            0 -> {
                // Only a pull offset beyond half-way turns and tints, using the offset carried by
                // the previous state. E.g. offset 0.75 gives 0.25*180/0.5 = 90 degrees and red
                // 0.25*255/0.5 = 127; offset 1.0 gives 180 degrees and red 255.
                if (oldOffset > 0.5f) {
                    setImageRotation((oldOffset - 0.5f) * 180 / 0.5f)
                    mHeaderTextview?.setTextColor(
                        Color.argb(
                            255,
                            ((oldOffset - 0.5f) * 255 / 0.5f).toInt(),
                            0,
                            0
                        )
                    )
                } else {
                    setImageRotation(0f)
                    mHeaderTextview?.setTextColor(Color.BLACK)
                }
                // Visibility and label are reset only on entering state 0, not on each drag update
                // within it.
                if (oldStateValue != newStateValue) {
                    mHeaderArrow!!.visibility = View.VISIBLE
                    mHeaderProgressBar!!.visibility = View.INVISIBLE
                    mHeaderTextview!!.text = "  잡아 당기시면 새로고침이 됩니다.    "
                }
                mHeaderTime!!.text = ""
            }
            1 -> {
                if (oldStateValue != newStateValue) {
                    mHeaderArrow!!.visibility = View.VISIBLE
                    mHeaderProgressBar!!.visibility = View.INVISIBLE
                    // 180 degrees is the end point of the state-0 rotation, so the arrow stays
                    // where the pull left it at full offset.
                    setImageRotation(180f)
                    mHeaderTextview!!.text = "놓아서 새로 고침"
                    mHeaderTextview!!.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                mHeaderTime!!.text = ""
            }
            2 -> {
                if (oldStateValue != newStateValue) {
                    // clearAnimation stops any view animation on the arrow before it is hidden for
                    // the progress bar.
                    mHeaderArrow!!.clearAnimation()
                    mHeaderArrow!!.visibility = View.INVISIBLE
                    mHeaderProgressBar!!.visibility = View.VISIBLE
                    mHeaderTextview!!.text = "    새로 고침 중...    "
                    mHeaderTextview!!.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                mHeaderTime!!.text = ""
            }
            3 -> {
                if (oldStateValue != newStateValue) {
                    mHeaderArrow!!.visibility = INVISIBLE
                    mHeaderProgressBar!!.visibility = INVISIBLE
                    // On entering state 3 the text colour fades from red to black over 1000 ms,
                    // each frame applied by HeaderColorAnimator. The label below is set on every
                    // call, not only on entry.
                    val animator = ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        Color.RED,
                        Color.BLACK
                    )
                    animator.addUpdateListener(HeaderColorAnimator(this))
                    animator.duration = 1000
                    animator.start()
                }
                mHeaderTextview!!.text = "새로 고침 완료"
                mHeaderTime!!.text = ""
            }
            else -> mHeaderTime!!.text = ""
        }
    }

    private fun setImageRotation(degree: Float) {
        mHeaderArrow!!.rotation = degree
    }

    init {
        val mHeaderText = SparseArray<String>()
        mHeaderText.put(0, "새로 고침")
        mHeaderText.put(1, "준비")
        mHeaderText.put(2, "새로 고침 중")
        mHeaderText.put(3, "새로 고침 완료")
        // The inflated layout fills this LinearLayout, and bottom gravity aligns it to the bottom
        // edge.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mHeaderView =
            LayoutInflater.from(getContext()).inflate(R.layout.default_swiperefresh_head_layout, null) as ViewGroup?
        addView(mHeaderView, layoutParams)
        gravity = Gravity.BOTTOM
        // These lookups must follow addView. findViewById searches this view's children, which
        // hold nothing before then, and each cast to a non-null type would throw on null.
        mHeaderArrow = findViewById<View>(R.id.default_header_arrow) as ImageView
        mHeaderTextview = findViewById<View>(R.id.default_header_textview) as TextView
        mHeaderTime = findViewById<View>(R.id.default_header_time) as TextView
        mHeaderProgressBar = findViewById<View>(R.id.default_header_progressbar) as ProgressBar
    }
}
