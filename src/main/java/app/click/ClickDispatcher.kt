/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance pairs
 * a target object with an integer selector, and onClick switches on the selector, casts target to
 * the single screen type that branch expects and runs a short action on it. Whoever builds the
 * listener must pass a target whose type matches the selector, because a mismatch throws
 * ClassCastException only when the click happens. Branches mostly toggle views, step a value by
 * one, start an activity with extras, show a dialog or pop a navigation back stack. The dispatcher
 * keeps no state of its own between clicks; everything it changes lives on the target.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.CSActivity
import com.evdator.ebook.ui.custom_view.ScrollControlView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment

import app.home.fragment.BaseDialogFragment
import app.home.fragment.NewBookListDialogFragment
import app.util.ShareImageProvider
import app.data.Prefs
import app.challenge.ChallengeEndDialog
import app.challenge.ChallengeSettingFragment
import app.challenge.ChallengeFinishFragment
import app.tallaren.ComicStyleFragment
import app.download.DownloadBookFragment
import app.lounge.LoungeBookReportFragment
import settings.SettingConfirmCallback
import viewer.listeners.ShareDialogFragment
import app.tts2.TtsSettingFragment
import ui.purchase.reading.MainReadBookFragment
import app.click.ViewerEvent.IndexedTextEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Click listener shared by several screens: [selector] picks the handler, [target] is the screen it acts on. */
class ClickDispatcher(val target: Any, val selector: Int) : View.OnClickListener {
    /**
     * The clicked view is never read, so the action depends only on selector and target; one view
     * can share a listener with others that use the same pair.
     */
    override fun onClick(view: View) {
        // Selector 19 has no branch of its own, so it falls through to the final else, as does any
        // other unlisted value.
        when (selector) {
            0 -> {
                val activity = target as CSActivity
                // Runs in the activity's lifecycleScope on the main dispatcher, so the restart is
                // cancelled with that scope once the activity's lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.restartConversation()
                }
            }

            1 -> {
                // With no listener attached, the click does nothing.
                val listener = (target as ScrollControlView).listener ?: return
                listener.onBottomMost()
            }

            2 -> {
                val activity = target as UpdateBookInfoActivity
                val view = activity.binding.ivCover
                // The cover image view is written out as a PNG first; only after that are the
                // share text and the chooser built and started.
                ShareImageProvider.INSTANCE.saveViewAsPng(activity, view)
                val shareData = "책 제목 : ${activity.book.title}\n 저자 : ${activity.book.writer}" + "\n 출판사 : ${activity.book.publisher}\n 출판일 : ${activity.book.publishdate}"
                activity.startActivity(
                    Intent.createChooser(
                        ShareImageProvider.INSTANCE.createShareIntent(activity, shareData),
                        "도서 정보 공유하기",
                    ),
                )
            }

            3 -> {
                val fragment = target as NewBookListDialogFragment
                // If callbacks is null, no event is delivered, but the dialog is still dismissed.
                fragment.callbacks?.onItemClicked(IndexedTextEvent(3, "KEY_HOME_NEW_BOOK_DATE_STRING"))
                fragment.dismiss()
            }

            4 -> {
                val activity = target as LoginActivity
                // Flips the save toggle first, then stores its new state, so the stored "isSave"
                // flag always matches what the view shows after the click.
                activity.binding.ivSave.isSelected = !activity.binding.ivSave.isSelected
                if (activity.binding.ivSave.isSelected) {
                    Prefs.putBoolean("isSave", true)
                } else {
                    Prefs.putBoolean("isSave", false)
                }
            }

            5 -> {
                val activity = target as BookReportDetailActivity
                activity.togglePrivateArea(false)
                // Hides the private area and sets privateStatusId to -1 in the same click.
                activity.privateStatusId = -1
            }

            6 -> {
                val activity = target as BookReportWriteActivityV2
                activity.binding.contentEditText.setHtml("")
            }

            7 -> {
                val fragment = target as DownloadBookFragment
                // The !! throws if the fragment is not attached to a context when clicked.
                val context = fragment.context!!
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 (M) on, the check uses the active network's capabilities and needs
                // NET_CAPABILITY_INTERNET; older devices fall back to the deprecated
                // activeNetworkInfo. A null network or null capabilities counts as offline.
                val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } else {
                    @Suppress("DEPRECATION")
                    connectivityManager.activeNetworkInfo?.isConnected == true
                }
                if (!isNetworkAvailable) {
                    (fragment.activity as EvdatorActivity).showMessageDialog(R.string.ml_alert_034)
                } else {
                    // Once online, the "new" marker on the discussion area is hidden before the
                    // list opens.
                    fragment.binding.layoutDiscussion.ivNew.visibility = View.GONE
                    val intent = Intent(fragment.context, LoungeBookDiscussionListActivity::class.java)
                    // The !! throws NullPointerException if the book has no bookcode, so the list
                    // activity never starts without one.
                    intent.putExtra("bookcode", fragment.bookInfo.bookcode!!)
                    intent.putExtra("title", fragment.bookInfo.title)
                    intent.putExtra("writer", fragment.bookInfo.writer)
                    intent.putExtra("publish", fragment.bookInfo.publisher)
                    intent.putExtra("imageUrl", fragment.bookInfo.coverurl)
                    intent.putExtra("onlyuser", "N")
                    fragment.startActivity(intent)
                }
            }

            8 -> {
                val fragment = target as MainReadBookFragment
                val intent = Intent(fragment.context, BookEditActivity::class.java)
                intent.putExtra("viewMode", fragment.viewModel.viewType)
                intent.putExtra("isSerise", false)
                intent.putExtra("isEdit", true)
                intent.putExtra("isDown", false)
                intent.putExtra("seriseName", "")
                intent.putExtra("seriseCode", "")
                // CLEAR_TOP together with SINGLE_TOP means that if BookEditActivity is already in
                // the task, the activities above it are removed and the existing instance receives
                // the intent instead of a new one being created.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                fragment.startActivity(intent)
            }

            9 -> {
                val activity = target as ReadNoteDetailActivity
                activity.finish()
            }

            10 -> {
                val activity = target as ReportTotalReadBookListActivity
                // The loading indicator is shown before the year check; only the refused branch
                // hides it again here.
                LoadingUtils.show(activity)
                // Moves one year back only while queryYear is above selectedYear; if queryYear is
                // one above, this click makes them equal and the next click shows the toast.
                if (activity.queryYear > activity.selectedYear) {
                    activity.queryYear -= 1
                    activity.loadReadBookList()
                } else {
                    Toast.makeText(activity, "${activity.selectedYear} 년 이전으로는 이동이 안됩니다.", Toast.LENGTH_SHORT).show()
                    LoadingUtils.hide(activity)
                }
            }

            11 -> {
                val activity = target as PurchaseSearchActivity
                // Surrounding whitespace is trimmed, so a query of only spaces reaches
                // performSearch as an empty string.
                val query = activity.binding.etSearch.text.toString().trim()
                activity.performSearch(query)
            }

            12 -> {
                val activity = target as LoungeBookDiscussionListActivity
                (activity.findView(R.id.iv_gotop) as ImageView).visibility = View.GONE
                (activity.findView(R.id.ll_discussion_info_area) as LinearLayout).visibility = View.VISIBLE
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT asks for the soft keyboard without forcing it, so the system may
                // decline to show it.
                inputMethodManager.showSoftInput(activity.findView(R.id.et_discussion_text) as EditText, InputMethodManager.SHOW_IMPLICIT)
            }

            13 -> {
                val fragment = target as LoungeBookReportFragment
                fragment.submitSearch()
            }

            14 -> {
                val activity = target as LoungeBookReportListActivity
                (activity.findView(R.id.sv_bookreport) as NestedScrollView).smoothScrollTo(0, 0)
            }

            15 -> {
                val activity = target as ReadingLoungeActivity
                // Only pages 0 and 1 of the view pager have a fragment to commit; any other page
                // makes the click a no-op.
                val fragment: Fragment = when (activity.binding.viewPager.currentItem) {
                    0 -> activity.mLoungeBookReportFragment
                    1 -> activity.mLoungeDiscusstionFragment
                    else -> return
                }
                // Uses the deprecated fragmentManager, and the !! throws if the fragment is not
                // currently attached.
                @Suppress("DEPRECATION")
                val fragmentManager = fragment.fragmentManager!!
                activity.commitFragment(fragment, fragmentManager)
            }

            16 -> {
                val activity = target as SettingActivity
                // Login state is inferred from the label text: only a label other than the fixed
                // login caption opens the confirm dialog.
                if (activity.binding.tvLogin.text != "로그인") {
                    activity.showConfirmDialog(SettingConfirmCallback(activity))
                } else {
                    Toast.makeText(activity, "로그인 후 이용 가능합니다.", Toast.LENGTH_SHORT).show()
                }
            }

            17 -> {
                val fragment = target as ChallengeFinishFragment<*>
                // A null max page skips the dialog entirely, but the fragment is still dismissed.
                val maxPage = fragment.getViewModel().getMaxPage()?.toInt()
                if (maxPage != null) {
                    // Fewer than 5 pages shows an info dialog instead of the settings; for example
                    // maxPage 4 gets ChallengeEndDialog, while maxPage 5 opens
                    // ChallengeSettingFragment with KEY_MAX_PAGE set to 5.
                    val dialog: BaseDialogFragment = if (maxPage < 5) {
                        ChallengeEndDialog(null).also {
                            it.arguments = (Bundle().apply { putInt("KEY_TEXT_RES", R.string.challenge_mode_page_info) })
                        }
                    } else {
                        ChallengeSettingFragment<app.listeners.BaseViewerViewModel>(fragment.clazz, null).also {
                            it.arguments = (Bundle().apply { putInt("KEY_MAX_PAGE", maxPage) })
                        }
                    }
                    dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
                }
                // Dismissal happens after any dialog is shown, on the host activity's fragment
                // manager, so the new dialog is not tied to this fragment.
                fragment.dismiss()
            }

            18 -> {
                val fragment = target as ComicStyleFragment
                // An unset margin makes the click a no-op.
                val margin = fragment.getViewModel().margin.value ?: return
                // Steps the margin down by 0.01 with a floor of 0.01; for example 0.05 becomes
                // 0.04, while 0.015 gives 0.005, which is clamped to 0.01.
                val prev = (margin - 0.01f).let { if (it <= 0.01f) 0.01f else it }
                fragment.getViewModel().margin.postValue(prev)
            }

            20 -> {
                val fragment = target as ShareDialogFragment
                fragment.dismiss()
            }

            21 -> {
                val fragment = target as EpubAnnotationFragment
                val recyclerView = fragment.recycler_view
                // Scrolls down by a third of the list's visible height, for example 300 pixels
                // when the list is 900 tall.
                recyclerView.scrollBy(0, recyclerView.height / 3)
            }

            22 -> {
                val fragment = target as EpubSearchMetaFragment
                fragment.closeSearch()
            }

            23 -> {
                val fragment = target as EpubSettingFragment
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            24 -> {
                val fragment = target as EpubFontDialogFragment
                // Mirrors the downward scroll elsewhere: a negative offset of a third of the
                // list's height moves it up.
                fragment.binding.rvFont.scrollBy(0, -(fragment.binding.rvFont.height / 3))
            }

            25 -> {
                val fragment = target as EpubStyleSettingDialogFragment
                // The current font size is turned into an index before stepping, so the UI moves
                // one entry along the size list rather than one point.
                val fontSize = fragment.findFontSizeIndex(fragment.config.fontsize)
                // One step smaller, never below index 1
                fragment.updateFontSizeUi(if (fontSize > 2) fontSize - 1 else 1)
            }

            26 -> {
                val fragment = target as TtsSettingFragment
                // Raises the speed by one up to a ceiling of 25; for example 24 becomes 25, and 25
                // stays 25. The chosen level is then applied through updateSpeed either way.
                if (fragment.speedLevel < 25) {
                    fragment.speedLevel += 1
                } else {
                    fragment.speedLevel = 25
                }
                fragment.updateSpeed(fragment.speedLevel)
            }

            27 -> {
                val activity = target as SharedByImageActivity
                (activity.findView(R.id.sc_font) as ScrollView).visibility = View.INVISIBLE
            }

            28 -> {
                val fragment = target as CollectImageSliderFragment
                // Popping the navigation back stack returns to the previous destination rather
                // than finishing the activity.
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                // Any unlisted selector lands here, so its target must be a
                // NewAudioReadNoteFragment or the cast throws.
                val fragment = target as NewAudioReadNoteFragment
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
