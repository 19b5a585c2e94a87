package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Broadcasts the EPUB viewer listens to while it is open: the screen being turned on (onStart)
 * and a change of the network (syncState, so pending reading data can be sent).
 */
abstract class EpubReceiver : BroadcastReceiver() {

    abstract fun onStart()

    abstract fun syncState()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> onStart()
            ConnectivityManager.CONNECTIVITY_ACTION -> syncState()
        }
    }

    companion object {
        @JvmStatic
        val intentFilter: IntentFilter
            get() = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
    }
}
