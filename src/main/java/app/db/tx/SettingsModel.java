package app.db.tx;

/**
 * ServiceRegistry.settingsStore. No code asks it for anything, so it has no members.
 */
public final class SettingsModel {
}
