/*
 * Robolectric tests that drive the settings tab, notices, push messages and web pages against the
 * local server that ServerTest starts. Before each test, the shared session token is cleared and
 * the download queue is emptied. After that, most tests log in through StartAndLoginTest and move
 * from screen to screen with open(). open() taps a view, takes the intent that the tap started
 * with started(), and builds that activity. Results that arrive on background threads are awaited
 * by waitFor(), which keeps running the main looper until a condition holds. ReadBookManager's
 * token, BookDirectories.bookPath and the server's data are shared by all tests, which is why the
 * method order and the server restart matter.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.ReadBookManager;
import app.util.BookDirectories;

import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.push.PushActivity;
import com.evdator.ebook.ui.setting.ChangePasswordActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.NoticeContentActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.web_viewer.WebViewerActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, notifications and web pages: from the app's start and a login, through the settings tab. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the logout sorts last: the app restarts its process after it, which a test cannot
public class SettingsTest extends ServerTest {
    @Before
    public void signedOut() {
        // The token is static, so a token left by the previous test's login would otherwise still
        // be in place when this test starts.
        ReadBookManager.token = "";
        StartAndLoginTest.online();
        // A fresh start of the app: its download queue is empty.
        app.dispatch.BookDownloadQueue.instance.clearAll();
    }

    /**
     * Unlike the waitFor in NotesAndReportsTest, which returns its result to assertTrue, this one
     * asserts by itself, so a timeout fails the test at the call.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds from now: a condition still false after 10000 ms ends the
        // loop.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so answers posted from network threads
            // reach view models and views; the 20 ms sleep lets those threads run in between.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so it is the state at the deadline
        // that decides the assertion.
        assertTrue(done.getAsBoolean());
    }

    /** The next start of an activity of class expected (earlier starts of others passed over). */
    private static Intent started(Activity from, Class<?> expected) throws InterruptedException {
        // Each intent that is passed over has been taken off the queue and cannot be read again by
        // a later call.
        Intent next;
        do {
            next = StartAndLoginTest.nextStarted(from);
        } while (next != null && (next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName())));
        // A null here means the queue ran dry without a match; the class name is the failure
        // message, so it names the screen that never started.
        assertNotNull(expected.getName(), next);
        return next;
    }

    /** Clicks view in from and builds the activity that the click starts. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> expected) throws InterruptedException {
        // The click must come first: started() only reads intents that have already been recorded.
        view.performClick();
        // setup() takes the built activity through create, start and resume, so its views and
        // first requests exist when it is returned.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /**
     * Logs in with the given account and library, then taps the bottom settings tab on the home
     * screen.
     */
    private static SettingActivity settings(String id, String password, String library) throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome(id, password, library);
        return open(home, home.findViewById(R.id.fl_bottom_set), SettingActivity.class);
    }

    /** The list id of screen a once it shows rows (the screen laid out as on a 480x800 display). */
    private static RecyclerView laidOut(Activity a, int id) throws InterruptedException {
        // The list is looked up again on every poll, because its rows can only appear once the
        // screen's data has arrived.
        View root = a.getWindow().getDecorView();
        waitFor(() -> {
            // The decor view is measured at exactly 480x800 on each poll. A RecyclerView creates
            // its child rows only during layout, so rows would never appear without this.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            RecyclerView list = root.findViewById(id);
            if (list == null) return false;
            list.measure(480, 800);
            // Laid out over the full 480x800 area, so getChildCount() below reflects the rows that
            // fit on that display.
            list.layout(0, 0, 480, 800);
            // Both the adapter and at least one drawn row are required; an adapter that is set but
            // still empty keeps the wait going.
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        // The lambda cannot hand back its local, so the list is looked up once more after the
        // wait.
        return root.findViewById(id);
    }

    private static String webText(WebView web) {
        // Prefers HTML passed through loadDataWithBaseURL. A page that is loaded by URL instead
        // leaves this null.
        String data = shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Falls back to the last loaded URL. String.valueOf turns "nothing loaded" into the text
        // "null", so callers' contains() checks never meet a null.
        return data != null ? data : String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    /** Saves on the change-password screen and returns the dialog with the server's answer. */
    private static AlertDialog answer(ChangePasswordActivity change) throws InterruptedException {
        // Reset first, so that getLatestDialog() stays null until this save creates a dialog;
        // otherwise the refused dialog from an earlier save would end the wait at once.
        ShadowDialog.reset();
        change.binding.saveButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The login for student1 is followed by a forced change of password; the test checks the
     * screen's own checks, the server's refusal, and then a login with the new password.
     */
    @Test
    public void theForcedPasswordChangeRefusesBadInputAndTheNewPasswordLogsIn() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("student1", "hanbit123", "CP002");
        // The home screen may start other activities first; started() skips them up to the
        // change-password screen.
        Intent forced = started(home, ChangePasswordActivity.class);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, forced).setup().get();

        // A weak new password and a mismatch are flagged by the screen's own checks and sent nowhere.
        change.binding.currentPasswordInput.setText("hanbit123");
        // A short new password shows the error text while the user is still typing, before
        // anything is saved.
        change.binding.newPasswordInput.setText("short");
        change.binding.confirmPasswordInput.setText("short");
        assertEquals(View.VISIBLE, change.binding.errorText.getVisibility());
        // A strong password clears the error, but a confirmation that differs by one character
        // shows the mismatch text instead.
        change.binding.newPasswordInput.setText("Hanbit!2025");
        change.binding.confirmPasswordInput.setText("Hanbit!2026");
        assertEquals(View.GONE, change.binding.errorText.getVisibility());
        assertEquals(View.VISIBLE, change.binding.mismatchText.getVisibility());
        // Saving while the passwords disagree must leave the screen open after the looper has run.
        change.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(change.isFinishing());

        // A wrong current password is refused by the server.
        change.binding.currentPasswordInput.setText("wrong-pass1!");
        // The confirmation now matches "Hanbit!2025", so only the wrong current password can stop
        // the save.
        change.binding.confirmPasswordInput.setText("Hanbit!2025");
        AlertDialog refused = answer(change);
        // The refusal text is the message in the server's answer.
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissing the refusal keeps the screen, so the user can try again.
        assertFalse(change.isFinishing());

        change.binding.currentPasswordInput.setText("hanbit123");
        // With the right current password, the server accepts; its dialog's OK button closes the
        // screen.
        answer(change).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(change::isFinishing);

        // The new password logs in through the web login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The old password is no longer valid, so reaching MainActivity below shows that the new
        // one is the account's password.
        StartAndLoginTest.webLogin(login, "student1", "Hanbit!2025", "CP002");
        started(login, MainActivity.class);
    }

    /**
     * Uses reader1's device list as the server first holds it, with two devices.
     */
    @Test
    public void theDeviceListOpensWithThisDeviceFirstAndMarkedAndADeviceIsRenamed() throws Exception {
        SettingActivity settings = settings("reader1", "pass1234", "CP001");
        DeviceManagerActivity devices = open(settings, settings.findViewById(R.id.menu_devices), DeviceManagerActivity.class);
        RecyclerView list = laidOut(devices, R.id.rv_device);
        // The server lists reader1's phone first; the device in hand heads the list under its own title.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_cur_device).getVisibility());
        assertEquals("현재 연결된 기기", ((TextView) first.findViewById(R.id.tv_device_list_header_title)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.iv_cur_device).getVisibility());
        assertEquals("다른 기기", ((TextView) second.findViewById(R.id.tv_device_list_header_title)).getText().toString());
        assertEquals("Galaxy S", ((TextView) second.findViewById(R.id.tv_device_name)).getText().toString());
        // A blank name sends nothing and leaves no progress over the list.
        list.getChildAt(0).findViewById(R.id.tv_device_modify).performClick();
        android.app.Dialog blank = ShadowDialog.getLatestDialog();
        ((EditText) blank.findViewById(R.id.et_device_name)).setText(" ");
        blank.findViewById(R.id.tv_edit_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress view is found by this tag; its absence shows that no request was started.
        assertNull(devices.findViewById(android.R.id.content).findViewWithTag("progress_2312731"));
        list.getChildAt(0).findViewById(R.id.tv_device_modify).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("거실 태블릿");
        dialog.findViewById(R.id.tv_edit_confirm).performClick();
        // The list updates from the server's answer, so the test waits for the new name instead of
        // reading it at once.
        waitFor(() -> "거실 태블릿".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString()));

        // The server keeps the new name: the list opened again shows it.
        DeviceManagerActivity again = open(settings, settings.findViewById(R.id.menu_devices), DeviceManagerActivity.class);
        RecyclerView list2 = laidOut(again, R.id.rv_device);
        assertEquals("거실 태블릿", ((TextView) list2.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
    }

    /**
     * This test takes a device off the server's data. Under name order it runs before the
     * device-list test, which expects two devices.
     */
    @Test
    public void aRenameAfterThisDeviceWasRemovedElsewhereEndsTheSessionWithTheServersWord() throws Exception {
        SettingActivity settings = settings("reader1", "pass1234", "CP001");
        DeviceManagerActivity devices = open(settings, settings.findViewById(R.id.menu_devices), DeviceManagerActivity.class);
        RecyclerView list = laidOut(devices, R.id.rv_device);
        // This device is taken off reader1's account elsewhere, as from the other phone's list.
        com.evdator.ebook.db.data.Device self = new com.evdator.ebook.db.data.Device();
        self.setDeviceId(app.util.DeviceInfo.getDeviceId());
        java.util.concurrent.atomic.AtomicBoolean removed = new java.util.concurrent.atomic.AtomicBoolean();
        // Goes straight to the screen's repository with its own token, so nothing on screen
        // changes; the list still shows both rows.
        devices.deviceRepository.fetchDevices(devices.authToken, "D", self).subscribe(answer -> removed.set(true));
        waitFor(removed::get);
        // The second row is renamed while it is still shown, although the server no longer lists
        // this device.
        list.getChildAt(1).findViewById(R.id.tv_device_modify).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("안방 폰");
        dialog.findViewById(R.id.tv_edit_confirm).performClick();
        // The server's answer (-1004) ends the session here: its word is shown and the token goes.
        waitFor(() -> "등록이 해제된 기기입니다. 다시 로그인해 주세요.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // An empty token means that the answer ended the session, not just that the screen showed
        // the message.
        assertEquals("", ReadBookManager.getToken());
        // Restores the server's first data, so later tests see reader1's two devices again. It is
        // reached only when the assertions above pass.
        restartServer();
    }

    /** A device with a memory card: a second, removable app directory beside the built-in one. */
    @Implements(className = "android.app.ContextImpl")
    public static class WithMemoryCard extends ShadowContextImpl {
        /**
         * Static, because Robolectric creates the shadow itself; the test sets it before any
         * screen asks for directories.
         */
        static File card;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The built-in directory stays first and the card second, the order that a second,
            // removable storage entry has.
            return new File[] {getExternalFilesDir(type), card};
        }
    }

    @Test
    @Config(shadows = WithMemoryCard.class)
    public void theSavePathSwitchesToTheMemoryCardAndBack() throws Exception {
        // The card directory is created and registered before login, so the app finds it from its
        // first query.
        WithMemoryCard.card = ShadowEnvironment.addExternalDir("card");
        // Removable and mounted: both are needed for the card to count as a memory card and not as
        // built-in storage.
        ShadowEnvironment.setExternalStorageRemovable(WithMemoryCard.card, true);
        ShadowEnvironment.setExternalStorageState(WithMemoryCard.card, Environment.MEDIA_MOUNTED);
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        SettingActivity settings = open(home, home.findViewById(R.id.fl_bottom_set), SettingActivity.class);
        ChangeSavePathActivity path = open(settings, settings.findViewById(R.id.menu_viewer), ChangeSavePathActivity.class);
        // Tapping the external option switches the save path at once; the settings screen behind
        // it shows the new choice.
        path.findViewById(R.id.tv_save_path_external).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(path.findViewById(R.id.tv_save_path_external).isSelected());
        assertEquals(settings.getString(R.string.save_path_external), settings.binding.tvSavePath.getText().toString());
        assertEquals(new File(WithMemoryCard.card, ".evdator") + "/books/", BookDirectories.bookPath);
        assertTrue(new File(BookDirectories.bookPath).isDirectory());
        // A book downloaded now lands on the card.
        LibraryTest.viewerIntent(home, "B0001");
        String saved = app.registry.ServiceRegistry.syncManager.findBookCopy("B0001").getSavepath();
        assertTrue(saved, saved.startsWith(BookDirectories.bookPath));
        assertTrue(new File(saved).isFile());

        // Switching back sets bookPath to the app's internal files directory plus "/books/".
        path.findViewById(R.id.tv_save_path_internal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(path.findViewById(R.id.tv_save_path_internal).isSelected());
        assertEquals(settings.getString(R.string.save_path_internal), settings.binding.tvSavePath.getText().toString());
        assertEquals(settings.getFilesDir() + "/books/", BookDirectories.bookPath);
    }

    @Test
    public void thePageTouchAreaOfEachViewerPersists() throws Exception {
        // One stored key per viewer kind. Each one must keep its own right-to-left touch choice.
        for (String key : new String[] {"key_touch_area", "KEY_PDF_TOUCH_AREA", "KEY_COMIC_TOUCH_AREA"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTouchActivity.class).putExtra("KEY_TOUCH_PAGE", key);
            PageTouchActivity touch = Robolectric.buildActivity(PageTouchActivity.class, intent).setup().get();
            ((RadioButton) touch.findViewById(R.id.rb_rtol)).performClick();
            // Finishing the first screen and building a new one with the same intent shows that
            // the choice was stored, not just held by the view.
            touch.finish();
            PageTouchActivity again = Robolectric.buildActivity(PageTouchActivity.class, intent).setup().get();
            assertTrue(key, ((RadioButton) again.findViewById(R.id.rb_rtol)).isChecked());
        }
    }

    @Test
    public void theBoardsAndPolicyTextsShowTheServersText() throws Exception {
        // The notice board opens from the settings item with id menu_terms.
        SettingActivity settings = settings("reader1", "pass1234", "CP001");
        NoticeListActivity notices = open(settings, settings.findViewById(R.id.menu_terms), NoticeListActivity.class);
        RecyclerView rows = laidOut(notices, R.id.rv_notice);
        assertEquals("전자도서관 서비스 안내", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());
        // Each notice takes its own row's height: both of the server's show on one screen.
        assertEquals(2, rows.getChildCount());
        assertEquals("시스템 점검 안내", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_notice_title)).getText().toString());
        // On a phone-sized window the list takes the height below its top bar: both rows show.
        View screen = LibraryTest.phoneWindow(notices);
        assertEquals(2, rows.getChildCount());
        assertTrue(LibraryTest.onScreen(screen, rows.getChildAt(1)));
        // A tap on the first notice opens its content, which is loaded into a web view from the
        // server's text.
        NoticeContentActivity notice = open(notices, rows.getChildAt(0), NoticeContentActivity.class);
        assertTrue(webText(notice.findViewById(R.id.web_view)).contains("이용해 주셔서 감사합니다"));

        // The event board, as its (missing) starter would open it.
        Intent intent = new Intent(settings, NoticeListActivity.class).putExtra("KEY_NOTICE_TYPE", "E");
        NoticeListActivity events = Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
        RecyclerView r = laidOut(events, R.id.rv_notice);
        assertEquals("봄맞이 독서 챌린지", ((TextView) r.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());

        OpenLicenseActivity terms = open(settings, settings.findViewById(R.id.menu_faq), OpenLicenseActivity.class);
        WebView termsWeb = terms.findViewById(R.id.wv_notice_content);
        // The terms text comes from the server, so the test waits until the web view has received
        // it.
        waitFor(() -> webText(termsWeb).contains("전자책 대출을 제공합니다"));
        OpenLicenseActivity privacy = open(settings, settings.findViewById(R.id.menu_privacy), OpenLicenseActivity.class);
        WebView privacyWeb = privacy.findViewById(R.id.wv_notice_content);
        waitFor(() -> webText(privacyWeb).contains("기기 정보만 보관합니다"));
        OpenLicenseActivity open = open(settings, settings.findViewById(R.id.menu_open_source), OpenLicenseActivity.class);
        // The open-source licence text is checked only for being non-empty.
        assertTrue(((TextView) open.findViewById(R.id.tv_open_source_license)).getText().length() > 0);

        // Customer service hands its mail to the system's mail app.
        CSActivity cs = open(settings, settings.findViewById(R.id.menu_notice), CSActivity.class);
        // Registers an activity that accepts ACTION_SENDTO with mailto data, so the package
        // manager has a mail app to resolve to.
        android.content.ComponentName mailApp = new android.content.ComponentName("com.example.mail", "com.example.mail.Compose");
        android.content.IntentFilter mailto = new android.content.IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        cs.findViewById(R.id.btn_contact).performClick();
        Intent mail;
        // Earlier starts are skipped until the mail intent is found; a null ends the loop and
        // fails the check below.
        do {
            mail = shadowOf(cs).getNextStartedActivity();
        } while (mail != null && !Intent.ACTION_SENDTO.equals(mail.getAction()));
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail address is the build's BuildConfig.MAIL_COMMUNICATION, placed directly after
        // "mailto:".
        assertTrue(mail.getDataString().startsWith("mailto:" + BuildConfig.MAIL_COMMUNICATION));
    }

    /**
     * A missing badge cannot be awaited, so the test runs the looper for a fixed two seconds to
     * let the check finish before asserting.
     */
    @Test
    public void theUpdateCheckEndsWithoutAnUpdateBadge() throws Exception {
        SettingActivity settings = settings("reader1", "pass1234", "CP001");
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotEquals(View.VISIBLE, settings.binding.updateBadge.getVisibility());
        // The version shown is the app's own, 1.0.33.
        assertEquals("1.0.33", settings.binding.tvVersion.getText().toString());
    }

    @Test
    public void aPushMessageShowsTheNotificationThatOpensTheServersAlarms() throws Exception {
        StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        // The service is created but not started; the message is delivered by a direct call, as
        // Firebase would deliver it.
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "새 알림");
        data.putString("gcm.n.body", "새 책이 들어왔습니다");
        data.putString("google.message_id", "m-1");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 9999 is the id under which the service posts the notification.
        Notification shown = shadowOf(nm).getNotification(9999);
        assertNotNull(shown);
        assertEquals("Evdator", shown.getChannelId());
        assertEquals("새 알림", shadowOf(shown).getContentTitle().toString());
        // The PendingIntent's saved intent shows where a tap would lead, without performing the
        // tap.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), opens.getComponent().getClassName());

        PushActivity push = Robolectric.buildActivity(PushActivity.class, opens).setup().get();
        // The alarms screen loads the server's messages; the first row carries the pushed body
        // text.
        RecyclerView alarms = laidOut(push, R.id.rv_push_msg_list);
        assertEquals("새 책이 들어왔습니다", ((TextView) alarms.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
    }

    @Test
    public void theWebViewerLoadsItsPageFromTheServer() throws Exception {
        // Nothing in the app starts the web viewer; it is opened as its missing caller would.
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class, new Intent()).setup().get();
        String url = shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is the server's base followed by the literal path segments shown.
        assertEquals(server.baseUrl() + "/mobile/CUSTOMER_ID/CONTENT_ID/ACCESS_TOKEN", url);
    }

    /**
     * Sorts last under NAME_ASCENDING, because after the logout the app restarts its process.
     */
    @Test
    public void whenLoggingOutTheDownloadedFilesAreDeletedAndTheLoginReturns() throws Exception {
        HomeActivity home = StartAndLoginTest.loggedInHome("reader1", "pass1234", "CP001");
        LibraryTest.viewerIntent(home, "B0004");
        // The downloaded copy's path is taken from the sync manager, so the deletion can be
        // checked on that exact file.
        File book = new File(app.registry.ServiceRegistry.syncManager.findBookCopy("B0004").getSavepath());
        assertTrue(book.isFile());
        SettingActivity settings = open(home, home.findViewById(R.id.fl_bottom_set), SettingActivity.class);
        // For the rest of the logout, errors that RxJava routes to its global handler are ignored;
        // finally puts the default back.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit changes: System.exit becomes a
        // SecurityException and the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The logout is the settings item with id menu_download; its confirmation dialog's OK
            // button starts it.
            settings.findViewById(R.id.menu_download).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent restart = null;
            long end = System.currentTimeMillis() + 10000;
            while (restart == null && System.currentTimeMillis() < end) {
                try {
                    // The exception from the app's exit call comes out of idle(), so it is caught
                    // here and the wait goes on.
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (SecurityException exitCalled) {
                    // The app restarts itself (System.exit after starting its launcher).
                }
                restart = shadowOf(settings).getNextStartedActivity();
                // Starts of other activities are dropped until the launcher, MainActivity, is
                // seen.
                if (restart != null && !MainActivity.class.getName().equals(restart.getComponent().getClassName())) restart = null;
                Thread.sleep(20);
            }
            assertNotNull(restart);
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The book file is removed as part of the logout, possibly after the restart intent.
            waitFor(() -> !book.exists());
            // The queue is drained, so no earlier start is mistaken for the next screen below.
            while (shadowOf(settings).getNextStartedActivity() != null) {
                // earlier starts, before the launcher's own
            }
            // A fresh MainActivity with no token sends the user to the login screen.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            Intent login = StartAndLoginTest.nextStarted(main);
            assertNotNull(login);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            // The previous security manager and the RxJava handler are restored even if an
            // assertion fails, so later tests in the JVM are not affected.
            System.setSecurityManager(before);
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }
}
