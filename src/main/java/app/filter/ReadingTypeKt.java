/*
 * Converts the reading-filter codes 1, 2 and 3 to and from the names ALL, READING and NOT_DONE_YET
 * for parceling and printing, and builds a Realm query for a class.
 */
package app.filter;

import io.realm.RealmQuery;
import io.realm.Realm;

public final class ReadingTypeKt {

  public static RealmQuery createQuery(Realm source, Realm realm, Class cls) {
    return realm.where(cls);
  }

  /**
   * Any code outside 1 to 3 reaches throw null, which raises NullPointerException.
   */
  public static String toName(int type) {
    switch(type) {
      case 1:
        return "ALL";
      case 2:
        return "READING";
      case 3:
        return "NOT_DONE_YET";
      default:
        throw null;
    }
  }

  /**
   * Unlike toName, returns the text "null" for unknown codes, so toString can print them.
   */
  public static String toNameOrNull(int type) {
    switch(type) {
      case 1:
        return "ALL";
      case 2:
        return "READING";
      case 3:
        return "NOT_DONE_YET";
      default:
        return "null";
    }
  }

  /**
   * A null name throws NullPointerException and an unknown name throws IllegalArgumentException.
   */
  public static int fromName(String name) {
    if (name != null) {
      if (name.equals("ALL"))
        return 1;
      else if (name.equals("READING"))
        return 2;
      else {
        if (!name.equals("NOT_DONE_YET"))
          throw new IllegalArgumentException("No enum constant com.evdator.ebook.ui.purchase.filter.ReadingType." + name);

        return 3;
      }
    } else {
      throw new NullPointerException("Name is null");
    }
  }
}
