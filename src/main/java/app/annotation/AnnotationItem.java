/*
 * Holds one annotation record: where it sits (spine id, start and end markers, start and end
 * XPaths with integer offsets, and a left/top/width/height box), its text, and the editable
 * attributes type, color, page, date, memo and isPublish. equals and hashCode cover all nineteen
 * fields, so two items are equal only when every position value and attribute matches. toString
 * prints the same fields in constructor order. The mutable attributes take part in hashing, so
 * changing one also changes the item's hash code.
 */
package app.annotation;


import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;

import app.hash.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationItem {
    public final String annotationId;
    /**
     * color, date, type, page, memo and isPublish are not final and can be edited in place.
     * Because equals and hashCode read them, an item used as a hash set element or map key must be
     * removed before one of them changes and added again afterwards.
     */
    public String color;
    public String date;
    public BDBEPUB_ANNOTATION_TYPE type;
    public final int spineId;
    public final String start;
    public final String end;
    public final String startXPath;
    public final int startXPathOffset;
    public final String endXPath;
    public final int endXPathOffset;
    public final String text;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public String page;
    public String memo;
    public boolean isPublish;

    /**
     * type, color and page must be non-null or the Kotlin parameter check throws. The other string
     * fields may be null, and equals compares them with a null-aware check.
     */
    public AnnotationItem(BDBEPUB_ANNOTATION_TYPE type, String annotationId, int spineId, String start, String end, String startXPath, int startXPathOffset, String endXPath, int endXPathOffset, String text, int left, int top, int width, int height, String color, String page, String date, String memo, boolean isPublish) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(page, "page");
        this.type = type;
        this.annotationId = annotationId;
        this.spineId = spineId;
        this.start = start;
        this.end = end;
        this.startXPath = startXPath;
        this.startXPathOffset = startXPathOffset;
        this.endXPath = endXPath;
        this.endXPathOffset = endXPathOffset;
        this.text = text;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.color = color;
        this.page = page;
        this.date = date;
        this.memo = memo;
        this.isPublish = isPublish;
    }

    /**
     * Checks run in field order and stop at the first mismatch. type is compared by identity,
     * strings through Intrinsics.areEqual, which treats two nulls as equal, and ints and the
     * boolean with plain equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationItem)) {
            return false;
        }
        AnnotationItem annotationItem = (AnnotationItem) obj;
        if (this.type != annotationItem.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.annotationId, annotationItem.annotationId)) {
            return false;
        }
        if (this.spineId != annotationItem.spineId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, annotationItem.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, annotationItem.end)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startXPath, annotationItem.startXPath)) {
            return false;
        }
        if (this.startXPathOffset != annotationItem.startXPathOffset) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endXPath, annotationItem.endXPath)) {
            return false;
        }
        if (this.endXPathOffset != annotationItem.endXPathOffset) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, annotationItem.text)) {
            return false;
        }
        if (this.left != annotationItem.left) {
            return false;
        }
        if (this.top != annotationItem.top) {
            return false;
        }
        if (this.width != annotationItem.width) {
            return false;
        }
        if (this.height != annotationItem.height) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, annotationItem.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, annotationItem.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, annotationItem.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.memo, annotationItem.memo) && this.isPublish == annotationItem.isPublish;
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right with multiplier 31: each int is added and the sum
        // multiplied by 31, and each string goes through HashCodes.combine with the running
        // result. isPublish adds 1 or 0 at the very end, so two items that differ only in
        // isPublish get hash codes exactly one apart.
        int result = this.type.hashCode() * 31;
        result = (HashCodes.combine(this.annotationId, result, 31) + this.spineId) * 31;
        result = HashCodes.combine(this.start, result, 31);
        result = HashCodes.combine(this.end, result, 31);
        result = (HashCodes.combine(this.startXPath, result, 31) + this.startXPathOffset) * 31;
        result = (HashCodes.combine(this.endXPath, result, 31) + this.endXPathOffset) * 31;
        // The four box values enter in the order left, top, width, height, each followed by a
        // multiply, so swapping left and top usually changes the result.
        result = ((((HashCodes.combine(this.text, result, 31) + this.left) * 31 + this.top) * 31 + this.width) * 31 + this.height) * 31;
        result = HashCodes.combine(this.color, result, 31);
        result = HashCodes.combine(this.page, result, 31);
        result = HashCodes.combine(this.date, result, 31);
        result = HashCodes.combine(this.memo, result, 31);
        return result + (this.isPublish ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BDBEPubAnnotationItem(type=");
        sb.append(this.type);
        sb.append(", annotationId=");
        sb.append(this.annotationId);
        sb.append(", spineId=");
        sb.append(this.spineId);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", startXPath=");
        sb.append(this.startXPath);
        sb.append(", startXPathOffset=");
        sb.append(this.startXPathOffset);
        sb.append(", endXPath=");
        sb.append(this.endXPath);
        sb.append(", endXPathOffset=");
        sb.append(this.endXPathOffset);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", memo=");
        sb.append(this.memo);
        sb.append(", isPublish=");
        sb.append(this.isPublish);
        sb.append(')');
        return sb.toString();
    }
}
