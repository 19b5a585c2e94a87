/*
 * Converts between sort-type codes 1 to 11 and their names in both directions. sortTypeName and
 * sortTypeCode are inverses over that range; for example, 8 gives TITLE and TITLE gives 8.
 * sortTypeNameOrNull is a lenient form of sortTypeName. currentDateFor returns the current time
 * whatever string it is given.
 */
package app.dispatch;

import android.text.TextUtils;

import java.util.Date;
import java.util.Objects;

public final class SortTypes {
    public static final Date currentDateFor(String value) {
        Date date = new Date();
        TextUtils.isEmpty(value);
        return date;
    }

    public static final String sortTypeName(int n) {
        if (n == 1) {
            return "SERIES_ASC";
        }
        if (n == 2) {
            return "SERIES_DESC";
        }
        if (n == 3) {
            return "ORDER_DESC";
        }
        if (n == 4) {
            return "ORDER_ASC";
        }
        if (n == 5) {
            return "READ_DATE";
        }
        if (n == 6) {
            return "RENT_LIMIT";
        }
        if (n == 7) {
            return "DOWNLOAD_DATE";
        }
        if (n == 8) {
            return "TITLE";
        }
        if (n == 9) {
            return "AUTHOR";
        }
        if (n == 10) {
            return "FAVORITE_DATE";
        }
        // Any code outside 1 to 11 reaches throw null, which throws NullPointerException.
        if (n != 11) {
            throw null;
        }
        return "READING";
    }

    public static final String sortTypeNameOrNull(int n) {
        // Same mapping, but an unknown code gives the four-letter string null rather than a null
        // reference or an exception.
        String name = n != 1 ? (n != 2 ? (n != 3 ? (n != 4 ? (n != 5 ? (n != 6 ? (n != 7 ? (n != 8 ? (n != 9 ? (n != 10 ? (n != 11 ? "null" : "READING") : "FAVORITE_DATE") : "AUTHOR") : "TITLE") : "DOWNLOAD_DATE") : "RENT_LIMIT") : "READ_DATE") : "ORDER_ASC") : "ORDER_DESC") : "SERIES_DESC") : "SERIES_ASC";
        return name;
    }

    public static final int sortTypeCode(String object) {
        // Names match exactly and case-sensitively. A null name throws NullPointerException with
        // "Name is null", and an unknown one such as title throws IllegalArgumentException.
        Objects.requireNonNull(object, "Name is null");
        if (object.equals("SERIES_ASC")) {
            return 1;
        }
        if (object.equals("SERIES_DESC")) {
            return 2;
        }
        if (object.equals("ORDER_DESC")) {
            return 3;
        }
        if (object.equals("ORDER_ASC")) {
            return 4;
        }
        if (object.equals("READ_DATE")) {
            return 5;
        }
        if (object.equals("RENT_LIMIT")) {
            return 6;
        }
        if (object.equals("DOWNLOAD_DATE")) {
            return 7;
        }
        if (object.equals("TITLE")) {
            return 8;
        }
        if (object.equals("AUTHOR")) {
            return 9;
        }
        if (object.equals("FAVORITE_DATE")) {
            return 10;
        }
        if (object.equals("READING")) {
            return 11;
        }
        throw new IllegalArgumentException("No enum constant com.evdator.ebook.ui.purchase.sort.SortType.".concat(object));
    }
}
