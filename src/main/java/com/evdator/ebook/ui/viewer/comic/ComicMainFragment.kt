/*
 * Runs a comic page viewer on top of a BDBImageController that onCreate builds from the view
 * model's book directory, orientation, join-page flag and saved page. onViewCreated then wires up
 * the single page view, a ListView fed by PageAdapter, the toolbar buttons and the view model's
 * LiveData. Page mode shows the cached bitmap for the controller's current index through
 * showPageTransition. Scroll mode hides that view and lets the list rows fetch bitmaps themselves.
 * Bitmaps arrive later through onLoadFinish, which posts work on the main-looper handler.
 * updateProgress then copies the index and total into the view model.
 */
package com.evdator.ebook.ui.viewer.comic

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.comic.ui.BitmapFadeListener
import app.comic.ui.ComicConfigObserver
import app.comic.ui.ComicFlagObserver
import app.comic.ui.ComicStateObserver
import app.callback.ComicViewerViewModel
import app.tallaren.ComicStyleFragment
import app.data.Prefs
import navigation.NavigationUtil
import app.epub.task.ScrollToSpineOffsetFlaggedTask
import taldatro.HomeObserver
import taldatro.ReportListObserver
import app.home.recommend.ViewerObserver
import app.state.LiveDataObserver
import app.ebook.handlers.StateObserver
import app.ui.reader.BaseReaderFragment
import app.ui.reader.GuideDialogFragment
import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper
import com.lanbevia.bdbComicEngine.BDBImageController
import com.lanbevia.bdbComicEngine.BDBImageView
import com.lanbevia.uncapture.UnCapture
import com.evdator.ebook.R
import com.evdator.ebook.databinding.ComicMainBinding
import kotlin.collections.removeLast
import java.io.File
import java.util.ArrayList

class ComicMainFragment :
        BaseReaderFragment<ComicViewerViewModel>(ComicViewerViewModel::class),
        BDBImageController.onImageLoadListener,
        AbsListView.OnScrollListener,
        View.OnClickListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and only
     * onDestroy clears it, so a recreated view reuses the same hierarchy.
     */
    @JvmField var binding: ComicMainBinding? = null
    /**
     * True only while the list is flinging, as set in onScrollStateChanged; PageAdapter passes it
     * to loadBitmap for each row it binds.
     */
    var isScrolling: Boolean = false
    /**
     * Created in onViewCreated and released in onDestroyView, so screen protection lasts exactly
     * as long as the view.
     */
    private var zoomControl: UnCapture? = null
    val pageAdapter = PageAdapter()

    /**
     * Load callbacks and page updates are posted here, so they run on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Callers remove this and then post it again, so a burst of page changes collapses into one
     * pending progress update.
     */
    private val updatePageRunnable = Runnable {
        updateProgress()
    }

    /**
     * A null scrollMode value counts as page mode.
     */
    private val resetRunnable = Runnable {
        applyScrollMode(viewModel.scrollMode.value == true)
    }

    /** Applies the screen options again: keep-screen-on, the display mode and the page. */
    @JvmField
    val relayoutRunnable = Runnable {
        view?.keepScreenOn = viewModel.keepScreenOn.value == true
        updateDisplayMode()
        showPageTransition()
    }

    companion object {
        /**
         * Zero; onScroll also uses it as the child position of the first visible list row.
         */
        const val INITIAL_PAGE_INDEX = 0
    }

    /** Shows the page a reading record points at (offsets and scale are the page view's own; it is shown fitted). */
    fun moveToLastPosition(page: Int, offsetX: Float, offsetY: Float, scale: Float) {
        val total = viewModel.imageController.total
        // An empty book returns here; otherwise coerceIn(0, -1) would throw, because its maximum
        // would be below its minimum.
        if (total == 0) return
        // Clamps into range: with 10 pages, 12 becomes 9 and -3 becomes 0.
        val index = page.coerceIn(0, total - 1)
        // With no direction, showPageTransition sets the bitmap directly instead of sliding.
        viewModel.nextDirection = null
        viewModel.imageController.setIndex(index)
        viewModel.currentPage.value = index
        if (viewModel.scrollMode.value == true) {
            binding?.listView?.setSelection(index)
        } else {
            showPageTransition()
        }
        updateProgress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val newBinding = DataBindingUtil.inflate<ComicMainBinding>(inflater, R.layout.comic_main_fragment, container, false)
            newBinding.setViewModel(viewModel)
            newBinding.setFragment(this)
            binding = newBinding
        }

        // A freshly created view starts with no pending slide direction, so its first page appears
        // without animation.
        viewModel.nextDirection = null
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is created in onCreate, so it is dismissed with the fragment rather than
        // with the view.
        viewModel.imageController.dismiss()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        zoomControl?.releaseScreenProtect()
        zoomControl = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            val config = requireActivity().resources.configuration

            // The display mode is TWO_PAGE in portrait, and JOIN_PAGE only in landscape with
            // joinPage true. The start index keeps currentIndex when the controller already
            // existed for this view model. Otherwise it is 0 for pageState.total of 0 or 1, and
            // total - 1 beyond that, so a total of 5 starts at 4.
            imageController = BDBImageController(
                if (TextUtils.isEmpty("")) File(
                    bookDir
                ).absolutePath else "",
                "",
                BDBImageController.SUPPORT_MODE.DIRECTORY,
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) BDBImageController.DISPLAY_MODE.TWO_PAGE else (if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && joinPage.value == true) BDBImageController.DISPLAY_MODE.JOIN_PAGE else BDBImageController.DISPLAY_MODE.TWO_PAGE),
                if (isControllerReady) imageController.currentIndex else (if (pageState.total <= 1) 0 else pageState.total - 1),
                cacheSize,
                this@ComicMainFragment
            )
            // scrollMode must already hold a value here; the !! throws if it is null.
            imageController.setScrollMode(scrollMode.value!!)
            // Marks the controller as built, so the next onCreate on the same view model keeps its
            // index.
            isControllerReady = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.listView?.apply {
            adapter = pageAdapter
            // Draws the list in a hardware layer only when the view is hardware accelerated.
            if (isHardwareAccelerated) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }

        // Gestures, page changes and matrix changes on the single page view are all handled by the
        // view model's listeners.
        binding?.pageView?.setGestureEventListener(viewModel.gestureListener)
        binding?.pageView?.setPageListener(viewModel.pageListener)
        binding?.pageView?.setMatrixListener(viewModel.matrixListener)

        // Every toolbar button goes to onClick, which tells them apart by view identity.
        binding?.toolbar?.apply {
            tocButton.setOnClickListener(this@ComicMainFragment)
            annotationButton.setOnClickListener(this@ComicMainFragment)
            closeButton.setOnClickListener(this@ComicMainFragment)
            styleButton.setOnClickListener(this@ComicMainFragment)
            settingButton.setOnClickListener(this@ComicMainFragment)
            scrollButton.setOnClickListener(this@ComicMainFragment)
            inverseButton.setOnClickListener(this@ComicMainFragment)
            indexButton.setOnClickListener(this@ComicMainFragment)
            bookmarkButton.setOnClickListener(this@ComicMainFragment)
        }

        // apply preference settings //
        var cta = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR
        // The preference stores a TOUCH_AREA ordinal, with -1 meaning nothing saved and LTOR kept.
        // A stored value must be a valid ordinal for values() to index.
        val prefIndex =
            Prefs.preferences.getInt("KEY_COMIC_TOUCH_AREA", -1)
        if (prefIndex >= 0) {
            cta = BDBComicTouchAreaHelper.TOUCH_AREA.values()[prefIndex]
        }
        binding?.pageView?.changeTouchArea(cta)

        // set up live data //
        viewModel.run {
            // Each observer gets this fragment and an integer selector; some observer classes are
            // used more than once with different selectors.
            uiVisible.observe(viewLifecycleOwner, ComicFlagObserver(this@ComicMainFragment, 0))
            pageChanged.observe(viewLifecycleOwner, StateObserver(this@ComicMainFragment, 4))
            loadingState.observe(viewLifecycleOwner, LiveDataObserver(this@ComicMainFragment, 4))
            scrollMode.observe(viewLifecycleOwner, ViewerObserver(this@ComicMainFragment, 3))
            bookmarkState.observe(viewLifecycleOwner, HomeObserver(this@ComicMainFragment, 5))
            joinPage.observe(
                viewLifecycleOwner,
                app.home.fragment.LiveDataObserver(this@ComicMainFragment, 5)
            )
            annotationState.observe(viewLifecycleOwner, ReportListObserver(this@ComicMainFragment, 6))
            currentPage.observe(viewLifecycleOwner, ComicFlagObserver(this@ComicMainFragment, 1))
            zoomState.observe(viewLifecycleOwner, ComicStateObserver(this@ComicMainFragment, 1))
            configState.observe(viewLifecycleOwner, ComicConfigObserver(this@ComicMainFragment, 1))
            selectedPages.observe(viewLifecycleOwner, ComicStateObserver(this@ComicMainFragment, 0))
            keepScreenOn.observe(viewLifecycleOwner, ComicConfigObserver(this@ComicMainFragment, 0))
            showGuide.observe(viewLifecycleOwner, app.home.list.LiveDataObserver(this@ComicMainFragment, 2))
            imageReload.observe(
                viewLifecycleOwner,
                app.home.fragment.ViewerObserver(this@ComicMainFragment, 4)
            )
            // A volume key turns the page as a tap on the page's side does (ComicActivity posts it while the setting is on).
            volumeKeyPage.observe(viewLifecycleOwner) { turnPage(it == 0) }
            // The style sheet's brightness goes to the window, its theme colour behind the page.
            brightness.observe(viewLifecycleOwner, app.ui.reader.BrightnessObserver(this@ComicMainFragment))
            // The colour string goes through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            backgroundColor.observe(viewLifecycleOwner) { color ->
                binding?.pageLayer?.setBackgroundColor(android.graphics.Color.parseColor(color))
            }
        }
        // Applied once here, so the page view's screen mode matches the orientation before any
        // page is shown.
        updateDisplayMode()
        // show guide dialog //
        if ("standard" != "eink") {
            // The guide shows when the shorter screen side exceeds two inches (1080 px at 420 dpi
            // gives about 2.57) or the screen is not large, and the preference flag is still true.
            // Clearing the flag first means it shows only once.
            if ((requireContext().resources.displayMetrics.run {
                    minOf(
                        widthPixels,
                        heightPixels
                    ) / densityDpi.toFloat()
                } > 2f || !viewModel.isLargeScreen)
                && Prefs.getBoolean(
                    "KEY_GUIDE_COMIC",
                    true
                )
            ) {
                Prefs.putBoolean(
                    "KEY_GUIDE_COMIC",
                    false
                )
                GuideDialogFragment(
                    3
                ).also { it.show(childFragmentManager, it.tag) }
            }
        }
        // Uses the page view and page layer from the binding; the matching release is in
        // onDestroyView.
        zoomControl = UnCapture().apply {
            init(requireActivity(), binding?.pageView, binding?.pageLayer)
            startScreenProtect()
        }
    }

    /**
     * Clicks from views other than the toolbar buttons fall through the when without effect.
     */
    override fun onClick(v: View?) {
        binding?.toolbar?.run {
            when (v) {
                tocButton  -> NavHostFragment.findNavController(this@ComicMainFragment).navigate(
                    R.id.action_comicMainFragment_to_comicTocMainFragment,
                    null
                )
                annotationButton -> NavHostFragment.findNavController(this@ComicMainFragment).navigate(
                    R.id.action_comicMainFragment_to_comicAnnotationFragment2,
                    null
                )
                closeButton -> activity?.finish()
                // The style sheet is shown on the activity's fragment manager, not this
                // fragment's.
                styleButton  -> activity?.supportFragmentManager?.let {
                    ComicStyleFragment().apply { show(it, tag) }
                }
                settingButton  -> NavHostFragment.findNavController(this@ComicMainFragment).navigate(
                    R.id.tallaRenFragment,
                    null
                )
                bookmarkButton -> viewModel.toggleBookmark()
                scrollButton -> {
                    viewModel.scrollMode()
                }
                // Toggles inversion on the page view and mirrors it into viewModel.inverse. The
                // bitmap is then reloaded with the new flag before the page is redrawn. The
                // toast's text and icon follow the resulting state.
                inverseButton -> {
                    (binding?.pageView)?.setInverse((binding?.pageView)?.isInverse != true)

                    viewModel.inverse.value = binding?.pageView?.isInverse
                    viewModel.imageController.loadBitmap((binding?.pageView)?.isInverse == true, false)
                    showPageTransition()
                    updateProgress()
                    NavigationUtil.showIconToast(
                        requireActivity(),
                        if ((binding?.pageView)?.isInverse == true) R.string.comic_reverse else R.string.comic_forward,
                        if ((binding?.pageView)?.isInverse == true) R.drawable.img_info_reverse_wh else R.drawable.img_info_forward_wh
                    )
                }
                indexButton -> {
                    // selectedPages works as a stack: with [3, 10, 25] the viewer jumps to 25 and
                    // [3, 10] remains. A null or empty value does nothing. The copy leaves the
                    // list held by the LiveData unmodified.
                    viewModel.selectedPages.value.let {
                        if (it?.isNotEmpty() == true) {
                            val list = ArrayList<Int>()
                            list.addAll(it)
                            val page = list.last().toInt()
                            viewModel.imageController.setIndex(page)
                            viewModel.currentPage.value = page
                            list.removeLast()
                            viewModel.selectedPages.value = list
                        }
                    }
                }
            }
        }
    }

    /**
     * Landscape gives JOIN_PAGE when joinPage is true and TWO_PAGE otherwise; portrait always
     * gives TWO_PAGE with vertical screen orientation. The controller keeps its existing orient
     * mode, and the page view receives the same display mode.
     */
    fun updateDisplayMode() {
        resources.configuration.run {
            val jm = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (viewModel.joinPage.value == true) BDBImageController.DISPLAY_MODE.JOIN_PAGE else BDBImageController.DISPLAY_MODE.TWO_PAGE
            } else {
                BDBImageController.DISPLAY_MODE.TWO_PAGE
            }
            viewModel.imageController.SetOption(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) BDBImageController.DISPLAY_MODE.TWO_PAGE else (jm),
                viewModel.imageController.getOrientMode()
            )
            (binding?.pageView)?.setScreenMode(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) BDBImageView.SCREEN_ORIENTATION.VERTICAL else BDBImageView.SCREEN_ORIENTATION.HORIZONTAL,
                if (orientation == Configuration.ORIENTATION_PORTRAIT) BDBImageController.DISPLAY_MODE.TWO_PAGE else (jm)
            )
        }
    }

    /**
     * Each row is one page of the controller, with its views held in a ViewHolder stored in the
     * row's tag. mHolder and bitmap are overwritten on every getView call.
     */
    inner class PageAdapter : BaseAdapter() {

        private lateinit var mHolder: ViewHolder

        private val holder get() = mHolder
        private var bitmap: Bitmap? = null
        override fun getView(i: Int, view: View?, viewgroup: ViewGroup): View? {

            val layoutinflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var v = view
            if (v == null) {
                mHolder = ViewHolder()
                v = layoutinflater.inflate(R.layout.comic_item, null)

                holder.pageImage = v?.findViewById<View>(R.id.bdb_iv) as BDBImageView
                holder.loadingFrame = v.findViewById<View>(R.id.fl_loading) as FrameLayout

                v.tag = holder
            } else {
                mHolder = v.tag as ViewHolder
            }

            // Scroll mode and screen mode are set on every bind, since a recycled row may date
            // from before either changed. Rows always use JOIN_PAGE.
            holder.pageImage?.setScrollMode(viewModel.scrollMode.value!!)

            holder.pageImage?.setScreenMode(
                if (this@ComicMainFragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) BDBImageView.SCREEN_ORIENTATION.VERTICAL else BDBImageView.SCREEN_ORIENTATION.HORIZONTAL,
                BDBImageController.DISPLAY_MODE.JOIN_PAGE
            )
            holder.pageImage?.setPageListener(viewModel.pageListener)
            bitmap = viewModel.imageController.getBitmapFromMemCache(i)

            // With no cached bitmap, a load for row i is requested and the loading frame stays
            // visible until a later rebind finds the bitmap.
            if (bitmap == null) {
                // Once loaded, onLoadFinish in scroll mode posts a task carrying this index.
                viewModel.imageController.loadBitmap(i, isScrolling)
                holder.loadingFrame?.visibility = View.VISIBLE
            } else if (holder.pageImage?.height == 0 || holder.pageImage?.width == 0) { // ListView에 붙은 직후로 사이즈가 갱신되지 않은 경우 layout listener 사용
                (holder.pageImage?.viewTreeObserver)?.addOnGlobalLayoutListener(
                    LayoutListener(
                        this@ComicMainFragment
                    )
                )
            } else {
                bitmap?.let { holder.pageImage?.setImageBitmap(it) }
                holder.loadingFrame?.visibility = View.GONE
            }
            return v
        }

        override fun getCount(): Int {
            // Zero pages yield an empty list.
            return (viewModel.imageController.total)
        }

        override fun getItem(i: Int): Any? {
            return viewModel.imageController.getBitmapFromMemCache(i)
        }

        override fun getItemId(i: Int): Long {
            // Row ids are the positions themselves.
            return i.toLong()
        }

        /**
         * Copies holder and bitmap when it is created, so later getView calls that overwrite the
         * adapter's fields do not change which row and image it fills.
         */
        inner class LayoutListener(private val fragment: ComicMainFragment) :
                ViewTreeObserver.OnGlobalLayoutListener {

            private val holder = this@PageAdapter.holder
            private val bitmap = this@PageAdapter.bitmap

            /**
             * Runs after the next layout pass, when the row has a size. It sets the image, hides
             * the loader and then unregisters itself.
             */
            override fun onGlobalLayout() {

                bitmap?.let { holder.pageImage?.setImageBitmap(it) }
                holder.loadingFrame?.visibility = View.GONE

                INITIAL_PAGE_INDEX

                fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }

    class ViewHolder { // ListView Item을 재사용할 때 사용하는 ViewHolder
        var pageImage: BDBImageView? = null
        var loadingFrame: FrameLayout? = null
    }

    /**
     * In scroll mode the list rows display bitmaps, so a scroll task is posted with the page index
     * instead of redrawing the page view.
     */
    override fun onLoadFinish(pageIndex: Int) {

        if (viewModel.scrollMode.value!!) {
            handler.post(ScrollToSpineOffsetFlaggedTask(
                this@ComicMainFragment,
                pageIndex,
                2
            ))
            return
        }

        // if viewer state page == loaded index, page view refresh

        if (when (binding?.pageView?.getmDisplayMode()) {
                BDBImageController.DISPLAY_MODE.JOIN_PAGE -> {
                    viewModel.imageController.currentIndex == pageIndex ||
                            viewModel.imageController.currentIndex + 1 == pageIndex
                }
                else -> viewModel.imageController.currentIndex == pageIndex

            }
        ) {
            handler.removeCallbacks(updatePageRunnable)
            handler.post(updatePageRunnable)
        }
    }

    /**
     * Only for page mode; if the current index has no cached bitmap yet, nothing is shown.
     */
    fun showPageTransition() {
        if (viewModel.scrollMode.value!!) return
        val bitmap =
            viewModel.imageController.getBitmapFromMemCache(viewModel.imageController.currentIndex)
        viewModel.imageController.currentIndex
        bitmap?.let {
            // true slides out right and in left; false slides out left and in right.
            // BitmapFadeListener receives the incoming animation and the bitmap to run after the
            // outgoing one.
            if (viewModel.slideEnabled.value == true && viewModel.nextDirection != null) {

                val outAnim =
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        if (viewModel.nextDirection == true) R.anim.bdb_slide_out_right else {
                            if (viewModel.nextDirection == false) R.anim.bdb_slide_out_left else return
                        }
                    )
                val inAnim =
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        if (viewModel.nextDirection == true) R.anim.bdb_slide_in_left
                        else {
                            if (viewModel.nextDirection == false) R.anim.bdb_slide_in_right
                            else return
                        }
                    )
                // The new bitmap's matrix is set on the page view before the outgoing animation
                // starts.
                binding?.pageView?.setImageSliderMatrix(it)

                outAnim.setAnimationListener(
                    BitmapFadeListener(this, it, inAnim)
                )
                binding?.pageView?.startAnimation(outAnim)
            } else {
                binding?.pageView?.setImageBitmap(it)
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

        when (scrollState) {
            // Reaching idle saves the reading position.
            AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                viewModel.saveReadingPosition()
            }
        }

        // Bitmap loading is deferred while the list is flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            isScrolling = true
        } else {
            // When the fling ends, rebinding every row lets rows skipped during the fling request
            // their bitmaps, and loadBitmapMore is called.
            isScrolling = false
            pageAdapter.notifyDataSetChanged()
            viewModel.imageController.loadBitmapMore()
        }
    }

    /**
     * Leaving scroll mode clears the slide direction, so the first page-mode display is not
     * animated. Scroll mode hides the page view and the inverse button, and moves the list to the
     * current index.
     */
    fun applyScrollMode(scrollMode: Boolean) {
        if (!scrollMode) viewModel.nextDirection = null
        viewModel.imageController.setScrollMode(scrollMode)

        if (scrollMode) {
            binding?.overlay?.visibility = View.VISIBLE
            binding?.pageView?.visibility = View.GONE
            binding?.listView?.setSelection(viewModel.imageController.currentIndex)
            binding?.toolbar?.inverseButton?.visibility = View.GONE
        } else {
            binding?.overlay?.visibility = View.GONE
            binding?.pageView?.visibility = View.VISIBLE
            binding?.toolbar?.inverseButton?.visibility = View.VISIBLE
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // Ignores scroll callbacks while the list is not shown, as in page mode.
        if (!view.isShown) return

        val v = view.getChildAt(INITIAL_PAGE_INDEX) ?: return
        var i = firstVisibleItem
        // If the first visible row's bottom lies above the list's midline, the next row counts as
        // current: with a list height of 1000 and a child at y -700 of height 1000, the bottom is
        // 300, which is below 500, so i becomes firstVisibleItem + 1.
        if (v.y + v.height < view.height / 2) i++

        if (viewModel.imageController.currentIndex == i) return
        // The controller index follows the list, and the progress update is coalesced through the
        // handler.
        viewModel.imageController.setIndex(i)
        handler.removeCallbacks(updatePageRunnable)
        handler.post(updatePageRunnable)
    }

    /**
     * Page numbers are 1-based: index 0 of 20 gives pageNumber 1 and pageTotal 20. With no pages
     * the values stay as they were, but notifyPageChanged is still called.
     */
    fun updateProgress() {
        val pageIndex = viewModel.imageController.currentIndex
        val totalPages = viewModel.imageController.total

        if (totalPages != 0) {
            viewModel.apply {
                pageNumber.value= pageIndex+1

                pageTotal.value = totalPages
            }
        }
        viewModel.apply {
            notifyPageChanged()
        }
    }

}
