package base;

import android.app.Application;

/**
 * Base of the app's Application class, com.evdator.ebook.Evdator, which does all of the start-up
 * work in its own onCreate.
 */
public class BaseApplication extends Application {
}
