package com.evdator.ebook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evdator.ebook.api.ServerSetting;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** Tests against the backend replacement: it runs on this machine and the app is pointed at it. */
public abstract class ServerTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    /** A fresh replacement with its first data, for a test that must not see what another one wrote. */
    static void restartServer() throws Exception {
        server.stop();
        startServer();
    }

    /** The screens this test's app has created and not yet destroyed, oldest first. */
    private final List<Activity> liveActivities = new ArrayList<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { liveActivities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { liveActivities.remove(activity); }
        });
    }

    /**
     * Each test's app ends as its process would. Its screens that are still open are destroyed, newest
     * first, so that none of them goes on listening to the app's shared relays in a later test (the
     * test host never ends them); a screen that cannot end in the host is left as it is. The download
     * queue, which outlives the test in the test host, lets go of its state and of the subscriptions its
     * list rows made (finalize), and FileProvider forgets this test's data folders.
     */
    @After
    public void endApp() {
        List<Activity> open = new ArrayList<>(liveActivities);
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open.get(i));
            } catch (RuntimeException e) {
                // left open
            }
        }
        app.dispatch.BookDownloadQueue.INSTANCE.finalize();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
