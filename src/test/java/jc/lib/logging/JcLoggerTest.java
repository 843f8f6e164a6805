package jc.lib.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcLoggerTest {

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
		final String stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\t";
		assertTrue(buf.toString().matches(stamp + "one\\R" + stamp + "two\n" + stamp + "three\\R"), buf.toString());
	}
}
