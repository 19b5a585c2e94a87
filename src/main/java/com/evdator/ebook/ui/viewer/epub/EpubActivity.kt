/*
 * Hosts the EPUB viewer around one activity-scoped AnnotationViewModel from EpubViewModelFactory,
 * which carries reading, playback, touch-area and download state. onCreate builds that model
 * first, then sets up the layout, a broadcast receiver kept until onDestroy, and observers on
 * download and viewer state. onResume and onPause bracket a reading session and the playing flag,
 * and the playing flag is left alone while playback is locked.
 */
package com.evdator.ebook.ui.viewer.epub

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import com.evdator.ebook.R
import app.binding.EpubActivityBinding
import app.data.Prefs
import app.dialog.showAlertWithResId
import app.epub.task.AnnotationViewModel
import com.evdator.ebook.app.epub.task.ViewerState
import app.util.ViewUtils
import com.evdator.ebook.ui.EvdatorActivity
import viewer.listeners.EpubActivityTask
import viewer.listeners.EpubViewModelFactory
import receiver.EpubReceiver

class EpubActivity : EvdatorActivity() {
    /**
     * Read on first access. The intent must carry a BDBBookInfo under BOOK_INFO_EXTRA, because a
     * missing extra makes the cast throw.
     */
    @JvmField val bookInfo = lazy {
        intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BDBBookInfo
    }

    val viewModel by viewModels<AnnotationViewModel> { EpubViewModelFactory(this) }
    private var audioManager: AudioManager? = null
    private var receiver: EpubReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy delegate creates the view model here, so the receiver, key controller
        // and observers below all share one instance.
        viewModel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
              WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }

        val binding: EpubActivityBinding = DataBindingUtil.setContentView(
          this,
          R.layout.epub_activity
        )
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (receiver == null) {
            // The null check allows only one registration per activity instance; onDestroy
            // unregisters and clears the field.
            receiver = EpubActivityTask(this)
            registerReceiver(
              receiver, EpubReceiver.intentFilter
            )
        }

        // The page keys (the volume keys with the volume-key setting on) turn the page as the
        // page's side areas do.
        keyController = object : app.listeners.KeyController {
            override fun movePrevious() { viewModel.touchArea.listener?.onClickedPreviousPageArea() }
            override fun moveNext() { viewModel.touchArea.listener?.onClickedNextPageArea() }
            override fun handleMenu() = false
        }

        // Only failures are shown, as a message anchored on the toolbar view; other download
        // states are ignored here.
        viewModel.bookLiveData.observe(this) { downloadState ->
            if (downloadState.error != null) {
                ViewUtils.showDownloadErrorMessage(findViewById(R.id.toolbar), downloadState.error)
            }
        }

        // Entering PLAYBACK, matched by identity, hides the controls unless the playback lock is
        // set.
        viewModel.viewerLiveData.observe(this) { state ->
            if (state === ViewerState.PLAYBACK) {
                if (!viewModel.isPlaybackLocked) {
                    viewModel.isControlVisible = false
                }
            }
        }
    }

    /**
     * Back goes through the viewer's navigation first (the settings, contents and notes screens
     * close); on the reading screen it goes on as in every other screen.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.onBackPressed()
        else super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing the field after unregistering keeps a repeated call from unregistering twice.
        if (receiver != null) {
            unregisterReceiver(receiver)
            receiver = null
        }
        super.onDestroy()
    }

        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With the volume-key setting on, each volume key raises or lowers the music stream by one
        // step, shows the system volume bar and returns true, so super never sees it. Other keys,
        // or either key with the setting off, fall through to super.
        if (viewModel.isVolumeKeyEnabled) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    audioManager?.adjustStreamVolume(
                      AudioManager.STREAM_MUSIC,
                      AudioManager.ADJUST_RAISE,
                      AudioManager.FLAG_SHOW_UI
                    )
                    return true
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    audioManager?.adjustStreamVolume(
                      AudioManager.STREAM_MUSIC,
                      AudioManager.ADJUST_LOWER,
                      AudioManager.FLAG_SHOW_UI
                    )
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

        override fun onPause() {
        super.onPause()

        viewModel.isPaused = true
        // The reading session ends while the viewer is away (its time goes to the server).
        viewModel.stopReading()
        // Audio keeps going after the screen is left only while the volume-key setting is on.
        if (!viewModel.isVolumeKeyEnabled) {
            viewModel.stopAudio()
        }
        // A locked playback keeps its playing flag across pause and resume; onResume sets it back
        // to true under the same check.
        if (!viewModel.isPlaybackLocked) {
            viewModel.isPlaying = false
        }
    }

        override fun onResume() {
        super.onResume()

        viewModel.isPaused = false
        viewModel.startReading()

        if (!viewModel.isPlaybackLocked) {
            viewModel.isPlaying = true
        }
    }

        /**
     ** This part will manage request permission result
     */
        override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is handled. An empty result, from an interrupted request, counts as
        // denied, as does a refusal of the first permission. Accepting the alert opens this app's
        // system details page through a package: URI.
        if (requestCode == 1 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showAlertWithResId(R.string.setting_dialog_message_phone_permission) {
                val intent =
                  Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.parse("package:$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Multi-window mode exists only from Android 7, so older versions are treated as never
        // being in it.
        val isInMultiWindowMode =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.isInMultiWindowMode

        // Immersive mode is applied again each time the window regains focus outside multi-window.
        // It follows KEY_FULL_SCREEN, which defaults to off.
        if (hasFocus && !isInMultiWindowMode) {
            ViewUtils.setImmersive(
              this,
              Prefs.getBoolean("KEY_FULL_SCREEN", false)
            )
        }
    }

        companion object {
        const val NO_FLAGS = 0
    }
}
