/*
 * Holds the two navigation arguments of the search screen: searchType, which defaults to 0, and
 * searchText, which defaults to "". Companion.fromBundle reads them from a Bundle, and equals,
 * hashCode and toString compare or print both fields.
 */
package app.epub.search;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class EpubSearchMetaFragmentArgs
implements NavArgs {
    public final int searchType;
    public final String searchText;

    public EpubSearchMetaFragmentArgs() {
        this(0, "");
    }

    public EpubSearchMetaFragmentArgs(int n10, String string) {
        this.searchType = n10;
        this.searchText = string;
    }

    /**
     * Delegates to Companion.fromBundle.
     */
    public static final EpubSearchMetaFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EpubSearchMetaFragmentArgs)) {
            return false;
        }
        EpubSearchMetaFragmentArgs other = (EpubSearchMetaFragmentArgs)object;
        if (this.searchType != other.searchType) {
            return false;
        }
        return Objects.equals(this.searchText, other.searchText);
    }

    public int hashCode() {
        int n10 = this.searchType;
        String string = this.searchText;
        // Combines the two fields as searchType * 31 + searchText.hashCode(); for example,
        // searchType 2 gives 62 plus the text's hash.
        return n10 * 31 + string.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EpubSearchMetaFragmentArgs(searchType=");
        stringBuilder.append(this.searchType);
        stringBuilder.append(", searchText=");
        stringBuilder.append(this.searchText);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public static final class Companion {
        public static final EpubSearchMetaFragmentArgs fromBundle(Bundle bundle) {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(EpubSearchMetaFragmentArgs.class.getClassLoader());
            // A missing searchType key gives 0, not an error.
            int n10 = bundle.containsKey("searchType") ? bundle.getInt("searchType") : 0;
            if (bundle.containsKey("searchText")) {
                String string = bundle.getString("searchText");
                if (string != null) {
                    return new EpubSearchMetaFragmentArgs(n10, string);
                }
                // A searchText key that is present with a null value throws, while a missing key
                // gives "".
                throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
            }
            return new EpubSearchMetaFragmentArgs(n10, "");
        }
    }
}
