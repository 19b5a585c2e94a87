/*
 * Supplies two download steps, picked by kind. Any kind other than 0 stores the download
 * response's info for the job in Realm and emits its license as a string. Kind 0 takes a license
 * string, creates the UNDRM directory under the book path and configures a DRM helper, then runs
 * its setup. It returns the helper to the next stage or fails the stream with an exception.
 */
package app.dispatch;

import android.util.Log;

import com.lanbevia.UnDrmAuthHelper;
import com.evdator.ebook.api.Info;
import com.evdator.ebook.api.response.ResDonload;

import app.registry.ServiceRegistry;
import app.realm.listeners.AnalyticsHub;
import app.epub.task.BookDownloadUpdater;
import app.db.tx.ReadBookModel;

import io.reactivex.functions.Function;

import manager.AdManager;

import io.realm.Realm;

import download.BookDownloadItem;
import download.DownloadItem;

import kotlin.text.StringsKt;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 값에 따라 다운로드 작업의 라이선스 처리 단계를 수행하는 함수 객체
 */
public final class JobFunction implements Function {

  public final int kind;
  /**
   * The job both steps act on; its key identifies the book in storage and in the failure handling.
   */
  public final BookDownloadItem job;

  public JobFunction(BookDownloadItem job, int kind) {
    this.kind = kind;
    this.job = job;
  }

  @Override 
  public final Object apply(Object obj) {
    // Only 0 has its own case; every other kind takes the default branch.
    switch (this.kind) {
      case 0:
        BookDownloadItem job = this.job;
        String license = (String) obj;
        Intrinsics.checkNotNullParameter(job, "$job");
        Intrinsics.checkNotNullParameter(license, "it");
        BookDownloadQueue bookDownloadQueue = BookDownloadQueue.instance;
        // getClass() only forces a NullPointerException if the queue instance is null.
        bookDownloadQueue.getClass();
        UnDrmAuthHelper unDrmAuthHelper = new UnDrmAuthHelper(AdManager.instance);

        Log.e("asdf", "####### license received");

        unDrmAuthHelper.setDeviceID(AdManager.bdbListener.getDeviceId());
        unDrmAuthHelper.setBaseInfo(license);

        String downloadPath = Intrinsics.stringPlus(bdb.BdbPaths.BOOK_PATH, "UNDRM/");
        String basePath = bdb.BdbPaths.BOOK_PATH;
        File file = new File(downloadPath);
        // mkdirs creates the UNDRM folder and any missing parents; its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }

        // 경로 끝의 "/"는 떼고 넘김
        Intrinsics.checkNotNullParameter(downloadPath, "path");
        // Both paths reach the helper without a trailing slash, so "a/b/" becomes "a/b", while a
        // path without one passes unchanged.
        if (StringsKt.endsWith(downloadPath, "/", false)) {
            downloadPath = downloadPath.substring(0, downloadPath.length() - 1);
            Intrinsics.checkNotNullExpressionValue(downloadPath, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        unDrmAuthHelper.setDownloadPath(downloadPath);
        Intrinsics.checkNotNullParameter(basePath, "path");
        if (StringsKt.endsWith(basePath, "/", false)) {
            basePath = basePath.substring(0, basePath.length() - 1);
            Intrinsics.checkNotNullExpressionValue(basePath, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        unDrmAuthHelper.setBookBasePath(basePath);

        // The setup result is compared as hex text, ignoring case. 0 and the one listed code
        // continue; any other code reports the failure, removes the book and throws, which ends
        // the Rx stream with an error.
        long l = unDrmAuthHelper.initDRMProcess();
        String hexString2 = Long.toHexString(l);
        if (l != 0) {
            // 0과 1120C00 외의 결과는 실패로 처리함
            if (!StringsKt.equals("1120C00", hexString2, true)) {
                String error = bookDownloadQueue.errorMessage(l);
                bookDownloadQueue.notifyFailed(job, error);
                // The order marked the book downloaded: a refused book's record and the downloaded
                // list drop that again, as a deleted download's do.
                ServiceRegistry.syncManager.removeBookFromCollections(job.key);
                throw new RuntimeException("initDrm error");
            }
        }
        // The output file is named from the helper's UUID and file type inside the download path,
        // for example UNDRM/<uuid>.<type>.
        unDrmAuthHelper.setDownloadFilePath(unDrmAuthHelper.getDownloadPath() + File.separator + unDrmAuthHelper.getUUID() + "." + unDrmAuthHelper.getFileType());
        return unDrmAuthHelper;
      default:
        DownloadItem job2 = this.job;
        ResDonload resDonload = (ResDonload) obj;
        Intrinsics.checkNotNullParameter(job2, "$job");
        Intrinsics.checkNotNullParameter(resDonload, "res");
        ReadBookModel readBookModel = ServiceRegistry.syncManager;
        String str = job2.key;
        Info info = resDonload.getInfo();
        Intrinsics.checkNotNullParameter(str, "pk");
        Intrinsics.checkNotNullParameter(info, "info");
        // Without a Realm the save is skipped and the license is still returned.
        Realm realm = AnalyticsHub.getRealm();
        if (realm != null) {
            try {
                realm.executeTransaction(new BookDownloadUpdater(readBookModel, str, info));
            } catch (Exception e) {
                // 저장에 실패해도 라이선스는 그대로 반환함
            }
        }
        // String.valueOf turns a null license into the text "null" rather than throwing.
        return String.valueOf(resDonload.getInfo().getLicense());
    }
  }
}
