/*
 * Makes a value key from two or three classes, whose equality and hash depend on each class slot,
 * so equal keys find the same map entry. The third class may be null.
 */
package app.util2;

/**
 * Key composed of two or three classes.
 */
public class MultiClassKey {
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    public MultiClassKey(Class<?> first, Class<?> second) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = null;
    }

	public MultiClassKey(Class<?> _first, Class<?> _second, Class<?> _third) {
		this.firstClass = _first;
		this.secondClass = _second;
		this.thirdClass = _third;
	}

    /**
     * Leaves every slot null. firstClass and secondClass must be set before equals or hashCode,
     * which call methods on them and would throw NullPointerException.
     */
    public MultiClassKey() {}

    @Override
    public String toString() {
        return android.support.v4.media.d_2.b("MultiClassKey{first=").append(firstClass).append(", second=").append(secondClass)
                .append('}').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact class is compared, so an instance of a subclass is never equal to a
        // MultiClassKey.
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }

        MultiClassKey other = (MultiClassKey) obj;
        return this.firstClass.equals(other.firstClass)
				&& this.secondClass.equals(other.secondClass)
				&& ObjectUtil.bothNullOrEqual(this.thirdClass, other.thirdClass);
    }

    @Override
    public int hashCode() {
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        // A null third class adds 0, so a two-class key hashes the same as one built with a null
        // third argument.
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }
}
