/*
 * Holds the one navigation argument, annotationMenuType, and rebuilds it from a Bundle. The static
 * fromBundle hands off to Factory, which requires the key to be present with a non-null value and
 * throws IllegalArgumentException in either other case. Equality, hash code and string form all
 * depend on that single value.
 */
package annotation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.lanbevia.runaengine.data.BDBePubMenuType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EpubMemoFragmentArgs implements NavArgs {
    public final BDBePubMenuType annotationMenuType;

    public EpubMemoFragmentArgs(BDBePubMenuType bDBePubMenuType) {
        this.annotationMenuType = bDBePubMenuType;
    }

    public static final EpubMemoFragmentArgs fromBundle(Bundle bundle) {
        return Factory.fromBundle(bundle);
    }

    public static final class Factory {
        public static final EpubMemoFragmentArgs fromBundle(Bundle bundle) {
            BDBePubMenuType bDBePubMenuType;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so that the stored value can be restored with
            // the app's own classes.
            bundle.setClassLoader(EpubMemoFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("annotationMenuType")) {
                // This throws UnsupportedOperationException if the type is neither Parcelable nor
                // Serializable. An enum is Serializable, so an enum type passes this check.
                if (!Parcelable.class.isAssignableFrom(BDBePubMenuType.class) && !Serializable.class.isAssignableFrom(BDBePubMenuType.class)) {
                    throw new UnsupportedOperationException(BDBePubMenuType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                } else {
                    bDBePubMenuType = (BDBePubMenuType) bundle.get("annotationMenuType");
                    if (bDBePubMenuType != null) {
                        return new EpubMemoFragmentArgs(bDBePubMenuType);
                    }
                    throw new IllegalArgumentException("Argument \"annotationMenuType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"annotationMenuType\" is missing and does not have an android:defaultValue");
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpubMemoFragmentArgs)) {
            return false;
        }
        // The values are compared with ==, so two arguments are equal only when they hold the same
        // instance, as they do for enum constants.
        return this.annotationMenuType == ((EpubMemoFragmentArgs) obj).annotationMenuType;
    }

    public int hashCode() {
        // This relies on the value being non-null, which fromBundle guarantees but the public
        // constructor does not check.
        return this.annotationMenuType.hashCode();
    }

    public String toString() {
        StringBuilder m = new StringBuilder("EpubMemoFragmentArgs(annotationMenuType=");
        m.append(this.annotationMenuType);
        m.append(')');
        return m.toString();
    }
}
