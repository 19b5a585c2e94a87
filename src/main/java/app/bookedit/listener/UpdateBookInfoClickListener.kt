/*
 * Handles a menu click on the book edit screen according to action. Action 0 checks for an
 * internet-capable network and warns when offline. When online, it opens UpdateBookInfoActivity
 * for the loaded book and then hides the book menu. Any other action scrolls the book list up by a
 * third of its height.
 */
package app.bookedit.listener

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import com.evdator.ebook.R
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class UpdateBookInfoClickListener(val activity: BookEditActivity, val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isConnected = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork
                    isConnected = network != null && cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } else {
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    isConnected = activeNetwork?.isConnected == true
                }

                if (!isConnected) {
                    activity.showAcceptCancelDialog(R.string.ml_alert_034) { }
                } else {
                    if (activity.book != null) {
                        val intentBookInfo = Intent(activity, UpdateBookInfoActivity::class.java)
                        intentBookInfo.putExtra("bookcode", activity.book?.bookcode!!)
                        // isHome true goes along with the bookcode, and SINGLE_TOP with CLEAR_TOP
                        // reuses the activity if it is already in the task.
                        intentBookInfo.putExtra("isHome", true)
                        activity.startActivity(intentBookInfo.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                    // The menu is hidden after the launch, and also when book is null. The offline
                    // path leaves it visible.
                    activity.binding.layoutBookMenu.root.visibility = View.GONE
                }
            }
            else -> {
                // The negative offset scrolls upward, so a 900 px tall list moves 300 px up.
                // Integer division drops the remainder, so 1000 px gives 333.
                activity.binding.rvBooks.scrollBy(0, -activity.binding.rvBooks.height/3)
            }
        }
    }
}
