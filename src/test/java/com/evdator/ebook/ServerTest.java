package com.evdator.ebook;

import com.evdator.ebook.api.ServerSetting;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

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

    /**
     * Each test's app ends as its process would: the download queue, which outlives the test in the
     * test host, lets go of its state and of the subscriptions its list rows made (finalize).
     */
    @After
    public void endApp() {
        app.dispatch.BookDownloadQueue.INSTANCE.finalize();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
