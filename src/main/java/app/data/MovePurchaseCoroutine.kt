/*
 * After a 100 ms pause, opens PurchaseActivity, reusing an instance already running and closing
 * those above it, then finishes this activity.
 */
package app.data

import android.content.Intent
import com.evdator.ebook.MainActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.movePurchaseCoroutine() {
    delay(100)
    val intent = Intent()
    intent.setClass(applicationContext, PurchaseActivity::class.java)
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
    finish()
}
