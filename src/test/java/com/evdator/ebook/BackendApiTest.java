/*
 * Calls the app's LoginViewModel and HomeAPI directly, without screens, against the backend
 * replacement. It covers a failed and then a successful login, the home book list and the
 * categories, and adding and removing a book on the reading list. Each test gets its own Realm
 * file and an empty token first.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.login.LoginViewModel;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The app's own login and HomeAPI calls against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendApiTest extends ServerTest {
    /**
     * The Realm file name includes System.nanoTime(), so each test opens a new, empty database
     * instead of one left by an earlier test. Schema version 9 is fixed for it.
     */
    @Before
    public void openDefaultRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("test-" + System.nanoTime() + ".realm").schemaVersion(9).build());
        ReadBookManager.token = "";
    }


    private static List<String> codes(List<ReadBook> books) {
        List<String> codes = new ArrayList<>();
        for (ReadBook book : books) codes.add(book.getBookcode());
        return codes;
    }

    @Test
    public void loginHomeBooksCategoriesAndTheReadingList() {
        LoginViewModel login = new LoginViewModel();
        try {
            // With a wrong password, blockingGet must throw and the stored token must stay empty.
            // The right password returns true and stores a non-empty token, which every later call
            // is given.
            login.login("reader1", "wrong", "CP001", "Android", "Robolectric", "device-1").blockingGet();
            fail("a wrong password must not log in");
        } catch (RuntimeException expected) {
            assertTrue(ReadBookManager.getToken().isEmpty());
        }
        assertTrue(login.login("reader1", "pass1234", "CP001", "Android", "Robolectric", "device-1").blockingGet());
        String token = ReadBookManager.getToken();
        assertFalse(token.isEmpty());

        HomeAPI api = new HomeAPI();
        HomeAPI.HomeBookList home = api.GetHomeBookList(token, "", 1).blockingGet();
        assertEquals(Integer.valueOf(0), home.getResult());
        assertFalse(home.getBooks().isEmpty());
        HomeAPI.CategoryList categories = api.GetCategory(token, "", 1).blockingFirst();
        assertEquals(Integer.valueOf(0), categories.getResult());

        // The "A" edit must put B0003 on the reading list and the "D" edit must take it off again.
        // Each is checked against the book codes read back from the list.
        api.GetReadBookEdit(token, "B0003", "A", 1).blockingGet();
        assertTrue(codes(api.GetReadBookList(token, "", 1).blockingGet().getBooks()).contains("B0003"));
        api.GetReadBookEdit(token, "B0003", "D", 1).blockingGet();
        assertFalse(codes(api.GetReadBookList(token, "", 1).blockingGet().getBooks()).contains("B0003"));
    }
}
