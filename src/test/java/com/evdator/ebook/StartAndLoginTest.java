package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import app.sync.ReadBookManager;

import com.evdator.ebook.api.Companys;
import com.evdator.ebook.api.ServerSetting;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.BackendServer;

/** The app as its users start it (Evdator, the launcher MainActivity), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Before
    public void online() {
        ReadBookManager.token = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The next activity a started, waiting for the app's background work (null after 10 s). */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static LoginActivity loginScreen(Intent intent, String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Companys library = new Companys();
        library.setCode("CP001");
        library.setName("예시 도서관");
        login.setSelectedCompany(library);
        login.binding.userIdField.setText(id);
        login.binding.passwordField.setText(password);
        return login;
    }

    @Test
    public void aFirstStartOpensTheLoginAndALoginHandsBackToTheLauncher() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent toLogin = nextStarted(main);
        assertNotNull(toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = loginScreen(toLogin, "reader1", "pass1234");
        login.performLogin();
        Intent back = nextStarted(login);
        assertNotNull(back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(ReadBookManager.getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginAndTheDeviceLimitOpensTheDeviceList() throws Exception {
        LoginActivity wrong = loginScreen(new Intent(), "reader1", "wrong");
        wrong.performLogin();
        assertNull(nextStarted(wrong));

        LoginActivity full = loginScreen(new Intent(), "reader2", "pass5678");
        full.performLogin();
        Intent devices = nextStarted(full);
        assertNotNull(devices);
        assertEquals(DeviceManagerActivity.class.getName(), devices.getComponent().getClassName());
        assertNotNull(devices.getStringExtra("TEMP_AUTH_TOKEN"));
    }
}
