/*
 * Dispatches view clicks for many unrelated screens through one listener class. Each instance
 * holds a target object and an action number, and onClick uses the number to pick a branch that
 * casts the target to the screen type it expects and runs that screen's handler. Most branches
 * close a screen, clear a field or nudge a value held in a view model. A few do more: opening a
 * discussion dialog, saving an audio bookmark on a background thread, or arming the audio sleep
 * timer. The action and target must be paired correctly at construction, since no branch checks
 * the target's type before casting it.
 */
package app.click

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.audio.BookmarkAddedCallback
import app.audio.BookmarkFailedConsumer
import app.audio.BookmarkSavedConsumer
import app.audio.NoteFailedConsumer
import app.audio.NoteSavedConsumer
import app.audio.player.BookmarkResultCallback
import app.audio.util.TimeFormatter
import app.challenge.ChallengeFragment
import app.challenge.ViewModelFragment
import app.challenge.model.ChallengeType
import app.db.ListenerRegistry
import app.filter.ReadFilterFragment
import app.home.fragment.NoticeDialogFragment
import app.lounge.DialogHolder
import app.lounge.LoungeDiscussionFragment
import app.lounge.SetReportCommentTask
import app.audio.AudioNoteItem
import app.pdf.PdfViewModel
import app.state.Outcome
import app.state.Visibility
import app.timer.TimerSetCallback
import app.ui.reader.GuideDialogFragment
import navigation.NavigationUtil
import com.evdator.ebook.R
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.ui.home.SeriesBookListActivity
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.purchase.search.SearchListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.setting.ChangePasswordActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Both values are public vals, so an instance runs the same branch on every click. Any action
 * outside 0 to 22 falls to the last branch, which expects a PDFStyleSettingFragment.
 */
class SwitchClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The name field is looked up in the dialog on each click rather than held, then
                // emptied.
                val g = target as DeviceNameDialog
                (g.dialog.findViewById<View>(R.id.et_device_name) as EditText).setText("")
            }
            1 -> {
                val g = target as PageTouchActivity
                g.finish()
            }
            2 -> {
                val g = target as UpdateBookInfoActivity
                // Only Book items from the series adapter are copied into the view model before
                // launching, so the next screen can read the current list; other adapter item
                // types are dropped.
                g.viewModel.seriesData.books = ArrayList(g.getSeriesAdapter().items.filterIsInstance<com.evdator.ebook.db.data.Book>())
                val intent = Intent(g, SeriesBookListActivity::class.java)
                // The next screen receives the book code under the "bookcode" extra key.
                intent.putExtra("bookcode", g.bookInfo.bookcode)
                g.startActivity(intent)
            }
            3 -> {
                val g = target as NoticeDialogFragment
                g.dismiss()
            }
            4 -> {
                val g = target as ReadFilterFragment
                // The filter is closed only when the fragment sits in a PurchaseActivity; under
                // any other host the click does nothing.
                if (g.activity is PurchaseActivity) {
                    (g.activity as PurchaseActivity).closeFilter()
                }
            }
            5 -> {
                val g = target as SearchListActivity
                g.finish()
            }
            6 -> {
                val g = target as LoungeBookDiscussionListActivity
                // A fresh dialog is built on every click. The holder wraps the dialog and, through
                // extras, its confirm button, and the same holder goes to a
                // DispatchingClickListener with action 12 for the confirm press.
                val holder = DialogHolder(g)
                val dialog = holder.value as Dialog
                dialog.requestWindowFeature(1)
                dialog.setContentView(R.layout.discussin_dial)
                // Not cancelable, so back presses and outside touches leave it open.
                dialog.setCancelable(false)
                val confirmButton = dialog.findViewById<View>(R.id.confirm_button) as LinearLayout
                holder.extras = confirmButton
                confirmButton.setOnClickListener(DispatchingClickListener(holder, 12))
                dialog.show()
            }
            7 -> {
                val g = target as LoungeBookReportDetailActivity
                // Users may not act on their own report: a matching userid shows a toast instead,
                // and otherwise the comment task runs once the network check passes.
                if (g.userId != g.report.userid) {
                    g.checkNetworkThen { SetReportCommentTask(g).invoke() }
                } else {
                    NavigationUtil.showToast(g, R.string.msg_can_not_favorite_my_write)
                }
            }
            8 -> {
                val g = target as LoungeBookReportListActivity
                g.setEditMode(false)
                // -1 marks that no row is selected after edit mode ends.
                g.selectedPosition = -1
            }
            9 -> {
                val g = target as LoungeDiscussionFragment
                // The keyword is reset before reloading, so the list is fetched with an empty
                // search that matches the cleared field.
                g.keyword = ""
                g.binding.searchBarWrapper.etSearch.setText("")
                g.loadDiscussions(g.keyword)
            }
            10 -> {
                val g = target as ChangePasswordActivity
                // While a password change is required, the screen refuses to close and shows a
                // toast instead.
                if (g.passwordViewModel.mustChangePassword) {
                    NavigationUtil.showToast(g, R.string.need_first_change_password)
                } else {
                    g.finish()
                }
            }
            11 -> {
                val g = target as DeviceManagerActivity
                g.finish()
            }
            12 -> {
                val g = target as GuideDialogFragment
                g.dismiss()
            }
            13 -> {
                val g = target as ChallengeFragment<*>
                val viewModel = g.viewModel3
                // Lowers the setting of the active challenge type by 5 with a floor of 5: 20
                // becomes 15, while 7 becomes 2 and is raised to 5. Other or null types change
                // nothing.
                when (viewModel.typeData.value) {
                    ChallengeType.Page -> {
                        viewModel.pageSetting.count -= 5
                        if (viewModel.pageSetting.count < 5) {
                            viewModel.pageSetting.count = 5
                        }
                    }
                    ChallengeType.Time -> {
                        viewModel.timeSetting.count -= 5
                        if (viewModel.timeSetting.count < 5) {
                            viewModel.timeSetting.count = 5
                        }
                    }
                    else -> {}
                }
                // Re-posts the unchanged type so observers of typeMutable get a fresh value and
                // can show the new count; this runs even when no count changed.
                viewModel.typeMutable.postValue(viewModel.typeData.value)
            }
            14 -> {
                val g = target as ViewModelFragment<*>
                g.navigateToNext()
            }
            15 -> {
                val g = target as TallaRenFragment
                // Leaves this screen by popping the back stack of the fragment's navigation
                // controller.
                NavHostFragment.findNavController(g).popBackStack()
            }
            16 -> {
                val g = target as NewAudioMainFragment
                val viewModel = g.viewModel
                val player = viewModel.audioPlayer
                val pk = viewModel.bookInfo.pk
                val addedCallback = BookmarkAddedCallback(viewModel)
                val repository = player.noteRepository
                val chapter = player.currentChapter.value
                val total = player.totalDuration
                val resultCallback = BookmarkResultCallback(addedCallback)
                // Nothing is saved when no chapter is current or the total duration is negative.
                if (chapter != null && total >= 0) {
                    // Percent uses the chapter start plus the position within it against the
                    // total, truncated: start 60000, position 30000 and total 600000 give 90000 /
                    // 600000 * 100 = 15. A total of 0 gives 0 instead of dividing by zero.
                    val position = chapter.position
                    // overall progress in percent
                    val percent = if (total > 0) ((chapter.startTime + position).toFloat() / total * 100).toInt() else 0
                    // The formatted position becomes the note content and is also handed to both
                    // result consumers.
                    val time = TimeFormatter.format(position)
                    val note = AudioNoteItem()
                    // A random UUID gives each bookmark its own id, so repeated clicks save
                    // separate notes.
                    note.noteId = UUID.randomUUID().toString()
                    note.page = 0
                    note.pk = pk
                    note.startChapter = chapter.index
                    note.endChapter = chapter.index
                    note.title = chapter.title
                    note.content = time
                    note.type = "I"
                    note.percent = percent
                    note.syncFlag = 0
                    val date = Date()
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                    note.regDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                    val list = ArrayList<AudioNoteItem>()
                    list.add(note)
                    // Inserts a one-item list on the io scheduler. doOnNext and doOnError run the
                    // note consumers before the subscriber's success or failure consumer, both of
                    // which report to resultCallback. The subscription is then added to the
                    // repository's disposables.
                    ListenerRegistry.bdbListener.insertNotes(pk, list).subscribeOn(Schedulers.io())
                        .doOnNext(NoteSavedConsumer(note, 0))
                        .doOnError(NoteFailedConsumer(note, 0))
                        .subscribe(
                            BookmarkSavedConsumer(resultCallback, time, 0),
                            BookmarkFailedConsumer(resultCallback, time, 0)
                        )
                        .addTo(repository.disposables)
                }
            }
            17 -> {
                val g = target as NewAudioReadNoteFragment
                val recyclerView = g.binding.rvNotes
                // Scrolls the notes list up by a third of its height, for example 300 pixels when
                // the list is 900 tall.
                recyclerView.scrollBy(0, -recyclerView.height / 3)
            }
            18 -> {
                val g = target as NewAudioSettingFragment
                val viewModel = g.viewModel
                // Posts the opposite of the clicked view's current selected state; only
                // continuousPlay changes here, not the view's own state.
                val selected = view.isSelected.not()
                viewModel.continuousPlay.postValue(selected)
            }
            19 -> {
                val g = target as NewAudioTimerFragment
                val minutes = g.binding.pickerMinute.value
                val hours = g.binding.pickerHour.value
                val viewModel = g.viewModel
                val callback = TimerSetCallback(g)
                // Proceeds when either picker is nonzero or timerActive is true or null. With both
                // pickers at zero and no active timer, it sends a Cancelled event instead.
                if (minutes != 0 || hours != 0 || viewModel.timerActive.value != false) {
                    // Converts to milliseconds: 1 hour 30 minutes gives 3600000 + 1800000 =
                    // 5400000.
                    val duration: Long = (hours * 3600000 + minutes * 60000).toLong()
                    val player = viewModel.audioPlayer
                    player.sleepTimerDuration.setValue(duration)
                    val enabled = player.sleepTimerEnabled.value
                    // An enabled timer restarts with the new duration. Otherwise the timer is
                    // started only while playing, so a paused player just keeps the stored
                    // duration.
                    if (enabled == true) {
                        player.restartSleepTimer()
                    } else if (player.isPlaying.value == true) {
                        player.startSleepTimer()
                    }
                    val timerEnabled = player.sleepTimerEnabled
                    val paused = player.sleepTimerPaused.value
                    // Enabled is posted as the inverse of paused; a null paused counts as false,
                    // so the timer is marked enabled.
                    timerEnabled.postValue(!(paused ?: false))
                    callback.onTimerSet()
                } else {
                    viewModel.sendEvent(Outcome.Idle.Cancelled.instance)
                }
            }
            20 -> {
                val g = target as NewLorvaTiaFragment
                // Cycles the table of contents state from Loading to Content to Failure and back
                // to Loading. A null state counts as Loading, so the first click yields Content.
                val current = g.viewModel.tocMode.value ?: Visibility.Loading.instance
                val next = when (current) {
                    is Visibility.Loading -> Visibility.Content.instance
                    is Visibility.Content -> Visibility.Failure.instance
                    else -> Visibility.Loading.instance
                }
                val viewModel = g.viewModel
                val player = viewModel.audioPlayer
                // The mode is read from the view model but written to the player's tocMode.
                player.tocMode.postValue(next)
            }
            21 -> {
                val g = target as PDFAnnotationFragment
                // Flips edit mode and copies it into the adapter, then refreshes every row so each
                // one redraws for the new mode.
                g.isEditMode = !g.isEditMode
                val editMode = g.isEditMode
                val adapter = g.bookmarkAdapter
                adapter.isEditMode = editMode
                adapter.notifyDataSetChanged()
                val editArea = g.ll_edit_area
                val visibility: Int
                if (g.isEditMode) {
                    g.tv_toolbar_edit.text = "\ucde8\uc18c"
                    visibility = 0
                } else {
                    g.tv_toolbar_edit.text = "\ud3b8\uc9d1"
                    visibility = 4
                }
                editArea.visibility = visibility
                // The selected count is reset to 0 on every toggle, in either direction.
                g.updateSelectedCount(0)
            }
            22 -> {
                val g = target as PDFMainFragment
                // historyCount must hold a value here, since !! throws on null. Moving back only
                // happens when at least one history entry exists.
                val count = (g.viewModel as PdfViewModel).historyCount.value!!
                if (count > 0) {
                    g.viewModel.moveBack()
                }
            }
            else -> {
                val g = target as PDFStyleSettingFragment
                // Lowers the text scale by 0.01 with a floor of 0.01: 0.5 becomes 0.49, while
                // 0.015 becomes 0.005 and is raised to 0.01. A null scale leaves everything
                // unchanged.
                val number = g.styleViewModel.textScale.value
                if (number != null) {
                    val decreased = number - 0.01f
                    val clamped = if (decreased <= 0.01f) 0.01f else decreased
                    g.styleViewModel.textScale.postValue(clamped)
                }
            }
        }
    }
}
