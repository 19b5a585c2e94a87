package settings

import androidx.lifecycle.ViewModel
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.response.ResPwdChange
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern

/**
 * State of the change-password screen (ChangePasswordActivity). mustChangePassword is true when
 * the change is forced (KEY_PASSWORD_CHANGE: the screen cannot be left until it is done);
 * passwordPattern is the rule a new password must meet: 8 to 20 characters with a letter, a
 * digit and a sign. The request goes to the server through repository (AuthService.User.PwdChange).
 */
class ChangePasswordViewModel(@JvmField val mustChangePassword: Boolean) : ViewModel() {

    @JvmField
    val passwordPattern: Pattern =
        Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{8,20}$")

    @JvmField
    val repository = Repository()

    @JvmField
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /** The server calls of this screen. */
    class Repository {
        /** Changes the password from request's current one to its new one. */
        fun changePassword(request: ReqPwdChange): Observable<ResPwdChange> =
            HomeAPI().getPwdChange(request)
    }
}
