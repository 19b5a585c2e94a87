/*
 * Routes a single click callback to one of many screens. The integer given at construction picks a
 * branch, and the untyped target is cast to the class that branch expects. Most branches are short
 * UI actions: closing a screen, scrolling, toggling the keyboard or opening a popup. A few do more
 * work: they validate and submit a report, check the network, save a view to the gallery as an
 * image, start a reading challenge or confirm a bulk delete. Network work is observed on the main
 * thread, and its disposable is handed to the owner's composite so it is released along with the
 * owner's other subscriptions.
 */
package app.home

import android.app.Activity
import android.app.UiModeManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import annotation.DeleteConfirmAction
import manager.AdManager
import app.challenge.ChallengeFinishFragment
import app.challenge.ChallengeStartFragment
import app.challenge.callback.CompleteCallback
import app.challenge.callback.ErrorCallback
import app.challenge.model.ChallengeGoal
import app.challenge.model.ChallengeType
import app.click.LoadingUtils
import app.click.ThemedDialogs
import app.click.ViewerEvent
import app.data.AppTheme
import app.data.Prefs
import databinding.ComicAnnotationBinding
import app.dispatch.CallbackDispatcher2
import app.dispatch.CallbackDispatcher3
import app.ebook.handlers.ActionDispatcher
import app.home.fragment.HomeInfoDialogFragment
import app.home.recommend.RecommendDetailActivity2
import app.home.recommend.RecommendFragment
import app.home.recommend.ScrollToTopRunnable
import app.lounge.LoungeDiscussionFragment
import app.pdf.popup.DeleteSelectedLambda
import app.util.ThemeUtils
import bookreport.NoopUnitFunction
import bookreport.NoopUnitLambda
import bookreport.ReportViewModelAction
import bookreport.UnitFunction0
import com.lanbevia.runaengine.data.BDBePubAnchor
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.NoticeContentActivity
import com.evdator.ebook.ui.setting.OpenLicenseActivity
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.purchase.reading.BooleanIgnoreLambda
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.reading.ReadBookEditLambda
import ui.purchase.report.ReadReportFragment
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.round

/**
 * The case id is fixed per instance and picks one branch in onClick. Each branch casts target to
 * the type it needs, so pairing an id with the wrong target throws a ClassCastException on the
 * first click. Any id outside 0 to 28 falls into the last branch, which expects a PDFMainFragment.
 */
class DispatchClickListener(val target: Any, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val fragment = target as UpdateBookInfoActivity2
                // The loading indicator is shown before the request. CallbackDispatcher2 and
                // CallbackDispatcher3 are each built with case 8, and they receive the result or
                // the error on the main thread.
                LoadingUtils.showLoading(fragment)
                val disposable = fragment.homeAPI.GetContentLike(fragment.bookCode)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        CallbackDispatcher2(fragment, 8),
                        CallbackDispatcher3(fragment, 8)
                    )
                // Adding the disposable to the owner's composite ties the request to that owner's
                // subscriptions, so it is released when they are cleared.
                disposable.addTo(fragment.disposables)
            }
            1 -> {
                val activity = target as UpdateBookInfoActivity
                activity.binding.scrollView.smoothScrollTo(0, 0)

            }
            2 -> {
                val fragment = target as HomeInfoDialogFragment
                val bookId = fragment.callbacks
                if (bookId != null) {
                    // The event is sent only when a callbacks object is set. The dialog is
                    // dismissed in either case.
                    bookId.onEvent(ViewerEvent.IndexedTextEvent(2, "KEY_HOME_INFO_DATE_STRING"))
                }
                fragment.dismiss()
            }
            3 -> {
                val activity = target as RecommendDetailActivity2
                activity.finish()
            }
            4 -> {
                val fragment = target as RecommendFragment
                val binding = fragment.binding
                // The binding can be null, for example after the view is gone. In that case
                // nothing is posted, and the click does nothing.
                val nestedScrollView: ViewGroup? = if (binding != null) {
                    (binding.container)
                } else null
                if (nestedScrollView != null) {
                    // Posting the runnable defers the scroll until the container's next
                    // message-queue pass, rather than running it inside the click.
                    nestedScrollView.post(ScrollToTopRunnable(fragment, 0))
                }
            }
            5 -> {
                val activity = target as BookReportDetailActivity

                val booleanValue: Boolean
                // The popup theme follows the system night mode when the system-mode preference is
                // on, and the stored app theme otherwise. A night mode of 2 is the UiModeManager
                // value for night.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val systemService = Evdator.getInstance()
                        .getSystemService("uimode") as UiModeManager
                    booleanValue = (systemService.getNightMode() == 2)
                } else {
                    val themeIndex: Int = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    // A stored index of -1 means no theme has been saved, so LIGHT is used. Any
                    // non-negative index is used directly as an index into AppTheme.values().
                    val appTheme = if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT
                    booleanValue = when (appTheme) {
                        AppTheme.LIGHT -> false
                        AppTheme.DARK -> {
                            true
                        }
                    }
                }
                val themeWrapper = if (booleanValue) {
                    ContextThemeWrapper(activity, R.style.popupStyle_dark)
                } else {
                    ContextThemeWrapper(activity, R.style.popupStyle)
                }
                val popupMenu = PopupMenu(themeWrapper, view, Gravity.END)
                popupMenu.inflate(R.menu.report_menu)
                popupMenu.show()
                // The listener is attached after show(). This still works because menu items can
                // only be clicked after the popup is on screen. Item clicks go to ActionDispatcher
                // with case 8.
                popupMenu.setOnMenuItemClickListener(
                    ActionDispatcher(
                        activity,
                        8
                    )
                )
            }
            6 -> {
                val activity = target as BookReportWriteActivityV2

                // The plain text is used for the length check and the preview. The rich content
                // and the title are what get stored and word-checked.
                val textValue = activity.binding.reportText.getReportContentText() ?: ""
                val reportContent = activity.binding.reportText.getReportContent()
                val reportTitle = activity.binding.titleInput.text.toString()
                // Checks run in a fixed order: an empty title first, then a minimum length, then
                // banned words. Only the first failing check shows its dialog.
                if (reportTitle.isEmpty()) {
                    val alertMessage = activity.getString(R.string.ml_alert_021)
                    val shouldReset = NoopUnitLambda.INSTANCE
                    activity.showCancelableDialog(alertMessage, false, shouldReset)

                    return
                }

                when {
                    // Length is counted on the plain text. A report of 199 characters is rejected,
                    // while one of 200 characters moves on to the word check.
                    textValue.length < 200 -> {
                        val message =
                            activity.getString(R.string.ml_alert_023)
                        val shouldReset = NoopUnitFunction.INSTANCE
                        activity.showCancelableDialog(message, false, shouldReset)
                    }
                    else -> {
                        if (ThemeUtils.isWordAllowed(reportTitle) && ThemeUtils.isWordAllowed(reportContent)) {
                            val viewModel = activity.viewModel
                            val callback = ReportViewModelAction(activity)

                            val str: String
                            // When editing, the existing report object is reused and the key is
                            // "U". A new report has its type set to "0" and gets key "A". The
                            // title, content, preview and open flag are then written onto
                            // whichever object was chosen, before the callback runs.
                            if (viewModel.data.isEdit) {
                                viewModel.emptyReport = viewModel.report
                                str = "U"
                            } else {
                                viewModel.emptyReport.setType("0")
                                str = "A"
                            }
                            viewModel.noteKey = str
                            viewModel.emptyReport.setTitle(reportTitle)
                            viewModel.emptyReport.setContent(reportContent)
                            viewModel.emptyReport.setPreview(textValue)
                            viewModel.emptyReport.setIsopen(viewModel.isOpen.value)

                            // ReportViewModelAction receives the activity and is invoked only
                            // after every field has been set on the view model.
                            callback.invoke()
                        } else {
                            // Names the field that holds the banned word
                            val value = if (!ThemeUtils.isWordAllowed(reportContent)) "내용" else "제목"
                            val message2 = value + "에 금칙어가 들어 있습니다."
                            val shouldReset = UnitFunction0.INSTANCE
                            activity.showCancelableDialog(message2, false, shouldReset)
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as MainReadBookFragment
                // The double-bang throws if the fragment has no context, for example when the
                // click arrives after it has detached.
                val register = fragment.context!!
                val bookId = register.getSystemService("connectivity") as ConnectivityManager
                // On API 23 and above, the device counts as online only when the active network
                // exists and reports capability 12, the internet capability. On older versions,
                // the legacy active-network info is used instead. A missing network or missing
                // capabilities gives false.
                val bookCode = if (Build.VERSION.SDK_INT >= 23) {
                    val networkCapabilities = bookId.getActiveNetwork()
                    if (networkCapabilities != null) {
                        val networkCapabilities2: NetworkCapabilities? =
                            bookId.getNetworkCapabilities(networkCapabilities)
                        if (networkCapabilities2 != null) {
                            networkCapabilities2.hasCapability(12)
                        } else false
                    } else false
                } else {
                    val networkInfo = bookId.getActiveNetworkInfo()
                    if (networkInfo != null) networkInfo.isConnected() else false
                }
                // Offline shows the ml_alert_013 dialog with a listener that ignores the result.
                // Online shows ml_alert_004 and hands the result to ReadBookEditLambda.
                if (!bookCode) {
                    (fragment.activity as EvdatorActivity).showCancelableDialog(R.string.ml_alert_013, listener = BooleanIgnoreLambda.INSTANCE)
                } else {
                    (fragment.activity as EvdatorActivity).showCancelableDialog(R.string.ml_alert_004, listener = ReadBookEditLambda(fragment))
                }
            }
            8 -> {
                val activity15 = target as ReadNoteDetailActivityV2
                val binding15 = activity15.binding
                // Scrolls down by a third of the list's current height. For example, a height of
                // 900 pixels scrolls 300 pixels. Case 20 does the same scroll upward.
                binding15.recyclerView.scrollBy(
                    0,
                    binding15.recyclerView.height / 3
                )

            }
            9 -> {
                val fragment = target as ReadReportFragment
                // Selects the ebook tab and then reapplies the fonts. Case 21 is the counterpart
                // for the other tab.
                fragment.isEbookTab = true
                fragment.applyFonts()
            }
            10 -> {
                val fragment = target as ReportRecommendReadBookActivity
                fragment.finish()
            }
            11 -> {
                val activity = target as LoungeBookDiscussionDeclarationActivity
                activity.finish()
            }
            12 -> {
                val activity = target as LoungeBookDiscussionListActivity

                // The view found under sv_discussion must be a NestedScrollView, otherwise the
                // cast throws.
                val view: View = activity.findView(R.id.sv_discussion)
                (view as NestedScrollView).smoothScrollTo(
                    0,
                    0
                )
            }
            13 -> {
                val activity = target as LoungeBookReportDetailActivity
                // Hides the private-status area and resets the checked index to -1. Case 14 does
                // the same for the discussion detail screen, using privateStatus.
                activity.updatePrivateStatus(false)
                activity.checkedPrivateIndex = -1
            }
            14 -> {
                val activity = target as LoungeDiscussionDetailActivity
                activity.updatePrivateArea(false)
                activity.privateStatus = -1
            }
            15 -> {
                val fragment = target as LoungeDiscussionFragment
                val activity: Activity? = fragment.activity
                val inputMethodManager =
                    activity?.getSystemService("input_method") as InputMethodManager
                val binding = fragment.binding
                // Toggles the keyboard based on focus. A focused input bar gets the keyboard
                // shown; otherwise the keyboard is hidden using the edit text's window token.
                if (binding.inputBar.editText.isFocused()) {
                    inputMethodManager.showSoftInput(binding.inputBar.editText, 1)
                } else {
                    inputMethodManager.hideSoftInputFromWindow(
                        binding.inputBar.editText.getWindowToken(),
                        0
                    )
                }
            }
            16 -> {
                val fragment = target as NoticeContentActivity
                fragment.finish()
            }
            17 -> {
                val activity = target as OpenLicenseActivity

                activity.finish()
            }
            18 -> {
                val fragment = target as ChallengeFinishFragment<*>
                val binding = fragment.binding
                val shareContainer = binding.cvShareContainer
                // The bitmap is created at the container's current measured size, and the
                // container is drawn into it through a canvas. The resulting image therefore
                // matches what is on screen at the moment of the click.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    shareContainer.width,
                    shareContainer.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                shareContainer.draw(canvas)
                val context = fragment.requireContext()
                // Saves the bitmap as a PNG into the gallery's Pictures folder
                val saved = try {
                    val values = ContentValues()
                    val date = Date()
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                    val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                    // The display name is "evdator" followed directly by the timestamp, plus
                    // ".png". Two saves in the same second produce the same name.
                    val fileName = "evdator" + formattedDate
                    values.put("_display_name", fileName + ".png")
                    values.put("mime_type", "image/png")
                    values.put("relative_path", Environment.DIRECTORY_PICTURES)
                    // A null insert result is turned into an exception, so that it takes the same
                    // failure path as any other error.
                    val uri = context.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ?: throw RuntimeException("image uri is null")
                    try {
                        // use() closes the output stream whether or not compress succeeds. A null
                        // stream is raised as an error inside that block.
                        context.contentResolver.openOutputStream(uri).use { stream ->
                            if (stream == null) {
                                throw RuntimeException("outputStream is null")
                            }
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                    } catch (e: Exception) {
                        // Any exception from opening or writing the stream is rethrown with only
                        // its message. The outer catch then maps every failure to false.
                        throw RuntimeException(e.message)
                    }
                    true
                } catch (e: Exception) {
                    false
                }
                // The toast reports the outcome. Success or failure is decided solely by whether
                // the save block finished without an exception.
                if (saved) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.save_image_gallery_success),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.save_image_gallery_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            19 -> {
                val fragment = target as ChallengeStartFragment<*>
                val challengeType =
                    fragment.lazyState.value as ChallengeType
                // The goal is chosen by the ordinal of the selected type. Ordinal 1 builds a page
                // goal from the last saved page count, and ordinal 2 builds a time goal from the
                // last saved time. Each falls back to 5 when nothing is stored. Any other ordinal
                // yields null, so no challenge starts.
                val ordinal = challengeType.ordinal
                val challengeTarget: ChallengeGoal? = when (ordinal) {
                    1 -> {
                        ChallengeGoal.Page(Prefs.getInt("KEY_CHALLENGE_LAST_PAGE", 5))
                    }
                    2 -> {
                        ChallengeGoal.Time(Prefs.getInt("KEY_CHALLENGE_LAST_TIME", 5))
                    }
                    else -> null
                }
                challengeTarget?.let {
                    val viewModel = fragment.viewModel
                    val listener = AdManager.bdbListener
                    // The challenge is started with the chosen goal and the view model's book
                    // content. Completion and error are delivered on the main thread to callbacks
                    // built with cases 1 and 2.
                    val completable = listener.startChallenge(
                        it,
                        viewModel.bookContent
                    )
                    completable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CompleteCallback(viewModel, it, 1), ErrorCallback(viewModel, it, 2))
                        .addTo(viewModel.disposables)
                }
                // The dialog is dismissed whether or not a goal was built.
                fragment.dismiss()
            }
            20 -> {
                val binding2 = target as ComicAnnotationBinding
                val recyclerView = binding2.recyclerView
                recyclerView.scrollBy(
                    0,
                    -recyclerView.height / 3
                )
            }
            21 -> {
                val fragment = target as ReadReportFragment
                // The audio tab's: the fields box and the fonts follow the audio tab.
                fragment.isEbookTab = false
                fragment.applyFonts()
            }
            22 -> {
                val fragment = target as EpubMainFragment
                val bDBeAnchorTag: BDBePubAnchor

                // Only clicks on the anchor-move view act. The anchor dialog is dismissed and its
                // reference cleared before moving. The view's tag must hold the BDBePubAnchor to
                // jump to.
                if (view.id == R.id.tv_anchor_move) {
                    fragment.anchorDialog?.dismiss()
                    fragment.anchorDialog = null
                    bDBeAnchorTag = view.tag as BDBePubAnchor
                    fragment.viewModel.moveToAnchor(bDBeAnchorTag)
                }

            }
            23 -> {
                val fragment = target as EpubAnnotationFragment
                val epubAnnotationViewAdapter = fragment.adapter
                // Nothing happens when no items are selected.
                if (epubAnnotationViewAdapter.selectList.size > 0) {
                    if (fragment.adapter.itemCount > 1) {
                        fragment.adapter.selectList.size
                        fragment.adapter.itemCount
                    }
                    val tabType = fragment.tabType
                    // Maps tab types 1 to 4 onto indexes 0 to 3, and any other value onto 4. For
                    // example, tab type 3 gives 2, which selects the memo removal title.
                    val drawableType =  when (tabType) {
                        1 -> {
                            0
                        }
                        2 -> {
                            1
                        }
                        3 -> {
                            2
                        }
                        4 -> {
                            3
                        }
                        else -> 4
                    }
                    val titleId = if (drawableType == 0) R.string.remove_bookmark_cnt
                    else if (drawableType == 1) R.string.remove_highlight_cnt
                    else if (drawableType == 2) R.string.remove_memo_cnt
                    else if (drawableType == 3) R.string.remove_drawing_cnt
                    else R.string.remove_reading_note_cnt
                    // The confirm dialog shows the number of selected items. DeleteConfirmAction
                    // receives the fragment and runs the delete.
                    ThemedDialogs.showCountedConfirm(view.context, titleId, fragment.adapter.selectList.size, DeleteConfirmAction(fragment))
                }
            }
            24 -> {
                val fragment = target as CollectImageSliderFragment
                val binding = fragment.binding
                val nextItem = binding.viewPager.getCurrentItem()
                // Moves the pager to the item one past the current index.
                fragment.binding.viewPager.setCurrentItem(nextItem + 1)
            }
            25 -> {
                val fragment = target as NewAudioDrivingFragment
                // The driving screen and the main audio screen, in case 26, forward this click to
                // the same view-model method.
                fragment.viewModel.onControlClick()
            }
            26 -> {
                val fragment = target as NewAudioMainFragment
                fragment.viewModel.onControlClick()
            }
            27 -> {
                val fragment = target as NewAudioSettingFragment
                val viewModel = fragment.viewModel
                // A null current speed leaves the selection unchanged.
                val f = viewModel.currentSpeed.value as Float?
                if (f != null) {
                    val floatValue = f.toFloat()
                    // Lowers the speed by 0.2, rounded to one decimal. For example, 1.0 gives
                    // round(10 - 2) / 10 = 0.8, and 0.7 gives 0.5. Any speed at or below 0.6 posts
                    // 0.6 instead.
                    val rint = round((10.0f * floatValue - 2.0f).toDouble()).toFloat() / 10.0f
                    // postValue hands the value to the main thread asynchronously, so observers
                    // see it on a later frame rather than during this click.
                    viewModel.selectedSpeed.postValue(
                        if (floatValue <= 0.6f) 0.6f else rint
                    )
                }
            }
            28 -> {
                val fragment = target as PDFAnnotationFragment
                val pDFBookmarkAdapter = fragment.bookmarkAdapter
                // The dialog opens only when at least one note is selected.
                if (pDFBookmarkAdapter.selectedNotes.size > 0) {
                    val sortOrder = fragment.sortOrder
                    // The sort order picks the title. Order 1 maps to the bookmark text, order 2
                    // to the drawing text, and null or any other order to the reading-note text.
                    val drawableType = if (sortOrder != null && sortOrder == 1) 0 else {
                        if (sortOrder != null && sortOrder == 2) 3 else {
                            4
                        }
                    }
                    val drawableId = when (drawableType) {
                        0 -> {
                            R.string.remove_bookmark_cnt
                        }
                        1 -> {
                            R.string.remove_highlight_cnt
                        }
                        2 -> {
                            R.string.remove_memo_cnt
                        }
                        3 -> {
                            R.string.remove_drawing_cnt
                        }
                        else -> {
                            R.string.remove_reading_note_cnt
                        }
                    }
                    // The count shown is the number of selected notes. DeleteSelectedLambda
                    // receives the fragment and performs the removal.
                    ThemedDialogs.showCountedConfirm(view.context, drawableId, fragment.bookmarkAdapter.selectedNotes.size, DeleteSelectedLambda(fragment))
                }
            }
            else -> {
                val fragment = target as PDFMainFragment
                val activity = fragment.activity
                // The style settings dialog opens only while the fragment is attached to an
                // activity. It is shown on that activity's fragment manager.
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    if (fragmentManager != null) {
                        val styleFragment = PDFStyleSettingFragment()
                        styleFragment.show(fragmentManager, styleFragment.tag)
                    }
                }
            }
        }
    }
}
