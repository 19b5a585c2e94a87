package sorting;

/** Order of a note list: newest first (DATE) or by position in the book (PAGE). */
public enum SortOrder {
    DATE,
    PAGE
}
