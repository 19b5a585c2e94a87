/*
 * Stand-in for com.lanbevia.bdbebookengine.data.BDBBookInfo, the BDB e-book engine's book
 * description, which cannot be had here. It is the Parcelable the router puts in the extra
 * "BOOK_INFO_EXTRA" and the viewers read back: a plain holder of the fields the app reads.
 */
package com.lanbevia.bdbebookengine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BDBBookInfo implements Parcelable {
    public String bookId;
    public String bookCode;
    public String title;
    public String author;
    public String path;
    /** The DRM scheme of the file: "U" for the vendor DRM, otherwise none. */
    public String drmType;
    public int bookType;
    public String contentKey;
    public int startPosition;
    public int settingValue;
    public String updateDate;
    public int version;

    public BDBBookInfo() {
    }

    protected BDBBookInfo(Parcel in) {
        bookId = in.readString();
        bookCode = in.readString();
        title = in.readString();
        author = in.readString();
        path = in.readString();
        drmType = in.readString();
        bookType = in.readInt();
        contentKey = in.readString();
        startPosition = in.readInt();
        settingValue = in.readInt();
        updateDate = in.readString();
        version = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookCode);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(path);
        dest.writeString(drmType);
        dest.writeInt(bookType);
        dest.writeString(contentKey);
        dest.writeInt(startPosition);
        dest.writeInt(settingValue);
        dest.writeString(updateDate);
        dest.writeInt(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BDBBookInfo> CREATOR = new Creator<BDBBookInfo>() {
        @Override
        public BDBBookInfo createFromParcel(Parcel in) {
            return new BDBBookInfo(in);
        }

        @Override
        public BDBBookInfo[] newArray(int size) {
            return new BDBBookInfo[size];
        }
    };
}
