/*
 * Wraps an input stream and inserts EXIF bytes into it by position only, using bytesRead to count
 * the bytes already handed out. Positions 0 and 1 come from the wrapped stream. The next
 * EXIF_HEADER.length positions come from the header, then one byte holds the orientation, and
 * after that the wrapped stream continues unchanged.
 */
package app.image.exif;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import ui.util.MessageFormat;

/**
 * Passes through the first two bytes of the wrapped stream, then inserts an EXIF segment
 * whose last byte is the given orientation, then passes through the rest of the stream.
 */
public final class ExifOrientationStream extends FilterInputStream {
    /**
     * The header has 29 bytes, so ORIENTATION_INDEX is 31: the header fills stream positions 2 to
     * 30 and the orientation is at position 31.
     */
    public static final byte[] EXIF_HEADER = new byte[] {
            (byte) 0xFF, (byte) 0xE1, 0x00, 0x1C,
            (byte) 0x45, 0x78, 0x69, 0x66, 0x00, 0x00, 0x4D, 0x4D, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x08, 0x00, 0x01, 0x01, 0x12, 0x00, 0x02, 0x00, 0x00, 0x00,
            0x01, 0x00,
    };
    // Two leading stream bytes and the header come before the orientation byte.
    public static final int ORIENTATION_INDEX = EXIF_HEADER.length + 2;

    public final byte orientation;
    /**
     * Counts every byte returned or skipped so far, and decides at each read whether the byte
     * comes from the wrapped stream, the header or the orientation field.
     */
    public int bytesRead;

    public ExifOrientationStream(InputStream is, int orientation) {
        super(is);
        // Accepts orientations from -1 to 8 inclusive; any other value throws before the stream is
        // used.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(MessageFormat.concat("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Marking is refused because bytesRead is never saved, so a reset could not put the insertion
     * point back.
     */
    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read() throws IOException {
        int result;

        if (bytesRead >= 2 && bytesRead <= ORIENTATION_INDEX) {
            if (bytesRead == ORIENTATION_INDEX) {
                result = orientation;
            } else {
                // Masks the header byte with 0xFF so that bytes such as 0xFF come back as 255 and
                // are not mistaken for the end-of-stream value -1.
                result = EXIF_HEADER[bytesRead - 2] & 0xFF;
            }
        } else {
            result = super.read();
        }

        // An end-of-stream result does not advance the position.
        if (result != -1) {
            ++bytesRead;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read;

        // Each branch stops at the next boundary, so a single call never mixes bytes from two
        // different sources.
        if (bytesRead > ORIENTATION_INDEX) {
            read = super.read(buffer, offset, length);
        } else if (bytesRead == ORIENTATION_INDEX) {
            // Writes exactly one byte whatever length was asked for.
            buffer[offset] = orientation;
            read = 1;
        } else if (bytesRead < 2) {
            // Asks the wrapped stream for at most 2 - bytesRead bytes, so that the header always
            // starts right after its first two bytes.
            read = super.read(buffer, offset, 2 - bytesRead);
        } else {
            // For example, at bytesRead 2 with length 8192 this copies 29 header bytes; the next
            // call then returns the orientation byte.
            read = Math.min(ORIENTATION_INDEX - bytesRead, length);
            System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, offset, read);
        }

        if (read > 0) {
            bytesRead += read;
        }

        return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skips are passed straight to the wrapped stream; the bytes skipped still advance the
        // position counter.
        long skipped = super.skip(byteCount);

        if (skipped > 0L) {
            bytesRead += (int) skipped;
        }

        return skipped;
    }
}
