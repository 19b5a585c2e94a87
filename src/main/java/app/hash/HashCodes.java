package app.hash;

/** The step of a value class's hashCode that mixes in one field. */
public final class HashCodes {
    private HashCodes() {
    }

    /** (result + the value's hash, 0 for null) times multiplier. */
    public static int combine(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
