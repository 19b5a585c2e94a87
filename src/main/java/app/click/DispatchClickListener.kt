/*
 * Routes a click to one of many screens, dialogs or adapters, chosen by the integer caseId given
 * at construction. onClick casts owner to the type that case expects and then acts on it: it
 * dismisses dialogs, toggles views, starts activities with extras, changes view-model values or
 * sends a password-change request through RxJava. The pairing of caseId and owner type is fixed
 * only by whoever builds the listener, and a mismatched pair throws ClassCastException on the
 * first click. Cases 0 to 21 are listed explicitly, and any other id falls through to the PDF
 * opacity branch.
 */
package app.click

import android.content.Intent
import android.view.View
import app.challenge.ChallengeEndDialogFragment
import app.challenge.ChallengeFragment
import app.challenge.ChallengeSettingFragment
import app.filter.ReadFilterFragment
import app.download.DownloadBookFragment
import app.download.DownloadBookListFragment
import app.click.ViewerEvent.IndexedTextEvent
import app.home.recommend.RecommendGroupAdapter
import app.home.fragment.NoticeDialogFragment
import app.lounge.LoungeDiscussionFragment
import app.model.ChallengeType
import com.evdator.ebook.api.request.ReqPwdChange
import app.pdf.PdfViewModel
import ui.purchase.reading.MainReadBookFragment
import app.settings.ChangePasswordHandler
import app.state.PlayerAction
import font.list.FontAdapter
import app.viewer.style.FontDialogState
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.setting.ChangePasswordActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Shared click listener; [caseId] selects which action runs on [owner].
 */
class DispatchClickListener(val owner: Any, val caseId: Int) : View.OnClickListener {

    /**
     * The clicked view is read only in case 20; every other branch acts on owner alone.
     */
    override fun onClick(view: View) {
        when (caseId) {
            0 ->
                with((owner as DeviceNameDialog)) {
                    // The safe call makes this a no-op when the dialog is null.
                    dialog?.dismiss()
                }
            1 ->
                with((owner as UpdateBookInfoActivity)) {
                    // The button's selection is flipped first, so the visibility line below reads
                    // the new state, and moreLayout is visible exactly when the button is
                    // selected.
                    binding.moreButton.isSelected =
                        !binding.moreButton.isSelected
                    binding.moreLayout.visibility = if (binding.moreButton.isSelected) View.VISIBLE else View.GONE
                }
            2 ->
                with((owner as NoticeDialogFragment)) {
                    // The callback receives the event before the notice is hidden; with a null
                    // callbacks only the hiding happens.
                    callbacks?.onItemClicked(IndexedTextEvent(3, "KEY_HOME_NOTICE_DATE_STRING"))
                    showNotice(
                        show = false,
                        guest = false
                    )
                }
            3 ->
                with((owner as RecommendGroupAdapter)) {
                    notifyDataSetChanged()
                }
            4 ->
                with((owner as BookReportDetailActivity)){
                    finish()
                }
            5 ->
                with((owner as DownloadBookListFragment)) {
                    binding.recyclerView.scrollToPosition(0)
                }

            6 ->
                with((owner as DownloadBookFragment)) {
                    // Opens BookEditActivity in edit and download mode for a non-series list,
                    // passing the fragment's view mode and empty series name and code.
                    startActivity(
                        Intent(requireContext(), BookEditActivity::class.java)
                            .putExtra("viewMode", viewModel.viewMode)
                            .putExtra("isSerise", false)
                            .putExtra("isEdit", true)
                            .putExtra("isDown", true)
                            .putExtra("seriseName", "")
                            .putExtra("seriseCode", "")
                    )
                }

            7 ->
                with((owner as ReadFilterFragment)) {
                    // Only a PurchaseActivity host reloads its tabs; with any other host, or none,
                    // the click does nothing.
                    if (activity is PurchaseActivity) {
                        (activity as PurchaseActivity).reloadTabs()
                    }
                }
            8 ->
                with((owner as MainReadBookFragment)) {
                    // bookcode!! throws NullPointerException before anything starts if the code is
                    // null, and the icon below then stays visible. SINGLE_TOP with CLEAR_TOP
                    // reuses an UpdateBookInfoActivity already on the back stack instead of
                    // stacking a new one.
                    startActivity(
                        Intent(
                            requireContext(),
                            UpdateBookInfoActivity::class.java
                        )
                            .putExtra("bookcode", bookInfo.bookcode!!)
                            .putExtra("isHome", false)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                    )
                    // The update icon is hidden as soon as the info screen is launched.
                    binding.infoLayout.updateIcon.visibility = View.GONE

                }

            9 ->
                with((owner as LoungeBookReportListActivity)) {
                    updatePrivateStatus(false)
                    // Resets checkedRadioId to -1 after private status is turned off.
                    checkedRadioId = -1
                }

            10 ->
                with((owner as LoungeDiscussionFragment)) {
                    submitSearch()
                }

            11 ->
                with((owner as ChangePasswordActivity)) {
                    binding.let {
                        // All three fields must be non-empty, and neither the new nor the repeat
                        // field may be activated. Otherwise the click does nothing, and this code
                        // shows no message.
                        if (it.etCurrent.text.isNotEmpty() && it.etNew.text.isNotEmpty() && it.etReview.text.isNotEmpty()) {
                            if (!it.etNew.isActivated && !it.etReview.isActivated) {
                                // The loading indicator goes up before the request, and this
                                // method never hides it.
                                LoadingUtils.show(this)
                                val viewModel = passwordViewModel
                                val current = it.etCurrent.text.toString()
                                val newPassword = it.etNew.text.toString()
                                val handler = ChangePasswordHandler(this)
                                // The emitted Pair itself goes unused, because map builds the
                                // request from the captured strings. The request is built and sent
                                // on the io scheduler, and the result or error reaches
                                // ChangePasswordHandler on the main thread. The subscription joins
                                // the view model's disposables, so disposing that container
                                // cancels it.
                                Observable.just(Pair(current, newPassword))
                                    .observeOn(Schedulers.io())
                                    .map { ReqPwdChange(current, newPassword) }
                                    .flatMap { request -> viewModel.repository.changePassword(request) }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { result -> handler.onSuccess(result) },
                                        { error -> handler.onError(error) }
                                    )
                                    .addTo(viewModel.disposables)
                            }
                        }
                    }
                }

            12 ->
                with((owner as ChallengeEndDialogFragment<*>)) {
                    // The stored result is cleared and the challenge reset before the dialog is
                    // hidden.
                    viewModel.updateResult(false, null)
                    viewModel.resetChallenge()
                    showNotice(show = false, guest = false)
                }

            13 ->
                with((owner as ChallengeFragment<*>)) {
                    with(viewModel3) {
                        // Raise the goal of the selected type by 5, up to its limit
                        when (typeData.value) {
                            ChallengeType.Time ->
                                with(timeSetting) {
                                    // The time goal is capped at 100. For example, 97 plus 5 gives
                                    // 102, which is clamped to 100.
                                    value += 5
                                    if (value > 100) {
                                        value = 100
                                    }
                                }
                            ChallengeType.Page ->
                                with(pageSetting) {
                                    // The page goal is capped at maxPage. With maxPage 30, a value
                                    // of 28 becomes 33 and is then clamped to 30.
                                    value += 5
                                    if (value > maxPage) {
                                        value = maxPage
                                    }
                                }
                            else -> {
                                // Do Nothing
                            }
                        }
                        // The current type is written back to typeMutable for every type,
                        // including the branch that changed nothing.
                        typeMutable.value = typeData.value
                    }
                }
            14 ->
                with((owner as ChallengeSettingFragment<*>)) {
                    showStartDialog()
                }
            15 ->
                with((owner as TallaRenFragment)) {
                    // Opens PageTouchActivity set up for the comic touch-area page.
                    startActivity(
                        Intent(
                            requireContext(),
                            PageTouchActivity::class.java
                        ).putExtra("KEY_TOUCH_PAGE", "KEY_COMIC_TOUCH_AREA")
                    )
                }

            16 ->
                with((owner as EpubAnnotationFragment)) {
                    // The fragment's selectedIds and the adapter's selectList are both cleared so
                    // the two selections match. The list is then redrawn and the delete button
                    // refreshed from the empty selection.
                    selectedIds.clear()
                    adapter.selectList.clear()
                    adapter.notifyDataSetChanged()
                    updateDeleteButton()
                }

            17 ->
                with((owner as FontAdapter)) {
                    // Reports the idle font-dialog state to the adapter's click callback.
                    clickListener.invoke(FontDialogState.IdleState.INSTANCE)
                }

            18 ->
                with((owner as NewAudioMainFragment)) {
                    // Sends the single Previous action through the player's action handler.
                    viewModel.actionHandler.dispatch(PlayerAction.Previous.instance)
                }

            19 ->
                with((owner as NewAudioReadNoteFragment)) {
                    binding.recyclerView.apply {
                        // Scrolls down by one third of the list's own height. A 900 px tall list
                        // moves 300 px.
                        scrollBy(0, height / 3)
                    }
                }

            20 ->
                with((owner as NewAudioSettingFragment)) {
                    // The toggle state becomes the opposite of the clicked view's current
                    // selection. The view's own selected flag is not changed here.
                    viewModel.toggleState.value = view.isSelected.not()
                }

            21 ->
                with((owner as PDFMainFragment)) {
                    // The view model must be a PdfViewModel, or the cast throws.
                    with(viewModel as PdfViewModel) {
                        // pageHistory works as a stack: the newest entry is popped and opened with
                        // false, and an empty history does nothing. A history of 3, 8, 12 moves to
                        // page 12 and leaves 3, 8.
                        if (pageHistory.size > 0) {
                            pageHistory.last().also {
                                pageHistory.removeLast()
                                moveToPage(it, false)
                            }
                        }
                    }
                }

            else ->
                with((owner as PDFStyleSettingFragment)) {
                    // A null opacity leaves things unchanged. Otherwise opacity rises by 0.01 and
                    // is capped at 1, so 0.995 becomes 1.005 and then 1.0.
                    viewModel.opacity.value?.let {
                        var result = it + 0.01f
                        result = if (result >= 1f) 1f else result
                        viewModel.opacity.value = result
                    }
                }
        }
    }
}
