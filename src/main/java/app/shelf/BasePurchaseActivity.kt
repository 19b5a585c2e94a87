package app.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.sync.ReadBookManager
import com.evdator.ebook.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.EvdatorActivity
import com.google.android.material.tabs.TabLayout

/**
 * Library screen frame: a tab strip over a pager of one fragment per tab. The subclass says how
 * many tabs there are, makes each tab's fragment, keeps the fragments the pager binds, and adds
 * the tabs (in pager order).
 */
abstract class BasePurchaseActivity : EvdatorActivity() {

    lateinit var layoutBinding: PurchaseLayoutBinding

    /** The same views as [layoutBinding], under the name the tab listener uses. */
    fun getBinding(): PurchaseLayoutBinding = layoutBinding

    abstract fun createFragment(i: Int): Fragment

    abstract fun getTabCount(): Int

    /** Called with each fragment the pager creates or restores. */
    abstract fun bindFragment(fragment: Fragment)

    abstract fun refreshCurrentFragment()

    abstract fun setupTabs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = PurchaseLayoutBinding(
            LayoutInflater.from(this).inflate(R.layout.activity_purchase, null)
        )
        setContentView(layoutBinding.root)
        initCommonViews()
        layoutBinding.viewPager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment = createFragment(position)

            override fun getCount(): Int = getTabCount()

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = super.instantiateItem(container, position)
                bindFragment(item as Fragment)
                return item
            }
        }
        setupTabs()
        // Swiping the pager selects the matching tab; selecting a tab moves the pager.
        layoutBinding.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(layoutBinding.tab)
        )
        layoutBinding.tab.addOnTabSelectedListener(TabSelectionListener(this))
        // The download bar (progress of the queue's downloads) under the tabs' pages.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_download_snackbar, DownloadSnackbar()).commitNow()
        }
        downloadRequested(intent)
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        downloadRequested(intent)
    }

    /**
     * The book page's download button opens this screen with the book's code and isdown 1 (see
     * UpdateBookInfoActivity2.openPurchase): that book of the reading list is downloaded.
     */
    private fun downloadRequested(intent: android.content.Intent?) {
        val bookcode = intent?.getStringExtra("bookcode")
        if (intent == null || bookcode.isNullOrBlank() || intent.getIntExtra("isdown", 0) < 1) return
        intent.removeExtra("isdown")
        val book = shelfBook(bookcode) ?: run {
            ReadBookManager.companion.reload()
            shelfBook(bookcode)
        } ?: return
        downloadBook(book)
    }

    /** The reading list's entry of bookcode, or the volume of a series entry with that code. */
    private fun shelfBook(bookcode: String): MyBook? {
        for (book in ArrayList(ReadBookManager.shelfBooks)) {
            if (book.bookcode == bookcode && !book.isSeriseMeta()) return book
            book.seriesList.firstOrNull { it.bookcode == bookcode }?.let { return it }
        }
        return null
    }

    /** Runs after a tab selection has moved the pager: the shown tab's list is reloaded. */
    open fun onTabChanged() {
        refreshCurrentFragment()
    }

    /** Reloads [fragment] by detaching and attaching it again. */
    fun refreshFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().detach(fragment).commitNow()
        fragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    /** Selects tab [index]; the tab listener moves the pager. */
    fun moveToTab(index: Int) {
        layoutBinding.tab.getTabAt(index)?.select()
    }

    /** Same as [moveToTab]. */
    fun selectTab(index: Int) = moveToTab(index)

    /** Shows the filter panel over the screen, for the reading list (where 0) or the downloads (1). */
    fun openFilter(where: Int) {
        val filter = app.filter.ReadFilterFragment()
        filter.arguments = android.os.Bundle().apply { putInt("where", where) }
        supportFragmentManager.beginTransaction().add(android.R.id.content, filter).commit()
    }

    /** Takes the filter panel ([app.filter.ReadFilterFragment]) off the screen. */
    fun closeFilter() {
        val filters = supportFragmentManager.fragments.filterIsInstance<app.filter.ReadFilterFragment>()
        if (filters.isEmpty()) return
        val transaction = supportFragmentManager.beginTransaction()
        for (filter in filters) transaction.remove(filter)
        transaction.commit()
    }

    /** Closes the filter panel and reloads the shown tab with its choices. */
    fun reloadTabs() {
        closeFilter()
        refreshCurrentFragment()
    }
}
