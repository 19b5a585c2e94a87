/*
 * Holds one MainActivity and forwards RxJava outcomes to it. In MainPolicyCallbacks it serves as
 * the completion Action of the update check, delivered on the main thread.
 */
package app.data;

import com.evdator.ebook.MainActivity;

import navigation.NavigationUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * run() continues startup by syncing categories; accept() passes errors to handleLoginError.
 */
public final class MainStartupCallbacks implements Action, Consumer {

    public final MainActivity mainActivity;

    public MainStartupCallbacks(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        MainActivity activity = this.mainActivity;
        int NO_FLAGS = MainActivity.NO_FLAGS;
        activity.syncCategories();
    }

    @Override
    public void accept(Object errorObj) {
        MainActivity activity = this.mainActivity;
        Throwable error = (Throwable) errorObj;
        int NO_FLAGS = MainActivity.NO_FLAGS;
        // If handleLoginError itself throws an Exception, the original error's localized message
        // is shown as a toast and the user is sent to login instead; an Error is not caught.
        try {
            activity.handleLoginError(error);
        } catch (Exception e) {
            String localizedMessage = error.getLocalizedMessage();
            NavigationUtil.showToast(activity, localizedMessage);
            activity.moveLogin();
        }
    }
}
