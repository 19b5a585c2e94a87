/*
 * After mark(n), markLimit counts down the bytes still allowed, and read and skip are cut to it.
 * At zero they report end of stream. reset() removes the limit entirely.
 */
package app.util2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream Wrapper that limits the number of bytes which can be read from an underlying
 * input stream.
 */
public class LimitedInputStream extends FilterInputStream {
	/**
	 * Integer.MIN_VALUE marks "no limit"; a real readLimit is not expected to be negative.
	 */
	private static final int NO_LIMIT = Integer.MIN_VALUE;

	public int markLimit;

	public LimitedInputStream(InputStream _in) {
		super(_in);
		this.markLimit = NO_LIMIT;
	}

	@Override
	public int available() throws IOException {
		return this.markLimit == NO_LIMIT ? super.available() : Math.min(this.markLimit, super.available());
	}

	@Override
	public synchronized void mark(int readLimit) {
		super.mark(readLimit);
		this.markLimit = readLimit;
	}

	@Override
	public int read() throws IOException {

		if(clampToLimit(1L) == -1L) {
			return -1;
		}

		int value = super.read();
		updateLimit(1L);
		return value;
	}

	@Override
	public int read(byte[] buffer, int offset, int clen) throws IOException {
		// With markLimit 10 and clen 64, only 10 bytes are asked for, and markLimit falls by the
		// number actually returned.
		int toRead = (int) clampToLimit((long) clen);
		if(toRead == -1) {
			return -1;
		}
		int result = super.read(buffer, offset, toRead);
		updateLimit((long) result);
		return result;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
		// The limit is dropped, not restored to the mark value, so reads after reset are unlimited
		// until the next mark.
		this.markLimit = NO_LIMIT;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long toSkip = clampToLimit(byteCount);
		if(toSkip == -1L) {
			// At zero remaining, skip reports 0 bytes skipped, while reads report -1.
			return 0;
		}
		long skipped = super.skip(toSkip);
		updateLimit(skipped);
		return skipped;
	}

	/**
	 * Returns -1 when the limit is used up, else the smaller of the request and what remains.
	 */
	public final long clampToLimit(long clampHint) {
		if(this.markLimit == 0) {
			return -1;
		}
		else if(this.markLimit == NO_LIMIT || clampHint <= (long)this.markLimit) {
			return clampHint;
		}
		else {
			return (long)this.markLimit;
		}
	}

	public final void updateLimit(long update) {
		if(this.markLimit != NO_LIMIT) {
			// A -1 end-of-stream result is not subtracted, which would raise the limit by one.
			if(update != -1L) {
				this.markLimit = (int)((long)this.markLimit - update);
			}
		}
	}

}
