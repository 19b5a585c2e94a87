package app.session;

import app.registry.ServiceRegistry;

import com.evdator.ebook.db.data.User;

/** The signed-in user's session: the stored user (ServiceRegistry.tracker). */
public final class UserSession {
    /** A detached copy of the signed-in user, or null when nobody is signed in. */
    public User getUser() {
        return ServiceRegistry.tracker.getCurrentUser();
    }
}
