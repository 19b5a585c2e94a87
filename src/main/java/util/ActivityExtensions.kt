package util

import android.app.Activity
import app.util.ViewUtils

// Activity forms of the app's window helpers in app.util.ViewUtils.

/** Immersive full screen on or off (ViewUtils.setImmersive). */
fun Activity.setFullScreen(enabled: Boolean) {
    ViewUtils.setImmersive(this, enabled)
}

/** Locks the screen in its current orientation, or unlocks it (ViewUtils.lockOrientation). */
fun Activity.lockOrientation(lock: Boolean) {
    ViewUtils.lockOrientation(this, lock)
}
