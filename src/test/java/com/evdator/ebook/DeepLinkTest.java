/*
 * Feeds start intents to DeepLinkHandler and turns whichever of its three callbacks fires into one
 * string, then checks that a book link routed by the manifest to MainActivity leads on to
 * HomeActivity and the book's page, or to the login screen when there is no token. handle runs the
 * handler and pumps the main looper until one outcome is recorded. goOnline gives the active
 * network internet capability, which decides whether a link is accepted or refused with the
 * network error. The link tests build each next activity by hand from the intent the previous one
 * started, and nextStarted finds that intent.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;
import app.util.DeepLinkHandler;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's first step: what a start intent is taken for before the token check; a book's
 * link (<library code>://<book code>, as the manifest takes it) from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends ServerTest {

    /**
     * Written only by callback and cleared at the start of every handle call, so each call sees
     * only the answer to its own intent.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Each callback becomes one comparable string: "link <scheme> <host>", "error <message text>"
     * or "none". Tests can then assert on a single value instead of capturing arguments.
     */
    private final DeepLinkHandler.Callback callback = new DeepLinkHandler.Callback() {
        @Override
        public void onLink(String scheme, String host) {
            outcomes.add("link " + scheme + " " + host);
        }

        @Override
        public void onError(int resId) {
            // The resource id is resolved to its text in the application, so the test can build
            // the expected value from the same string resource.
            outcomes.add("error " + RuntimeEnvironment.getApplication().getString(resId));
        }

        @Override
        public void onNoAction() {
            outcomes.add("none");
        }
    };

    /**
     * Returns the single outcome for intent. The handler may answer later through the main looper,
     * so the loop idles the looper and sleeps 10 ms until something is recorded or 5000 ms of
     * uptime pass. The size check then fails both when no answer came and when the handler
     * reported more than once.
     */
    private String handle(Intent intent) throws InterruptedException {
        outcomes.clear();
        new DeepLinkHandler(RuntimeEnvironment.getApplication(), intent, callback).handleIntent();
        long end = SystemClock.uptimeMillis() + 5000;
        while (outcomes.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, outcomes.size());
        return outcomes.get(0);
    }

    /**
     * Uses the Robolectric shadows to attach a capabilities object with NET_CAPABILITY_INTERNET to
     * the active network. Before this call the same link is refused with the network error.
     */
    private void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    @Config(application = Application.class)
    public void launcherIntentsLinksAndTheirErrors() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("CP001://B0001"));

        // A plain launcher start asks for nothing. The link is handled first while offline, so it
        // must come back as the network error and not as a link.
        assertEquals("none", handle(launcher));
        assertEquals("error " + app.getString(R.string.deep_link_error_network), handle(link));

        goOnline();
        assertEquals("link CP001 B0001", handle(link));
        // A VIEW intent with no data is handled after going online, so the scheme error it gets
        // cannot come from the network check.
        assertEquals("error " + app.getString(R.string.deep_link_error_scheme), handle(new Intent(Intent.ACTION_VIEW)));
    }

    /** A book's link as the system hands it to the app: to the activity the manifest names for it. */
    private static MainActivity started(String link) {
        // BROWSABLE is added so resolveActivity matches the manifest's link filter. The asserts
        // fail when nothing resolves or when the link resolves to an activity other than
        // MainActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(link, to);
        assertEquals(MainActivity.class.getName(), to.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The next start of an activity of class expected with the book code given (when not null),
     * earlier starts of others passed over; delayed starts are let run (null after 10 s).
     */
    private static Intent nextStarted(android.app.Activity a, Class<?> expected, String bookCode) throws InterruptedException {
        // Polls for up to 10 s of wall time, advancing the main looper 50 ms per pass so that
        // posted or delayed starts can run. Each pass takes one started intent off the queue.
        // Non-matching intents are consumed and dropped, and the loop sleeps 20 ms when nothing
        // new has started.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            } else if (expected.getName().equals(next.getComponent().getClassName())
                    && (bookCode == null || bookCode.equals(next.getStringExtra("BOOKCODE")))) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aBooksLinkOpensItsPageWithTheReaderStillLoggedIn() throws Exception {
        // The static token is emptied so that no session carries over. loggedInHome then logs
        // reader1 in and stores a fresh token.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        HomeActivity before = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The link is followed only once B0003 is in the book repository and the earlier home
        // screen is finished.
        assertTrue(LibraryTest.waitFor(() -> ServiceRegistry.bookRepo.findBook("B0003") != null));
        before.finish();

        // A new MainActivity takes the link, as the system would start it.
        MainActivity main = started("CP001://B0003");
        // (The earlier start's home, asked for again by its second category answer, is passed over.)
        Intent toHome = nextStarted(main, HomeActivity.class, "B0003");
        assertNotNull(toHome);
        // Robolectric does not carry out started intents, so each screen is built from the
        // captured intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        Intent page = nextStarted(home, UpdateBookInfoActivity.class, null);
        assertNotNull(page);
        UpdateBookInfoActivity book = Robolectric.buildActivity(UpdateBookInfoActivity.class, page).setup().get();
        assertEquals("B0003", book.bookCode);

        // The renewed token is the one the app sends: the reader stays logged in.
        assertTrue(LibraryTest.waitFor(() -> book.getBinding().favoriteCountText.getText().length() > 0));
        assertFalse("로그인이 필요합니다.".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty token after the page's data loaded shows that the session outlived the
        // link's start.
        assertFalse(ReadBookManager.getToken().isEmpty());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aLinkOnAFirstStartOpensTheLogin() throws Exception {
        // Same empty token and network as above, but with no login before the link.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        MainActivity main = started("CP001://B0003");
        // The renewal without a token is refused: the login screen, as for any start without one.
        assertNotNull(nextStarted(main, LoginActivity.class, null));
    }
}
