/*
 * Consumer that a MainActivity passes into RxJava chains, with mode choosing what a delivered
 * value means. Mode 0 takes an error and shows an alert whose text and follow-up action depend on
 * whether a token is stored. Any other mode re-runs the activity's connection check.
 */
package app.data;

import app.sync.ReadBookManager;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.R;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

public final class MainActivityCallbacks implements Consumer {

    public final int mode;
    public final MainActivity mainActivity;

    public MainActivityCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                {
                    MainActivity activity = this.mainActivity;
                    // The error itself is not inspected, so any Throwable leads to the same dialog
                    // choice.
                    Throwable error = (Throwable) value;
                    int NO_FLAGS = MainActivity.NO_FLAGS;
                    ReadBookManager.Companion companion = ReadBookManager.companion;
                    // The user counts as logged in when StringsKt.isBlank returns false for the stored
                    // token. That one flag picks between the two alert texts and is passed on to
                    // LoginAlertAction.
                    boolean isLogin = StringsKt.isBlank(companion.getToken()) ^ true;
                    String string = activity.getString(isLogin ? R.string.ml_alert_009_2 : R.string.ml_alert_009_1);
                    activity.showAcceptDialog(string, false, new LoginAlertAction(isLogin, activity));
                }
                break;
            default:
                {
                    MainActivity activity = this.mainActivity;
                    Boolean connected = (Boolean) value;
                    // Runs whatever the Boolean holds, though the value must still be a Boolean or
                    // the cast throws.
                    activity.checkConnection(activity);
                }
                break;
        }
    }
}
