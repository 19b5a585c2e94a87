package category;

/**
 * Names of the shelf filter's first category type (PurchaseFilter.categoryFirstType), kept as an
 * int: 1 is ALL (every category) and 2 is CATEGORY (the chosen ones). The filter writes the name
 * into its Parcel and reads it back with fromName.
 */
public final class CategorySortType {

  private CategorySortType() {
  }

  /** The name of type; a value other than 1 or 2 has none and throws. */
  public static String toName(int type) {
    switch (type) {
      case 1:
        return "ALL";
      case 2:
        return "CATEGORY";
      default:
        throw new IllegalArgumentException("No category sort type " + type);
    }
  }

  /** Same as toName, but an unknown value gives the text "null" for display. */
  public static String toNameOrNull(int type) {
    switch (type) {
      case 1:
        return "ALL";
      case 2:
        return "CATEGORY";
      default:
        return "null";
    }
  }

  /** Inverse of toName; a null or unknown name throws. */
  public static int fromName(String name) {
    if (name == null) {
      throw new NullPointerException("Name is null");
    }
    if (name.equals("ALL")) {
      return 1;
    }
    if (name.equals("CATEGORY")) {
      return 2;
    }
    throw new IllegalArgumentException("No category sort type " + name);
  }
}
