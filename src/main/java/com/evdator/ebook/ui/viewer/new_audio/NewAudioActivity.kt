/*
 * Hosts the audio player screen: it creates an activity-scoped AudioSettingViewModel, binds the
 * layout, seeds the brightness from the system setting and connects the model's live data to
 * observers tied to this activity's lifecycle. The book info passed in the intent is read lazily
 * on first use. On creation it asks for the phone-state permission if it is missing, and a denial
 * shows a dialog that leads to the app's system settings page.
 */
package com.evdator.ebook.ui.viewer.new_audio

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.audio.AudioViewModelFactory
import app.binding.NewAudioActivityBinding
import app.dialog.showAlertWithResId
import app.ebook.handlers.AudioSettingViewModel
import app.ebook.handlers.LiveDataObserver
import app.ebook.handlers.StateObserver
import app.home.fragment.ViewerObserver
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import app.util.ThemeUtils
import com.lanbevia.bdbebookengine.data.BDBBookInfo

class NewAudioActivity : EvdatorActivity() {

    /**
     * Read on first access only. The cast fails if the extra is missing or is not an
     * BDBBookInfo.
     */
    @JvmField val bookInfo: Lazy<BDBBookInfo> = lazy {
        val bookInfo = intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA")

        bookInfo as BDBBookInfo
    }

    /**
     * viewModels keeps one instance per activity across configuration changes, and the factory
     * runs only when no instance exists yet.
     */
    val viewModel: AudioSettingViewModel by viewModels(
        factoryProducer = { AudioViewModelFactory(this) }
    )

    lateinit var binding: NewAudioActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create the view model before the layout is bound.
        viewModel
        binding = DataBindingUtil.setContentView(this, R.layout.new_audio_activity)

        ThemeUtils.applyStatusBarColor(this, ThemeUtils.StatusBarColor.MAIN_STATUS_BAR)

        // The system setting is an integer from 0 to 255, scaled here to 0..1; for example 128
        // becomes about 0.502.
        val brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255.0f
        viewModel.brightness.value = brightness

        // Each observer uses this activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.viewerEvent.observe(this, ViewerObserver(this, 11))
        viewModel.playerState.observe(this, StateObserver(this, 10))
        viewModel.audioData.observe(this, LiveDataObserver(this, 9))
        viewModel.recommendation.observe(this, recommend.ViewerObserver(this, 8))
        viewModel.homeEvent.observe(this, taldatro.HomeObserver(this, 9))
        viewModel.brightness.observe(this, taldatro.LiveDataObserver(this, 10))
        // The keep-screen switch goes to the player (kind 0), which keeps the window on while it plays.
        viewModel.keepScreen.observe(this, taldatro.LiveDataObserver(viewModel.readerState, 0))
        // A null value counts as false, so the screen is kept on only when the state is exactly
        // true.
        viewModel.readerState.keepAwakeLive.observe(this) { app.util.ViewUtils.setKeepScreenOn(this, it == true) }

        // This is asked on every creation while the permission is not granted, and the answer
        // comes back in onRequestPermissionsResult under the same request code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE),
                    APP_PERMISSIONS_REQUEST_READ_PHONE_STATE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == APP_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            // An empty result array, as when the request is interrupted, falls to the else branch
            // and is handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Do nothing...

            } else {
                showAlertWithResId(R.string.setting_dialog_message_phone_permission) {
                    // The package: URI opens this app's own details page, where the user can grant
                    // the permission by hand.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:" + packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }

    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * It links the request made in onCreate to its result, so it only needs to differ from
         * this activity's other request codes.
         */
        private const val APP_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1
    }
}
