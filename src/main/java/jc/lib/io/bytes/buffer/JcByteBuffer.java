package jc.lib.io.bytes.buffer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Buffers the bytes that arrive from an InputStream (read by a daemon thread), so that they can be
 * searched and read again from the start.
 */
public class JcByteBuffer implements Closeable {
	private final InputStream	mSource;
	private byte[]				mData		= new byte[1024];
	private int					mSize		= 0;
	private int					mReported	= 0; // bytes the last waitForAvailableData() has reported
	private boolean				mEnded		= false;
	private volatile boolean	mClosed		= false;

	public JcByteBuffer(InputStream pSource) {
		mSource = pSource;
		final Thread reader = new Thread(this::readSource, "JcByteBuffer reader");
		reader.setDaemon(true);
		reader.start();
	}

	private void readSource() {
		final byte[] chunk = new byte[8192];
		try {
			int read;
			while ((read = mSource.read(chunk)) != -1) {
				synchronized (this) {
					if (mSize + read > mData.length) mData = Arrays.copyOf(mData, Math.max(mData.length * 2, mSize + read));
					System.arraycopy(chunk, 0, mData, mSize, read);
					mSize += read;
					notifyAll();
				}
			}
		} catch (IOException e) {
			// a failing or closed source counts as ended
		}
		synchronized (this) {
			mEnded = true;
			notifyAll();
		}
	}

	/**
	 * Blocks until bytes beyond those the last call reported have come.
	 * @param pTimeoutMs 0: no limit
	 * @return false once the source has ended (or the time ran out) with nothing new
	 */
	public synchronized boolean waitForAvailableData(int pTimeoutMs) {
		final long end = System.currentTimeMillis() + pTimeoutMs;
		try {
			while (mSize == mReported && !mEnded && !mClosed) {
				final long left = end - System.currentTimeMillis();
				if (pTimeoutMs != 0 && left <= 0) break;
				wait(pTimeoutMs == 0 ? 0 : left);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (mSize == mReported) return false;
		mReported = mSize;
		return true;
	}

	public void ensureNotClosed() {
		if (mClosed) throw new IllegalStateException("JcByteBuffer has been closed!");
	}

	/**
	 * @return a copy of the buffered bytes from pOffset on
	 */
	public synchronized byte[] getFrame(int pOffset) {
		return Arrays.copyOfRange(mData, pOffset, mSize);
	}

	/**
	 * Reads the bytes buffered so far, from the start.
	 */
	public InputStream createInputStream() {
		return new ByteArrayInputStream(getFrame(0));
	}

	@Override public void close() throws IOException {
		mClosed = true;
		synchronized (this) {
			notifyAll();
		}
		mSource.close();
	}
}
