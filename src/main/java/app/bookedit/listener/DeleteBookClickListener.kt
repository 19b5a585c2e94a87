/*
 * Handles the delete button of the book edit screen in two modes chosen by action, and both modes
 * first hide the soft keyboard. Action 0 checks connectivity and opens the activity's
 * accept/cancel dialog, with both the message and the result handler chosen by that check. The
 * other mode needs at least one selected book. When offline, it shows a network-check dialog. When
 * online, it builds an AlertDialog whose message depends on activity.isDown, with its negative
 * button wired to DialogClickListener and the shown dialog handed to DialogShowListener.
 */
package app.bookedit.listener

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.click.ActivityHelper
import app.click.DialogClickListener
import com.evdator.ebook.R
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

class DeleteBookClickListener(val activity: BookEditActivity, val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                ActivityHelper.hideSoftKeyboard(activity.instance)
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isConnected = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork
                    isConnected = network != null && cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } else {
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    isConnected = activeNetwork?.isConnected == true
                }
                // Offline picks ml_alert_msg_delete_book with RemoveProgressViews as the handler,
                // and online picks ml_alert_005 with DownloadBookOnToggle. The Boolean the dialog
                // reports is forwarded unchanged to the chosen handler.
                val msgCode = if(!isConnected) {
                    R.string.ml_alert_msg_delete_book
                } else {
                    R.string.ml_alert_005
                }
                val showListener: (Boolean) -> Unit = if(!isConnected) {
                    { RemoveProgressViews(activity).invoke(it) }
                } else {
                    { DownloadBookOnToggle(activity).invoke(it) }
                }
                activity.showAcceptCancelDialog(msgCode, doing = showListener)
            }
            else -> {
                ActivityHelper.hideSoftKeyboard(activity.instance)
                // With zero selected books, the network check and dialogs are skipped, and the
                // click only resets focus and shows a toast.
                if(activity.countSelected() > 0) {
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isConnected = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = cm.activeNetwork
                        isConnected = network != null && cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    } else {
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        isConnected = activeNetwork?.isConnected == true
                    }
                    if(!isConnected) {
                        // When offline, the reported Boolean goes to RemoveProgressOverlays
                        // instead of opening the AlertDialog below.
                        activity.showAcceptCancelDialog(R.string.ml_del_check_network, doing = { RemoveProgressOverlays(activity).invoke(it) })
                    } else {
                        val dialogBuilder = AlertDialog.Builder(activity, activity.dialogThemeRes)
                        // ml_alert_005 is shared with the online case of action 0, while
                        // ml_alert_004 appears only when isDown is false.
                        val msgCode = if(!activity.isDown) {
                            R.string.ml_alert_004
                        }else {
                            R.string.ml_alert_005
                        }
                        // setCancelable(false) stops back presses and outside touches from closing
                        // the dialog, so it ends only through its buttons.
                        dialogBuilder.setMessage(activity.getString(msgCode))
                            .setCancelable(false)
                            .setPositiveButton(activity.getString(R.string.accept), null)
                            .setNegativeButton(activity.getString(R.string.cancel), DialogClickListener(activity,1))

                        val alertAgree = dialogBuilder.create()
                        // DialogShowListener receives the built dialog and the activity once the
                        // dialog is on screen.
                        alertAgree.setOnShowListener(DialogShowListener(alertAgree, activity))
                        alertAgree.show()
                    }
                } else {
                    ActivityHelper.resetFocus(activity.instance)
                    Toast.makeText(activity, "선택한 도서가 없습니다.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
