/*
 * Checks JcLogger: lockIntoSystem replaces System.out with a stream that copies output to added
 * streams, prefixing each line with a millisecond timestamp, and restoreSystemDefaults puts the
 * console streams back. The second test drives JcPrintStream over JcSplittingStream directly.
 */
package jc.lib.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcLoggerTest {
	/**
	 * Matches a timestamp of year, month, day, hours, minutes, seconds and three-digit
	 * milliseconds, followed by a tab.
	 */
	private static final String STAMP = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\t";

	@Test void lockedSystemOutReachesAddedStreamWithTimeStamps() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		JcLogger.lockIntoSystem();
		try {
			JcLogger.addOutStream(buf);
			System.out.println("one");
			System.out.print("two\n");
			System.out.println("three");
		} finally {
			JcLogger.restoreSystemDefaults();
		}
		assertSame(out, System.out);
		// println ends with the platform line separator, matched by \R, while print keeps the
		// literal newline.
		assertTrue(buf.toString().matches(STAMP + "one\\R" + STAMP + "two\n" + STAMP + "three\\R"), buf.toString());
		// a second restore finds nothing installed and leaves the console streams alone
		final InputStream in = System.in;
		JcLogger.restoreSystemDefaults();
		assertSame(in, System.in);
		assertSame(out, System.out);
	}

	@Test void splitterStampsEachLineOfAChunkAndFlushesItsStreams() {
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		final PrintStream ps = new JcLogger.JcPrintStream(new JcLogger.JcSplittingStream(List.of(new BufferedOutputStream(buf))));
		// One chunk of three lines gets a stamp per line and keeps each line's own ending; the
		// buffered stream is emptied only by the flush below.
		ps.print("one\ntwo\r\nthree\n");
		ps.print("four");
		ps.flush();
		assertTrue(buf.toString().matches(STAMP + "one\n" + STAMP + "two\r\n" + STAMP + "three\n" + STAMP + "four"), buf.toString());
	}
}
