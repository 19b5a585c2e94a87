package com.evdator.ebook.api;

/**
 * The setting that points the app's servers at another host. When the Java system property
 * "evdator.server" is set (for example "http://127.0.0.1:8123"), every base URL and host the code
 * names is sent there instead; without it the addresses are used as written.
 */
public final class ServerSetting {

    public static final String PROPERTY = "evdator.server";

    private ServerSetting() {
    }

    /**
     * The url with its scheme, host and port replaced by the setting's, keeping path, query and
     * fragment; the url unchanged when the setting is absent or the url has no scheme and host.
     * For example "https://api.reader-app.example/v2/Api/" with the setting
     * "http://127.0.0.1:8123" gives "http://127.0.0.1:8123/v2/Api/".
     */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int authorityStart = schemeEnd + 3;
        int rest = url.length();
        for (char c : new char[] {'/', '?', '#'}) {
            int i = url.indexOf(c, authorityStart);
            if (i >= 0 && i < rest) {
                rest = i;
            }
        }
        String base = server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(rest);
    }
}
