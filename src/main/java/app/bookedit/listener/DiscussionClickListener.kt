/*
 * Handles a menu click on the book edit screen according to action. Action 0 checks for an
 * internet-capable network and shows the ml_alert_034 dialog when offline. When online, it hides
 * the book menu and, if a book is loaded, opens the lounge discussion list for that book. Any
 * other action makes the filter layout visible.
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
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity

class DiscussionClickListener(val activity: BookEditActivity, val action : Int) : View.OnClickListener {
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
                    activity.binding.layoutBookMenu.root.visibility = View.GONE
                    // A null book leaves the menu hidden without opening anything.
                    if (activity.book != null) {
                        val intentBookEditVideo = Intent(activity, LoungeBookDiscussionListActivity::class.java)
                        // Only bookcode is asserted non-null, so title, writer, publisher and
                        // coverurl may be passed as null extras.
                        intentBookEditVideo.putExtra("bookcode", activity.book?.bookcode!!)
                        intentBookEditVideo.putExtra("title", activity.book?.title)
                        intentBookEditVideo.putExtra("writer", activity.book?.writer)
                        intentBookEditVideo.putExtra("publish", activity.book?.publisher)
                        intentBookEditVideo.putExtra("imageUrl", activity.book?.coverurl)
                        // onlyuser is sent as the String "N", not a Boolean, so it is read back as
                        // a String extra.
                        intentBookEditVideo.putExtra("onlyuser", "N")
                        // SINGLE_TOP with CLEAR_TOP brings an existing discussion list to the top
                        // instead of stacking a new one.
                        activity.startActivity(intentBookEditVideo.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                }
            }
            else -> {
                activity.binding.layoutFilter.root.visibility = View.VISIBLE
            }
        }
    }
}
