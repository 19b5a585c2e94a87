package drawtype;

/**
 * Names of the shelf filter's view draw type (PurchaseFilter.viewDrawType), kept as an int: 1 is
 * GRID and 2 is LIST. The filter writes the name into its Parcel and reads it back with fromName.
 */
public final class ViewDrawTypeKt {

  private ViewDrawTypeKt() {
  }

  /** The name of type; a value other than 1 or 2 has none and throws. */
  public static String toName(int type) {
    switch (type) {
      case 1:
        return "GRID";
      case 2:
        return "LIST";
      default:
        throw new IllegalArgumentException("No view draw type " + type);
    }
  }

  /** Same as toName, but an unknown value gives the text "null" for display. */
  public static String toNameOrNull(int type) {
    switch (type) {
      case 1:
        return "GRID";
      case 2:
        return "LIST";
      default:
        return "null";
    }
  }

  /** Inverse of toName; a null or unknown name throws. */
  public static int fromName(String name) {
    if (name == null) {
      throw new NullPointerException("Name is null");
    }
    if (name.equals("GRID")) {
      return 1;
    }
    if (name.equals("LIST")) {
      return 2;
    }
    throw new IllegalArgumentException("No view draw type " + name);
  }
}
