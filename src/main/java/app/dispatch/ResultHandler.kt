/*
 * One callback class that plugs into RxJava, Realm and NestedScrollView. A caller builds it with a
 * receiver object and a numeric code, then hands it on as a Consumer, Function, Predicate, Realm
 * transaction or scroll listener. Only accept reads the code: it switches to screen-specific
 * handling and casts both receiver and the emitted value to the types that branch expects. The
 * other four callbacks ignore the code and cast receiver to one fixed type each. A receiver or
 * value of the wrong type for the chosen path fails with ClassCastException at the cast.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import manager.AdManager
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.bumptech.glide.Glide
import app.data.Prefs
import app.data.RateAppAction
import app.dialog.AppUtils
import io.reactivex.functions.Predicate
import app.lounge.LoungeBookReportFragment
import app.lounge.OpenBookReportListener
import app.lounge.ReadLoungeAdapter
import bookreport.ReportViewModel
import app.sync.ReadBookManager
import com.lanbevia.UnDrmAuthHelper
import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView
import com.evdator.ebook.MainActivity
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.SeriesBookListActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.search.SearchListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.pdf.PDFActivity
import io.realm.Realm

/**
 * Shared callback object; [what] selects which screen or task [receiver] belongs to.
 */
public class ResultHandler(val receiver: Any, val what: Int) : Function<Any?, Any>, Consumer<Any?>, Predicate<Any?>, Realm.Transaction,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Codes 1, 2 and 7 to 13 have their own branches. Any other code, including 0, 3 to 6 or a
     * negative value, falls to the magnifier branch, which expects a PDFActivity receiver and a
     * Boolean value.
     */
    override fun accept(r: Any?) {
        when (what) {
            1 -> {
                val deleteList = receiver as ArrayList<*>
                val result = r as Pair<*, *>
                // Passes the receiver list of deleted items to the listener held by AdManager.
                AdManager.bdbListener.onDeleted(deleteList)
            }
            2 -> {
                val activity = receiver as MainActivity
                val error = r as Throwable

                // A null error message becomes an empty string. RateAppAction runs as the alert's
                // callback.
                with(AppUtils) { activity.showAlert(error.message ?: "", false) { RateAppAction(activity).invoke() } }
            }
            7 -> {
                val activity = receiver as BookReportDetailActivity
                val postTalk = r as ResSetReportUpdate

                // Success path for a report update: the confirmation toast is shown first, and
                // then the activity closes.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.lr_alert_002),
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
            8 -> {
                val bookReportViewModel = receiver as ReportViewModel
                val err = r as Throwable

                // postValue is used so the loading flag can be cleared from a background thread
                // before the error goes to ReadBookManager.
                bookReportViewModel.isLoading.postValue(false)
                ReadBookManager.handleError(bookReportViewModel.context, err)
            }
            9 -> {
                val activity = receiver as SearchListActivity
                val err = r as Throwable

                activity.finish()

                // Only direct children of the content frame are checked for the progress_2312731
                // tag. Putting the literal first makes a null tag compare as false.
                val parent = activity.getWindow().getDecorView()
                    .findViewById<ViewGroup>(android.R.id.content)

                // Remove the loading indicator from the content view
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child != null && "progress_2312731" == child.tag) {
                        parent.removeView(child)
                    }
                }
            }
            10 -> {
                val activity = receiver as LoungeBookDiscussionListActivity
                val err = r as Throwable

                // Error path for the discussion list: it shows the empty state, drops edit focus,
                // hides the go-top button, removes the tagged loading view and then reports the
                // error.
                activity.showEmptyList()
                activity.clearEditFocus()
                activity.findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE

                val parent =
                    activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)

                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child != null && "progress_2312731" == child.tag) {
                        parent.removeView(child)
                    }
                }
                ReadBookManager.handleError(activity, err)
            }
            11 -> {
                val fragment = receiver as LoungeBookReportFragment
                val total = r as HomeAPI.ReadingNoteBookList
                // fragment.page stores the reported total, which is later shown in tvTotalCount. A
                // null total throws NullPointerException here, before any view changes.
                fragment.page = total.total!!

                fragment.bookList = total.books
                // The manager's base URL is replaced and persisted under KEY_IMAGEBASE_URL only
                // when the value is non-blank, so a response without one keeps the earlier base.
                if (!total.imageBaseUrl.isNullOrBlank()) {
                    ReadBookManager.INSTANCE.setImageBaseUrl(total.imageBaseUrl)
                    Prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl)
                }

                // A non-empty list shows the header and list and hides the empty and placeholder
                // views. An empty list goes to refreshEmptyState instead.
                if (fragment.bookList.isNotEmpty()) {
                    fragment.binding.layoutEmpty.root.visibility = View.GONE
                    fragment.binding.headerView.visibility = View.VISIBLE
                    fragment.binding.listContainer.visibility = View.VISIBLE
                    fragment.binding.placeholderView.visibility = View.GONE
                    fragment.binding.rvReadlist.visibility = View.VISIBLE

                    // The Glide request manager is tied to the fragment's lifecycle, and an item
                    // tap runs OpenBookReportListener. context!! throws if the fragment is
                    // detached.
                    val readBookListAdapterInterface = ReadLoungeAdapter(Glide.with(fragment), fragment.context!!,
                        fragment.bookList, { OpenBookReportListener(fragment).invoke(it) }
                    )

                    val totalStr = fragment.page.toString()
                    fragment.binding.tvTotalCount.text = totalStr

                    fragment.binding.rvReadlist.adapter = readBookListAdapterInterface

                    // The layout manager is vertical and unreversed, and items fill from the top.
                    // setHasFixedSize tells RecyclerView that content changes do not resize it.
                    val layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
                    layoutManager.setReverseLayout(false)
                    layoutManager.setStackFromEnd(false)
                    layoutManager.setAutoMeasureEnabled(false)
                    layoutManager.setReverseLayout(false)
                    fragment.binding.rvReadlist.layoutManager = layoutManager
                    fragment.binding.rvReadlist.setHasFixedSize(true)

                    readBookListAdapterInterface.notifyDataSetChanged()

                    // A detached fragment has a null activity, so the tagged loading view is left
                    // in place.
                    fragment.activity?.let {
                        val parent = it.getWindow().getDecorView()
                            .findViewById<ViewGroup>(android.R.id.content)

                        for (i in 0 until parent.childCount) {
                            val child = parent.getChildAt(i)
                            if (child != null && "progress_2312731" == child.tag) {
                                parent.removeView(child)
                            }
                        }
                    }
                } else {
                    fragment.refreshEmptyState()
                }
            }


            12 -> {
                val activity = receiver as DeviceManagerActivity
                val err = r as Throwable

                // Same cleanup as the other error branches: the tagged loading view is removed
                // before ReadBookManager handles the error.
                val parent = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)

                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child != null && "progress_2312731" == child.tag) {
                        parent.removeView(child)
                    }
                }
                ReadBookManager.handleError(activity, err)
            }

            13 -> {
                val activity = receiver as SettingActivity
                val storage = r as Int

                // Storage values 1 and 2 choose the external path label. Any other value, such as
                // 0 or 3, shows the internal label.
                val external = storage == 1 || storage == 2

                activity.binding.tvSavePath.text = if (external)
                    activity.getString(R.string.save_path_external)
                else
                    activity.getString(R.string.save_path_internal)
            }
            else -> {
                val viewer = receiver as PDFActivity
                val isMagnify = r as Boolean

                // True opens the magnifier over a snapshot of the page, and false hides it and
                // resets its position and image.
                if (isMagnify) {
                    val magnifyControlView = viewer.findViewById<BDBMagnifyControlView>(R.id.magnify)

                    // The snapshot size comes from this container's measured size. An unmeasured
                    // container reports 0, and createBitmap rejects a zero width or height with
                    // IllegalArgumentException.
                    val root =
                        viewer.findViewById<FrameLayout>(R.id.pdf_container)

                    // Snapshot the PDF container to show inside the magnifier
                    val bmp = Bitmap.createBitmap(
                        root.measuredWidth,
                        root.measuredHeight, Bitmap.Config.ARGB_8888
                    )

                    // save and restore around draw leave the canvas state as it was after the
                    // container renders into the bitmap.
                    val canvas = Canvas(bmp)
                    canvas.save()
                    root.draw(canvas)
                    canvas.restore()

                    // The view is made visible before the bitmap is handed to it. j then gets the
                    // bitmap centre (a 1080 by 1920 snapshot gives 540 and 960) along with null
                    // and 4.
                    magnifyControlView.visibility = View.VISIBLE
                    magnifyControlView.magnifyView.setImageBitmap(bmp)
                    BDBMagnifyControlView.j(
                        magnifyControlView,
                        bmp.width.toFloat() / 2, bmp.height.toFloat() / 2, null, 4
                    )
                } else {
                    val magnifyDraw = viewer.findViewById<BDBMagnifyControlView>(R.id.magnify)
                    magnifyDraw.visibility = View.GONE

                    magnifyDraw.let {
                        // The view is recentred in its parent only after it has been laid out. For
                        // example, a parent 1080 wide and a view 400 wide give x = (1080 - 400) /
                        // 2 = 340.
                        if (it.width != 0) {
                            val vg = it.parent as View
                            magnifyDraw.x = (vg.width - magnifyDraw.width).toFloat() / 2
                            magnifyDraw.y = (vg.height - magnifyDraw.height).toFloat() / 2
                        }
                    }

                    // Clearing the matrix and bitmap lets the image view release the previous
                    // snapshot.
                    magnifyDraw.magnifyView.let {
                        it.f.reset()
                        it.setImageMatrix(null)
                        it.setImageBitmap(null)
                    }
                }
            }
        }
    }

    /**
     * Filtering is delegated to API.checkYearReadBookResult, with receiver as the API instance and
     * the emitted value as the year read-book list response.
     */
    override fun test(value: Any): Boolean {
        return API.checkYearReadBookResult(receiver as API, value as ResGetRecordYearReadBookList)
    }

    /**
     * Realm calls this inside a write transaction. insertOrUpdate stores readBook and replaces any
     * stored object with the same primary key.
     */
    override fun execute(realm: Realm) {
        val readBook = receiver as ReadBook
        realm.insertOrUpdate(readBook)
    }

    /**
     * Pairs the auth helper held in receiver with the emitted flag, so downstream steps get both
     * in one value.
     */
    override fun apply(r: Any): Any {
        val client = receiver as UnDrmAuthHelper
        val broadcastNoti = r as Boolean
        return Pair(client, broadcastNoti)
    }

    override fun onScrollChange(
        nestedScrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // scrollY is in pixels, and the check runs on every scroll event. For example, 101 shows
        // the go-top button while 100 or less hides it.
        val activity = receiver as SeriesBookListActivity

        activity.binding.ivGotop.visibility =
            if (scrollY > 100) View.VISIBLE else View.GONE
    }
}
