package app.login;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the web login (LoginGnFragment), so that the login page's script dialogs
 * (alert, confirm) are shown.
 */
public final class ChromeClient extends WebChromeClient {
}
