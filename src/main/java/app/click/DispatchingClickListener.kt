/*
 * A single View.OnClickListener routes each click to one of many screens, choosing the behaviour
 * by an integer action code. It casts the stored target object to the type that code expects.
 * Callers build it with a screen (activity, fragment, dialog or holder) and a code, and onClick
 * then runs only the branch for that code. Target and code must match, because each branch uses a
 * plain `as` cast that throws ClassCastException on a mismatch. Every code outside 0 to 23 falls
 * through to the PDF table-of-contents navigation. Branch 14 passes popup menu clicks on to
 * LambdaCallbackDispatcher with code 17.
 */
package app.click

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment

import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.home.SeriesBookListActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity
import com.evdator.ebook.ui.purchase.search.SearchListActivity
import com.evdator.ebook.ui.push.PushActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment

import app.data.AppTheme
import app.data.Prefs
import app.ebook.handlers.LambdaCallbackDispatcher
import app.lounge.DialogHolder
import app.download.DownloadBookFragment
import app.challenge.ChallengeEndDialogFragment
import app.challenge.ChallengeFragment
import app.challenge.ChallengeSettingFragment
import app.model.ChallengeType
import app.home.fragment.HomeListFragment
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.report.ReadReportFragment

/**
 * The listener holds no state besides target and action, both fixed at construction, so one
 * instance always performs the same branch.
 */
class DispatchingClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * Only branches 14 and 22 dereference v (with v!!), so every other branch works even when the
     * view is null.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {

                // The target must be an appcompat AlertDialog; it is typed as Dialog because only
                // dismiss is used.
                val ui: Dialog = target as androidx.appcompat.app.AlertDialog

                // 볼트 키 셋팅을 끈다.
                Prefs.putBoolean("KEY_FIRST_VOLUMNE_KEY_ACTION", false)
                ui.dismiss()
            }
            1 -> {
                val dialog = target as DeviceNameDialog
                // The name is read from the dialog at click time, so it reflects whatever the user
                // typed last, and is then handed to the dialog's own confirm listener.
                val deviceName = dialog.getDeviceNameText()

                // 콜백 호출
                dialog.confirmListener.onNameConfirmed(deviceName)
            }
            2 -> {
                val activity = target as HomeActivity
                activity.startActivity(Intent(activity.applicationContext, PushActivity::class.java))
                // Passing 0 and 0 right after startActivity turns off the enter and exit
                // animations for the push screen.
                activity.overridePendingTransition(0, 0);
            }
            3 -> {
                val activity = target as SeriesBookListActivity
                activity.finish()
            }
            4 -> {
                val activity = target as UpdateBookInfoActivity

                // The selected state is flipped first and visibility is derived from the new
                // value, so the category list is visible exactly while the category header is
                // selected.
                activity.binding.bookCategory.isSelected = !activity.binding.bookCategory.isSelected
                activity.binding.llBookCategory.visibility =  if (activity.binding.bookCategory.isSelected) View.VISIBLE else View.GONE
            }
            5 -> {
                val fragment = target as HomeListFragment
                fragment.scrollToTop(true)
            }
            6 -> {
                val activity = target as RecommendDetailActivity
                activity.scrollToTop(true)
            }
            7 -> {
                val activity = target as BookReportDetailActivity
                // Setting scrollY directly jumps to the top without animation, and the go-to-top
                // button is hidden because it serves no purpose there.
                activity.findViewById<NestedScrollView>(R.id.sv_book_report_area).scrollY = 0
                activity.findViewById<ImageView>(R.id.iv_goto_top).visibility = View.GONE
            }
            8 -> {
                val fragment = target as DownloadBookFragment

                // The parent activity is expected to be a PurchaseActivity; selectTab(1) switches
                // it to its tab at index 1.
                val activity = fragment.activity
                (activity as PurchaseActivity).selectTab(1)
            }
            9 -> {
                val fragment = target as MainReadBookFragment

                // 네트워크 접속이 되지 않은 경우 dialog 호출 처리함
                val connMgr =
                    fragment.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Despite its name, this ends true for any active network that has the internet
                // capability (API 23+), or for any connected network on older releases, not only
                // Wi-Fi.
                var isWifi: Boolean = false

                // activeNetwork and getNetworkCapabilities exist only from API 23 (M), so older
                // devices fall back to activeNetworkInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork: Network? = connMgr.activeNetwork
                    activeNetwork?.run {
                        val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork)
                        isWifi = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                    }
                } else {
                    val networkInfo = connMgr.activeNetworkInfo
                    networkInfo?.run {
                        isWifi = networkInfo.isConnected
                    }
                }

                if(!isWifi) {
                    val activity = fragment.activity as EvdatorActivity
                    // When offline, only the accept/cancel dialog for ml_alert_034 is shown, and
                    // its callback does nothing.
                    activity.showAcceptCancelDialog(R.string.ml_alert_034) { _ ->
                    }

                } else {
                    // A count below 1 leads to the write screen, anything else opens the report
                    // detail; for example, count 0 with finishread 1 opens the writer, while count
                    // 0 with finishread 0 only shows the toast.
                    val bookMyCount = fragment.readBook.count!!
                    if (bookMyCount < 1) {
                        // 독후감 신규 등록
                        val isFinishRead = fragment.readBook.finishread!!
                        if (isFinishRead <= 0) {
                            // 독후감 작성 불가능한 상황
                            Toast.makeText(fragment.activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                        } else {
                            val intent = Intent(fragment.context, BookReportWriteActivityV2::class.java)
                            intent.putExtra("bookcode", fragment.readBook.bookcode!!)
                            intent.putExtra("imageUrl", fragment.readBook.coverurl!!)
                            intent.putExtra("title", fragment.readBook.title!!)
                            intent.putExtra("writer", fragment.readBook.writer!!)
                            // The write screen receives isEdit false and an empty content extra
                            // alongside the book fields.
                            intent.putExtra("isEdit", false)
                            intent.putExtra("content", "")
                            fragment.startActivity(intent)
                        }
                    } else {
                        // 등록된 독후감 확인
                        val intent =
                            Intent(fragment.context, BookReportDetailActivityV2::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        // With the CLEAR_TOP and SINGLE_TOP flags set above, an existing
                        // BookReportDetailActivityV2 in the task is reused instead of stacking
                        // another; hasreportdata is sent as false.
                        intent.putExtra("bookcode", fragment.readBook.bookcode!!)
                        intent.putExtra("hasreportdata", false)
                        fragment.startActivity(intent)
                    }
                    // The guide overlay is hidden after either online path, including the toast
                    // case, but stays visible when offline.
                    fragment.binding.bookReportLayout.guideView.visibility = View.GONE
                }
            }
            10 -> {
                val fragment = target as ReadReportFragment

                // 독후감 관리 화면
                fragment.startActivityForResult(
                    Intent(fragment.context, ReportTotalReadBookListActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ).apply {
                        // The request code fragment.reportRequestCode lets the fragment recognise
                        // this screen's result; targetCnt is always sent as 0.
                        putExtra("targetCnt", 0)
                    }, fragment.reportRequestCode
                )
            }
            11 -> {
                val activity = target as SearchListActivity
                // scrollTo jumps instantly to the top-left, with no smooth scrolling.
                activity.binding.scrollArea.scrollTo(0,0)
            }
            12 -> {
                val holder = target as DialogHolder
                // The holder's value is cast at click time, so it must hold a Dialog by the time
                // the view is clicked.
                val dialog = holder.value as Dialog
                dialog.dismiss()
            }
            13 -> {
                val activity = target as LoungeBookDiscussionListActivity
                activity.finish()
            }
            14 -> {
                val activity = target as LoungeBookReportDetailActivity

                // With KEY_USE_SYSTEM_MODE set, the system night mode decides; otherwise the
                // stored AppTheme index does.
                val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.appContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    // Only MODE_NIGHT_YES counts as dark; every other night mode gives the light
                    // popup style.
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    // 저장된 테마가 없으면 첫 번째 테마를 사용한다.
                    val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    // The stored int is used as an ordinal into AppTheme.values(), so index 0
                    // picks the first constant, and a missing value (-1) gives LIGHT. Because the
                    // when is exhaustive with two branches, AppTheme has exactly LIGHT and DARK.
                    when (if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT) {
                        AppTheme.LIGHT -> false
                        AppTheme.DARK -> true
                    }
                }

                val themeId = if (isDarkMode) {
                    R.style.popupStyle_dark
                } else {
                    R.style.popupStyle
                }
                // ContextThemeWrapper applies the chosen popup style only to this menu, which is
                // anchored to the clicked view and aligned to its end edge.
                val popupMenu = PopupMenu(ContextThemeWrapper(activity, themeId), v!!, Gravity.END)
                popupMenu.inflate(R.menu.report_menu)
                popupMenu.show()
                // The listener is set after show but still handles every later item tap,
                // dispatching against the activity with code 17.
                popupMenu.setOnMenuItemClickListener(LambdaCallbackDispatcher(activity, 17))
            }
            15 -> {
                val fragment = target as ChallengeEndDialogFragment<*>
                fragment.dismiss()
            }
            16 -> {
                val fragment = target as ChallengeFragment<*>
                // Assigning ChallengeType.Page to typeMutable changes the challenge type held by
                // the fragment's view model.
                fragment.viewModel3.typeMutable.value = ChallengeType.Page
            }
            17 -> {
                val fragment = target as ChallengeSettingFragment<*>
                fragment.showStartDialog()
            }
            18 -> {
                val fragment = target as TallaRenFragment
                try {
                    // Reflection reads the spinner's private mPopup field, picking the
                    // AppCompatSpinner or framework Spinner class to match the actual widget, and
                    // then the matching ListPopupWindow class's own mPopup field.
                    val spinnerClass: Class<*> = if (fragment.sp_page_effect is androidx.appcompat.widget.AppCompatSpinner) {
                        androidx.appcompat.widget.AppCompatSpinner::class.java
                    } else {
                        Spinner::class.java
                    }
                    val popupClass: Class<*> = if (fragment.sp_page_effect is androidx.appcompat.widget.AppCompatSpinner) {
                        androidx.appcompat.widget.ListPopupWindow::class.java
                    } else {
                        android.widget.ListPopupWindow::class.java
                    }
                    val field = spinnerClass.getDeclaredField("mPopup")
                    field.isAccessible = true
                    val popupWindow = field[fragment.sp_page_effect]
                    // If the spinner's popup is not of the expected ListPopupWindow type, the
                    // focus step is skipped.
                    if (popupClass.isInstance(popupWindow)) {
                        val disabledField = popupClass.getDeclaredField("mPopup")
                        disabledField.isAccessible = true
                        val popup = disabledField[popupWindow]
                        if (popup is PopupWindow) {
                            // Clearing focusable on the inner PopupWindow makes the dropdown open
                            // without taking input focus.
                            popup.isFocusable = false
                        }
                    }
                } catch (ignored: Exception) {
                }
                // performClick opens the dropdown whether or not the focus change above succeeded.
                fragment.sp_page_effect.performClick()
            }
            19 -> {
                val activity = target as androidx.fragment.app.FragmentActivity
                // The pop is synchronous, so the fragment is gone before the overlay views are
                // removed; the returned flag is ignored, even on an empty back stack.
                activity.supportFragmentManager.popBackStackImmediate()
                // arrowDown 태그가 붙은 뷰를 모두 제거한다.
                val toDelete: MutableList<View?> = mutableListOf()
                // Only direct children of the content view are checked; tagged views nested deeper
                // stay.
                val decorView = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (i in 0 until decorView.childCount) {
                    val child = decorView.getChildAt(i)
                    if (child != null && "arrowDown" == child.tag) {
                        toDelete.add(child)
                    }
                }
                for (deleteItem in toDelete) {
                    decorView.removeView(deleteItem)
                }
            }
            20 -> {
                val fragment = target as EpubAnnotationFragment
                // This selects everything: the edit area is shown and both selection sets are
                // rebuilt from scratch.
                fragment.ll_edit_area.visibility = View.VISIBLE
                fragment.selectedIds.clear()
                fragment.annotationViewModel.items?.forEach {
                    // Every view model item must have a non-null id here; a null items list simply
                    // leaves selectedIds empty.
                    fragment.selectedIds.add(it.id!!)
                }

                fragment.adapter.selectList.clear()
                for (item in fragment.adapter.items) {
                    // Every adapter item must be a Note for this cast to succeed.
                    fragment.adapter.selectList.add(item as Note)
                }
                // A full rebind redraws every row's checked state, and the delete button is then
                // refreshed from the new selection.
                fragment.adapter.notifyDataSetChanged()
                fragment.updateDeleteButton()
            }
            21 -> {
                val fragment = target as NewAudioMainFragment
                // The click only calls release on the fragment's view model.
                fragment.viewModel.release()
            }
            22 -> {
                val fragment = target as NewAudioSettingFragment
                // keepScreen gets the inverse of the view's current selected state, so a selected
                // view sets false; the view's own selection is not changed here.
                fragment.viewModel.keepScreen.value = !v!!.isSelected
            }
            23 -> {
                val fragment = target as PDFAnnotationFragment
                // The selection is compared by size only: with 3 of 5 notes selected, all 5 become
                // selected and the list redraws, while with 5 of 5 nothing changes.
                if (fragment.bookmarkAdapter.selectedNotes.size != fragment.bookmarkAdapter.notes.size) {
                    fragment.bookmarkAdapter.selectedNotes.clear()

                    fragment.bookmarkAdapter.notes.forEach {
                        fragment.bookmarkAdapter.selectedNotes.add(it)
                    }

                    fragment.bookmarkAdapter.notifyDataSetChanged()
                }
                // The toolbar is refreshed with the total note count in both cases.
                fragment.updateToolbarButtons(fragment.bookmarkAdapter.notes.size)
            }
            else -> {
                val fragment  = target as PDFMainFragment
                // This branch handles every action other than 0 to 23, including negative codes,
                // and navigates without arguments.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_pdf_main_fragment_to_pdf_toc_fragment, null)
            }
        }
    }
}
