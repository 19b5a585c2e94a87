package app.image;

import com.evdator.ebook.db.data.Report;

import app.realm.listeners.AnalyticsHub;

import io.realm.Realm;

/**
 * The book reports saved on the device while they are being written ("임시저장"), one per book:
 * Report records keyed by the book code. ServiceRegistry.imageLoader.
 */
public final class ImageLoader {

    /** A detached copy of the draft saved for that book, or null. */
    public final Report getReport(String bookCode) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || bookCode == null) {
            return null;
        }
        Report report = realm.where(Report.class).equalTo("code", bookCode).findFirst();
        return report != null ? realm.copyFromRealm(report) : null;
    }

    /** The same as getReport. */
    public final Report get(String bookCode) {
        return getReport(bookCode);
    }

    /** Saves the draft of report.getCode(), replacing an earlier one. */
    public final void save(Report report) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || report == null || report.getCode() == null) {
            return;
        }
        realm.executeTransaction(r -> r.insertOrUpdate(report));
    }

    /** The same as save. */
    public final void insert(Report report) {
        save(report);
    }

    /** Drops the draft saved for that book, if any. */
    public final void delete(String bookCode) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || bookCode == null) {
            return;
        }
        realm.executeTransaction(r -> r.where(Report.class).equalTo("code", bookCode).findAll().deleteAllFromRealm());
    }

    /** The same as delete. */
    public final void remove(String bookCode) {
        delete(bookCode);
    }
}
