/*
 * Parcelable record of one annotation: its name, text, memo and color, its place in the book
 * (chapterId and location), creation and update times, visible and deleted flags, metadata and
 * chunk list. writeToParcel writes each field under its own number, in the order 2 to 14, between
 * AppUtils.writeHeader and AppUtils.finishHeader. The full constructor copies the items of any
 * given AnnotationSet into a new set and replaces a null chunk list with a shared empty list.
 */
package app.loader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import meta.AnnotationMeta;
import app.dialog.AppUtils;
import safeparcel.BaseParcelable;

public final class AnnotationData extends BaseParcelable {
    public static final Parcelable.Creator<AnnotationData> CREATOR = new AnnotationDataCreator();
    public AnnotationSet annotationSet;
    public String chapterId;
    public String color;
    public long createdAt;
    public boolean deleted;
    public List<AnnotationChunk> items;
    public String location;
    public AnnotationMeta meta;
    public String memo;
    public String name;
    public String text;
    public long updatedAt;
    public boolean visible;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by writeHeader must be passed to finishHeader once every field has
        // been written.
        int header = AppUtils.writeHeader(parcel, 20293);
        AppUtils.writeString(parcel, 2, this.name, false);
        AppUtils.writeString(parcel, 3, this.text, false);
        boolean z2 = this.visible;
        // Each boolean is written directly as a fixed int followed by 1 or 0, and each long is
        // likewise written as a fixed int followed by the value.
        parcel.writeInt(262148);
        parcel.writeInt(z2 ? 1 : 0);
        AppUtils.writeString(parcel, 5, this.color, false);
        AppUtils.writeString(parcel, 6, this.memo, false);
        AppUtils.writeParcelable(parcel, 7, this.annotationSet, i, false);
        AppUtils.writeString(parcel, 8, this.chapterId, false);
        AppUtils.writeString(parcel, 9, this.location, false);
        parcel.writeInt(524298);
        parcel.writeLong(this.createdAt);
        parcel.writeInt(524299);
        parcel.writeLong(this.updatedAt);
        boolean z3 = this.deleted;
        parcel.writeInt(262156);
        parcel.writeInt(z3 ? 1 : 0);
        AppUtils.writeParcelable(parcel, 13, this.meta, i, false);
        AppUtils.writeParcelableList(parcel, 14, this.items, false);
        AppUtils.finishHeader(parcel, header);
    }

    public AnnotationData(String str, String str2, boolean z2, String str3, String str4, AnnotationSet annotationSet, String str5, String str6, long j, long j2, boolean z3, AnnotationMeta annotationMeta, List<AnnotationChunk> list) {
        this.name = str;
        this.text = str2;
        this.visible = z2;
        this.color = str3;
        this.memo = str4;
        AnnotationSet annotationSet2;
        // A new set is always built, so the object never shares the caller's AnnotationSet. A null
        // set, or a set with null items, produces an empty set.
        if (annotationSet == null) {
            annotationSet2 = new AnnotationSet();
        } else {
            List<AnnotationItem> list2 = annotationSet.items;
            annotationSet2 = new AnnotationSet();
            if (list2 != null) {
                annotationSet2.items.addAll(list2);
            }
        }
        this.annotationSet = annotationSet2;
        this.chapterId = str5;
        this.location = str6;
        this.createdAt = j;
        this.updatedAt = j2;
        this.deleted = z3;
        this.meta = annotationMeta;
        // A non-null list is stored as the same reference, without copying; a null list becomes
        // the shared EmptyLists.EMPTY.
        this.items = list == null ? (List<AnnotationChunk>) (List) EmptyLists.EMPTY : list;
    }

    /**
     * With this constructor every field except annotationSet keeps its default value (null, 0 or
     * false), and items is null.
     */
    public AnnotationData() {
        this.annotationSet = new AnnotationSet();
    }
}
