/*
 * Merges an incoming ReadBook into the stored row with the same bookcode, inside one Realm
 * transaction run by execute. The row comes from repository.findByBookcode, and per-field rules
 * overwrite its fields in place before insertOrUpdate writes it back. Strings are taken only when
 * non-blank and numbers only when positive. finishread is taken only when positive and is
 * null-checked throughout, while count is taken whenever it is non-null. When updateLastRead is
 * set, the merged sync reading fields are then copied into the last-read fields.
 */
package app.db.tx;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Merges an incoming ReadBook into the stored row with the same bookcode. If no such row exists,
 * the incoming book is handed to realm.insertOrUpdate unmerged.
 */
public final class BookUpdateTransaction implements Realm.Transaction {
    public final ReadBookModel repository;
    public final ReadBook newBook;
    /**
     * Chooses whether the merged sync reading position also replaces the local last-read fields;
     * it has no effect when no stored row is found.
     */
    public final boolean updateLastRead;

    public BookUpdateTransaction(ReadBookModel repository, ReadBook newBook, boolean updateLastRead) {
        this.repository = repository;
        this.newBook = newBook;
        this.updateLastRead = updateLastRead;
    }

    @Override
    public void execute(Realm realm) {
        ReadBookModel repository = this.repository;
        ReadBook newBook = this.newBook;
        boolean updateLastRead = this.updateLastRead;
        String bookcode = newBook.getBookcode();
        // A null bookcode makes checkNotNull throw, so execute fails before any lookup or write.
        Intrinsics.checkNotNull(bookcode);
        // The setters below act on this returned object, and the final insertOrUpdate writes it
        // back.
        ReadBook entity = repository.findByBookcode(bookcode);
        if (entity == null) {
            entity = null;
        }
        if (entity != null) {
            ReadBook it = entity;
            // Each field takes the incoming value only when it is set and differs from the stored one.
            String download = newBook.getDownload();
            // A blank or null incoming string never clears a stored one: stored "a" with incoming
            // null, "" or "  " stays "a", while incoming "b" gives "b".
            it.setDownload(download != null && !StringsKt.isBlank(download)
                    && !Intrinsics.areEqual(it.getDownload(), newBook.getDownload()) ? newBook.getDownload() : it.getDownload());
            String isdownload = newBook.getIsdownload();
            it.setIsdownload(isdownload != null && !StringsKt.isBlank(isdownload)
                    && !Intrinsics.areEqual(it.getIsdownload(), newBook.getIsdownload()) ? newBook.getIsdownload()
                    : it.getIsdownload());
            String librarybookcode = newBook.getLibrarybookcode();
            it.setLibrarybookcode(librarybookcode != null && !StringsKt.isBlank(librarybookcode)
                    && !Intrinsics.areEqual(it.getLibrarybookcode(), newBook.getLibrarybookcode()) ? newBook.getLibrarybookcode()
                    : it.getLibrarybookcode());
            String orderno = newBook.getOrderno();
            it.setOrderno(orderno != null && !StringsKt.isBlank(orderno)
                    && !Intrinsics.areEqual(it.getOrderno(), newBook.getOrderno()) ? newBook.getOrderno() : it.getOrderno());
            String readstatus = newBook.getReadstatus();
            it.setReadstatus(readstatus != null && !StringsKt.isBlank(readstatus)
                    && !Intrinsics.areEqual(it.getReadstatus(), newBook.getReadstatus()) ? newBook.getReadstatus()
                    : it.getReadstatus());
            String rentstartdate = newBook.getRentstartdate();
            it.setRentstartdate(rentstartdate != null && !StringsKt.isBlank(rentstartdate)
                    && !Intrinsics.areEqual(it.getRentstartdate(), newBook.getRentstartdate()) ? newBook.getRentstartdate()
                    : it.getRentstartdate());
            String rentenddate = newBook.getRentenddate();
            it.setRentenddate(rentenddate != null && !StringsKt.isBlank(rentenddate)
                    && !Intrinsics.areEqual(it.getRentenddate(), newBook.getRentenddate()) ? newBook.getRentenddate()
                    : it.getRentenddate());
            // Numeric fields treat 0 or less as unset and take no maximum: stored seq 5 with
            // incoming 0 stays 5, while incoming 2 lowers it to 2.
            it.setSeq(newBook.getSeq() > 0 && it.getSeq() != newBook.getSeq() ? newBook.getSeq() : it.getSeq());
            String syncFinishReadDate = newBook.getSyncFinishReadDate();
            it.setSyncFinishReadDate(syncFinishReadDate != null && !StringsKt.isBlank(syncFinishReadDate)
                    && !Intrinsics.areEqual(it.getSyncFinishReadDate(), newBook.getSyncFinishReadDate())
                    ? newBook.getSyncFinishReadDate() : it.getSyncFinishReadDate());
            String synclastReadDate = newBook.getSynclastReadDate();
            it.setSynclastReadDate(synclastReadDate != null && !StringsKt.isBlank(synclastReadDate)
                    && !Intrinsics.areEqual(it.getSynclastReadDate(), newBook.getSynclastReadDate())
                    ? newBook.getSynclastReadDate() : it.getSynclastReadDate());
            String synclastReadPos = newBook.getSynclastReadPos();
            it.setSynclastReadPos(synclastReadPos != null && !StringsKt.isBlank(synclastReadPos)
                    && !Intrinsics.areEqual(it.getSynclastReadPos(), newBook.getSynclastReadPos())
                    ? newBook.getSynclastReadPos() : it.getSynclastReadPos());
            // The same positive-only rule means a reported sync percent or file of 0 can never
            // reset stored progress to the start.
            it.setSyncFileVer(newBook.getSyncFileVer() > 0 && it.getSyncFileVer() != newBook.getSyncFileVer()
                    ? newBook.getSyncFileVer() : it.getSyncFileVer());
            it.setSyncFinishRead(newBook.getSyncFinishRead() > 0
                    && it.getSyncFinishRead() != newBook.getSyncFinishRead()
                    ? newBook.getSyncFinishRead() : it.getSyncFinishRead());
            it.setSyncLastReadFile(newBook.getSyncLastReadFile() > 0
                    && it.getSyncLastReadFile() != newBook.getSyncLastReadFile()
                    ? newBook.getSyncLastReadFile() : it.getSyncLastReadFile());
            it.setSyncLastReadPercent(newBook.getSyncLastReadPercent() > 0
                    && it.getSyncLastReadPercent() != newBook.getSyncLastReadPercent()
                    ? newBook.getSyncLastReadPercent() : it.getSyncLastReadPercent());
            // finishread follows the numeric rule, not a maximum. An incoming positive count
            // replaces the stored one even when smaller: stored 3 with incoming 1 becomes 1, and
            // incoming 0 keeps 3. Unlike the other fields, the incoming, stored and chosen values
            // all pass through Intrinsics.checkNotNull.
            Integer newFinishread = newBook.getFinishread();
            Intrinsics.checkNotNull(newFinishread);
            Integer finishread;
            if (newFinishread.intValue() > 0) {
                Integer storedFinishread = it.getFinishread();
                Intrinsics.checkNotNull(storedFinishread);
                int storedValue = storedFinishread;
                Integer incomingFinishread = newBook.getFinishread();
                Intrinsics.checkNotNull(incomingFinishread);
                if (storedValue != incomingFinishread.intValue()) {
                    finishread = newBook.getFinishread();
                } else {
                    finishread = it.getFinishread();
                }
            } else {
                finishread = it.getFinishread();
            }
            // A stored null finishread throws either here or at the earlier check, depending on
            // which branch ran, so a row with no count fails the whole merge.
            Intrinsics.checkNotNull(finishread);
            it.setFinishread(finishread);
            // count (the reader's reports on the book) is set even when 0, since 0 offers writing one.
            Integer count = newBook.getCount();
            // Unlike the numeric fields above, count has no positivity check: stored 4 with
            // incoming 0 becomes 0, and only a null incoming count keeps 4.
            if (count != null) it.setCount(count);
            String finishreaddate = newBook.getFinishreaddate();
            // finishreaddate and playtime follow the non-blank string rule, so a finish date
            // already stored survives an incoming blank one.
            it.setFinishreaddate(finishreaddate != null && !StringsKt.isBlank(finishreaddate)
                    && !Intrinsics.areEqual(it.getFinishreaddate(), newBook.getFinishreaddate()) ? newBook.getFinishreaddate()
                    : it.getFinishreaddate());
            String playtime = newBook.getPlaytime();
            it.setPlaytime(playtime != null && !StringsKt.isBlank(playtime)
                    && !Intrinsics.areEqual(it.getPlaytime(), newBook.getPlaytime()) ? newBook.getPlaytime() : it.getPlaytime());
            // The copy reads from the merged row, so it reflects the rules above: stored sync
            // percent 40 with incoming 70 sets lastreadpercent to 70, and with incoming 0 sets it
            // to 40.
            if (updateLastRead) {
                it.setLastreaddate(it.getSynclastReadDate());
                it.setLastreadfile(it.getSyncLastReadFile());
                it.setLastreadpercent(it.getSyncLastReadPercent());
                it.setLastreadpos(it.getSynclastReadPos());
            }
            // insertOrUpdate writes the whole merged object, so every field not touched above is
            // written back with its stored value.
            realm.insertOrUpdate(it);
        } else {
            // The incoming book goes in as it is, blank strings and zero numbers included, and its
            // last-read fields are not derived from the sync ones.
            realm.insertOrUpdate(newBook);
        }
    }
}
