package text;

/** Page labels of note lists: the page number followed by a unit letter, as "12p". */
public final class PageTextHelper {
    private PageTextHelper() {
    }

    public static String withSuffix(String page, char suffix) {
        return page + suffix;
    }
}
