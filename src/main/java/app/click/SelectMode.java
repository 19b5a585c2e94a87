/*
 * Enumerates the normal and area selection modes.
 */
package app.click;

public enum SelectMode {
    NORMAL("normal"),
    SELECT_AREA("area");

    SelectMode(String value) {
    }
}
