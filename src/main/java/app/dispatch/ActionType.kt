package app.dispatch

/**
 * One-time actions whose first use the app records (EvdatorActivity.markPermissionShown).
 */
enum class ActionType {
    /** The permission notice on home (pref KEY_FIRST_PERMISSION_ACTION). */
    PERMISSION
}
