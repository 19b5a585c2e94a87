package app.shelf

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdator.ebook.R
import com.google.android.material.tabs.TabLayout

/** Views of activity_purchase (the library screen): the tab strip and the pager under it. */
class PurchaseLayoutBinding(val root: View) {
    @JvmField
    val tab: TabLayout = root.findViewById(R.id.tab)

    @JvmField
    val viewPager: ViewPager = root.findViewById(R.id.view_pager)
}
