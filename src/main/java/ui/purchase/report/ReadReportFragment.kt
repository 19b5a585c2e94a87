/*
 * Shows a reading report screen with a total count, the first reported month, recommended books,
 * top categories and authors. Data comes from the fragment-scoped view model's loadReport, which
 * hands each result to onReport. onResume checks connectivity first: offline it hides the content
 * and posts a toggle to the attached BookActionListener, online it starts a load, while
 * refreshView loads without that check. onReport shows the empty state for Loading, Error and an
 * all-empty Success, and otherwise fills only the sections that have data. The binding is set in
 * onCreateView, so every method that reads it needs the view to exist.
 */
package ui.purchase.report

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.ReadReportFragmentBinding
import app.click.ActivityHelper
import app.click.BookActionListener
import app.click.ClickDispatcher2
import app.click.ClickDispatcher3
import app.click.ClickHandler
import app.click.ClickHandler2
import app.click.DispatchingClickListener
import com.evdator.ebook.R
import androidx.core.content.ContextCompat
import app.data.Prefs
import app.dispatch.CallbackDispatcher2
import app.ebook.handlers.LambdaCallbackDispatcher
import app.home.DispatchClickListener
import ui.swiperefresh.SwipeRefreshHeader
import app.sync.ReadBookManager
import app.scroll.tasks.ClickDispatcher
import app.scroll.tasks.ScrollTask
import app.util3.ToggleUtils
import ui.util.ViewUtils
import app.util.DeviceInfo
import app.util.ThemeUtils

class ReadReportFragment : Fragment() {

    companion object {
        /**
         * Used as the loop start in the overlay sweeps, as the request code, and as the empty
         * total in the emptiness test of onReport.
         */
        const val ZERO = 0
    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReadReportFragmentBinding

    /** Request code of the yearly read-book list this screen opens. */
    val reportRequestCode = ZERO

    /** This year, as the recommended-books screen is opened for it. */
    val yearNow: Int get() = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
    /**
     * Set in onAttach only when the host implements BookActionListener; while it is null, the
     * ?.let calls in onResume skip the toggle post.
     */
    @JvmField
    var listener: BookActionListener? = null
    /**
     * viewModels() ties the instance to this fragment, so it outlives configuration changes but
     * not the fragment's removal.
     */
    private val viewModel: ReadReportViewModel by viewModels()
    val loadDelay = 1000
    var pendingText = ""
    @JvmField
    var defaultPosition = 1
    var authorPosition = 2

    /**
     * Chooses the ebook or audio category list in setupCategories and which tab applyFonts draws
     * bold.
     */
    var isEbookTab = true

    @JvmField
    var isReady = true

    /** Whether the report is being edited; leaving the edit clears it before [refreshView]. */
    @JvmField
    var isEditMode = false

    /** Loads the report again and redraws it, as a resume does when online. */
    fun refreshView() {
        // The scroll view stays hidden until a Success result makes it visible in onReport.
        binding.scrollView.visibility = View.INVISIBLE
        ActivityHelper.showProgress(requireActivity())
        reportViewModel.loadReport(this::onReport)
    }

    private var categoryAdapter: CategoryAdapter? = null
    /**
     * A host that does not implement BookActionListener makes the cast throw, which is caught,
     * leaving listener unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as BookActionListener
        } catch (ex: Exception) {
        }
    }

    /**
     * Exposes the same view model instance as viewModel, for callers outside this class.
     */
    val reportViewModel: ReadReportViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isReady = true
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ReadReportFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isReady = true
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads, so the content is hidden and the progress shown before the
        // connectivity check.
        binding.scrollView.visibility = View.INVISIBLE
        ActivityHelper.showProgress(requireActivity())

        val cm = with(requireContext()) {
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        // API 23 and up ask the active network for the INTERNET capability; older levels use the
        // deprecated NetworkInfo, and in both cases missing information counts as offline.
        val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            // NET_CAPABILITY_INTERNET only says the network claims internet access; it is not the
            // validated capability.
            network != null && cm.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) == true
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
        // Offline, neither the list nor the empty state is shown, and the progress is hidden here
        // because no load is started to end it.
        if (!isNetworkAvailable) {
            listener?.let { ToggleUtils.postPrivateToggle(true, it) }
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
            ActivityHelper.hideProgress(requireActivity())
        } else {
            // Online, the progress is left up; the onReport paths that reach showEmptyState or
            // scrollToPosition remove overlay views carrying the progress tag from the activity
            // content.
            listener?.let { ToggleUtils.postPrivateToggle(false, it) }
            binding.swipeRefreshLayout.visibility = View.VISIBLE
            reportViewModel.loadReport(this::onReport)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The underline span covers the whole string, from 0 to its length, with no span flags.
        val content = SpannableString("상세보기")
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.tvDetail.text = content
        binding.scrollView.visibility = View.INVISIBLE
        binding.swipeRefreshLayout.setCustomHeadview(SwipeRefreshHeader(context))

        // Each listener is a helper object constructed with this fragment and an integer; 10 is
        // passed to three views here: btnReportInfo, layoutDetail and btnCategoryDetail.
        binding.btnReportInfo.setOnClickListener(ClickDispatcher3(this, 10))
        binding.btnHeaderAction.setOnClickListener(ClickHandler2(this, 12))
        binding.layoutCategory.tvTabEbook.setOnClickListener(DispatchClickListener(this, 9))
        binding.layoutCategory.tvTabAudio.setOnClickListener(DispatchClickListener(this, 21))
        // Pull-to-refresh and the scroll change listener below are wired the same way, with their
        // own numbers.
        binding.swipeRefreshLayout.setOnRefreshListener(LambdaCallbackDispatcher(this, 14))

        binding.scrollView.setOnScrollChangeListener(CallbackDispatcher2(this, 16))
        binding.layoutDetail.setOnClickListener(DispatchingClickListener(this, 10))
        binding.layoutCategory.btnCategoryDetail.setOnClickListener(DispatchingClickListener(this, 10))

        // The button inside the empty-state include gets its own listener with the number 7.
        binding.includeEmpty.btnEmptyAction.setOnClickListener(ClickDispatcher(this, 7))

    }

    /**
     * Shows the empty layout in place of the list, with one message, no sub text and the action
     * button, then sweeps progress overlays from the activity.
     */
    private fun showEmptyState() {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.includeEmpty.tvEmptyMessage.text = "아직 읽은 책이 없어요.\n지금 바로 읽어 보시는 건 어때요?"
        binding.includeEmpty.tvEmptySub.visibility = View.GONE
        binding.includeEmpty.btnEmptyAction.visibility = View.VISIBLE

        // Remove the progress overlay added to the activity content
        val group = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        var i = ZERO
        val size = group.childCount
        while (i < size) {
            val view = group.getChildAt(i)
            // The tag is compared with a constant string on the left, so a child with a null tag
            // simply does not match.
            if (view != null && "progress_2312731" == view.tag) {
                group.removeView(view)
            }
            i++
        }

    }

    /**
     * The ScrollTask is posted so it runs on the UI thread after the current message, while the
     * overlay sweep below runs at once, before that task.
     */
    private fun scrollToPosition(position: Int) {
        binding.scrollView.post(ScrollTask(this, position, 1))
        val group = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        var i = ZERO
        val size = group.childCount
        while (i < size) {
            val view = group.getChildAt(i)
            if (view != null && "progress_2312731" == view.tag) {
                group.removeView(view)
            }
            i++
        }
    }

    /**
     * The category list comes through two nullable steps, so a missing categorys or a missing tab
     * leaves it null, which is handled like an empty list.
     */
    private fun setupCategories() {
        val categories = if (isEbookTab) {
            reportViewModel.categorys?.ebook?.category
        } else {
            reportViewModel.categorys?.audio?.category
        }
        if (categories == null || categories.isEmpty()) {
            // With no categories the empty block is shown, and the most-read label is GONE here,
            // unlike the INVISIBLE used in onReport.
            binding.layoutCategory.layoutCategoryEmpty.visibility = View.VISIBLE
            binding.layoutCategory.layoutCategoryContent.visibility = View.GONE
            binding.layoutCategory.tvMostReadCategory.visibility = View.GONE
        } else {
            binding.layoutCategory.layoutCategoryEmpty.visibility = View.GONE
            binding.layoutCategory.layoutCategoryContent.visibility = View.VISIBLE
            binding.layoutCategory.tvMostReadCategory.visibility = View.VISIBLE
            // The first element is the one shown as the most read, formatted into the string
            // resource.
            binding.layoutCategory.tvMostReadCategory.text = String.format(getString(R.string.purchase_reading_data_most_read_book), "${categories.first().name}")
            // Only indexes 0 to 2 fill the three slots, and index 0 resets the other two to "-".
            // For example, [A, B] shows A, B, - and clears a third name left from the other tab.
            categories.forEachIndexed { index, category ->
                when (index) {
                    0 -> {
                        binding.layoutCategory.tvCategoryFirst.text = if (category.name.isNullOrBlank()) "-" else category.name
                        binding.layoutCategory.tvCategorySecond.text = "-"
                        binding.layoutCategory.tvCategoryThird.text = "-"
                    }
                    1 -> binding.layoutCategory.tvCategorySecond.text = if (category.name.isNullOrBlank()) "-" else category.name
                    2 -> binding.layoutCategory.tvCategoryThird.text = if (category.name.isNullOrBlank()) "-" else category.name
                }
            }
            // The adapter gets the whole list, with a click lambda that does nothing.
            categoryAdapter = CategoryAdapter(requireActivity(), categories) { }

            binding.layoutCategory.rvCategory.adapter = categoryAdapter
            // A plain top-to-bottom vertical list; reverse layout and stack-from-end are both off.
            binding.layoutCategory.rvCategory.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false).apply {
                setReverseLayout(false)
                setStackFromEnd(false)
            }
            binding.layoutCategory.rvCategory.setHasFixedSize(true)
        }

        // Runs in both branches, so switching to an empty tab still scrolls to defaultPosition.
        this@ReadReportFragment.scrollToPosition(defaultPosition)
    }

    /** Shows a report result (onReport), for a load started from outside (ReadReportLoadCallback). */
    fun showReport(data: ReadReportViewModel.OnReportData) = onReport(data)

    private fun onReport(data: ReadReportViewModel.OnReportData) {
        when (data) {
            is ReadReportViewModel.OnReportData.Loading -> {
                // A Loading result shows the empty state, which also sweeps the overlays; a later
                // Success hides it again below.
                showEmptyState()
            }

            is ReadReportViewModel.OnReportData.Success -> {
                val record = data.record
                with(record) {
                    binding.scrollView.visibility = View.VISIBLE
                    // A record counts as empty only if all three lists are empty and both category
                    // totals are zero; any one of them is enough to draw the report.
                    if (recommends.isEmpty() && authors.isEmpty() && periods.isEmpty() &&
                        categorys.ebook.total == ZERO && categorys.audio.total == ZERO) {
                        showEmptyState()
                    } else {
                        // The list again in place of the empty state that the loading showed.
                        binding.layoutEmpty.visibility = View.GONE
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                        binding.tvTotalCount.text = total.toString()
                        if (periods.isEmpty()) {
                            binding.layoutPeriod.visibility = View.GONE
                        } else {
                            binding.layoutPeriod.visibility = View.VISIBLE
                            // Only the first period entry is shown; the month number is joined to
                            // a fixed suffix.
                            binding.tvPeriodMonth.text = periods.first().month.toString()+"월에 읽은 책"
                            binding.tvPeriodAudio.text = periods.first().audio.toString()
                            binding.tvPeriodEbook.text = periods.first().ebook.toString()
                            binding.tvPeriodTotal.text = periods.first().total.toString()


                            // The reading-time string is set first, because the span helpers below
                            // style the unit labels found within that text.
                            binding.tvReadingTimeTime.text = periods.first().treadingtime
                            // Themed color for the time unit labels
                            val hourColorValue = TypedValue()
                            // The theme attribute is resolved with resolveRefs true into separate
                            // TypedValue objects for the hour and minute labels.
                            requireActivity().theme.resolveAttribute(R.attr.black_white_apha60, hourColorValue, true)
                            ViewUtils.applyColorSpan(binding.tvReadingTimeTime, "시간", ContextCompat.getColor(requireActivity(), if (hourColorValue.resourceId == 0) hourColorValue.data else hourColorValue.resourceId))
                            val minuteColorValue = TypedValue()
                            requireActivity().theme.resolveAttribute(R.attr.black_white_apha60, minuteColorValue, true)
                            ViewUtils.applyColorSpan(binding.tvReadingTimeTime, "분", ContextCompat.getColor(requireActivity(), if (minuteColorValue.resourceId == 0) minuteColorValue.data else minuteColorValue.resourceId))
                            // Both unit labels are drawn at half size with 0.4 alpha, on top of
                            // the themed color.
                            ViewUtils.applyRelativeSizeSpan(binding.tvReadingTimeTime, "시간", 0.5f)
                            ViewUtils.applyRelativeSizeSpan(binding.tvReadingTimeTime, "분", 0.5f)
                            ViewUtils.applyAlphaSpan(binding.tvReadingTimeTime, "시간", 0.4f)
                            ViewUtils.applyAlphaSpan(binding.tvReadingTimeTime, "분", 0.4f)
                            // Landscape gives 0.8-wide columns and the tablet title; portrait
                            // gives 0.9 and the mobile title on a phone, and 0.8 and the tablet
                            // title on a tablet.
                            val text = if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                (binding.periodColumnStart.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .8f
                                (binding.periodColumnEnd.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .8f
                                R.string.purchase_reading_data_time_tablet
                            } else {
                                if (!DeviceInfo.isTablet(requireContext())) {
                                    (binding.periodColumnStart.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .9f
                                    (binding.periodColumnEnd.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .9f
                                    R.string.purchase_reading_data_time_mobile
                                } else {
                                    (binding.periodColumnStart.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .8f
                                    (binding.periodColumnEnd.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = .8f
                                    R.string.purchase_reading_data_time_tablet
                                }
                            }
                            binding.tvReadingTimeTitle.text = requireActivity().getString(text)


                            // The message depends on the value stored under KEY_CP_CODE. A match
                            // picks the home message, using its mobile variant only for a phone in
                            // portrait. This sits inside the periods branch, so tvReportMent is
                            // left unchanged when there are no periods.
                            val textRes = if (Prefs.getString("KEY_CP_CODE", "") == "UIS0000000233") {
                                if (!DeviceInfo.isTablet(requireContext()) && requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) R.string.purchase_reading_data_home_ment_mobile else R.string.purchase_reading_data_home_ment_tablet
                            } else {
                                R.string.purchase_reading_data_default_ment
                            }
                            binding.tvReportMent.text = requireActivity().getString(textRes)
                        }
                        if (recommends.isEmpty()) {
                            binding.layoutRecommend.visibility = View.GONE
                        } else {
                            binding.layoutRecommend.visibility = View.VISIBLE
                            // context!! throws if the fragment is detached when a result arrives.
                            val adapter = RecommendAdapter(context!!, recommends, true) { }

                            binding.rvRecommend.adapter = adapter
                            binding.rvRecommend.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false).apply {
                                setReverseLayout(false)
                                setStackFromEnd(false)
                            }
                            binding.rvRecommend.setHasFixedSize(true)
                            // With every section present, scroll tasks are posted in this order: 0
                            // here, then defaultPosition from setupCategories, then
                            // authorPosition.
                            this@ReadReportFragment.scrollToPosition(0)
                        }

                        // With both totals zero the label is only made INVISIBLE, keeping its
                        // space, and setupCategories is not called, so no category scroll is
                        // posted.
                        if (categorys.audio.total == 0 && categorys.ebook.total == 0) {
                            binding.layoutCategory.layoutCategoryEmpty.visibility = View.VISIBLE
                            binding.layoutCategory.layoutCategoryContent.visibility = View.GONE
                            binding.layoutCategory.tvMostReadCategory.visibility = View.INVISIBLE
                        } else {
                            setupCategories()
                        }

                        if (authors.isEmpty()) {
                            binding.layoutAuthor.visibility = View.GONE
                        } else {
                            binding.layoutAuthor.visibility = View.VISIBLE
                            // The author adapter is built the same way as the recommend one, with
                            // a click lambda that does nothing.
                            val adapter = AuthorAdapter(context!!, authors) { }
                            binding.rvAuthor.adapter = adapter
                            binding.rvAuthor.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false).apply {
                                setReverseLayout(false)
                                setStackFromEnd(false)
                            }
                            binding.rvAuthor.setHasFixedSize(true)
                            this@ReadReportFragment.scrollToPosition(authorPosition)
                        }

                    }
                }
            }

            is ReadReportViewModel.OnReportData.Error -> {
                val error = data.error
                // The empty state is shown first, then ReadBookManager.showError reports the error
                // against the activity.
                showEmptyState()
                ReadBookManager.showError(requireActivity(), error)
            }
        }
    }

    /**
     * Chooses both typefaces by API level: font resources on API 26 and up, asset files before. It
     * redraws the categories for the current tab, which also posts a scroll. Both tabs then get
     * the regular face and 50% alpha color for the theme, and the selected tab is overwritten with
     * full color and the bold face.
     */
    fun applyFonts() {
        isReady = false
        val boldTypeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resources.getFont(R.font.nanum_square_b)
        } else {
            Typeface.createFromAsset(context!!.assets, "fonts/nanum_square_b")
        }

        val regularTypeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resources.getFont(R.font.nanum_square_r)
        } else {
            Typeface.createFromAsset(context!!.assets, "fonts/nanum_square_r")
        }

        setupCategories()
        // The color resources are chosen by ThemeUtils.isNightMode() rather than by the current
        // Configuration.
        if (ThemeUtils.isNightMode()) {
            binding.layoutCategory.tvTabAudio.setTextColor(ContextCompat.getColor(context!!, R.color.white_apha50))
            binding.layoutCategory.tvTabAudio.setTypeface(regularTypeface)
            binding.layoutCategory.tvTabEbook.setTextColor(ContextCompat.getColor(context!!, R.color.white_apha50))
        } else {
            binding.layoutCategory.tvTabAudio.setTextColor(ContextCompat.getColor(context!!, R.color.black_apha50))
            binding.layoutCategory.tvTabAudio.setTypeface(regularTypeface)
            binding.layoutCategory.tvTabEbook.setTextColor(ContextCompat.getColor(context!!, R.color.black_apha50))
        }
        binding.layoutCategory.tvTabEbook.setTypeface(regularTypeface)

        // The selected tab is styled last, so it overrides the shared regular styling above.
        if (isEbookTab) {
            if (ThemeUtils.isNightMode()) {
                binding.layoutCategory.tvTabEbook.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            } else {
                binding.layoutCategory.tvTabEbook.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            }
            binding.layoutCategory.tvTabEbook.setTypeface(boldTypeface)
        } else {
            if (ThemeUtils.isNightMode()) {
                binding.layoutCategory.tvTabAudio.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            } else {
                binding.layoutCategory.tvTabAudio.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            }
            binding.layoutCategory.tvTabAudio.setTypeface(boldTypeface)
        }
    }

}
