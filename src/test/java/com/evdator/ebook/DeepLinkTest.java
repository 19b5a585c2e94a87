package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import app.util.DeepLinkHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The launcher's first step: what a start intent is taken for before the token check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkTest {

    private final List<String> outcomes = new ArrayList<>();

    private final DeepLinkHandler.Callback callback = new DeepLinkHandler.Callback() {
        @Override
        public void onLink(String scheme, String host) {
            outcomes.add("link " + scheme + " " + host);
        }

        @Override
        public void onError(int resId) {
            outcomes.add("error " + RuntimeEnvironment.getApplication().getString(resId));
        }

        @Override
        public void onNoAction() {
            outcomes.add("none");
        }
    };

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

    private void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void launcherIntentsLinksAndTheirErrors() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evdator://CP001/B0001"));

        assertEquals("none", handle(launcher));
        assertEquals("error " + app.getString(R.string.deep_link_error_network), handle(link));

        goOnline();
        assertEquals("link evdator CP001", handle(link));
        assertEquals("error " + app.getString(R.string.deep_link_error_scheme), handle(new Intent(Intent.ACTION_VIEW)));
    }
}
