/*
 * Routes clicks from many screens through one listener class. Each instance pairs a target object
 * with an integer kind, and onClick casts the target to the type that kind expects before running
 * that screen's action. Kind 0 drives ButtonGroup selection, and the other kinds navigate, toggle
 * views, save a report, cancel downloads or send player and view-model updates. A target that does
 * not match its kind throws ClassCastException when the click happens, not when the listener is
 * created.
 */
package app.click

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.challenge.ChallengeFragment
import app.challenge.ChallengeSettingFragment
import app.challenge.ChallengeStartFragment
import app.dispatch.BookDownloadQueue
import app.download.DownloadBookFragment
import app.click.OpenPurchaseSearchAction
import app.home.UpdateBookInfoActivity2
import app.home.fragment.HomeInfoDialogFragment
import app.lounge.LoungeDiscussionFragment
import app.notes2.DelayedAction
import app.queue.DownloadEvent
import app.registry.ServiceRegistry
import app.state.PlayerAction
import app.types.ChallengeType
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.home.SeriesBookListActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.event.EventWebViewActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.AutoScrollFragment
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFTocFragment
import ui.purchase.reading.BooleanSkipLambda
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.report.ReadReportFragment

/**
 * The listener keeps a reference to target for as long as it is attached to a view.
 */
class ClickHandler2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val group = target as ButtonGroup
                // The tag must be the Int set by ButtonGroup.bindButtons. For example, tag 2 sets
                // selectedIndex to 2 before updateSelection, so button 2 is selected and the rest
                // are cleared, and refresh then sees the new index.
                val idx = v.tag as Int
                group.selectedIndex = idx
                group.getItemAt(idx)
                group.updateSelection()
                group.refresh()
            }
            1 -> {
                val act = target as HomeActivity
                // The search action only runs through checkNetworkThen, not directly.
                act.checkNetworkThen(OpenPurchaseSearchAction(act))
            }
            2 -> (target as UpdateBookInfoActivity2).finish()
            3 -> (target as SeriesBookListActivity).let { activity ->
                activity.binding.scrollView.scrollTo(0, 0)
            }
            4 -> (target as UpdateBookInfoActivity).let { activity ->
                activity.getBinding().moreButton.isSelected = !activity.getBinding().moreButton.isSelected
                activity.getBinding().moreLayout.visibility = if (activity.getBinding().moreButton.isSelected) View.VISIBLE else View.GONE
            }
            5 -> (target as HomeInfoDialogFragment).dismiss()
            6 -> (target as EventWebViewActivity).handleBack()
            7 -> (target as BookReportWriteActivityV2).let { activity ->
                val title = activity.binding.titleEdit.text.toString()
                val content = activity.binding.reportEditor.getReportContent()
                // An empty title stops the save, and the alert's callback does nothing, so the
                // editor stays open.
                if (title.isEmpty()) {
                    activity.showAcceptDialog(activity.getString(R.string.ml_alert_021), false) { Unit }
                } else {
                    val viewModel = activity.viewModel
                    val report = Report()
                    report.title = title
                    // The report is built from the title, the editor content and the view model's
                    // open status and book code, then inserted before the confirmation dialog
                    // appears. Accepting that dialog closes the activity.
                    report.type = "0"
                    report.content = content
                    report.isopen = viewModel.openStatus.value
                    report.code = viewModel.bookData.code
                    ServiceRegistry.reportDao.insert(report)
                    activity.showAcceptDialog(activity.getString(R.string.ml_alert_019), false) {
                        activity.finish()
                    }
                }
            }
            8 -> (target as DownloadSnackbar).let { sb ->
                if (sb.currentItem != null) {
                    // Each active and queued item has its subscription disposed and is marked
                    // failed with the same error before either collection is cleared, so every
                    // item gets a failure result.
                    for ((_, item) in BookDownloadQueue.activeItems) {
                        item.disposable?.dispose()
                        BookDownloadQueue.markFailed(item, BookDownloadQueue.errorMessage(-4000L))
                    }
                    for (item in BookDownloadQueue.queue) {
                        item.disposable?.dispose()
                        BookDownloadQueue.markFailed(item, BookDownloadQueue.errorMessage(-4000L))
                    }
                    // The collections and counters are reset after the loops, and one DATA_CHANGED
                    // event is then sent for the whole cancel.
                    BookDownloadQueue.queue.clear()
                    BookDownloadQueue.activeItems.clear()
                    BookDownloadQueue.pendingCount = 0
                    BookDownloadQueue.downloading = false
                    BookDownloadQueue.dataChangedRelay.onNext(DownloadEvent.DATA_CHANGED)
                }
            }
            9 -> (target as DownloadBookFragment).getBinding().progressLayout.root.visibility = View.GONE
            10 -> (target as MainReadBookFragment).let { f ->
                val cm = f.context!!.getSystemService("connectivity") as ConnectivityManager
                // On API 23 and above the check reads the active network's capabilities, and older
                // versions use activeNetworkInfo. Both give false when there is no active network.
                val connected = if (Build.VERSION.SDK_INT >= 23) {
                    val network = cm.activeNetwork
                    val caps = network?.let { cm.getNetworkCapabilities(it) }
                    caps?.hasCapability(12) ?: false
                } else {
                    cm.activeNetworkInfo?.isConnected ?: false
                }
                if (connected) {
                    f.getBinding().noticeLayout.root.visibility = View.GONE
                    val intent = Intent(f.context, LoungeBookDiscussionListActivity::class.java).apply {
                        // bookcode!! throws if it is null. The other extras are passed as they
                        // are.
                        putExtra("bookcode", f.bookInfo.bookcode!!)
                        putExtra("title", f.bookInfo.title)
                        putExtra("writer", f.bookInfo.writer)
                        putExtra("publish", f.bookInfo.publisher)
                        putExtra("imageUrl", f.bookInfo.coverurl)
                        putExtra("onlyuser", "N")
                    }
                    // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target
                    // activity instead of stacking a new one.
                    f.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    f.getBinding().noticeLayout.root.visibility = View.GONE
                } else {
                    (f.activity as EvdatorActivity).showCancelableDialog(R.string.ml_alert_034, listener = BooleanSkipLambda.INSTANCE)
                }
            }
            11 -> (target as ReadNoteDetailActivityV2).let { activity ->
                activity.binding.noteList.scrollBy(0, -activity.binding.noteList.height / 3)
            }
            12 -> (target as ReadReportFragment).let { fragment ->
                val intent = Intent(fragment.context, ReportRecommendReadBookActivity::class.java).apply {
                    putExtra("yearNow", fragment.yearNow)
                }
                // The report recommendation screen receives the fragment's yearNow.
                fragment.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            13 -> (target as PurchaseSearchActivity).let { activity ->
                activity.binding.searchEdit.requestFocus()
                activity.binding.searchEdit.post(DelayedAction(activity, DEFAULT_INDEX))
            }
            14 -> (target as LoungeDiscussionDetailActivity).let { activity ->
                activity.updatePrivateArea(false)
                activity.privateStatus = -1
            }
            15 -> (target as LoungeDiscussionFragment).let { fragment ->
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
            16 -> (target as SettingActivity).let { activity ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            17 -> (target as ChallengeFragment<*>).let { fragment ->
                fragment.getViewModel3().typeMutable.postValue(ChallengeType.Time)
            }
            18 -> (target as ChallengeSettingFragment<*>).let { fragment ->
                val challengeType = if (fragment.getChallengeType() != ChallengeType.None) {
                    fragment.getChallengeType()
                } else {
                    ChallengeType.Page
                }
                val startFragment = ChallengeStartFragment<app.listeners.BaseViewerViewModel>(fragment.clazz, null).apply {
                    arguments = Bundle().apply {
                        // The chosen type travels to the start fragment as a Serializable under
                        // KEY_TYPE.
                        putSerializable("KEY_TYPE", challengeType)
                    }
                }
                // The start dialog is shown on the activity's fragment manager before this
                // fragment is dismissed, so it does not depend on this fragment staying alive.
                startFragment.show(fragment.requireActivity().supportFragmentManager, startFragment.tag)
                fragment.dismiss()
            }
            19 -> {
                (target as AutoScrollFragment)
            }
            20 -> (target as EpubMainFragment).let { fragment ->
                fragment.activity?.finish()
            }
            21 -> (target as EpubAnnotationFragment).let { fragment ->
                fragment.orderSpinner.performClick()
            }
            22 -> (target as NewAudioDrivingFragment).let { fragment ->
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            23 -> (target as NewAudioMainFragment).let { fragment ->
                fragment.getViewModel().playerActions.dispatch(PlayerAction.Next.instance)
            }
            24 -> (target as NewAudioSettingFragment).let { fragment ->
                fragment.getViewModel().toggleState.postValue(!v.isSelected)
            }
            25 -> (target as PDFAnnotationFragment).let { fragment ->
                val adapter = fragment.bookmarkAdapter
                // The adapter is cleared and redrawn only when something is selected, and the
                // toolbar is reset with 0 on every click.
                if (adapter.selectedNotes.size > 0) {
                    adapter.selectedNotes.clear()
                    adapter.notifyDataSetChanged()
                }
                fragment.updateToolbarButtons(0)
            }
            26 -> (target as PDFMainFragment).let { fragment ->
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_pdf_main_fragment_to_pdf_annotation_fragment, null
                )
            }
            else -> (target as PDFTocFragment).let { fragment ->
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }

    companion object {
        /**
         * Passed to DelayedAction by the search-focus branch.
         */
        const val DEFAULT_INDEX = 1
    }
}
