package app.db.tx;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A Realm transaction: owner, subject and detail are a repository, a ReadBook and a download
 * flag.
 */
public final class DownloadStateTransaction implements Realm.Transaction {
    // The app passes 0; the transaction does not read it.
    public final int variant;
    public final Object owner;
    public final Object subject;
    public final Object detail;

    public DownloadStateTransaction(Object owner, Object subject, Object detail, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.subject = subject;
        this.detail = detail;
    }

    @Override
    public void execute(Realm realm) {
        ReadBookModel repository = (ReadBookModel) owner;
        ReadBook newBook = (ReadBook) subject;
        String isdownload = (String) detail;
        String bookcode = newBook.getBookcode();
        Intrinsics.checkNotNull(bookcode);
        ReadBook entity = repository.findByBookcode(bookcode);
        if (entity == null) {
            entity = null;
        }
        if (entity != null) {
            ReadBook it = entity;
            // Only the download flag changes. The stored flag is kept when StringsKt.isBlank(isdownload) is
            // true or both values are equal.
            it.setIsdownload(StringsKt.isBlank(isdownload) || Intrinsics.areEqual(it.getIsdownload(), isdownload)
                    ? it.getIsdownload() : isdownload);
            realm.insertOrUpdate(it);
        } else {
            // With no stored row, the whole incoming book is stored, not just the flag.
            realm.insertOrUpdate(newBook);
        }
    }
}
