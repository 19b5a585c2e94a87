/*
 * Holds a purchase list filter's seven settings and carries them across Android Parcels. Four
 * settings are enums written by name; the other three are int codes turned to and from names by
 * the ViewDrawTypeKt, ReadingTypeKt and CategorySortType helpers. writeToParcel and
 * PurchaseFilterCreator must keep the same field order, since a Parcel is read back strictly in
 * sequence. The no-argument constructor sets every field to its default through the mask
 * constructor, and equals, hashCode and toString cover all seven fields.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import theme.ThemeModeMapper;

import category.CategorySortType;

import drawtype.ViewDrawTypeKt;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFilter implements Parcelable {

  /**
   * Android looks up this static field by the name CREATOR to rebuild a PurchaseFilter from a
   * Parcel.
   */
  public static final Parcelable.Creator<PurchaseFilter> CREATOR = new PurchaseFilterCreator();
  public OrderType orderType;
  public DownloadType downloadType;
  public ViewType viewType;
  public int viewDrawType;
  public ContentsType contentsType;
  /**
   * Int code rather than enum; writeToParcel succeeds only for 1, 2 or 3, since
   * ReadingTypeKt.toName throws on anything else.
   */
  public int readingType;
  public int categoryFirstType;

  public PurchaseFilter(OrderType orderType,
                        DownloadType downloadType,
                        ViewType viewType,
                        int viewDrawType,
                        ContentsType contentsType,
                        int readingType,
                        int categoryFirstType) {
    super();
    Intrinsics.checkNotNullParameter(orderType, "orderType");
    Intrinsics.checkNotNullParameter(downloadType, "downloadType");
    Intrinsics.checkNotNullParameter(viewType, "viewType");
    Intrinsics.checkNotNullParameter(viewDrawType, "viewDrawType");
    Intrinsics.checkNotNullParameter(contentsType, "contentsType");
    Intrinsics.checkNotNullParameter(readingType, "readingType");
    Intrinsics.checkNotNullParameter(categoryFirstType, "categoryFirstType");
    this.orderType = orderType;
    this.downloadType = downloadType;
    this.viewType = viewType;
    this.viewDrawType = viewDrawType;
    this.contentsType = contentsType;
    this.readingType = readingType;
    this.categoryFirstType = categoryFirstType;
  }

  // Each set bit of defaultMask replaces the matching argument with its default value.
  public PurchaseFilter(OrderType orderType,
                        DownloadType downloadType,
                        ViewType viewType,
                        int viewDrawType,
                        ContentsType contentsType,
                        int readingType,
                        int categoryFirstType,
                        int defaultMask) {
    // For example, mask 5 (bits 1 and 4) forces orderType to ALL and viewType to SERIES and keeps
    // the other five arguments as passed.
    this((defaultMask & 1) != 0 ? OrderType.ALL : orderType,
        (defaultMask & 2) != 0 ? DownloadType.ALL : downloadType,
        (defaultMask & 4) != 0 ? ViewType.SERIES : viewType,
        (defaultMask & 8) != 0 ? 1 : viewDrawType,
        (defaultMask & 16) != 0 ? ContentsType.ALL : contentsType,
        (defaultMask & 32) != 0 ? 1 : readingType,
        (defaultMask & 64) != 0 ? 1 : categoryFirstType);
  }

  @Override
  public String toString() {
    // The OrNull helpers are used so printing does not throw; an unknown readingType prints as
    // null.
    return "PurchaseFilter(orderType=" + this.orderType + ", downloadType=" + this.downloadType + ", viewType=" + this.viewType + ", viewDrawType=" + ViewDrawTypeKt.toNameOrNull(this.viewDrawType) + ", contentsType=" + this.contentsType + ", readingType=" + ReadingTypeKt.toNameOrNull(this.readingType) + ", categoryFirstType=" + CategorySortType.toNameOrNull(this.categoryFirstType) + ")";
  }

  @Override
  public int hashCode() {
    // Combines the fields in the same order equals compares them, so equal filters give equal
    // hashes.
    int result = this.orderType.hashCode();
    result = result * 31 + this.downloadType.hashCode();
    result = result * 31 + this.viewType.hashCode();
    result = result * 31 + ThemeModeMapper.hashOf(this.viewDrawType);
    result = result * 31 + this.contentsType.hashCode();
    result = result * 31 + ThemeModeMapper.hashOf(this.readingType);
    result = result * 31 + ThemeModeMapper.hashOf(this.categoryFirstType);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once; otherwise the other object must be a PurchaseFilter
    // with all seven fields equal, enums compared by identity.
    if (this != other) {
      if (other instanceof PurchaseFilter) {
        PurchaseFilter filter = (PurchaseFilter) other;
        if (this.orderType != filter.orderType)
          return false;

        if (this.downloadType != filter.downloadType)
          return false;

        if (this.viewType != filter.viewType)
          return false;

        if (this.viewDrawType != filter.viewDrawType)
          return false;

        if (this.contentsType != filter.contentsType)
          return false;

        if (this.readingType != filter.readingType)
          return false;

        if (this.categoryFirstType != filter.categoryFirstType)
          return false;
      } else
        return false;
    }

    return true;
  }

  public static final class PurchaseFilterCreator implements Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads in exactly the order writeToParcel wrote; valueOf and fromName throw on a name they
      // do not know, so a change to one side's order must be mirrored on the other.
      return new PurchaseFilter(
          OrderType.valueOf(parcel.readString()),
          DownloadType.valueOf(parcel.readString()),
          ViewType.valueOf(parcel.readString()),
          ViewDrawTypeKt.fromName(parcel.readString()),
          ContentsType.valueOf(parcel.readString()),
          ReadingTypeKt.fromName(parcel.readString()),
          CategorySortType.fromName(parcel.readString()));
    }

    @Override
    public Object[] newArray(final int size) {
      return new PurchaseFilter[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Writes all seven fields as strings, enums by name() and int codes through the name helpers.
    out.writeString(this.orderType.name());
    out.writeString(this.downloadType.name());
    out.writeString(this.viewType.name());
    out.writeString(ViewDrawTypeKt.toName(this.viewDrawType));
    out.writeString(this.contentsType.name());
    out.writeString(ReadingTypeKt.toName(this.readingType));
    out.writeString(CategorySortType.toName(this.categoryFirstType));
  }

  public PurchaseFilter() {
    // Mask 127 sets all seven bits, so every null and zero here is replaced: ALL, ALL, SERIES, 1,
    // ALL, 1, 1.
    this((OrderType) null, (DownloadType) null, (ViewType) null, 0, (ContentsType) null, 0, 0, 127);
  }

}
