/*
 * Records a reading position for the book whose bookcode is pk. The sync file, position, percent
 * and date are overwritten unconditionally, lastreaddate gets the same date, and finishread is
 * recounted. execute changes only the object that findByBookcode returns and calls nothing on
 * realm.
 */
package app.db.tx;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;

public final class ReadProgressTransaction implements Realm.Transaction {
    public final ReadBookModel repository;
    public final String pk;
    public final int syncLastReadFile;
    public final String startPath;
    public final int syncLastReadPercent;
    public final String lastReadDate;

    public ReadProgressTransaction(
            ReadBookModel repository,
            String pk,
            int syncLastReadFile,
            String startPath,
            int syncLastReadPercent,
            String lastReadDate
    ) {
        this.repository = repository;
        this.pk = pk;
        this.syncLastReadFile = syncLastReadFile;
        this.startPath = startPath;
        this.syncLastReadPercent = syncLastReadPercent;
        this.lastReadDate = lastReadDate;
    }

    @Override
    public void execute(Realm realm) {
        ReadBookModel repository = this.repository;
        String pk = this.pk;
        int syncLastReadFile = this.syncLastReadFile;
        String startPath = this.startPath;
        int syncLastReadPercent = this.syncLastReadPercent;
        String lastReadDate = this.lastReadDate;
        // With no stored row for pk the call does nothing; unlike the merge transactions, it never
        // inserts.
        ReadBook it = repository.findByBookcode(pk);
        if (it != null) {
            it.setSyncLastReadFile(syncLastReadFile);
            it.setSynclastReadPos(startPath);
            it.setSyncLastReadPercent(syncLastReadPercent);
            it.setSynclastReadDate(lastReadDate);
            it.setLastreaddate(lastReadDate);
            // A null stored count counts as 0: percent 99 on a fresh row gives 1 and on a row
            // holding 2 gives 3, while 98 keeps 2. Each call above 98 adds one again, so saving 99
            // twice gives two finishes.
            int finishread = 0;
            // Progress above 98 percent counts as one more finished read.
            if (syncLastReadPercent > 98) {
                Integer storedFinishread = it.getFinishread();
                if (storedFinishread != null) {
                    finishread = storedFinishread;
                }
                finishread++;
            } else {
                Integer storedFinishread = it.getFinishread();
                if (storedFinishread != null) {
                    finishread = storedFinishread;
                }
            }
            it.setFinishread(finishread);
        }
    }
}
