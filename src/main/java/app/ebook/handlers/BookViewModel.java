package app.ebook.handlers;

import g8.AdManager;

import j1.AdListener;

import k1.AudioBookInfo;
import k1.AudioDrmInfo;

import app.dispatch.CallbackAction;
import app.dispatch.DateFormatter;
import app.dispatch.SortTypes;

import app.epub.ReadingMode;

import ud.a0_2;
import ud.j0_2;
import ud.y_2;
import ud.z0_2;

public final class BookViewModel {
    /**
     * The subscription made by syncBook is added here.
     */
    public final ac.a_2 disposables = new ac.a_2();
    public final z0_2 job = b8.a_2.d(null, 1, null);
    public final a0_2 scope;
    public Integer settingValue;
    public String code = "";
    public AudioDrmInfo position;

    public BookViewModel() {
        y_2 dispatcher = j0_2.a;
        scope = c.j_2.b(wd.i_2.a.plus(job));
    }

    public final void syncBook(AudioBookInfo audioBookInfo, ld.l_2<? super AudioDrmInfo, cd.m_2> callback) {
        // The request carries the current time in "yyyy-MM-dd HH:mm:ss" form.
        String formatDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)");
        AdListener adListener = AdManager.bdbListener;
        // With bdbListener unset nothing is requested, and the call ends in an exception.
        if (adListener != null) {
            o8.y_2.f(adListener.requestPosition(audioBookInfo.bookId, formatDate).r(sc.a_2.b).k(new ActionDispatcher(audioBookInfo, 0)).l(zb.a_2.a()).p(new EventStoreTask(this, audioBookInfo, callback, 0), new CallbackAction(this, callback, 1), ec.a_2.a, ec.a_2.b), this.disposables);
        } else {
            r5.c_2.o("bdbListener");
            throw null;
        }
    }

    public final AudioDrmInfo createNote(AudioBookInfo bookInfo, int start, int end, int mode) {
        // A settingValue set through SettingsUpdater takes precedence; while it is null, the
        // book's own settingValue is used. The timestamp uses the same format as syncBook.
        Integer num = settingValue;
        return new AudioDrmInfo(bookInfo.bookId, num == null ? bookInfo.settingValue : num.intValue(), start, end, ReadingMode.Companion.fromValue(mode), DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)"), bookInfo.bookType);
    }
}
