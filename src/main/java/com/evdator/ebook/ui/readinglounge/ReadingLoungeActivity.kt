/*
 * Hosts a two-page view pager, with a book-report list and a discussion list, plus a banner that
 * shows while the device has no internet-capable network. The pager adapter builds the fragments,
 * and onAttachFragment keeps the instances the fragment manager attaches so later callbacks can
 * refresh them. On resume, on a configuration change and after an activity result with request
 * code 0, the fragment on the current page is detached and re-attached to rebuild its view. The
 * toolbar getters hand views from the binding to the base class.
 */
package com.evdator.ebook.ui.readinglounge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding.ReadingLoungeBinding
import app.click.BaseReaderActivity
import app.click.BookActionListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.ClickHandler
import app.click.OnClickDispatcher
import app.click.ViewerEvent
import com.evdator.ebook.R
import com.google.android.material.tabs.TabLayout
import app.data.Prefs
import app.lounge.LoungeBookReportFragment
import app.lounge.LoungeDiscussionFragment
import app.lounge.ReadingLoungeTabListener

class ReadingLoungeActivity : BaseReaderActivity(), BookActionListener {
    /**
     * Set only from onAttachFragment, so it stays uninitialized until the pager attaches that
     * page; the resume and configuration paths check isInitialized before using it.
     */
    lateinit var mLoungeBookReportFragment: LoungeBookReportFragment
    lateinit var mLoungeDiscusstionFragment: LoungeDiscussionFragment
    /**
     * Assigned in onCreate; the getters and callbacks below read it, so they depend on onCreate
     * having run first.
     */
    lateinit var binding: ReadingLoungeBinding

    /**
     * Gives the base class the root of the included toolbar layout rather than the whole activity
     * layout.
     */
    override fun getContentView(): View {
        return binding.toolbar.root
    }

    // Detaches and re-attaches the fragment so that its view is rebuilt.
    fun commitFragment(fragment: Fragment, fm: FragmentManager) {
        val ft = fm.beginTransaction()
        // Both steps share one transaction, so on commit the fragment's view is torn down and
        // rebuilt while the fragment instance itself stays the same.
        ft.detach(fragment)
        ft.attach(fragment)
        ft.commit()
    }

    override fun onHomeEvent(clicked: ViewerEvent) {
        // Only FlagEvent is handled: its enabled flag shows or hides the network banner, and any
        // other event is ignored.
        when (clicked) {
            is ViewerEvent.FlagEvent -> {
                binding.networkBanner.root.visibility = if (clicked.enabled) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 0 causes a refresh, and the current page then picks the fragment;
            // for example, page 1 rebuilds the discussion fragment, and any other page does
            // nothing.
            TAB_BOOK_REPORT -> when (binding.viewPager.currentItem) {
                TAB_BOOK_REPORT -> {
                    // Uses the fragment's own manager, asserted non-null, so the fragment must be
                    // attached when this runs.
                    commitFragment(mLoungeBookReportFragment, mLoungeBookReportFragment.fragmentManager!!)
                }
                TAB_BOOK_REPORT + 1 -> {
                    commitFragment(mLoungeDiscusstionFragment, mLoungeDiscusstionFragment.fragmentManager!!)
                }
            }
        }
        // Runs for every request code, whatever branch was taken above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Check network state.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and up, the active network counts as online only if its capabilities include
        // internet; older versions use the connected flag of NetworkInfo. A null network or null
        // capabilities gives false.
        val isOnline : Boolean = if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = cm.activeNetwork
            activeNetwork != null && (cm.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false)
        } else {
            cm.activeNetworkInfo?.isConnected ?: false
        }
        if (!isOnline) {
            binding.networkBanner.root.visibility = View.VISIBLE
        } else {
            binding.networkBanner.root.visibility = View.GONE
            // When online, only the fragment on the visible page is rebuilt, and the guards return
            // early if the pager has not attached that fragment yet.
            when (binding.viewPager.currentItem) {
                TAB_BOOK_REPORT -> {
                    if (!::mLoungeBookReportFragment.isInitialized) return
                    commitFragment(mLoungeBookReportFragment, mLoungeBookReportFragment.fragmentManager!!)
                }
                TAB_BOOK_REPORT + 1 -> {
                    if (!::mLoungeDiscusstionFragment.isInitialized) return
                    commitFragment(mLoungeDiscusstionFragment, mLoungeDiscusstionFragment.fragmentManager!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reading_lounge)
        binding.titleBar.titleText.text = "독서라운지"

        // Selecting the text view is what lets a marquee start scrolling.
        binding.marqueeBar.marqueeText.isSelected = true
        // Colors the first six characters of the layout's text, so that text must have at least
        // six characters or setSpan throws.
        if (binding.bookReportCount.visibility == View.VISIBLE) {
            val style = binding.bookReportCount.text.toString()
            val sb = SpannableStringBuilder(style)
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#26c6da")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.bookReportCount.text = sb
        }
        if (binding.discussionCount.visibility == View.VISIBLE) {
            val style = binding.discussionCount.text.toString()
            val sb = SpannableStringBuilder(style)
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#26c6da")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.discussionCount.text = sb
        }

        binding.networkBanner.retryButton.setOnClickListener(OnClickDispatcher(this, 13))
        binding.networkBanner.closeButton.setOnClickListener(ClickDispatcher(this, 15))
        binding.writeButton.setOnClickListener(ClickHandler(this, 14))
        binding.searchButton.setOnClickListener(ClickDispatcher3(this, 16))
        // Tabs are added in the same order as the adapter's pages, so tab index and page index
        // match.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(getString(R.string.lounge_bookreport_list))))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(getString(R.string.lounge_book_discusstion_list))))
        binding.tabLayout.addOnTabSelectedListener(ReadingLoungeTabListener(this))
        // Makes page swipes move the selected tab.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        // With only two pages, a limit of 1 keeps the other page's fragment alive, so both
        // fragments exist once the pager lays out.
        binding.viewPager.offscreenPageLimit = 1 // Preload
        // Uses supportFragmentManager, whose attaches reach onAttachFragment and fill the two
        // fragment fields.
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager)

        // The banner shows only when the stored boolean for this key is true.
        binding.searchBanner.visibility = if (Prefs.getBooleanOrFalse("KEY_SEARCH_REPORT")) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline : Boolean = if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = cm.activeNetwork
            activeNetwork != null && (cm.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false)
        } else {
            cm.activeNetworkInfo?.isConnected ?: false
        }
        // Sets only the initial banner state; unlike onResume, no fragment is rebuilt here.
        binding.networkBanner.root.visibility = if (isOnline) View.GONE else View.VISIBLE
        bindObservers()
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for a position is already held by
     * the manager, so the stored references come from onAttachFragment, not from here. With this
     * behavior flag, only the current page's fragment is moved to resumed.
     */
    @SuppressLint("WrongConstant")
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Positions other than 0 and 1 fall back to a new book-report fragment, although getCount
         * keeps positions at 0 and 1.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                TAB_BOOK_REPORT -> LoungeBookReportFragment()
                TAB_BOOK_REPORT + 1 -> LoungeDiscussionFragment()
                else -> LoungeBookReportFragment()
            }
        }

        override fun getCount() = 2
    }

    /**
     * Same check as onConfigurationChanged, so returning to this screen while online rebuilds the
     * current page's fragment each time.
     */
    override fun onResume() {
        super.onResume()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline : Boolean = if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = cm.activeNetwork
            activeNetwork != null && (cm.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false)
        } else {
            cm.activeNetworkInfo?.isConnected ?: false
        }
        if (!isOnline) {
            binding.networkBanner.root.visibility = View.VISIBLE
        } else {
            binding.networkBanner.root.visibility = View.GONE
            when (binding.viewPager.currentItem) {
                TAB_BOOK_REPORT -> {
                    if (!::mLoungeBookReportFragment.isInitialized) return
                    commitFragment(mLoungeBookReportFragment, mLoungeBookReportFragment.fragmentManager!!)
                }
                TAB_BOOK_REPORT + 1 -> {
                    if (!::mLoungeDiscusstionFragment.isInitialized) return
                    commitFragment(mLoungeDiscusstionFragment, mLoungeDiscusstionFragment.fragmentManager!!)
                }
            }
        }
    }

    override fun getSettingsButton(): ImageView {
        return binding.toolbar.settingsButton
    }

    override fun getCoverView(): ImageView {
        return binding.toolbar.coverView
    }

    override fun getProgressBar(): ProgressBar {
        return binding.toolbar.progressBar
    }

    override fun getMenuButton(): ImageButton {
        return binding.toolbar.menuButton
    }

    override fun getTitleView(): TextView {
        return binding.toolbar.titleView
    }

    override fun onAttachFragment(fragment: Fragment) {
        // Compares exact classes, so subclasses of either fragment are not stored, and a recreated
        // fragment replaces the stored reference.
        when (fragment.javaClass) {
            LoungeBookReportFragment::class.java -> mLoungeBookReportFragment = fragment as LoungeBookReportFragment
            LoungeDiscussionFragment::class.java -> mLoungeDiscusstionFragment = fragment as LoungeDiscussionFragment
        }
    }

    companion object {
        /**
         * Page index of the book-report tab; the discussion page is this plus one throughout.
         */
        const val TAB_BOOK_REPORT = 0
    }
}
