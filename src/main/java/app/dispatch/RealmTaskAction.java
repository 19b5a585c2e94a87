package app.dispatch;

import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.SearchHistory;

import app.callback.ComicViewerViewModel;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;

import download.FileDownloadJob;

import io.realm.Realm;
import io.realm.RealmQuery;

import lang.Pair;

import queries.RealmQueries;

import runtime.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * One class serves several callback interfaces. $id picks the branch inside execute, and the types
 * held in first and second depend on which method is called.
 */
public final class RealmTaskAction implements ErrorCallback, ActionCallback, Realm.Transaction {
    public final int $id;
    public final Object first;
    public final Object second;

    public RealmTaskAction(Object first, Object second, int id) {
        this.$id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * The Pair holds (fileSize, stream). The stream is copied to the captured path for the
     * captured job, and the copy's result is returned.
     */
    @Override
    public Object apply(Object object) {
        String path = (String)this.first;
        FileDownloadJob job = (FileDownloadJob)this.second;
        Pair pair = (Pair)object;
        Intrinsics.h(path, "$path");
        Intrinsics.h(job, "$job");
        Intrinsics.h(pair, "$dstr$fileSize$stream");
        long fileSize = ((Number)pair.first).longValue();
        object = (InputStream)pair.second;
        return BookDownloadQueue.instance.copyToFile(fileSize, (InputStream)object, path, job);
    }

    @Override
    public void execute(Realm realm) {
        switch (this.$id) {
            case 2: {
                Font font = (Font)this.second;
                String newPath = (String)this.first;
                Intrinsics.h(font, "$font");
                Intrinsics.h(newPath, "$newPath");
                Intrinsics.g(realm, "r");
                realm.b();
                RealmQuery realmQuery = new RealmQuery<>(realm, Font.class);
                String fontFamily = font.getFontFamily();
                // Only the first Font with a matching fontFamily is updated. With no match the
                // transaction changes nothing.
                Font found = (Font)RealmQueryRunner.queryFirstInTransaction(realmQuery.a, realmQuery, "fontFamily", fontFamily, 1);
                if (found == null) break;
                found.setPath(newPath);
                break;
            }
            // This branch uses the Realm captured in second, not the realm passed in.
            default: {
                Realm capturedRealm = (Realm)this.second;
                String pk = (String)this.first;
                Intrinsics.h(capturedRealm, "$realm");
                Intrinsics.h(pk, "$pk");
                capturedRealm.b();
                RealmQuery realmQuery = new RealmQuery<>(capturedRealm, SearchHistory.class);
                RealmQueries.queryEqual(realmQuery.a, realmQuery, "pk", pk, 1);
            }
        }
    }

    /**
     * The Pair is only null-checked. Deletion always uses the captured deleteList.
     */
    @Override
    public void accept(Object object) {
        ComicViewerViewModel comicViewerViewModel = (ComicViewerViewModel)this.first;
        ArrayList deleteList = (ArrayList)this.second;
        Pair pair = (Pair)object;
        Intrinsics.h(comicViewerViewModel, "this$0");
        Intrinsics.h(deleteList, "$deleteList");
        Intrinsics.h(pair, "it");
        comicViewerViewModel.deleteItems(deleteList);
    }

    /**
     * Same fields as the first constructor, but first must be a String here.
     */
    public RealmTaskAction(Object second, String first, int id) {
        this.$id = id;
        this.second = second;
        this.first = first;
    }
}
