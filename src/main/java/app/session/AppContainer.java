package app.session;

import java.util.function.Supplier;

/** Gives the app's one user session. */
public final class AppContainer {
    private static final UserSession SESSION = new UserSession();

    public static final Supplier<UserSession> instance = () -> SESSION;

    private AppContainer() {
    }
}
