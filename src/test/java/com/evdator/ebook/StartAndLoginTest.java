package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginGnFragment;
import app.sync.ReadBookManager;
import app.util.DeviceInfo;

import com.evdator.ebook.api.Companys;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;


/** The app as its users start it (Evdator, the launcher MainActivity), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends ServerTest {
    @Before
    public void signedOut() {
        ReadBookManager.token = "";
        online();
    }

    /** A device with this id, on a Wi-Fi network that reaches the internet (AppStart starts so too). */
    static void online() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A Wi-Fi network, as a device's is: some screens ask for the transport.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The next activity a started, waiting for the app's background work (null after 10 s). */
    static Intent nextStarted(Activity a) throws InterruptedException {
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

    /**
     * Logs in through the web login (LoginGnFragment): its page hands the typed fields to the
     * app's bridge android.OnLogin, on a thread of the WebView's own. Robolectric's WebView runs
     * no script, so this calls the bridge as the page does.
     */
    static void webLogin(LoginActivity login, String id, String password, String library) throws InterruptedException {
        login.binding.btnLoginWeb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginGnFragment web = (LoginGnFragment) login.getSupportFragmentManager().findFragmentByTag("login_gn_tag");
        String fields = "{\"uid\":\"" + id + "\",\"pwd\":\"" + password + "\",\"uiscode\":\"" + library
                + "\",\"dtype\":\"Android\",\"dname\":\"" + DeviceInfo.deviceModel + "\",\"did\":\"" + DeviceInfo.getDeviceId() + "\"}";
        Thread page = new Thread(() -> web.new JavaScriptInterface().OnLogin(fields));
        page.start();
        page.join();
    }

    /** The app started from its launcher, logged in through the web login: the screens up to home. */
    static HomeActivity loggedInHome(String id, String password, String library) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent toLogin = nextStarted(main);
        assertNotNull(toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        webLogin(login, id, password, library);
        return home(login);
    }

    /** Once login's login went through: the launcher it starts again, up to home. */
    static HomeActivity home(LoginActivity login) throws Exception {
        Intent back = nextStarted(login);
        assertNotNull(back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(ReadBookManager.getToken().isEmpty());

        // The launcher started again with the stored token syncs and goes straight home.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        Intent toHome = nextStarted(again);
        assertNotNull(toHome);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
    }

    @Test
    public void aFirstStartOpensTheLoginAndALoginLeadsHome() throws Exception {
        HomeActivity home = loggedInHome("reader1", "pass1234", "CP001");
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_bottom_library).getVisibility());
    }

    /** The server's result for a call made with token: 0 while its session is live. */
    static int resultWith(String token) {
        try {
            java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/v2/Api/AuthService.UserPwCheck").openConnection();
            call.setRequestMethod("POST");
            call.setDoOutput(true);
            call.setRequestProperty("Authorization", "Bearer " + token);
            call.getOutputStream().write("{}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String answer = new String(call.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("result").getAsInt();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void aLoginAsAnotherReaderEndsTheStoredReadersSessionOnTheServer() throws Exception {
        loggedInHome("reader1", "pass1234", "CP001");
        String reader1 = ReadBookManager.getToken();
        assertEquals(0, resultWith(reader1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The starts of reader1's way home are not this login's.
        while (shadowOf(login).getNextStartedActivity() != null) continue;
        webLogin(login, "reader3", "pass3333", "CP001");
        home(login);
        assertNotEquals(reader1, ReadBookManager.getToken());
        // The server logout is sent unchecked on a worker thread: the old token is refused once it arrives.
        org.junit.Assert.assertTrue(LibraryTest.waitFor(() -> resultWith(reader1) == -1003));
        assertEquals(0, resultWith(ReadBookManager.getToken()));
    }

    @Test
    public void aWrongWebPasswordShowsTheServersMessageAndASecondTryLogsIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        webLogin(login, "reader1", "nope999", "CP001");
        long end = System.currentTimeMillis() + 10000;
        while (!"아이디 또는 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // The web login opened again on the same screen, with the right password.
        webLogin(login, "reader1", "pass1234", "CP001");
        assertEquals(View.VISIBLE, home(login).findViewById(R.id.fl_bottom_library).getVisibility());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginAndAtTheDeviceLimitADeviceIsRemoved() throws Exception {
        LoginActivity wrong = loginScreen(new Intent(), "reader1", "wrong");
        wrong.performLogin();
        assertNull(nextStarted(wrong));

        // reader2 at its device limit, through the web login.
        LoginActivity full = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        webLogin(full, "reader2", "pass5678", "CP001");
        Intent devices = nextStarted(full);
        assertNotNull(devices);
        assertEquals(DeviceManagerActivity.class.getName(), devices.getComponent().getClassName());
        assertNotNull(devices.getStringExtra("TEMP_AUTH_TOKEN"));

        // The other device is removed in the device list, and the login goes through.
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, devices).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_device);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            Thread.sleep(20);
        }
        list.getChildAt(0).findViewById(R.id.tv_device_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        end = System.currentTimeMillis() + 10000;
        while (!"기기 연결이 해제 되었습니다.".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("기기 연결이 해제 되었습니다.", ShadowToast.getTextOfLatestToast());
        webLogin(full, "reader2", "pass5678", "CP001");
        Intent in = nextStarted(full);
        assertNotNull(in);
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
    }
}
