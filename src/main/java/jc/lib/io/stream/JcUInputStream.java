/*
 * Static helpers that read an InputStream to its end as bytes or as UTF-8 text, or read an exact
 * number of bytes into a buffer.
 */
package jc.lib.io.stream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JcUInputStream {
	private JcUInputStream() {}

	public static byte[] readAllBytes(final InputStream pIS) throws IOException {
		return pIS.readAllBytes();
	}

	public static String readAllString(final InputStream pIS) throws IOException {
		return new String(readAllBytes(pIS), StandardCharsets.UTF_8);
	}

	/**
	 * Reads until pLength bytes have come.
	 * @throws EOFException when the stream ends first
	 */
	public static void readBytesFully(final InputStream pIS, final byte[] pBuffer, final int pOffset, final int pLength) throws IOException {
		int done = 0;
		while (done < pLength) {
			// read may return fewer bytes than asked for, so each pass asks only for the rest,
			// placed after what is already filled; e.g. 10 wanted, 6 read, the next call asks for
			// 4 at pOffset + 6.
			final int read = pIS.read(pBuffer, pOffset + done, pLength - done);
			if (read < 0) throw new EOFException("Stream ended after " + done + " of " + pLength + " bytes!");
			done += read;
		}
	}
}
