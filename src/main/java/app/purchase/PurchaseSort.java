/*
 * Parcelable holder for a purchase-list sort code, which defaults to 3. In a Parcel the code
 * travels as the name SortTypes gives it, and PurchaseSortCreator turns that name back into a
 * code. The two SortTypes lookups must therefore stay inverse. Equality and hashing use only the
 * code.
 */
package app.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.SortTypes;

import theme.ThemeModeMapper;

import kotlin.jvm.internal.Intrinsics;


public final class PurchaseSort implements Parcelable {
    public static final Parcelable.Creator<PurchaseSort> CREATOR = new PurchaseSortCreator();
    public int sortType;

    public static final class PurchaseSortCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the single string written by writeToParcel and decodes it back to a code.
            return new PurchaseSort(SortTypes.sortTypeCode(parcel.readString()));
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new PurchaseSort[i];
        }
    }

    public PurchaseSort(int sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        this.sortType = sortType;
    }

    public PurchaseSort(int i, int i2) {
        // Bit 0 of the mask i2 chooses the default. For example, PurchaseSort(7, 1) stores 3,
        // while PurchaseSort(7, 0) stores 7.
        this((i2 & 1) != 0 ? 3 : i);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseSort)) {
            return false;
        }
        return this.sortType == ((PurchaseSort) obj).sortType;
    }

    @Override
    public int hashCode() {
        // The hash comes from the code alone, matching equals, which compares only the code.
        return ThemeModeMapper.hashOf(this.sortType);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PurchaseSort(sortType=");
        builder.append(SortTypes.sortTypeNameOrNull(this.sortType));
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the name is written, so readers must decode it with sortTypeCode as
        // createFromParcel does.
        parcel.writeString(SortTypes.sortTypeName(this.sortType));
    }

    public PurchaseSort() {
        this(3);
    }
}
