/*
 * Holds the text-to-speech options as a mutable Parcelable value. writeToParcel and
 * SettingCreator.createFromParcel must handle the same nine values in the same order. Booleans are
 * written as 1 or 0 and read back as true for any nonzero int. equals and hashCode use all nine
 * fields. The fields are public and mutable, so changing one after the object is stored in a
 * hash-based collection changes its hash.
 */
package app.tts;

import android.os.Parcel;
import android.os.Parcelable;

public final class TtsSetting implements Parcelable {
    public float speed;
    public boolean autoChange;
    public boolean english;
    public float pitch;
    public boolean bracket;
    public boolean chineseCharacterExclude;
    public boolean unicode;
    public int moveType;
    public boolean useFocus;
    public static final Creator<TtsSetting> CREATOR = new SettingCreator();

    public TtsSetting(float speed, boolean autoChange, boolean english, float pitch, boolean bracket, boolean chineseCharacterExclude, boolean unicode, int moveType, boolean useFocus) {
        this.speed = speed;
        this.autoChange = autoChange;
        this.english = english;
        this.pitch = pitch;
        this.bracket = bracket;
        this.chineseCharacterExclude = chineseCharacterExclude;
        this.unicode = unicode;
        this.moveType = moveType;
        this.useFocus = useFocus;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the wire format. Adding, removing or reordering a field requires
        // the same change in createFromParcel.
        out.writeFloat(this.speed);
        out.writeInt(this.autoChange ? 1 : 0);
        out.writeInt(this.english ? 1 : 0);
        out.writeFloat(this.pitch);
        out.writeInt(this.bracket ? 1 : 0);
        out.writeInt(this.chineseCharacterExclude ? 1 : 0);
        out.writeInt(this.unicode ? 1 : 0);
        out.writeInt(this.moveType);
        out.writeInt(this.useFocus ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TtsSetting() {
        // The defaults are speed and pitch 1.0, moveType 0 and useFocus true, with every other
        // flag false.
        this(1.0f, false, false, 1.0f, false, false, false, 0, true);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TtsSetting)) {
            return false;
        }
        TtsSetting obj = (TtsSetting) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This keeps
        // equals consistent with the floatToIntBits values used in hashCode.
        if (Float.compare(this.speed, obj.speed) != 0) {
            return false;
        }
        if (this.autoChange != obj.autoChange) {
            return false;
        }
        if (this.english != obj.english) {
            return false;
        }
        if (Float.compare(this.pitch, obj.pitch) != 0) {
            return false;
        }
        if (this.bracket != obj.bracket) {
            return false;
        }
        if (this.chineseCharacterExclude != obj.chineseCharacterExclude) {
            return false;
        }
        if (this.unicode != obj.unicode) {
            return false;
        }
        if (this.moveType == obj.moveType) {
            return this.useFocus == obj.useFocus;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field and multiplies by 31, and the last field is added without
        // a final multiply. Int overflow simply wraps.
        int result = Float.floatToIntBits(this.speed) * 31;
        result = (result + (this.autoChange ? 1 : 0)) * 31;
        result = (result + (this.english ? 1 : 0)) * 31;
        result = (result + Float.floatToIntBits(this.pitch)) * 31;
        result = (result + (this.bracket ? 1 : 0)) * 31;
        result = (result + (this.chineseCharacterExclude ? 1 : 0)) * 31;
        result = (result + (this.unicode ? 1 : 0)) * 31;
        result = (result + this.moveType) * 31;
        return result + (this.useFocus ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels differ from the field names; for example, autoChange prints as isAutoChange.
        // Log searches must use these labels.
        return "BDBTTSSetting(speed=" + this.speed + ", isAutoChange=" + this.autoChange + ", isEnglish=" + this.english + ", pitch=" + this.pitch + ", isBracket=" + this.bracket + ", isChineseCharacterExclude=" + this.chineseCharacterExclude + ", isUnicode=" + this.unicode + ", moveType=" + this.moveType + ", useFocus=" + this.useFocus + ')';
    }

    public static final class SettingCreator implements Parcelable.Creator<TtsSetting> {
        @Override
        public TtsSetting createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these reads follow the writeToParcel
            // order: float, four ints, float, three ints.
            return new TtsSetting(
                    in.readFloat(),
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readFloat(),
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt() != 0);
        }

        @Override
        public TtsSetting[] newArray(int size) {
            // The returned array is filled with nulls.
            return new TtsSetting[size];
        }
    }
}
