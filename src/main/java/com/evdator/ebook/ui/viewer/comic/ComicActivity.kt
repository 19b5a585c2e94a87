/*
 * Hosts the comic viewer's navigation graph and passes activity-level events into a shared
 * ComicViewerViewModel. These events are configuration changes, volume keys used as page turns,
 * resume and pause state, and a first brightness value. When the window gains focus outside
 * multi-window mode, it applies immersive mode according to the KEY_FULL_SCREEN preference. The
 * book info is read lazily from the launching intent.
 */
package com.evdator.ebook.ui.viewer.comic

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.callback.ComicViewerViewModel
import app.comic.ui.ComicViewModelFactory
import app.data.Prefs
import app.util.ViewUtils
import app.viewer.ViewerConfig
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity

class ComicActivity : EvdatorActivity() {

    lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Read on first access only; a missing extra, or one of another type, makes the cast throw.
     */
    val audioBookInfo: BDBBookInfo by lazy {
        intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BDBBookInfo
    }


    private val viewModel: ComicViewerViewModel by viewModels() { ComicViewModelFactory(this) }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Multi-window mode only exists from API N, so on older versions it is taken as false.
        val isInMultiWindowMode: Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) false else isInMultiWindowMode
        if (hasFocus && !isInMultiWindowMode) {
            ViewUtils.setImmersive(
                this, Prefs.getBoolean(
                    "KEY_FULL_SCREEN",
                    false
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Observers of configuration are handed each new configuration through postValue.
        viewModel.configuration.postValue(newConfig)
    }


    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        // Records the mode in the shared ViewerConfig display state rather than in the view model.
        ViewerConfig.displayState.setMultiWindowMode(isInMultiWindowMode)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        val volumePageEnabled = viewModel.volumeKeyPaging.value

        // A value that was never set (null) counts as disabled, so the keys keep their normal
        // volume behaviour.
        if(volumePageEnabled != null && volumePageEnabled == true) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                viewModel.volumeKeyPage.postValue(1)
                // Returning true consumes the key, so the system volume does not change; volume up
                // posts 1 and volume down posts 0.
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                viewModel.volumeKeyPage.postValue(0)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // creates the view model before the content view is set
        viewModel
        // The style sheet's brightness starts at the system's (0..255 as a fraction), as the audio player's does.
        if (viewModel.brightness.value == null) {
            // With no readable setting the default 128 gives about 0.50; the null check keeps a
            // value already in the view model, such as one kept across recreation.
            viewModel.brightness.value = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 128) / 255.0f
        }

        setContentView(R.layout.comic_activity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = window
            // NEVER keeps the viewer's content out of the display cutout area on API P and later.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }

        // Has to run after setContentView, because comic_nav_host_fragment is part of that layout.
        navController = Navigation.findNavController(this, R.id.comic_nav_host_fragment)
        appBarConfiguration = AppBarConfiguration(navController.graph)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
    }

    override fun onPause() {
        super.onPause()
        // State is saved before the view model is marked as not resumed.
        viewModel.saveState()
        viewModel.setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setResumed(true)
    }

}
