/*
 * Handles a click on the book edit screen in one of two ways, fixed by the action value given at
 * construction. Action 0 checks for an internet-capable network and shows the ml_alert_034 dialog
 * when there is none. When online, it hides the book menu and opens the report-writing screen or
 * the report-detail screen, depending on the current book's report count. Any other action scrolls
 * the book list down by a third of its height.
 */
package app.bookedit.listener

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import com.evdator.ebook.R
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class BookReportClickListener(val activity: BookEditActivity, val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isConnected = false
                // On API 23 and above, the active network must report NET_CAPABILITY_INTERNET,
                // which means the network claims internet access, not that access was verified.
                // Older releases fall back to NetworkInfo.isConnected.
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
                    // The menu is hidden before the book checks, so it closes even when book is
                    // null or the finish-read toast ends the flow.
                    activity.binding.layoutBookMenu.root.visibility = View.GONE
                    if (activity.book != null) {
                        // A count below 1 means no report exists yet. For example, count 0 with
                        // finishread 0 shows the toast and returns, count 0 with finishread 2
                        // opens the writer, and count 3 opens the detail screen. This path expects
                        // readBook, count and finishread to be non-null.
                        if (activity.book!!.readBook?.count!! < 1) {
                            if (activity.book?.readBook?.finishread!! <= 0) {
                                Toast.makeText(activity, "완독한 도서만 가능 합니다.", Toast.LENGTH_SHORT).show()
                                return
                            }
                            val intentBookEditVideo = Intent(activity, BookReportWriteActivityV2::class.java)
                            intentBookEditVideo.putExtra("bookcode", activity.book?.readBook?.bookcode!!)
                            intentBookEditVideo.putExtra("imageUrl", activity.book?.readBook?.coverurl!!)
                            intentBookEditVideo.putExtra("title", activity.book?.readBook?.title!!)
                            intentBookEditVideo.putExtra("writer", activity.book?.readBook?.writer!!)
                            // isEdit false and an empty content start a fresh report, and with no
                            // launch flags a new writer instance is pushed each time.
                            intentBookEditVideo.putExtra("isEdit", false)
                            intentBookEditVideo.putExtra("content", "")
                            activity.startActivity(intentBookEditVideo)
                        } else {
                            val intentBookReport = Intent(activity, BookReportDetailActivityV2::class.java)
                            intentBookReport.putExtra("bookcode", activity.book?.bookcode!!)
                            intentBookReport.putExtra("hasreportdata", false)
                            // SINGLE_TOP with CLEAR_TOP reuses a detail screen already in the task
                            // and clears the activities above it, instead of stacking another one.
                            activity.startActivity(intentBookReport.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                    }
                }
            }
            else -> {
                // A list 900 px tall scrolls 300 px down.
                activity.binding.rvBooks.scrollBy(0, activity.binding.rvBooks.height/3)
            }
        }
    }
}
