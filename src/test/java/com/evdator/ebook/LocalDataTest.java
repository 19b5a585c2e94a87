/*
 * Checks the app's local Realm storage under Robolectric: search history rows with the listeners
 * that publish and announce them, read books stored through the sync manager, and the migration of
 * an older store. Before each test a fresh, uniquely named default Realm at schema version 9 is
 * set, so rows from one test never reach another. Each test writes, idles the main looper where
 * listeners must run, and then reads back after closing.
 */
package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.db.tx.ReadBookModel;
import app.db.tx.SearchHistoryModel;
import app.registry.ServiceRegistry;
import app.realm.listeners.AnalyticsHub;
import app.realm.listeners.SearchHistoryEventListener;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.SearchHistory;

import event.EventType;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import realm.migration.MigrationHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's local data: records kept in its Realm, its change listeners and live data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataTest {

    @Before
    public void openDefaultRealm() {
        // Realm must be initialised with a context before any configuration is built or set as
        // default.
        Realm.init(RuntimeEnvironment.getApplication());
        // The nanoTime suffix gives every test its own file, so counts such as the 3 rows below
        // are not raised by earlier tests; version 9 is also the version the migration test moves
        // an old store to.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("test-" + System.nanoTime() + ".realm").schemaVersion(9).build());
    }


    @Test
    public void searchHistoryIsPublishedAnnouncedAndKeptAcrossARestart() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        assertNotNull(realm);
        // SearchHistoryHolder is an inner class, so it is built from a SearchHistoryModel
        // instance; its realmCallback is what fills historyLiveData, read below.
        SearchHistoryModel.SearchHistoryHolder holder = new SearchHistoryModel().new SearchHistoryHolder(realm);
        // Only type 0 rows are watched, newest date first, which is the order the assertions on
        // published rely on.
        RealmResults<SearchHistory> results = realm.where(SearchHistory.class).equalTo("type", 0).findAll().sort("date", Sort.DESCENDING);
        results.addChangeListener(holder.realmCallback);
        results.addChangeListener(SearchHistoryEventListener.INSTANCE);
        // Subscribed before any write, so the event sent when a listener fires is recorded.
        TestObserver<EventType> events = AnalyticsHub.events.test();

        realm.executeTransaction(r -> {
            r.insertOrUpdate(new SearchHistory("novel", 0));
            r.insertOrUpdate(new SearchHistory("poem", 1));
        });
        realm.executeTransaction(r -> r.insertOrUpdate(new SearchHistory("essay", 0)));
        // Writing novel of type 0 again replaces its first row instead of adding one: the store
        // ends with novel, poem and essay, 3 rows, and the novel row now has the latest date.
        realm.executeTransaction(r -> r.insertOrUpdate(new SearchHistory("novel", 0)));
        // Change listeners are delivered through the main looper; without idling it
        // historyLiveData would still be unset.
        shadowOf(Looper.getMainLooper()).idle();

        List<SearchHistory> published = holder.historyLiveData.getValue();
        // Of the 4 writes, poem has type 1 and the second novel replaces the first, leaving novel
        // then essay in descending date order.
        assertEquals(2, published.size());
        assertEquals("novel", published.get(0).getTitle());
        assertEquals("essay", published.get(1).getTitle());
        events.assertValueAt(0, EventType.searchHistory);
        // Both listeners are removed before closing, so neither stays attached to results of a
        // closed instance.
        results.removeAllChangeListeners();
        realm.close();

        Realm reopened = AnalyticsHub.openRealmOrNull();
        assertEquals(3, reopened.where(SearchHistory.class).count());
        // The test expects the row's key to be the type, an underscore and the title.
        SearchHistory kept = reopened.where(SearchHistory.class).equalTo("pk", "0_novel").findFirst();
        // The re-written novel must be no older than essay, which was written in the transaction
        // before it.
        assertTrue(kept.getDate().after(published.get(1).getDate()) || kept.getDate().equals(published.get(1).getDate()));
        reopened.executeTransaction(r -> r.where(SearchHistory.class).equalTo("title", "essay").findAll().deleteAllFromRealm());
        assertEquals(2, reopened.where(SearchHistory.class).count());
        reopened.close();
    }

    /**
     * Builds an unmanaged ReadBook with the given fields and finishread 0, to be passed to update.
     */
    private static ReadBook readBook(String code, String title, String writer, int seq) {
        ReadBook book = new ReadBook();
        book.setBookcode(code);
        book.setTitle(title);
        book.setWriter(writer);
        book.setSeq(seq);
        book.setFinishread(0);
        return book;
    }

    @Test
    public void readBooksMergeByCodeAreSearchedSortedAndKeptAcrossARestart() {
        ReadBookModel books = ServiceRegistry.syncManager;
        books.update(readBook("B1", "바다의 노래", "김작가", 3));
        books.update(readBook("B2", "산", "이작가", 1));
        books.update(readBook("B3", "강의 노래", "박작가", 2));
        ReadBook change = books.findBookCopy("B1");
        change.setReadstatus("R");
        change.setSeq(0);
        // update with an existing bookcode merges into the stored row: the test expects readstatus
        // R to be taken but seq to stay 3, not the 0 set here.
        books.update(change);

        // Both titles containing the word match; sorted by seq, B3 (seq 2) comes before B1 (seq
        // 3), which holds only because B1 kept seq 3.
        RealmResults<ReadBook> songs = ((RealmResults<ReadBook>) books.searchBooks("노래")).sort("seq");
        assertEquals("B3", songs.get(0).getBookcode());
        assertEquals("B1", songs.get(1).getBookcode());
        // Writer names are matched too, here only B2.
        assertEquals(1, books.searchBooks("이작가").size());
        // A Realm instance is opened and closed between the writes and the reads below; the rows
        // must still be there afterwards.
        AnalyticsHub.openRealmOrNull().close();

        ReadBook kept = books.findBookCopy("B1");
        assertEquals("R", kept.getReadstatus());
        assertEquals(3, kept.getSeq());
        assertEquals("바다의 노래", kept.getTitle());
        // Three distinct bookcodes give 3 rows: updating B1 did not add a fourth.
        assertEquals(3, books.getAllBooks().size());
    }

    @Test
    public void aDatabaseOfAnOlderSchemaIsMigratedByTheAppsSteps() throws Exception {
        // The migration set here is what moves an older store up to version 9 when it is opened.
        RealmConfiguration current = new RealmConfiguration.Builder().name("old-" + System.nanoTime() + ".realm")
                .schemaVersion(9).migration(MigrationHelper.INSTANCE).build();
        // What the app stored at schema version 4: ReadBook rows without drmVersion, no later classes.
        Files.write(new File(current.getPath()).toPath(), ("{\"schemaVersion\":4,\"classes\":{\"ReadBook\":"
                + "[{\"bookcode\":\"B9\",\"title\":\"옛 책\"}]},\"schema\":{\"ReadBook\":[\"bookcode\",\"title\"]}}")
                .getBytes(StandardCharsets.UTF_8));

        // Opening with the current configuration finds version 4 on disk, so the migration from 4
        // to 9 runs before the query.
        Realm realm = Realm.getInstance(current);
        ReadBook kept = realm.where(ReadBook.class).equalTo("bookcode", "B9").findFirst();
        assertEquals("옛 책", kept.getTitle());
        // The field the old row lacked reads 0 after migration.
        assertEquals(0, kept.getDrmVersion());
        realm.close();

        // The store file is read back after closing, to check what the migration wrote.
        JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(new File(current.getPath()).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The stored version is raised to 9, and the schema gains drmVersion on ReadBook and an
        // InkColor class, neither of which the version 4 file had.
        assertEquals(9, stored.get("schemaVersion").getAsInt());
        JsonObject schema = stored.getAsJsonObject("schema");
        assertTrue(schema.getAsJsonArray("ReadBook").toString().contains("drmVersion"));
        assertTrue(schema.has("InkColor"));
    }
}
