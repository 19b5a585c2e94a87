/*
 * Each read passes its count to countBytes, which adds up bytes and checks the total when end of
 * stream arrives.
 */
package app.util2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an existing InputStream and throws an IOException if the stream ends before
 * {@link #expectedLength} bytes have been read from it.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {
	private final long expectedLength;
	private int bytesRead;

	public ExpectedLengthInputStream(InputStream in, long expectedLength) {
		super(in);
		this.expectedLength = expectedLength;
	}

	@Override
	public synchronized int read() throws IOException {
		int read = super.read();
		// A single-byte read is counted as 1, or as -1 at end of stream so the length check runs.
		countBytes(read >= 0 ? 1 : -1);
		return read;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		// Goes through the three-argument read, so each byte is counted exactly once.
		return read(buffer, 0, buffer.length);
	}

	@Override
	public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
		int read = super.read(buffer, offset, length);
		countBytes(read);
		return read;
	}

	@Override
	public synchronized int available() throws IOException {
		return (int) Math.max(expectedLength - bytesRead, in.available());
	}

	/**
	 * Non-negative counts are added to bytesRead, and a zero-length read adds nothing. At -1 it
	 * throws if bytes are still owed. For example, with 100 expected and 60 read, 40 remain and
	 * the read fails. It returns read unchanged so callers can pass it through.
	 */
	public final int countBytes(int read) throws IOException {

		if(read >= 0) {
			this.bytesRead += read;
		}
		else {
			long expectedRemaining = this.expectedLength - this.bytesRead;
			if(expectedRemaining > 0L) {
				throw new IOException(android.support.v4.media.d_2.b("Failed to read all expected data, expected: ")
						.append(this.expectedLength).append(", but read: ").append(this.bytesRead).toString());
			}
		}

		return read;
	}

}
