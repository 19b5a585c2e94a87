package session

import app.registry.ServiceRegistry
import app.sync.ReadBookManager

/**
 * Ends the local session when the server no longer accepts it (results -1001 to -1004, see
 * API.onError): the stored user is logged out as on a manual logout, and the cached token is
 * cleared, so the next start goes to the login screen instead of the home screen.
 */
class SessionExpiry {

    fun handle() {
        ServiceRegistry.tracker.logout()
        ReadBookManager.token = ""
    }
}
