package app.data;

import com.evdator.ebook.MainActivity;

import util.MessageUtils;

/**
 * run() continues startup by syncing categories; h() passes errors to handleLoginError.
 */
public final class MainStartupCallbacks implements cc.a_2, cc.c_2 {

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
    public void h(Object errorObj) {
        MainActivity activity = this.mainActivity;
        Throwable error = (Throwable) errorObj;
        int NO_FLAGS = MainActivity.NO_FLAGS;
        // If handling the error throws, its localized message is shown and the user is sent to the
        // login screen.
        try {
            activity.handleLoginError(error);
        } catch (Exception e) {
            String localizedMessage = error.getLocalizedMessage();
            MessageUtils.showMessage(activity, localizedMessage);
            activity.moveLogin();
        }
    }
}
