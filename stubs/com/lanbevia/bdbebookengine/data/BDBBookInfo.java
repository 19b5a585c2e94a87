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
    /** The address of the book's cover image. */
    public String coverUrl;
    /** coverUrl under the name the PDF notes screen reads it (set with it). */
    public String cover;
    public String publisher;
    public String subtitle;
    /** The server's last reading record: file number, position, date and percent read. */
    public int lastReadFile;
    public String lastReadPos;
    public String lastReadDate;
    public int lastReadPercent;
    public int seq;
    /** Whether the book may be read aloud ("Y"/"N"). */
    public String tts;
    public int drmVersion;
    /** The download state of the book's file. */
    public String download;

    public BDBBookInfo() {
    }

    /** The engine's key of the book (its id), under which its notes are stored. */
    public String getPk() {
        return bookId;
    }

    /**
     * The book as the router describes it from the app's ReadBook row: its code (also the engine's
     * book id), title, writer, publisher, cover address, subtitle, last reading record, DRM, local
     * path, sequence, TTS flag, DRM version and download state.
     */
    public BDBBookInfo(String bookCode, String title, String writer, String publisher, String coverUrl,
                       String subtitle, int lastReadFile, String lastReadPos, String lastReadDate, String drm,
                       String savePath, int lastReadPercent, int seq, String tts, int drmVersion, String download) {
        this.bookId = bookCode;
        this.bookCode = bookCode;
        this.title = title;
        this.author = writer;
        this.publisher = publisher;
        this.coverUrl = coverUrl;
        this.cover = coverUrl;
        this.subtitle = subtitle;
        this.lastReadFile = lastReadFile;
        this.lastReadPos = lastReadPos;
        this.lastReadDate = lastReadDate;
        // The book's record on this device dates from its last reading record.
        this.updateDate = lastReadDate;
        this.drmType = drm;
        this.path = savePath;
        this.lastReadPercent = lastReadPercent;
        this.seq = seq;
        this.tts = tts;
        this.drmVersion = drmVersion;
        this.download = download;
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
        coverUrl = in.readString();
        cover = coverUrl;
        publisher = in.readString();
        subtitle = in.readString();
        lastReadFile = in.readInt();
        lastReadPos = in.readString();
        lastReadDate = in.readString();
        lastReadPercent = in.readInt();
        seq = in.readInt();
        tts = in.readString();
        drmVersion = in.readInt();
        download = in.readString();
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
        dest.writeString(coverUrl);
        dest.writeString(publisher);
        dest.writeString(subtitle);
        dest.writeInt(lastReadFile);
        dest.writeString(lastReadPos);
        dest.writeString(lastReadDate);
        dest.writeInt(lastReadPercent);
        dest.writeInt(seq);
        dest.writeString(tts);
        dest.writeInt(drmVersion);
        dest.writeString(download);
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
