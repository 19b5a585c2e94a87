/*
 * Routes a click to one of many screen-specific actions, chosen by an integer code fixed at
 * construction. The single onClick method switches on kind, casts target to the screen class that
 * code belongs to, and then changes that screen's views, view model or saved preferences, or
 * starts another screen. No state is kept between clicks beyond the two constructor values, and
 * each branch works only on the target's own fields. Each kind must be paired with its own target
 * class, because a mismatch fails at the cast when the click happens, not when the listener is
 * created.
 */
package app.click

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.evdator.ebook.R
import com.evdator.ebook.db.data.SearchHistory
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.CSActivity
import com.evdator.ebook.ui.custom_view.CategoryListView
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.ChangePasswordActivity
import com.evdator.ebook.ui.setting.ChangeSavePathActivity
import com.evdator.ebook.ui.setting.OpenLicenseActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment

import app.home.UpdateBookInfoActivity2
import app.home.ReadStatusToggle
import app.home.fragment.NewBookListDialogFragment
import app.challenge.ChallengeFinishFragment
import app.challenge.ChallengeEndDialog
import app.tallaren.ComicStyleFragment
import viewer.listeners.ShareDialogFragment
import app.download.DownloadBookFragment
import app.state.PlayerAction
import app.tts2.TtsSettingFragment
import app.notes2.ReadNoteListFragment
import app.notes2.ScrollTopRunnable
import app.realm.listeners.AnalyticsHub
import app.data.Prefs
import app.lounge.LoungeBookReportFragment

/**
 * Click listener shared by several screens; [kind] selects which handler runs on [target].
 */
class OnClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Each branch begins with an unchecked cast of target, so a target of the wrong class throws
     * ClassCastException on click. Kinds with no branch of their own, 20 among them, fall through
     * to the final else branch.
     */
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CSActivity
                // The dial URI is built from whatever text the phone field currently shows, and
                // ACTION_DIAL only opens the dialer with that number filled in, without placing
                // the call.
                val uri = Uri.parse("tel:" + activity.binding.phone.text)
                activity.startActivity(Intent("android.intent.action.DIAL", uri))
            }

            1 -> {
                val categoryListView = target as CategoryListView
                // Flips the open flag, so each tap alternates between open and closed.
                categoryListView.isOpen = categoryListView.isOpen == false
            }

            2 -> {
                val activity = target as UpdateBookInfoActivity2
                val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // only continue when no progress overlay is attached yet
                var hasProgress = false
                // Only direct children of the content view are checked for the tag, so a second
                // tap while loading does not start another ReadStatusToggle.
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        hasProgress = true
                        break
                    }
                }
                if (!hasProgress) {
                    // The status toggle is handed to the activity's network check rather than run
                    // directly, so it runs only after that check.
                    activity.checkNetworkThen(ReadStatusToggle(activity))
                }
            }

            3 -> {
                (target as NewBookListDialogFragment).dismiss()
            }

            4 -> {
                val activity = target as LoginActivity
                val company = activity.binding.companyField.text
                // Company and device token are checked first; if either is null or empty, the user
                // gets the bt_alert_cp message no matter what was typed in the ID and password
                // fields.
                if (!company.isNullOrEmpty() && !activity.deviceToken.isNullOrEmpty()) {
                    val messageRes: Int
                    // An empty user ID is reported before the password is looked at, so with both
                    // fields empty only st_alert_002 appears.
                    if (activity.binding.userIdField.text.isNullOrEmpty()) {
                        messageRes = R.string.st_alert_002
                    } else {
                        if (!activity.binding.passwordField.text.isNullOrEmpty()) {
                            // The user ID is saved to preferences before performLogin is called,
                            // so it is stored even if that login later fails.
                            Prefs.putString("KEY_SAVE_USER_ID", activity.binding.userIdField.text.toString())
                            activity.performLogin()
                            // Returning here skips the message dialog below, which only runs for
                            // the two missing-field cases.
                            return
                        }
                        messageRes = R.string.st_alert_003
                    }
                    activity.showMessageDialog(messageRes)
                    return
                }

                activity.showMessageDialog(R.string.bt_alert_cp)
            }

            5 -> {
                val activity = target as BookReportDetailActivity
                activity.togglePrivateArea(false)
                // Resets the stored private status to -1 after the private area is hidden.
                activity.privateStatusId = -1
            }

            6 -> {
                val fragment = target as DownloadBookFragment
                val connectivityManager = fragment.context!!.getSystemService("connectivity") as ConnectivityManager
                val connected: Boolean
                // On API 23 and above the active network's capabilities are checked; older
                // versions fall back to activeNetworkInfo. A missing network or missing
                // capabilities counts as not connected.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        // 12 = NET_CAPABILITY_INTERNET
                        connected = capabilities?.hasCapability(12) ?: false
                    } else {
                        connected = false
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    connected = networkInfo?.isConnected ?: false
                }

                if (!connected) {
                    (fragment.activity as EvdatorActivity).showCancelableDialog(R.string.ml_alert_034) { }
                } else {
                    // The badge is set to View.GONE as soon as a connection is found, before the
                    // branch below, so it stays hidden even when the toast path returns early.
                    fragment.binding.reportLayout.badge.visibility = 8
                    val intent: Intent
                    // A count below 1 leads to the write screen and any other count leads to the
                    // detail screen. For example, count 0 with finishread 0 only shows the short
                    // toast; count 0 with finishread 1 opens the write screen; count 2 opens the
                    // detail screen. Any of the !! fields being null throws.
                    if (fragment.book.count!! < 1) {
                        if (fragment.book.finishread!! <= 0) {
                            Toast.makeText(
                                fragment.activity,
                                "완독한 도서만 가능 합니다.",
                                0
                            )
                                .show()
                            return
                        }

                        intent = Intent(fragment.context, BookReportWriteActivityV2::class.java)
                        intent.putExtra("bookcode", fragment.book.bookcode!!)
                        intent.putExtra("imageUrl", fragment.book.coverurl!!)
                        intent.putExtra("title", fragment.book.title!!)
                        intent.putExtra("writer", fragment.book.writer!!)
                        // The write screen is opened in non-edit mode with empty content.
                        intent.putExtra("isEdit", false)
                        intent.putExtra("content", "")
                    } else {
                        intent = Intent(fragment.context, BookReportDetailActivityV2::class.java)
                        intent.putExtra("bookcode", fragment.book.bookcode!!)
                        // The detail screen gets only the book code, with hasreportdata set to
                        // false.
                        intent.putExtra("hasreportdata", false)
                    }

                    fragment.startActivity(intent)
                }
            }

            7 -> {
                val fragment = target as ReadNoteListFragment
                // Posting to the list defers the scroll-to-top until the list's message queue runs
                // it, instead of running it inside this click.
                fragment.binding.noteList.post(ScrollTopRunnable(fragment, 0))
            }

            8 -> {
                val activity = target as ReportTotalReadBookListActivity
                // The loading indicator is shown before the year check, so the else branch must
                // hide it again itself.
                LoadingUtils.showLoading(activity)
                val queryYear = activity.queryYear
                // The year moves forward by one only while it is below currentYear. For example,
                // one year below currentYear moves to currentYear and reloads; at currentYear it
                // stays put, a toast is shown and the loading indicator is hidden.
                if (queryYear < activity.currentYear) {
                    activity.queryYear = queryYear + 1
                    activity.loadReadBookList()
                } else {
                    Toast.makeText(
                        activity,
                        "${activity.currentYear} 년 이후로는 이동이 안됩니다.",
                        0
                    ).show()
                    LoadingUtils.hideLoading(activity)
                }
            }

            9 -> {
                val viewModel = (target as PurchaseSearchActivity).viewModel
                // If no Realm instance is available, the history delete is skipped, but the search
                // text is still cleared and refreshed below.
                val realm = AnalyticsHub.openRealmOrNull()
                if (realm != null) {
                    try {
                        // remove all search history entries of type 0
                        realm.executeTransaction {
                            // Only history rows whose type equals 0 are removed, and rows of other
                            // types stay.
                            it.where(SearchHistory::class.java).equalTo("type", 0).findAll().deleteAllFromRealm()
                        }
                    } catch (e: Exception) {
                    } finally {
                        // Any exception from the transaction is swallowed, and closing in finally
                        // releases the Realm instance on both paths.
                        realm.close()
                    }
                }

                // The search is reset after the history delete, so the refreshed view model starts
                // from an empty query.
                viewModel.searchText = ""
                viewModel.refresh()
            }

            10 -> {
                val activity = target as LoungeBookDiscussionListActivity
                // Starts a new instance of the same activity class on top of the current one,
                // copying the book details and adding onlyuser set to Y.
                val intent = Intent(activity, LoungeBookDiscussionListActivity::class.java)
                intent.putExtra("bookcode", activity.bookCode)
                intent.putExtra("title", activity.bookTitle)
                intent.putExtra("writer", activity.writer)
                intent.putExtra("publish", activity.publishDate)
                intent.putExtra("imageUrl", activity.coverUrl)
                intent.putExtra("onlyuser", "Y")
                activity.startActivity(intent)
            }

            11 -> {
                val fragment = target as LoungeBookReportFragment
                fragment.searchKeyword = ""
                fragment.binding.searchBar.editQueryValue.setText("")
                // Searches with the keyword just reset to empty, after the search field text has
                // been cleared to match.
                fragment.searchBooks(fragment.searchKeyword)
            }

            12 -> {
                (target as LoungeBookReportListActivity).finish()
            }

            13 -> {
                (target as ReadingLoungeActivity).startActivityForResult(
                    Intent("android.settings.WIFI_SETTINGS"),
                    0
                )
            }

            14 -> {
                (target as ChangeSavePathActivity).finish()
            }

            15 -> {
                val activity = target as OpenLicenseActivity
                // Type 3 scrolls the scroll view and every other type scrolls the web view, each
                // down by a third of its own height; for example, a height of 900 moves 300
                // pixels.
                if (activity.type == 3) {
                    val scrollView = activity.binding.scrollView
                    scrollView.scrollBy(0, scrollView.height / 3)
                } else {
                    val webView = activity.binding.webView
                    webView.scrollBy(0, webView.height / 3)
                }
            }

            16 -> {
                val activity = target as SettingActivity
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(Intent(activity, ChangePasswordActivity::class.java).setFlags(603979776))
            }

            17 -> {
                val fragment = target as ChallengeFinishFragment<*>
                // Sharing is started before the dialog is dismissed.
                fragment.viewModel.share()
                fragment.dismiss()
            }

            18 -> {
                (target as ChallengeEndDialog).dismiss()
            }

            19 -> {
                (target as ComicStyleFragment).dismiss()
            }

            21 -> {
                (target as ShareDialogFragment).dismiss()
            }

            22 -> {
                val fragment = target as EpubAnnotationFragment
                val recyclerView = fragment.recycler_view
                // Scrolls up, the opposite direction to the license screen, by a third of the list
                // height; for example, a height of 600 moves 200 pixels upward.
                recyclerView.scrollBy(0, -recyclerView.height / 3)
            }

            23 -> {
                val fragment = target as EpubSearchMetaFragment
                // The field is cleared and focused first, so the soft keyboard opens on an empty,
                // focused input.
                fragment.binding.searchEdit.text.clear()
                fragment.binding.searchEdit.requestFocus()
                val activity = fragment.requireActivity()
                val input: EditText? = fragment.binding.searchEdit
                // The currentFocus fallback runs only when the binding's search field is null, and
                // if nothing has focus then no keyboard is requested.
                if (input != null) {
                    (activity.getSystemService("input_method") as InputMethodManager).showSoftInput(input, 0)
                } else if (activity.currentFocus != null) {
                    (activity.getSystemService("input_method") as InputMethodManager)
                        .showSoftInput(activity.currentFocus, 0)
                }
            }

            24 -> {
                (target as EpubFontDialogFragment).dismiss()
            }

            25 -> {
                val fragment = target as EpubStyleSettingDialogFragment
                val index = fragment.topBottomMarginToIndex(fragment.config.topBottomMargin)
                // Steps the top and bottom margin one index up, but indexes of 5 or more all map
                // to 6. For example, index 2 becomes 3 and index 5 becomes 6, so repeated taps
                // stop at 6.
                fragment.applyTopBottomMargin(if (index < 5) index + 1 else 6)
            }

            26 -> {
                (target as TtsSettingFragment).dismiss()
            }

            27 -> {
                val fragment = target as CollectImageSliderFragment
                // Each menu is changed only if it is currently VISIBLE. The top menu goes to GONE
                // and gives up its space, while the bottom menu goes to INVISIBLE and keeps its
                // layout space.
                if (fragment.binding.topMenu.visibility == 0) {
                    fragment.binding.topMenu.visibility = 8
                }

                if (fragment.binding.bottomMenu.visibility == 0) {
                    fragment.binding.bottomMenu.visibility = 4
                }
            }

            28 -> {
                (target as NewAudioDrivingFragment).viewModel.playerAction.value = PlayerAction.Next.instance
            }

            else -> {
                val viewModel = (target as NewAudioReadNoteFragment).viewModel
                // A null edit-mode value counts as false, so the first tap turns edit mode on.
                val editMode = viewModel.editModeState.value ?: false
                viewModel.editModeState.value = !editMode
                // The selection is cleared on every toggle, whether edit mode is being entered or
                // left.
                viewModel.clearSelection()
            }
        }
    }
}
