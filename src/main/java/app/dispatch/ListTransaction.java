package app.dispatch;

import com.evdator.ebook.db.data.Font;

import java.util.List;

import io.realm.Realm;

/**
 * Realm transaction over a list; kind selects what it does with it.
 * Kind 5 (app.util.ResetFontContinuation, the one-time font reset): the downloaded fonts whose
 * files were removed become not downloaded again: their path is emptied and they are stored.
 */
public final class ListTransaction implements Realm.Transaction {
    public final List<?> list;
    public final int kind;

    public ListTransaction(List<?> list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        switch (kind) {
            case 5:
                for (Object item : list) {
                    Font font = (Font) item;
                    font.setPath("");
                    realm.insertOrUpdate(font);
                }
                return;
            default:
                throw new IllegalArgumentException("ListTransaction: no transaction of kind " + kind);
        }
    }
}
