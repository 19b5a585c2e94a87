/*
 * Before each measure pass, sets every tab's minimum width to the display width divided by the tab
 * count, so the tabs spread across the screen. The strip's first child is taken as the container
 * of the tab views.
 */
package com.evdator.ebook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class FullWidthTabLayout(
    context: Context?,
    attrs: AttributeSet?,
) : TabLayout(context!!, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewGroup = getChildAt(0) as ViewGroup
        val tabCount = viewGroup.childCount
        // With no tabs, the division is skipped.
        if (tabCount != 0) {
            viewGroup.run {
                val displayMetrics = this@FullWidthTabLayout.context.resources.displayMetrics
                // Example: a 1080-pixel-wide display with 4 tabs gives each tab a 270-pixel
                // minimum; integer division drops any remainder.
                val width = displayMetrics.widthPixels / tabCount
                (0 until tabCount).forEach { i ->
                    getChildAt(i).minimumWidth = width
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
