/*
 * Downloads an image from a URL on the IO dispatcher for a notification large icon. If the
 * download or decoding yields no bitmap, it falls back to the icon resource that
 * AdManager.bdbListener supplies. The result is then scaled to 144x144 without filtering.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import manager.AdManager
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BDBNotificationUtil {

    suspend fun getNotificationLargeIconBitmap(context: Context, url: String) : Bitmap{
        var ret : Bitmap? = null
        return withContext(Dispatchers.IO) {
            try {
                // Any exception while opening, connecting or reading is swallowed, which leaves
                // ret null so the fallback below takes over. The connection is disconnected in
                // finally either way.
                val connection = URL(url).openConnection()
                try {
                    connection.doInput = true
                    connection.connect()
                    val inputStream = connection.inputStream
                    inputStream.use {
                        ret = BitmapFactory.decodeStream(inputStream)
                    }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            } catch (e: Exception) {
            }

            // decodeStream also returns null for data that is not an image, so that case reaches
            // this fallback too.
            if(ret==null){
                // url이 존재하지 않거나 다른 에러로 인해 bitmap을 설정하지 못했을 때
                val drawable = AdManager.bdbListener.getNotiIconResId()
                ret = BitmapFactory.decodeResource(context.resources, drawable)
            }

            // make 144x144 bitmap
            Bitmap.createScaledBitmap(ret!!, 144, 144, false)
        }
    }

}
