/*
 * Another multi-role callback. apply copies a downloaded stream to a captured path for a file job,
 * and execute runs one of two Realm edits chosen by id. accept asks the comic viewer model to
 * delete a captured list of items. The types of first and second depend on the role each instance
 * is built for.
 */
package app.dispatch;

import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.SearchHistory;

import app.callback.ComicViewerViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import download.FileDownloadJob;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.Pair;


import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import io.realm.Case;

public final class RealmTaskAction implements Function, Consumer, Realm.Transaction {
    /**
     * Only execute reads this: 2 updates a font path, and any other id deletes search history.
     */
    public final int $id;
    public final Object first;
    public final Object second;

    public RealmTaskAction(Object first, Object second, int id) {
        this.$id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object object) {
        String path = (String)this.first;
        FileDownloadJob job = (FileDownloadJob)this.second;
        Pair pair = (Pair)object;
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(job, "$job");
        Intrinsics.checkNotNullParameter(pair, "$dstr$fileSize$stream");
        // The Pair holds the size first and the open stream second; the copy's result is returned
        // as the mapped value.
        long fileSize = ((Number)pair.getFirst()).longValue();
        object = (InputStream)pair.getSecond();
        return BookDownloadQueue.instance.copyToFile(fileSize, (InputStream)object, path, job);
    }

    @Override
    public void execute(Realm realm) {
        switch (this.$id) {
            case 2: {
                Font font = (Font)this.second;
                String newPath = (String)this.first;
                Intrinsics.checkNotNullParameter(font, "$font");
                Intrinsics.checkNotNullParameter(newPath, "$newPath");
                Intrinsics.checkNotNullExpressionValue(realm, "r");
                RealmQuery realmQuery = realm.where(Font.class);
                String fontFamily = font.getFontFamily();
                // Only the first font with the same fontFamily is updated; if none matches,
                // nothing changes.
                Font found = (Font)realmQuery.equalTo("fontFamily", fontFamily, Case.SENSITIVE).findFirst();
                if (found == null) break;
                found.setPath(newPath);
                break;
            }
            default: {
                // This branch queries through the Realm captured in second, not through the realm
                // parameter.
                Realm capturedRealm = (Realm)this.second;
                String pk = (String)this.first;
                Intrinsics.checkNotNullParameter(capturedRealm, "$realm");
                Intrinsics.checkNotNullParameter(pk, "$pk");
                RealmQuery realmQuery = capturedRealm.where(SearchHistory.class);
                // Deletes every SearchHistory row whose pk matches exactly; when none match,
                // nothing is deleted.
                realmQuery.equalTo("pk", pk, Case.SENSITIVE).findAll().deleteAllFromRealm();
            }
        }
    }

    @Override
    public void accept(Object object) {
        ComicViewerViewModel comicViewerViewModel = (ComicViewerViewModel)this.first;
        ArrayList deleteList = (ArrayList)this.second;
        Pair pair = (Pair)object;
        Intrinsics.checkNotNullParameter(comicViewerViewModel, "this$0");
        Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
        Intrinsics.checkNotNullParameter(pair, "it");
        // The emitted pair is only null-checked; the captured list alone decides what is deleted.
        comicViewerViewModel.deleteItems(deleteList);
    }

    /**
     * Takes its arguments as second, first, id, the reverse of the other constructor, with first
     * typed as String.
     */
    public RealmTaskAction(Object second, String first, int id) {
        this.$id = id;
        this.second = second;
        this.first = first;
    }
}
