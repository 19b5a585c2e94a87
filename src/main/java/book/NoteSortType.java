package book;

/** Order of the PDF viewer's scrap-note list: newest first (DATE) or by page (PAGE). */
public enum NoteSortType {
    DATE,
    PAGE
}
