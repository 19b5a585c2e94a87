/*
 * Loads the current user on the IO dispatcher and reports through the callback whether a password
 * change is required.
 */
package app.home

import app.registry.ServiceRegistry
import com.evdator.ebook.db.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PwChangeCheckCoroutine(private val onResult: (needChangePasswordFlag: Boolean) -> Unit) {
    suspend fun checkNeedPwChange() {
        val loadUser: User? = withContext(Dispatchers.IO) {
            UserLoadCoroutine().invoke()
        }
        if (loadUser == null) {
            onResult(false)
        } else {
            // The result is true only when uisPwFlag is "Y" and umPwChange is "N"; any other pair,
            // or a null user, gives false.
            val needPwChangeFlag = if (loadUser.uisPwFlag == "Y") {
                loadUser.umPwChange == "N"
            } else {
                false
            }
            onResult(needPwChangeFlag)
        }
    }

    private class UserLoadCoroutine() {
        fun invoke() = ServiceRegistry.tracker.getCurrentUser()
    }
}
