/*
 * Joins a string with any object's string form, so a null object gives "null".
 */
package app.data;

public final class Strings {
    public static String concat(String str, Object obj) {
        return str + obj;
    }
}
