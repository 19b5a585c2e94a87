package app.data;

import com.evdator.ebook.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What the start screen does once its "server cannot be reached" alert (MainActivityCallbacks
 * mode 0) is accepted: a signed-in user goes on to the home screen, where the downloaded books
 * still open; without a sign-in there is nothing to show and the screen closes.
 */
public final class LoginAlertAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean isLogin;
    public final MainActivity activity;

    public LoginAlertAction(boolean isLogin, MainActivity activity) {
        super(0);
        this.isLogin = isLogin;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (isLogin) {
            activity.moveHome(null);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
