package app.registry;

import app.db.tx.CategoryStore;

import app.client.DbClient;
import app.db.tx.ReadBookModel;
import app.db.tx.ReadReportViewModel;
import app.db.tx.SearchHistoryModel;
import app.db.tx.SettingsModel;
import app.db.tx.UserModel;
import app.image.ImageLoader;
import app.net.NetworkClient;
import app.ebook.binding.PaymentClient;
import app.ebook.binding.SessionEvents;

/**
 * Holds one process-wide instance of each client and store. Static fields initialize in
 * declaration order when the class is first touched, so every constructor below runs at that
 * moment.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static final UserModel tracker = new UserModel();
    /** The stored users (the login screen lists them): the same model as tracker. */
    public static final UserModel userRepo = tracker;

    public static final DbClient activityHelper = new DbClient();

    public static final SessionEvents bookRepo = new SessionEvents();

    public static final ReadBookModel syncManager = new ReadBookModel();
    /** syncManager (the stored reading list), under the name the book detail's download button reads it. */
    public static final ReadBookModel readBookModel = syncManager;

    public static final DbClient dbClient = new DbClient();

    public static final PaymentClient paymentClient = new PaymentClient();
    public static final CategoryStore navHelper = new CategoryStore();
    public static final SearchHistoryModel prefStore = new SearchHistoryModel();
    public static final SettingsModel settingsStore = new SettingsModel();
    public static final ImageLoader imageLoader = new ImageLoader();
    /** imageLoader (the report drafts kept on the device), under the name the report editor uses. */
    public static final ImageLoader reportDao = imageLoader;
    public static final NetworkClient networkClient = new NetworkClient();
    public static final ReadReportViewModel apiClient = new ReadReportViewModel();
    /** The ink tools' stored pen colours. */
    public static final app.db.tx.InkColorModel inkColorRepository = new app.db.tx.InkColorModel();

    /** syncManager, for callers that read it as a property of INSTANCE. */
    public final ReadBookModel getSyncManager() {
        return syncManager;
    }
}
