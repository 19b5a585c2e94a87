package app.db.tx;

/**
 * ServiceRegistry.apiClient. No code asks it for anything, so it has no members.
 */
public final class ReadReportViewModel {
}
