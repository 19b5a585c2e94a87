package epub;

/**
 * Formats a book title for display: no title gives an empty text, runs of white space (line breaks
 * from the book's metadata included) become one space, and the ends are trimmed.
 */
public final class EpubFormatter {
    public static final EpubFormatter INSTANCE = new EpubFormatter();

    private EpubFormatter() {
    }

    public String format(String title) {
        if (title == null) {
            return "";
        }
        return title.replaceAll("\\s+", " ").trim();
    }
}
