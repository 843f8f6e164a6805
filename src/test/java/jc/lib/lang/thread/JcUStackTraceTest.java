/*
 * Checks that JcUStackTrace finds the current and the calling method, and that both
 * printLastLocalCodeST overloads print the frame of the method that caught the exception.
 */
package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcUStackTraceTest {

	@Test void givesCurrentMethod() {
		final StackTraceElement e = JcUStackTrace.getCurrentMethod();
		assertEquals(getClass().getName(), e.getClassName());
		assertEquals("givesCurrentMethod", e.getMethodName());
	}

	/**
	 * The test method calls inner, so the calling method seen here is that test method.
	 */
	private static StackTraceElement inner() { return JcUStackTrace.getCallingMethod(); }
	private static void thrower() { throw new IllegalStateException("x"); }

	@Test void givesCallingMethod() {
		assertEquals("givesCallingMethod", inner().getMethodName());
	}

	@Test void bothOverloadsPrintFromTheCatchingMethod() {
		final PrintStream err = System.err;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));
		try {
			thrower();
		} catch (IllegalStateException e) {
			JcUStackTrace.printLastLocalCodeST(e, false);
			JcUStackTrace.printLastLocalCodeST(e);
		} finally {
			System.setErr(err);
		}
		// Each overload must print one line naming the catching method as frame 1, so splitting on
		// the pattern gives three parts, which means two matches.
		assertEquals(2, buf.toString().split("\tat: 1: \\S*\\.bothOverloadsPrintFromTheCatchingMethod\\(", -1).length - 1, buf.toString());
	}
}
