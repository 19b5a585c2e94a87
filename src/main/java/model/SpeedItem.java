package model;

/** A playback speed the driving screen offers; selected marks the one in use. */
public final class SpeedItem {
    public final float speed;
    public boolean selected;

    public SpeedItem(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpeedItem && ((SpeedItem) other).speed == speed
                && ((SpeedItem) other).selected == selected;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(speed) * 31 + (selected ? 1 : 0);
    }
}
