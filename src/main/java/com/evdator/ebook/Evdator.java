/*
 * Sets up the application process once at start: it records itself and its resources in static
 * fields, builds the app's storage folders, opens the Realm database at schema version 9, prepares
 * a license file for UnCapture, registers change listeners on the stored model classes and
 * launches startup coroutines. It then fills a second, parallel set of paths and settings in
 * BdbConfig, BdbPaths and AdManager for the viewer engine. Finally it passes the engine listener's
 * company, email and key to the PDF engine's Global. Other code reaches the process-wide instance
 * and resources through the static getters, which hold values only after onCreate has run.
 */
package com.evdator.ebook;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.os.Environment;

import base.BaseApplication;

import bdb.BdbConfig;
import bdb.BdbPaths;
import manager.AdManager;
import app.data.EpubRepository;

import callback.BdbListener;

import com.lanbevia.uncapture.UnCapture;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.radaee.pdf.Global;

import common.BdbListenerImpl;
import app.data.Prefs;
import app.data.InitializeRealmCoroutine;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import engine.EngineManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import realm.migration.MigrationHelper;

import app.realm.listeners.BlogArticleEventListener;
import app.realm.listeners.PurchaseEventListener;
import app.realm.listeners.CategoryEventListener;
import app.realm.listeners.DeviceEventListener;
import app.realm.listeners.FontEventListener;
import app.realm.listeners.AnnotationEventListener;
import app.realm.listeners.AnalyticsHub;
import app.realm.listeners.SearchHistoryEventListener;
import app.realm.listeners.UserEventListener;

import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import storage.AppPaths;
import storage.StartupContextJob;
import storage.StartupJob;
import storage.TaskRunner;

import util.StorageUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * app 클래스 객체
 */
public final class Evdator extends BaseApplication {
    /**
     * Set in onCreate and null before it, so getInstance returns null and appContext would throw
     * if called earlier.
     */
    public static Evdator instance;
    public static Resources res;
    /**
     * Passed to the Realm configuration as its migration, so files written at an older schema
     * version are upgraded through this one helper.
     */
    public final MigrationHelper migration;

    /**
     * app 클래스 생성자
     */
    public Evdator() {
        this.migration = new MigrationHelper();
    }

    /**
     * Order matters here: instance is set first, Realm.init runs before any Realm is opened, and
     * BdbConfig.bdbListener is assigned before it is asked for key_save_path and the engine
     * credentials.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase's init provider has normally started Firebase before this (the call then hands
        // back the same app); a host that starts no providers before the application needs it here.
        com.google.firebase.FirebaseApp.initializeApp(this);

        // 리소스 설정
        Resources resources = getResources();
        res = resources;

        // Application Context
        Context context = getApplicationContext();

        // 앱&책, 파일 경로 설정
        getExternalFilesDir(null);
        // key_save_path picks the storage root: 1 gives "external", 2 gives "secandary", and null
        // or any other number keeps "internal"; a stored 2, for example, fails the first test and
        // matches the second.
        String searchDefault = "internal"; // 기본 검색경로 설정
        Integer value = Prefs.getIntOrNull("key_save_path"); // 설정값 확인하여 경로값 설정
        if (null != value && value.intValue() == 1) searchDefault = "external";
        else if (null != value && value.intValue() == 2) searchDefault = "secandary";
        // BOOK_PATH is read below only after this call.
        AppPaths.initSavePath(context, searchDefault);

        // 책 썸네일 위치 설정
        AppPaths.THUMBNAIL_PATH_FILE = context.getFilesDir();
        // The files directory is replaced by its thumbnail subfolder; THUMBNAIL_PATH keeps its
        // trailing slash so a file name can be appended directly.
        AppPaths.THUMBNAIL_PATH = AppPaths.THUMBNAIL_PATH_FILE.toString() + "/thumbnail/";
        AppPaths.THUMBNAIL_PATH_FILE = new File(AppPaths.THUMBNAIL_PATH);
        AppPaths.THUMBNAIL_PATH_FILE.mkdirs();

        // 앱 폰트 파일 위치 설정
        AppPaths.FONT_PATH_FILE = context.getFilesDir();
        Objects.toString(AppPaths.FONT_PATH_FILE);
        AppPaths.FONT_PATH_FILE = new File(AppPaths.FONT_PATH_FILE + "/fonts/");
        AppPaths.FONT_PATH_FILE.mkdirs();

        // 파일캐시 위치 설정
        AppPaths.CACHE_PATH_FILE = context.getFilesDir();
        AppPaths.CACHE_PATH_FILE.toString();
        AppPaths.CACHE_PATH_FILE = new File(AppPaths.CACHE_PATH_FILE + "/cache/");
        AppPaths.CACHE_PATH_FILE.mkdirs();

        // 책 파일 위치 설정
        File vf_ebooks = new File(AppPaths.BOOK_PATH);
        // mkdirs also creates missing parent folders, so a deep book path on a fresh install is
        // made in one call.
        if (!vf_ebooks.exists()) vf_ebooks.mkdirs();

        // 책 썸네일 위치 설정
        if (AppPaths.THUMBNAIL_PATH != null) {
            File vf_thum = new File(AppPaths.THUMBNAIL_PATH);
            if (!vf_thum.exists()) vf_thum.mkdirs();
        }

        // 사용자 폰트 파일 위치 설정
        AppPaths.USER_FONT_PATH_FILE = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        AppPaths.USER_FONT_PATH = AppPaths.USER_FONT_PATH_FILE.toString() + "/EvdatorUserFonts/";
        AppPaths.USER_FONT_PATH_FILE = new File(AppPaths.USER_FONT_PATH);
        // mkdirs reports failure by returning false rather than throwing, so the exists check
        // below guards the scan.
        AppPaths.USER_FONT_PATH_FILE.mkdirs();

        // 미디어 스캔
        if (AppPaths.USER_FONT_PATH_FILE.exists()) {
            try {
                // listFiles returns null on an I/O error or when the path is not a directory,
                // hence the null test; each file goes to the media scanner separately with no
                // completion callback.
                File[] files = AppPaths.USER_FONT_PATH_FILE.listFiles();
                if (files != null)
                    for (File f : files)
                        MediaScannerConnection.scanFile(this, new String[]{f.getAbsolutePath()}, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Realm 초기화
        synchronized (Realm.class) {
            // Realm.init must run before any configuration or instance is built; the lock on
            // Realm.class serialises it with other code that locks the same class.
            Realm.init(this);
        }

        // Realm 인스턴스 생성 및 마이그레이션
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("default.realm");
        builder.schemaVersion(9);
        MigrationHelper realmMigration = this.migration;
        builder.migration(realmMigration);
        RealmConfiguration config2 = builder.build();
        Realm.setDefaultConfiguration(config2);
        try {
            // Opening the default instance here forces the file to be checked against schema
            // version 9 now rather than at first use; this instance is not closed in onCreate.
            Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException e) {
            // When migration is still reported as needed, the whole database file is deleted and
            // reopened empty, so stored books, notes and users are gone; only in this case is
            // InitializeRealmCoroutine launched on the default dispatcher.
            Realm.deleteRealm(config2);
            Realm.getDefaultInstance();

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitializeRealmCoroutine(this, null));
        }

        // 설치 경로에 따른 라이선스 파일 준비
        String url = "";
        // The license asset is chosen by install source: a null or empty installer, the system
        // package installer (checked only on Android N and later) or adb counts as sideloaded and
        // picks apk.dat, and any other installer picks playstore.dat. For example, a null
        // installer skips the inner block and apk.dat is copied.
        try {
            String installer;
            // getInstallerPackageName is deprecated from Android R, so R and later read the
            // installing package from getInstallSourceInfo instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                installer = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                installer = getPackageManager().getInstallerPackageName(getPackageName());
            }
            boolean sideloaded = installer == null || installer.length() == 0;
            if (!sideloaded) {
                boolean packageInstaller =
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N &&
                                (installer.equals("com.google.android.packageinstaller") || installer.equals("com.android.packageinstaller"));
                if (!packageInstaller) {
                    if (installer.equals("adb"))
                        sideloaded = true;
                    else
                        sideloaded = false;
                } else {
                    sideloaded = true;
                }
            }

            String fileName;
            if (sideloaded)
                fileName = "apk.dat";
            else
                fileName = "playstore.dat";
            String file = this.getFilesDir() + "/" + fileName;

            File file2 = new File(file);
            // The asset is copied only when the file is absent; an existing file is reused
            // unchanged.
            if (!file2.exists()) {
                InputStream ism = this.getAssets().open(fileName);

                OutputStream os = new FileOutputStream(file);
                try {
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        // read returns -1 at end of stream, which ends the loop; each chunk of up
                        // to 8192 bytes is written with its real length.
                        while ((len = ism.read(buffer)) >= 0) {
                            os.write(buffer, 0, len);
                        }
                    } catch (Throwable copyError) {
                        // closeFinally closes the stream and attaches any close failure to the
                        // copy error as suppressed, so the original error is the one rethrown; the
                        // output stream is closed before the input stream.
                        CloseableKt.closeFinally(os, copyError);
                        throw copyError;
                    }
                    CloseableKt.closeFinally(os, null);
                } catch (Throwable streamError) {
                    CloseableKt.closeFinally(ism, streamError);
                    throw streamError;
                }
                CloseableKt.closeFinally(ism, null);
            }
            // url is set only once the file exists; an exception anywhere above leaves it as the
            // empty string it started with.
            url = file;
        } catch (Exception ignored) {
        }
        // UnCapture.initLicense runs even when the copy failed, receiving whatever url holds.
        UnCapture.initLicense(this, url);

        // Realm DB 리스너
        AnalyticsHub provider = AnalyticsHub.INSTANCE;
        // Each block below opens its own Realm through AnalyticsHub.openRealmOrNull and, when one
        // is returned, registers a listener on all rows of one model class; a null skips only that
        // class. Change listeners need a looper thread, which onCreate's main thread provides.
        Realm acount = AnalyticsHub.openRealmOrNull();
        if (acount != null) {
            RealmResults bookList2 = acount.where(Book.class).findAll();
            bookList2.addChangeListener(PurchaseEventListener.INSTANCE);
        }
        Realm user = AnalyticsHub.openRealmOrNull();
        if (user != null) {
            RealmResults userList = user.where(User.class).findAll();
            userList.addChangeListener(UserEventListener.INSTANCE);
        }
        Realm noteRealm = AnalyticsHub.openRealmOrNull();
        if (noteRealm != null) {
            RealmResults memoList = noteRealm.where(Note.class).findAll();
            memoList.addChangeListener(AnnotationEventListener.INSTANCE);
        }
        Realm blogRealm = AnalyticsHub.openRealmOrNull();
        if (blogRealm != null) {
            RealmResults blogList = blogRealm.where(BlogArt.class).findAll();
            blogList.addChangeListener(BlogArticleEventListener.INSTANCE);
        }
        Realm categoryRealm = AnalyticsHub.openRealmOrNull();
        if (categoryRealm != null) {
            RealmResults dbCategoryList = categoryRealm.where(Category.class).findAll();
            dbCategoryList.addChangeListener(CategoryEventListener.INSTANCE);
        }
        Realm searchHistoryRealm = AnalyticsHub.openRealmOrNull();
        if (searchHistoryRealm != null) {
            RealmResults dbSearchList = searchHistoryRealm.where(SearchHistory.class).findAll();
            dbSearchList.addChangeListener(SearchHistoryEventListener.INSTANCE);
        }
        Realm deviceRealm = AnalyticsHub.openRealmOrNull();
        if (deviceRealm != null) {
            RealmResults deviceList = deviceRealm.where(Device.class).findAll();
            deviceList.addChangeListener(DeviceEventListener.INSTANCE);
        }
        Realm fontRealm = AnalyticsHub.openRealmOrNull();
        if (fontRealm != null) {
            RealmResults fontList = fontRealm.where(Font.class).findAll();
            fontList.addChangeListener(FontEventListener.INSTANCE);
        }

        Prefs preferences = Prefs.INSTANCE;
        // These three preference keys are cleared on every launch.
        preferences.remove("KEY_READ_BOOK_FINISH_READ_UPDATE");
        preferences.remove("KEY_FIRST_APP_ACTION");
        preferences.remove("KEY_PUSH_NOTI");

        TaskRunner runner = TaskRunner.INSTANCE;
        CoroutineScope scope = TaskRunner.scope;
        // Both jobs run in TaskRunner.scope and are not awaited, so onCreate carries on while they
        // run; only the second receives the application.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupJob(null));

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupContextJob(this, null));

        // BDB 초기화
        BdbListenerImpl listenerImpl = new BdbListenerImpl();
        // The listener set here is the one queried below for key_save_path and for the engine
        // credentials.
        BdbConfig.application = this;
        Resources appResources = getResources();
        BdbConfig.resources = appResources;
        BdbConfig.bdbListener = listenerImpl;
        // The viewers reach the application and the app's data source (EpubRepository) through
        // AdManager.
        AdManager.instance = this;
        AdManager.res = appResources;
        // A single EpubRepository object serves as bdbListener, listener and adListener.
        AdManager.bdbListener = new EpubRepository();
        AdManager.listener = AdManager.bdbListener;
        AdManager.adListener = AdManager.bdbListener;

        String engineSearchDefault = "internal";
        Context engineContext = getApplicationContext();
        getExternalFilesDir(null);
        BdbListener bdbListener = BdbConfig.bdbListener;
        // The same key is read again through the engine listener, with the same mapping as above:
        // 1 external, 2 secandary, anything else internal.
        Integer engineSaveSetting = bdbListener.getIntValue("key_save_path");
        if (engineSaveSetting == null || engineSaveSetting.intValue() != 1) {
            if (engineSaveSetting == null || engineSaveSetting.intValue() != 2) {
                engineSearchDefault = "internal";
            } else {
                engineSearchDefault = "secandary";
            }
        } else {
            engineSearchDefault = "external";
        }
        String appAbsolutePath = engineContext.getFilesDir().getAbsolutePath();
        // With external chosen but no external files directory, the books root stays internal.
        if (engineSearchDefault.equals("external") && engineContext.getExternalFilesDir(null) == null) engineSearchDefault = "internal";
        // External root is the external files directory plus "/.evdator", created with its
        // parents.
        if (engineSearchDefault.equals("external")) {
            File external = engineContext.getExternalFilesDir(null);
            StringBuilder externalRootPath = new StringBuilder();
            externalRootPath.append((Object) external.toString());
            externalRootPath.append("/.evdator");
            BdbPaths.BOOK_PATH_FILE = new File(externalRootPath.toString());
            BdbPaths.BOOK_PATH_FILE.mkdirs();
        }
        // A "secandary" choice with no secondary storage path falls to the else branch; since it
        // is not "external", BOOK_PATH_FILE becomes the internal files directory.
        if (engineSearchDefault.equals("secandary") && StorageUtils.getSecondaryStoragePath(engineContext) != null) {
            BdbPaths.BOOK_PATH_FILE = new File(StorageUtils.getSecondaryStoragePath(engineContext) + "/.evdator");
            BdbPaths.BOOK_PATH_FILE.mkdirs();
        } else if (!engineSearchDefault.equals("external")) {
            File filesDir = engineContext.getFilesDir();
            BdbPaths.BOOK_PATH_FILE = filesDir;
        }
        // The book cache always sits under internal storage, whichever root the books use.
        BdbPaths.BOOK_CACHE_PATH = engineContext.getFilesDir().toString() + "/books/cache";
        StringBuilder bookPath = new StringBuilder();
        bookPath.append((Object) BdbPaths.BOOK_PATH_FILE);
        bookPath.append("/books/");
        // With the internal root BOOK_PATH is the files directory plus "/books/", and the cache is
        // its child "books/cache"; with the external root books go to ".evdator/books/" on
        // external storage.
        BdbPaths.BOOK_PATH = bookPath.toString();
        File bookDir = new File(BdbPaths.BOOK_PATH);
        // mkdir creates only the last path level. BdbPaths.BOOK_PATH is made before
        // BdbPaths.BOOK_CACHE_PATH, which is its child when BdbPaths.BOOK_PATH_FILE is the internal
        // files directory.
        bookDir.mkdir();
        File bookCacheDir = new File(BdbPaths.BOOK_CACHE_PATH);
        bookCacheDir.mkdir();
        BdbPaths.THUMBNAIL_PATH_FILE = engineContext.getFilesDir();
        BdbPaths.THUMBNAIL_PATH = BdbPaths.THUMBNAIL_PATH_FILE + "/thumbnail/";
        BdbPaths.THUMBNAIL_PATH_FILE = new File(BdbPaths.THUMBNAIL_PATH_FILE + "/thumbnail/");
        BdbPaths.THUMBNAIL_PATH_FILE.mkdirs();
        BdbPaths.FONT_PATH_FILE = engineContext.getFilesDir();
        StringBuilder fontPath = new StringBuilder();
        fontPath.append((Object) BdbPaths.FONT_PATH_FILE);
        fontPath.append("/fonts/");
        BdbPaths.FONT_PATH = fontPath.toString();
        StringBuilder fontDirPath = new StringBuilder();
        fontDirPath.append((Object) BdbPaths.FONT_PATH_FILE);
        fontDirPath.append("/fonts/");
        BdbPaths.FONT_PATH_FILE = new File(fontDirPath.toString());
        BdbPaths.FONT_PATH_FILE.mkdirs();
        BdbPaths.CACHE_PATH_FILE = engineContext.getFilesDir();
        BdbPaths.CACHE_PATH = BdbPaths.CACHE_PATH_FILE + "/cache/";
        BdbPaths.CACHE_PATH_FILE = new File(BdbPaths.CACHE_PATH_FILE + "/cache/");
        BdbPaths.CACHE_PATH_FILE.mkdirs();
        File bookDirFile = new File(BdbPaths.BOOK_PATH);
        // mkdirs here builds any parent levels that the single-level mkdir above left uncreated.
        if (!bookDirFile.exists()) bookDirFile.mkdirs();
        if (BdbPaths.THUMBNAIL_PATH != null) {
            File thumbDir = new File(BdbPaths.THUMBNAIL_PATH);
            if (!thumbDir.exists()) thumbDir.mkdirs();
        }
        // This resolves to the same EvdatorUserFonts folder on shared storage as
        // AppPaths.USER_FONT_PATH, so its files are passed to the scanner a second time.
        BdbPaths.USER_FONT_PATH_FILE = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        BdbPaths.USER_FONT_PATH = BdbPaths.USER_FONT_PATH_FILE.toString() + "/EvdatorUserFonts/";
        BdbPaths.USER_FONT_PATH_FILE = new File(BdbPaths.USER_FONT_PATH_FILE + "/EvdatorUserFonts/");
        BdbPaths.USER_FONT_PATH_FILE.mkdirs();
        if (BdbPaths.USER_FONT_PATH_FILE.exists()) {
            try {
                File[] listFiles = BdbPaths.USER_FONT_PATH_FILE.listFiles();
                if (listFiles != null) {
                    int i = 0;
                    int length = listFiles.length;
                    while (i < length) {
                        File userFont = listFiles[i];
                        i++;
                        MediaScannerConnection.scanFile(this, new String[]{userFont.getAbsolutePath()}, null, null);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The PDF engine's Global takes its company, email and key from the engine listener
        // assigned above.
        Global.mCompany = BdbConfig.bdbListener.getCompany();
        Global.mEmail = BdbConfig.bdbListener.getEmail();
        Global.mKey = BdbConfig.bdbListener.getKey();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static final Evdator getInstance() {
        return instance;
    }

    /** The application context of the running app. */
    public static final Context appContext() {
        return instance.getApplicationContext();
    }

    public static final Resources getRes() {
        return res;
    }

    /**
     * Android calls onTerminate only in emulated processes, not on production devices, so this
     * cleanup may never run; it stops the engine before closing a default Realm instance.
     */
    @Override
    public void onTerminate() {
        EngineManager.INSTANCE.finalize();

        // Realm 종료
        Realm realm = Realm.getDefaultInstance();
        // getDefaultInstance counts one more open reference and close releases one.
        realm.close();
        super.onTerminate();
    }
}
