/*
 * Routes clicks from many unrelated screens through one listener class: the constructor's integer
 * picks a branch in onClick, which casts the stored target to the type that branch expects and
 * acts on it. Kind 0 simply invokes a stored lambda. The other branches check connectivity, start
 * activities with extras, toggle password masking, scroll lists, update preferences, open spinner
 * dropdowns or drive the PDF ink tools. Several branches repeat the same theme lookup from
 * preferences, but no state is kept between clicks. Each branch ends with its own return, so only
 * one handler runs per click.
 */
package app.click

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.custom_view.ScrollControlView
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.ChangeSavePathActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.setting.SettingActivity
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment
import app.home.MainHomeActivity
import app.home.NoopBooleanAction
import app.home.fragment.NewBookListDialogFragment
import app.lounge.DismissDialogListener
import app.lounge.LoungeBookReportFragment
import app.pdf.popup.ApplyInkColorAction
import app.pdf.popup.EraserPopupShower
import app.pdf.popup.LinePopupFunction
import app.pdf.popup.LinePopupFunctionReference
import app.pdf.popup.ShowLinePopupRef
import app.pdf.popup.ShowLinePopupRefAlt
import app.pdf.color.InkColorFragment
import app.pdf.ink.HighlightTool
import app.pdf.ink.PenShape
import app.settings.NotificationSettingsAction
import app.settings.SavePathSettings
import app.epub.task.UiRunnable
import app.data.Prefs
import app.click.ViewerEvent
import app.theme.ThemeMode
import app.state.PlayerAction
import app.sync.ReadBookManager
import app.challenge.ChallengeFragment
import app.tts2.TtsSettingFragment
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.reading.ReadBookListLambda
import ui.purchase.report.ReadReportFragment
import bookreport.BookReportFragment
import viewer.listeners.ShareDialogFragment
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Click listener shared by many screens; [kind] selects which handler runs on [target].
 */
class ClickDispatcher3(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Each branch reaches target only through a cast to its own type, so a mismatched kind and
     * target throw ClassCastException when the view is clicked, not when the listener is built.
     * Any kind outside 0 to 28, including negative values, falls through to the final branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The cast checks only that target is a one-argument function; the View parameter
                // type is erased and is not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(view)
                return
            }
            1 -> {
                val f = target as AudioViewerActivity
                // Sends the shared Next instance into the view model's action stream and does
                // nothing else.
                f.viewModel.actions.dispatch(PlayerAction.Next.instance)
                return
            }
            2 -> {
                val f = target as ScrollControlView
                // Nothing happens when no listener is set; a set listener is told the bottom
                // control was pressed.
                val listener = f.listener
                if (listener != null) {
                    listener.onBottom()
                }
                return
            }
            3 -> {
                val f = target as MainHomeActivity
                // On API 23 and later, internet access requires an active network whose
                // capabilities include NET_CAPABILITY_INTERNET. Older versions fall back to
                // activeNetworkInfo.isConnected, and a missing network counts as offline.
                val connectivityManager = f.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isInternetConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } else {
                    connectivityManager.activeNetworkInfo?.isConnected == true
                }

                if (!isInternetConnected) {
                    // When offline, the screen is not reloaded and a cancelable alert with a no-op
                    // listener is shown instead.
                    f.showCancelableDialog(R.string.ml_alert_034, listener = NoopBooleanAction.INSTANCE)
                } else {
                    val replaceFragment: Fragment
                    // The pager's current page picks the fragment to reload; for example page 2
                    // reloads the popular fragment, and any page outside 0 to 3 makes the click do
                    // nothing.
                    when (f.binding.vpHome.currentItem) {
                        0 -> replaceFragment = f.mRecommendFragment
                        1 -> replaceFragment = f.mUpdateFragment
                        2 -> replaceFragment = f.mPopularFragment
                        3 -> replaceFragment = f.mCategoryFragment
                        else -> return
                    }
                    // The chosen fragment must already be attached, because its fragmentManager is
                    // asserted non-null and would throw otherwise.
                    f.replaceFragment(replaceFragment, replaceFragment.fragmentManager!!)
                }
                return
            }
            4 -> {
                val f = target as UpdateBookInfoActivity
                val conn = f.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Uses the same online test as the home screen: no active network, or missing
                // capabilities, means offline.
                val isNetworkConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = conn.activeNetwork
                    if (network != null) {
                        val caps = conn.getNetworkCapabilities(network)
                        caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    } else {
                        false
                    }
                } else {
                    conn.activeNetworkInfo?.isConnected ?: false
                }

                if (isNetworkConnected) {
                    // SINGLE_TOP together with CLEAR_TOP reuses an existing discussion list below
                    // this screen and clears the activities above it, rather than stacking a
                    // second copy.
                    val flags = Intent(f, LoungeBookDiscussionListActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    flags.putExtra("bookcode", f.bookCode)
                    flags.putExtra("title", f.book.title)
                    flags.putExtra("writer", f.book.writer)
                    flags.putExtra("publish", f.book.publisher)
                    flags.putExtra("imageUrl", f.book.coverurl)
                    // The value "N" here is paired with "Y" in the kind 14 branch, which opens the
                    // report list with the same extra key.
                    flags.putExtra("onlyuser", "N")
                    f.startActivity(flags)
                } else {
                    // When offline, no activity starts and only a short toast is shown.
                    Toast.makeText(f, "네트워크 연결을 확인해 주세요.", Toast.LENGTH_SHORT).show()
                }
                return
            }
            5 -> {
                val f = target as NewBookListDialogFragment
                // If no first book exists, the dialog stays open and no callback fires.
                val book = f.findFirstBook()
                if (book != null) {
                    val callbacks = f.callbacks
                    if (callbacks != null) {
                        // The event carries the book's ucmcode and an empty second string.
                        callbacks.onItemClicked(
                            ViewerEvent.PairStringEvent(book.ucmcode, "")
                        )
                    }
                    // Dismisses only after a book was found, even when no callbacks are
                    // registered.
                    f.dismiss()
                }
                return
            }
            6 -> {
                val li = target as LoginActivity
                val binding = li.binding
                // A selected toggle means the password is currently shown, so this branch masks it
                // again and switches the icon to the "show" variant.
                if (binding.ivPasswordToggle.isSelected()) {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    // The icon variant follows the theme. If the system-mode preference is on, the
                    // white icon is used when the UI mode manager reports night mode. Otherwise
                    // the stored theme index decides.
                    binding.ivPasswordToggle.setImageResource(
                        if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false))
                            if (Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE).let { it as UiModeManager }.nightMode == UiModeManager.MODE_NIGHT_YES)
                                R.drawable.icon_password_show_wh
                            else
                                R.drawable.icon_password_show
                        else {
                            // A stored index of -1 means no theme was saved and LIGHT is used. Any
                            // saved index must be a valid ThemeMode ordinal, or values()[idx]
                            // throws.
                            val idx = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                            val mode = if (idx >= 0) ThemeMode.values()[idx] else ThemeMode.LIGHT
                            when (mode) {
                                ThemeMode.DARK -> R.drawable.icon_password_show_wh
                                ThemeMode.LIGHT -> R.drawable.icon_password_show
                            }
                        }
                    )
                    // Moves the cursor to the end of the text after the transformation is swapped,
                    // so typing continues after the last character.
                    binding.etPassword.setSelection(binding.etPassword.getText().length)
                    // Flipping the selected state makes the next click take the other branch.
                    binding.ivPasswordToggle.setSelected(!binding.ivPasswordToggle.isSelected())
                } else {
                    // Shows the password as plain text by removing the mask, then uses the "hide"
                    // icon with the same theme rules.
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    binding.ivPasswordToggle.setImageResource(
                        if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false))
                            if (Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE).let { it as UiModeManager }.nightMode == UiModeManager.MODE_NIGHT_YES)
                                R.drawable.icon_password_hide_wh
                            else
                                R.drawable.icon_password_hide
                        else {
                            val idx = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                            val mode = if (idx >= 0) ThemeMode.values()[idx] else ThemeMode.LIGHT
                            when (mode) {
                                ThemeMode.DARK -> R.drawable.icon_password_hide_wh
                                ThemeMode.LIGHT -> R.drawable.icon_password_hide
                            }
                        }
                    )
                    binding.etPassword.setSelection(binding.etPassword.getText().length)
                    binding.ivPasswordToggle.setSelected(!binding.ivPasswordToggle.isSelected())
                }
                return
            }
            7 -> {
                val f = target as BookReportFragment
                // Opens the detail screen with images shown and the report flag off; the flags
                // reuse an existing instance rather than stacking a new one.
                val flags = Intent(f.getContext(), BookReportListDetailActivityV2::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                flags.putExtra("isshowimage", true)
                flags.putExtra("isReport", false)
                f.startActivity(flags)
                return
            }
            8 -> {
                val f = target as BookEditActivity
                // Jumps the book list straight back to its first item without animating.
                f.binding.rvBookList.scrollToPosition(0)
                return
            }
            9 -> {
                val f = target as MainReadBookFragment
                // The fragment must be attached, because getActivity() is asserted non-null when
                // the loading indicator is shown.
                LoadingUtils.showLoading(f.getActivity()!!)
                val userToken = ReadBookManager.getToken()
                val currentTime = Date()
                var requestDate = ""
                // The pattern literal is never empty, so requestDate always gets the current local
                // time in that format.
                if (!TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")) {
                    requestDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime)
                }
                // An empty token is treated as logged out.
                if (userToken.length > 0) {
                    // The list request runs only after the activity's network check passes, and
                    // receives the fragment, the token and the formatted time.
                    val activity = f.getActivity()
                    (activity as EvdatorActivity).checkNetworkThen { ReadBookListLambda(f, userToken, requestDate).invoke() }
                } else {
                    // Logged-out path: shows a toast, swaps the list for the login-required layout
                    // and hides the loading indicator that was shown above.
                    Toast.makeText(f.getActivity()!!, "로그인이 필요합니다.", Toast.LENGTH_SHORT).show()
                    f.binding.layoutLoginRequired.root.setVisibility(View.VISIBLE)
                    f.binding.rvReadBook.setVisibility(View.GONE)
                    if (f.getActivity() != null) {
                        LoadingUtils.hideLoading(f.getActivity()!!)
                    }
                }
                return
            }
            10 -> {
                val f = target as ReadReportFragment
                val listener = f.listener
                if (listener != null) {
                    // Sends the shared close event to the listener, if one is set.
                    listener.onItemClicked(ViewerEvent.CloseEvent.INSTANCE)
                }
                return
            }
            11 -> {
                val f = target as LoungeBookDiscussionListActivity
                // Hides the go-to-top button, then posts UiRunnable to the input field's message
                // queue so it runs after the current UI work finishes.
                f.findViewById<ImageView>(R.id.iv_gotop).setVisibility(View.GONE)
                f.findViewById<EditText>(R.id.et_discussion_text).post(UiRunnable(f, 1))
                return
            }
            12 -> {
                val f = target as LoungeBookReportDetailActivity
                // Closes the report detail screen and returns to whatever is below it on the back
                // stack.
                f.finish()
                return
            }
            13 -> {
                val f = target as LoungeBookReportFragment
                run {
                    // The fragment must be attached: a null activity makes the cast to
                    // InputMethodManager throw.
                    val imm = f.activity
                        ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard follows the comment field's focus: it is shown when the field
                    // is focused and hidden through the field's window token otherwise.
                    if (f.binding.layoutComment.etComment.isFocused) {
                        imm.showSoftInput(
                            f.binding.layoutComment.etComment,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    } else {
                        imm.hideSoftInputFromWindow(
                            f.binding.layoutComment.etComment.windowToken,
                            0
                        )
                    }
                }
                return
            }
            14 -> {
                val f = target as LoungeBookReportListActivity
                // Starts a new copy of this same list activity with onlyuser "Y". No flags are
                // set, so it stacks on top of the current one.
                val flags = Intent(f, LoungeBookReportListActivity::class.java)
                flags.putExtra("bookcode", f.bookCode)
                flags.putExtra("title", f.bookTitle)
                flags.putExtra("onlyuser", "Y")
                f.startActivity(flags)
                return
            }
            15 -> {
                val f = target as LoungeDiscussionDetailActivity
                // Scrolls the report area back to its top-left corner.
                f.findViewById<NestedScrollView>(R.id.sv_bookreport_area).scrollTo(0, 0)
                return
            }
            16 -> {
                val f = target as ReadingLoungeActivity
                // Turns off discussion search in the fragment and stores the same false value in
                // preferences, so the off state persists after this screen closes; the search
                // banner is hidden as well.
                run { f.mLoungeDiscusstionFragment.discussionSearchEnabled = false }
                Prefs.putBoolean("KEY_SEARCH_DISCUSSION", false)
                f.binding.searchBanner.setVisibility(View.GONE)
                return
            }
            17 -> {
                val f = target as ChangeSavePathActivity
                // With more than one storage device, the save path is set to 2 and no dialog
                // appears.
                if (f.hasMultipleStorage) {
                    SavePathSettings.setSavePath(2)
                } else {
                    // The dialog style follows the same theme choice as the password icons: dark
                    // alert theme for night or DARK, light alert theme otherwise.
                    val builder = AlertDialog.Builder(
                        f,
                        if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false))
                            if (Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE).let { it as UiModeManager }.nightMode == UiModeManager.MODE_NIGHT_YES)
                                R.style.Theme_AppCompat_Dialog_Alert
                            else
                                R.style.Theme_AppCompat_Light_Dialog_Alert
                        else {
                            val idx = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                            val mode = if (idx >= 0) ThemeMode.values()[idx] else ThemeMode.LIGHT
                            when (mode) {
                                ThemeMode.DARK -> R.style.Theme_AppCompat_Dialog_Alert
                                ThemeMode.LIGHT -> R.style.Theme_AppCompat_Light_Dialog_Alert
                            }
                        }
                    )
                    // Shows a message that no external storage was found, with an OK button
                    // handled by the shared save-path dismiss listener.
                    builder.setMessage("외부 저장장치가 없습니다. SD카드를 삽입 후 선택 가능합니다.")
                    builder.setPositiveButton(R.string.ok, DismissDialogListener.SAVE_PATH_DIALOG)
                    builder.show()
                    // The path is set to 0 right after show() returns; it does not wait for the
                    // user to dismiss the dialog.
                    SavePathSettings.setSavePath(0)
                }
                return
            }
            18 -> {
                val f = target as NoticeListActivity
                // Scrolls down by a third of the list's current height; for example a 900 px tall
                // list moves 300 px per click, and a list that has not been laid out yet has
                // height 0 and does not move.
                f.binding.rvNotice.scrollBy(
                    0,
                    f.binding.rvNotice.getHeight() / 3
                )
                return
            }
            19 -> {
                val f = target as SettingActivity
                // The message reflects the current notification permission. The dialog gets false
                // as its second argument and a settings action bound to this activity.
                f.showCancelableDialog(
                    if (f.isNotificationPermitted()) R.string.push_permission_granted else R.string.push_permission_denied,
                    false,
                    NotificationSettingsAction(f)
                )
                return
            }
            20 -> {
                val f = target as ChallengeFragment<*>
                // Asks the view model to reload first, then refreshes the fragment's displayed
                // state.
                f.viewModel.refresh()
                f.refreshState()
                return
            }
            21 -> {
                val f = target as ShareDialogFragment
                // Publishes an IMAGE share request with the dialog's text to the shared
                // pendingShares stream, then closes the dialog; whoever subscribes to that stream
                // carries out the share.
                ShareDialogFragment.pendingShares.onNext(Pair(ShareDialogFragment.ShareType.IMAGE, f.shareText))
                f.dismiss()
                return
            }
            22 -> {
                val f = target as EpubSettingFragment
                // Uses reflection to find the spinner's private mPopup field and the PopupWindow
                // inside it, on both the AppCompat and the framework classes, and marks that
                // window non-focusable.
                val spinner = f.sp_bottom_info
                // Keep the dropdown popup from taking focus before it opens
                try {
                    // The AppCompat and framework spinners keep their popups in different classes,
                    // so both the field owner and the popup type are chosen from the spinner's
                    // actual class.
                    val isAppCompat = spinner is AppCompatSpinner
                    val spinnerClass = if (isAppCompat) AppCompatSpinner::class.java else Spinner::class.java
                    val popupClass = if (isAppCompat) ListPopupWindow::class.java else android.widget.ListPopupWindow::class.java
                    val spinnerField = spinnerClass.getDeclaredField("mPopup")
                    spinnerField.setAccessible(true)
                    val popup = spinnerField.get(spinner)
                    if (popupClass.isInstance(popup)) {
                        val popupField = popupClass.getDeclaredField("mPopup")
                        popupField.setAccessible(true)
                        (popupField.get(popup) as? PopupWindow)?.apply {
                            isFocusable = false
                        }
                    }
                } catch (e: Exception) {
                }

                // Any reflection failure is swallowed above, so the dropdown still opens here even
                // if its focus could not be changed.
                f.sp_bottom_info.performClick()
                return
            }
            23 -> {
                val f = target as TtsSettingFragment
                // Raises pitch by one step up to a cap of 20. For example 19 becomes 20 and 20
                // stays 20, and a value already above 20, such as 25, is pulled down to 20.
                if (f.pitchLevel < 20) {
                    f.pitchLevel++
                } else {
                    f.pitchLevel = 20
                }
                f.updatePitch(f.pitchLevel)
                return
            }
            24 -> {
                val f = target as NewAudioMainFragment
                // Navigates with a bare action id and no arguments.
                f.navigate(ActionOnlyNavDirections(R.id.to_driving))
                return
            }
            25 -> {
                val f = target as NewAudioReadNoteFragment
                // Resets the read-note view model's state.
                f.viewModel.reset()
                return
            }
            26 -> {
                val f = target as NewAudioSettingFragment
                // Pops one entry off the nav back stack, returning to the previous screen in the
                // graph.
                NavHostFragment.findNavController(f).popBackStack()
                return
            }
            27 -> {
                val f = target as PDFAnnotationFragment
                // Requests order option 2 from the annotation fragment.
                f.onOrderSelected(2)
                return
            }
            28 -> {
                // One listener instance serves every ink toolbar button, so view.id decides the
                // action. When inkReady is true, any button other than back and magnify only shows
                // an info toast.
                val f = target as PDFMainFragment
                // While magnifying, only the back and magnify buttons respond
                if (f.viewModel.inkReady && !listOf(*
                        arrayOf(R.id.btn_ink_back, R.id.btn_ink_magnify)
                    ).contains(view.id)
                ) {
                    Toast.makeText(
                        f.requireContext(),
                        f.getString(R.string.pdf_ink_magnify_enable_info),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    when (view.id) {
                        R.id.btn_ink -> {
                            // Ink mode cannot start until ink calculation has finished; until then
                            // the click only shows a toast.
                            if (!f.viewModel.inkCalculated) {
                                Toast.makeText(f.requireContext(), f.getString(R.string.ink_calculating), Toast.LENGTH_SHORT).show()
                            } else {
                                val viewModel = f.viewModel
                                // Entering ink mode turns on ink in the PDF view when one exists,
                                // shows the ink menu and hides the bottom menu.
                                viewModel.pdfView?.setInkMode(true)
                                viewModel.inkMode.setValue(true)
                                viewModel.inkMenuVisible.setValue(true)
                                viewModel.bottomMenuVisible.setValue(false)
                                val inkHelper = viewModel.inkHelper
                                // Each entry starts with the free pen drawing lines.
                                inkHelper.tool = HighlightTool.FREE_PEN
                                inkHelper.shape = PenShape.LINE
                                viewModel.applyTool(HighlightTool.FREE_PEN)
                                // currentTool is read back from the helper so observers see the
                                // same tool that was just applied.
                                viewModel.currentTool.setValue(viewModel.inkHelper.tool)
                            }
                        }
                        R.id.btn_ink_back -> {
                            f.viewModel.exitInk()
                        }
                        R.id.btn_ink_color -> {
                            // Nothing happens when no tool is selected.
                            val tool = f.viewModel.selectedTool.value
                            if (tool != null) {
                                // The eraser has no color, so choosing a color while erasing only
                                // shows an error toast.
                                if (HighlightTool.ERASER === tool) {
                                    Toast.makeText(f.requireContext(), f.getString(R.string.pdf_ink_error_select_color), Toast.LENGTH_SHORT).show()
                                } else if (HighlightTool.ERASER !== tool) {
                                    val inkColors = f.viewModel.inkColors.value
                                    if (inkColors != null) {
                                        // Color.rgb rebuilds the tool's color without its alpha,
                                        // so the picker always starts from an opaque value; for
                                        // example 0x80FF0000 becomes 0xFFFF0000.
                                        val inkColor = f.viewModel.getInkColor(tool)
                                        val fragment = InkColorFragment(
                                            inkColors,
                                            Color.rgb(
                                                Color.red(inkColor),
                                                Color.green(inkColor),
                                                Color.blue(inkColor)
                                            ),
                                            ApplyInkColorAction(f, tool)
                                        )
                                        // Container id 0 adds the picker without placing it in any
                                        // view container of this fragment; ApplyInkColorAction
                                        // receives the fragment and the tool that should get the
                                        // chosen color.
                                        val fragmentManager = f.childFragmentManager
                                        val transaction = fragmentManager.beginTransaction()
                                        transaction.add(0, fragment, fragment.tag)
                                        transaction.commit()
                                    }
                                }
                            }
                        }
                        R.id.btn_ink_eraser -> {
                            // Each tool button passes the tool and a callback bound to this
                            // fragment that shows that tool's popup.
                            f.viewModel.selectTool(HighlightTool.ERASER, EraserPopupShower(f))
                        }
                        R.id.btn_ink_hight01 -> {
                            f.viewModel.selectTool(HighlightTool.FREE_HIGH, ShowLinePopupRef(f))
                        }
                        R.id.btn_ink_hight02 -> {
                            f.viewModel.selectTool(HighlightTool.LINE_HIGH, ShowLinePopupRefAlt(f))
                        }
                        R.id.btn_ink_magnify -> {
                            // Toggles magnify with a null argument.
                            f.viewModel.toggleMagnify(null)
                        }
                        R.id.btn_ink_next -> {
                            // Move the last step back to the other stack, toggling its strokes
                            val inkHelper = f.viewModel.inkHelper
                            // The return here leaves onClick at once when there is nothing to
                            // move.
                            if (inkHelper.undoStack.isEmpty()) return
                            val list = inkHelper.undoStack.removeLast()
                            // A one-stroke step toggles that stroke in selected. For a step with
                            // several strokes, all of them are removed only when every one is
                            // selected; otherwise all are added. For example, with strokes [a, b]
                            // and selected {a}, the result is {a, b}.
                            if (list.size == 1) {
                                val item = list.first()
                                if (inkHelper.selected.contains(item)) {
                                    inkHelper.selected.remove(item)
                                } else {
                                    inkHelper.selected.add(item)
                                }
                            } else if (inkHelper.selected.containsAll(list)) {
                                inkHelper.selected.removeAll(list)
                            } else {
                                inkHelper.selected.addAll(list)
                            }
                            // The step is pushed onto the redo stack, and the adapter and helper
                            // are refreshed so the list and the page both redraw.
                            inkHelper.redoStack.add(list)
                            inkHelper.adapter.notifyDataSetChanged()
                            inkHelper.refresh()
                        }
                        R.id.btn_ink_pen01 -> {
                            f.viewModel.selectTool(HighlightTool.FREE_PEN, LinePopupFunction(f))
                        }
                        R.id.btn_ink_pen02 -> {
                            f.viewModel.selectTool(HighlightTool.LINE_PEN, LinePopupFunctionReference(f))
                        }
                        R.id.btn_ink_pre -> {
                            // Move the last step to the other stack, toggling its strokes
                            val inkHelper = f.viewModel.inkHelper
                            // The same toggling rules apply, but the step is taken from the redo
                            // stack and pushed onto the undo stack.
                            if (inkHelper.redoStack.isEmpty()) return
                            val list = inkHelper.redoStack.removeLast()
                            if (list.size == 1) {
                                val item = list.first()
                                if (inkHelper.selected.contains(item)) {
                                    inkHelper.selected.remove(item)
                                } else {
                                    inkHelper.selected.add(item)
                                }
                            } else if (inkHelper.selected.containsAll(list)) {
                                inkHelper.selected.removeAll(list)
                            } else {
                                inkHelper.selected.addAll(list)
                            }
                            // The moved step becomes the newest undo entry, and both the list and
                            // the page redraw.
                            inkHelper.undoStack.add(list)
                            inkHelper.adapter.notifyDataSetChanged()
                            inkHelper.refresh()
                        }
                    }
                }
                return
            }
            else -> {
                // Handles every remaining kind the same way as the EPUB spinner branch, but for
                // the PDF page effect spinner; a target of any other type throws here.
                val f = target as PDFSettingFragment
                val spinner = f.sp_pdf_page_effect
                // Keep the dropdown popup from taking focus before it opens
                try {
                    val isAppCompat = spinner is AppCompatSpinner
                    val spinnerClass = if (isAppCompat) AppCompatSpinner::class.java else Spinner::class.java
                    val popupClass = if (isAppCompat) ListPopupWindow::class.java else android.widget.ListPopupWindow::class.java
                    val spinnerField = spinnerClass.getDeclaredField("mPopup")
                    spinnerField.setAccessible(true)
                    val popup = spinnerField.get(spinner)
                    if (popupClass.isInstance(popup)) {
                        val popupField = popupClass.getDeclaredField("mPopup")
                        popupField.setAccessible(true)
                        (popupField.get(popup) as? PopupWindow)?.apply {
                            isFocusable = false
                        }
                    }
                } catch (e: Exception) {
                }

                // The dropdown opens even if the reflection above failed, since its exceptions are
                // swallowed.
                f.sp_pdf_page_effect.performClick()
                return
            }
        }
    }
}
