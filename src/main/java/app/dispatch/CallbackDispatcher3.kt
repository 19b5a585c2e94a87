package app.dispatch

import android.view.View
import androidx.core.widget.NestedScrollView
import com.evdator.ebook.R
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity

/**
 * Shared callback; [kind] selects which screen's handler runs on [target], so a target that does
 * not match its kind fails at the cast. Only the scroll handler of kind 15 is
 * written so far; the request callbacks other screens pass it are not.
 */
class CallbackDispatcher3(val target: Any, val kind: Int) : NestedScrollView.OnScrollChangeListener,
    io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            13 -> {
                // The year's reading record of the year record screen arrived.
                val activity = target as com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
                activity.showYearRecord(value as com.evdator.ebook.api.response.ResGetRecordYearReadBookList)
            }
            12 -> {
                // The downloads' data changed (DownloadBookViewModel.dataChangedSubject): the
                // downloads tab rebuilds its list once its view is there.
                val fragment = target as app.download.DownloadBookFragment
                if (fragment.view != null) fragment.applyViewMode(fragment.viewModel.getViewMode())
            }
            17 -> {
                // The device could not be removed: the progress goes and the error is shown.
                val activity = target as com.evdator.ebook.ui.setting.DeviceManagerActivity
                app.click.ActivityHelper.hideProgress(activity)
                app.sync.ReadBookManager.handleError(activity, value as Throwable)
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            15 -> {
                // The go-to-top button shows past 100 px of scroll, and only while the
                // private area is not shown; while it is, the button keeps its state.
                val activity = target as LoungeBookReportListActivity
                if (activity.findViewById<View>(R.id.private_area).visibility != View.VISIBLE) {
                    activity.findViewById<View>(R.id.iv_gotop).visibility =
                        if (scrollY > 100) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
