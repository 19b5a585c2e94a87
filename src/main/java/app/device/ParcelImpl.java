/*
 * Reads and writes values through an Android Parcel in a field-tagged layout: each field begins
 * with an int length and an int id, and its values follow. writeStartField closes the previous
 * field and leaves a placeholder length that closeField later fills in, while readFieldMatches
 * walks from header to header by their lengths to find a field id. readPosition tracks the next
 * header to read, and copy creates a reader bounded to the current field that shares the same
 * method and class maps. Byte arrays are written with their length first, with -1 marking null.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.r_2;

import java.lang.reflect.Method;

import app.collections.ArrayMap;

public class ParcelImpl extends ParcelBase {
    /**
     * Id from the header most recently read by readFieldMatches; -1 before any header is read.
     */
    public int currentFieldKey;
    /**
     * Id of the field being written; -1 means no field is open, so closeField does nothing.
     */
    public int fieldHeader;
    public final Parcel parcel;
    public final int parcelEnd;
    public final int parcelStart;
    /**
     * Maps each written field id to the parcel position of its header, which closeField needs to
     * seek back to.
     */
    public final SparseIntArray positionLookup;
    public final String prefix;
    public int readPosition;

    public ParcelImpl(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelImpl(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.positionLookup = new SparseIntArray();
        this.fieldHeader = -1;
        this.readPosition = 0;
        this.currentFieldKey = -1;
        this.parcel = parcel;
        this.parcelStart = start;
        this.parcelEnd = end;
        this.readPosition = start;
        this.prefix = prefix;
    }

    // Writes the length of the field just finished back into its header
    @Override // app.device.ParcelBase
    public void closeField() {
        // Example: a header at position 100 with data now ending at 140 turns the int at 100 into
        // 40, the field's size including its 8-byte header, and the position returns to 140 for
        // the next write.
        int header = this.fieldHeader;
        if (header >= 0) {
            int headerPosition = this.positionLookup.get(header);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(headerPosition);
            this.parcel.writeInt(dataPosition - headerPosition);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override // app.device.ParcelBase
    public ParcelBase copy() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        // The child reader ends at readPosition, which readFieldMatches left at the next header,
        // that is, the end of the current field. If no header has been read yet, it spans to
        // parcelEnd.
        int end = this.readPosition;
        if (end == this.parcelStart) {
            end = this.parcelEnd;
        }
        ParcelImpl parcelImpl = new ParcelImpl(parcel, dataPosition, end, r_2.a(new StringBuilder(), this.prefix, "  "), this.readMethods, this.writeMethods, this.classes);
        return parcelImpl;
    }

    @Override // app.device.ParcelBase
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override // app.device.ParcelBase
    public byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override // app.device.ParcelBase
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips field by field until the requested field id is reached or passed
    @Override // app.device.ParcelBase
    public boolean readFieldMatches(int i) {
        while (true) {
            int position = this.readPosition;
            if (position >= this.parcelEnd) {
                return this.currentFieldKey == i;
            } else if (this.currentFieldKey == i) {
                return true;
            } else {
                // Ids are compared as decimal strings. If the current id sorts after the wanted
                // one, for example current 5 and wanted 3, the search stops and the method returns
                // false.
                if (String.valueOf(this.currentFieldKey).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                // Reads the next header's length and id, then moves readPosition past the whole
                // field. The parcel is left just after the id, ready for that field's values.
                this.parcel.setDataPosition(this.readPosition);
                int readInt = this.parcel.readInt();
                this.currentFieldKey = this.parcel.readInt();
                this.readPosition += readInt;
            }
        }
    }

    @Override // app.device.ParcelBase
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override // app.device.ParcelBase
    public <T extends Parcelable> T readParcelable() {
        return (T) this.parcel.readParcelable(ParcelImpl.class.getClassLoader());
    }

    @Override // app.device.ParcelBase
    public String readString() {
        return this.parcel.readString();
    }

    @Override // app.device.ParcelBase
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // app.device.ParcelBase
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override // app.device.ParcelBase
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // app.device.ParcelBase
    public void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override // app.device.ParcelBase
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // app.device.ParcelBase
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override // app.device.ParcelBase
    public void writeStartField(int i) {
        closeField();
        this.fieldHeader = i;
        this.positionLookup.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }
}
