/*
 * Routes clicks from many screens through one View.OnClickListener, where the selector fixed at
 * construction picks a branch of onClick and owner is cast to the type that branch expects. A
 * selector paired with an owner of another type throws ClassCastException at the cast, so each
 * creator must pass a matching pair. Most branches start an activity, move a scroll position or
 * step a view-model value within bounds. A few write shared state outside the owner: Prefs, the
 * static NoteAdapter.allSelectState and the ShareDialogFragment.pendingShares stream.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.commit
import manager.AdManager
import app.challenge.ChallengeFragment
import app.tallaren.ComicStyleFragment
import app.data.Prefs
import app.download.DownloadBookFragment
import app.download.DownloadCancelHandler
import app.download.NoOpBooleanHandler

import app.home.MainHomeActivity
import app.home.fragment.NewBookListDialogFragment
import app.login.LoginGnFragment
import app.notelist.NoteAdapter
import app.bookshelf.list.BookReportViewHolder
import app.tts2.TtsSettingFragment
import bookreport.BookReportFragment
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.ui.custom_view.ScrollControlView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.ChangeSavePathActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.report.ReadReportFragment
import viewer.listeners.ShareDialogFragment

// Shared click listener; selector picks the action performed on owner.
class ClickHandler(val owner: Any, val selector: Int) : View.OnClickListener {

    /**
     * Ignores the clicked view v; the result depends only on selector and owner, so one instance
     * behaves the same for every view it is attached to.
     */
    override fun onClick(v: View?) {
        // Selectors 0 to 27 have their own branches, and any other value, negative ones included,
        // reaches the else branch.
        when (selector) {
            0 -> {
                val activity = owner as BaseReaderActivity
                val bookInfo = activity.getViewModel().repository.bookInfo
                // With no book info loaded, the click does nothing.
                if (bookInfo != null) {
                    val intent = Intent(activity, NewAudioActivity::class.java).apply {
                        putExtra("BOOK_INFO_EXTRA", bookInfo)
                    }
                    activity.startActivity(intent)
                }
            }
            1 -> {
                val view = owner as ScrollControlView
                view.listener?.onTopMost()
            }
            2 -> {
                val activity = owner as MainHomeActivity
                // Request code 0 is the code the home activity receives in its result callback
                // when the user returns from Wi-Fi settings.
                activity.startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 0)
            }
            3 -> {
                val activity = owner as UpdateBookInfoActivity
                // The report detail screen opens only when hasReport holds true; false or a not
                // yet set null both go to the writing path.
                if (activity.getReadBookModel().hasReport.value == true) {
                    val intent = Intent(activity, BookReportDetailActivityV2::class.java).apply {
                        putExtra("hasreportdata", false)
                    }
                    // This path reads the code from activity.bookCode, while the writing path
                    // below reads it from getBookInfo().bookcode.
                    intent.putExtra("bookcode", activity.bookCode)
                    activity.startActivity(intent)
                } else {
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 23 and up, the active network's capabilities are asked for capability
                    // 12; below that, the older activeNetworkInfo connection flag is used. A
                    // missing network or capabilities object counts as offline.
                    val hasInternet = if (Build.VERSION.SDK_INT >= 23) {
                        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it)?.hasCapability(12) } ?: false
                    } else {
                        connectivityManager.activeNetworkInfo?.isConnected ?: false
                    }
                    if (!hasInternet) {
                        Toast.makeText(activity, "네트워크 연결을 확인해 주세요.", Toast.LENGTH_SHORT).show()
                    } else {
                        val book = activity.readBook
                        // Writing needs a read-book record whose finishread count is above zero; a
                        // missing record and a count of zero or less both show the same toast.
                        if (book == null) {
                            Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                        } else if (book.finishread!! <= 0) {
                            Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                        } else {
                            // With CLEAR_TOP and SINGLE_TOP, an existing writer instance in the
                            // task is reused through onNewIntent and anything above it is closed,
                            // instead of a second copy being stacked.
                            val intent = Intent(activity, BookReportWriteActivityV2::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("bookcode", activity.getBookInfo().bookcode)
                            intent.putExtra("imageUrl", activity.getBookInfo().coverurl)
                            intent.putExtra("title", activity.getBookInfo().title)
                            intent.putExtra("writer", activity.getBookInfo().writer)
                            // isEdit false marks the report as new rather than an edit of an
                            // existing one.
                            intent.putExtra("isEdit", false)
                            intent.putExtra("content", "")
                            activity.startActivity(intent)
                        }
                    }
                }
            }
            4 -> {
                val dialog = owner as NewBookListDialogFragment
                // Callbacks get the refresh event before the dialog closes; a null callbacks skips
                // the event, but the dismiss still runs.
                dialog.callbacks?.onEvent(ViewerEvent.RefreshEvent.INSTANCE)
                dialog.dismiss()
            }
            5 -> {
                val activity = owner as LoginActivity
                val fragment = LoginGnFragment()
                // add with only a tag attaches the fragment without a view container, so it can be
                // looked up later by that tag.
                activity.supportFragmentManager.commit {
                    add(fragment, "login_gn_tag")
                }
            }
            6 -> {
                val holder = owner as BookReportViewHolder
                // Toggles between VISIBLE and INVISIBLE so the row keeps its layout space; an area
                // that was GONE becomes VISIBLE.
                holder.ellipsisArea.visibility = if (holder.ellipsisArea.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
            7 -> {
                val fragment = owner as BookReportFragment
                val ctx = fragment.context
                val intent = Intent(ctx, BookReportListDetailActivityV2::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("isshowimage", true)
                // These extras ask the list screen for the user's own reports, with images and in
                // report mode.
                intent.putExtra("onlyuser", "Y")
                intent.putExtra("isReport", true)
                fragment.startActivity(intent)
            }
            8 -> {
                val fragment = owner as DownloadBookFragment
                val activity = fragment.activity!!
                // The loading indicator shows before the network check. The offline branch hides
                // it again, but the online branch leaves it up while the cancelable dialog is
                // open.
                ActivityHelper.showLoading(activity)
                val ctx = fragment.context!!
                val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val hasInternet = if (Build.VERSION.SDK_INT >= 23) {
                    connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it)?.hasCapability(12) } ?: false
                } else {
                    connectivityManager.activeNetworkInfo?.isConnected ?: false
                }
                if (!hasInternet) {
                    val ctx2 = fragment.activity as EvdatorActivity
                    // NoOpBooleanHandler is the listener, so the offline alert only informs the
                    // user.
                    ctx2.showCancelableDialog(R.string.ml_alert_013, listener = NoOpBooleanHandler.INSTANCE)
                    if (fragment.activity != null) {
                        val ctx3 = fragment.activity!!
                        ActivityHelper.hideLoading(ctx3)
                    }
                } else {
                    val ctx4 = fragment.activity as EvdatorActivity
                    // DownloadCancelHandler is built with the fragment, so the dialog's answer is
                    // passed to that fragment.
                    ctx4.showCancelableDialog(R.string.ml_alert_005, listener = DownloadCancelHandler(fragment))
                }
            }
            9 -> {
                val activity = owner as BookEditActivity
                // Sets the count to the full list size before checking every item, so the count
                // matches the all-checked adapter state.
                activity.updateSelectionCount(activity.books.size)
                activity.pAdapter.setAllChecked(true)
            }
            10 -> {
                // Switches the hosting PurchaseActivity to tab index 0.
                val fragment = owner as MainReadBookFragment
                (fragment.activity as PurchaseActivity).moveToTab(0)
            }
            11 -> {
                val activity = owner as ReadNoteDetailActivity
                // Both the outer ScrollView and the inner list are reset, so the screen returns
                // fully to the top.
                activity.binding.scrollView.scrollTo(0, 0)
                activity.binding.recyclerView.scrollToPosition(0)
            }
            12 -> {
                val fragment = owner as ReadReportFragment
                fragment.binding.scrollView.scrollTo(0, 0)
                // After scrolling to the top, isReady is set to true on the fragment.
                fragment.isReady = true
            }
            13 -> {
                val activity = owner as LoungeDiscussionDetailActivity
                activity.finish()
            }
            14 -> {
                val activity = owner as ReadingLoungeActivity
                // Turns report search off in three places: the lounge fragment flag, the persisted
                // KEY_SEARCH_REPORT preference, and the search banner, which becomes GONE.
                activity.mLoungeBookReportFragment.searchReportEnabled = false
                Prefs.putBoolean("KEY_SEARCH_REPORT", false)
                activity.binding.searchBanner.visibility = View.GONE
            }
            15 -> {
                val activity = owner as NoticeListActivity
                val rv = activity.binding.recyclerView
                // Scrolls up by a third of the list's own height with integer division; for
                // example, a 900 px list moves 300 px toward the top.
                rv.scrollBy(0, -rv.height / 3)
            }
            16 -> {
                val activity = owner as SettingActivity
                activity.startActivity(Intent(activity, ChangeSavePathActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            17 -> {
                val fragment = owner as ChallengeFragment<*>
                // The edit field is clicked and given focus before the soft keyboard is requested
                // for it.
                fragment.binding.editText.performClick()
                fragment.binding.editText.requestFocus()
                val activity = fragment.requireActivity()
                val binding = fragment.binding.editText
                // When the edit field is null, the keyboard is shown for the activity's current
                // focus instead, and nothing happens when no view has focus.
                if (binding != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding, 0)
                } else if (activity.currentFocus != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity.currentFocus, 0)
                }
            }
            18 -> {
                val fragment = owner as ComicStyleFragment
                val current = fragment.getViewModel().brightness.value
                if (current != null) {
                    // Steps brightness up by 0.01 and caps it at 1.0; 0.995 gives 1.0 rather than
                    // 1.005. postValue delivers the value on the main thread later, so reading
                    // brightness right after this click can still return the old value.
                    var newVal = current.toFloat() + 0.01f
                    if (newVal >= 1.0f) newVal = 1.0f
                    fragment.getViewModel().brightness.postValue(newVal)
                }
            }
            19 -> {
                val dialog = owner as ShareDialogFragment
                // The text share is pushed into the shared pendingShares stream before dismissing,
                // so whatever listens to the stream receives it even though the dialog is gone.
                ShareDialogFragment.pendingShares.onNext(Pair(ShareDialogFragment.ShareType.TEXT, dialog.shareText))
                dialog.dismiss()
            }
            20 -> {
                val fragment = owner as EpubSearchMetaFragment
                fragment.getViewModel()
                AdManager.bdbListener.onSearchMetaClick()
            }
            21 -> {
                val fragment = owner as EpubSettingFragment
                val ctx = fragment.context
                val intent = Intent(ctx, PageTouchActivity::class.java)
                // Opens the page-touch screen with KEY_TOUCH_PAGE set to key_touch_area.
                intent.putExtra("KEY_TOUCH_PAGE", "key_touch_area")
                fragment.startActivity(intent)
            }
            22 -> {
                val fragment = owner as EpubFontDialogFragment
                val rv = fragment.binding.recyclerView
                // Mirrors the upward scroll elsewhere in onClick: moves down by a third of the
                // list height, 300 px for a 900 px list.
                rv.scrollBy(0, rv.height / 3)
            }
            23 -> {
                val fragment = owner as EpubStyleSettingDialogFragment
                val index = fragment.findFontSizeIndex(fragment.config.fontsize)
                // Raises the font size index by one and sets 19 when the index is 18 or more; 17
                // becomes 18, 18 becomes 19, and 25 is pulled down to 19.
                val newIndex = if (index < 18) index + 1 else 19
                fragment.updateFontSizeUi(newIndex)
            }
            24 -> {
                val fragment = owner as TtsSettingFragment
                // Lowers speedLevel by one while it is above 2, otherwise sets it to 1, so 1 is
                // the floor: 5 becomes 4, 2 becomes 1, and 0 is raised to 1.
                if (fragment.speedLevel > 2) {
                    fragment.speedLevel -= 1
                } else {
                    fragment.speedLevel = 1
                }
                fragment.updateSpeed(fragment.speedLevel)
            }
            25 -> {
                val activity = owner as SharedByImageActivity
                val v = activity.findViewById<View>(R.id.sc_font) as ScrollView
                v.visibility = View.VISIBLE
            }
            26 -> {
                val fragment = owner as NewAudioReadNoteFragment
                val vm = fragment.getNoteViewModel()
                // A null notes list counts as empty; the copy is a new mutable list, so the posted
                // source is a separate list object from the audio model's own list.
                val notes = fragment.getAudioViewModel().notes.value ?: emptyList()
                val selected = notes.toMutableList()
                // Resets the static selection state shared by every NoteAdapter before the new
                // source is posted.
                NoteAdapter.allSelectState = 0
                vm.notesSource.postValue(selected)
            }
            27 -> {
                val fragment = owner as NewAudioSettingFragment
                val vm = fragment.getViewModel()
                val current = vm.level.value
                if (current != null) {
                    // Lowers the level by 5 with a floor of 5; 12 becomes 7 and 9 becomes 5. The
                    // value is read from level but written through mutableLevel.
                    var newVal = current - 5
                    if (newVal <= 5) newVal = 5
                    vm.mutableLevel.postValue(newVal)
                }
            }
            else -> {
                // Every unmatched selector casts owner to PDFAnnotationFragment and selects order
                // 1, so a stray selector with any other owner type throws here.
                val fragment = owner as PDFAnnotationFragment
                fragment.onOrderSelected(1)
            }
        }
    }
}
