/*
 * Covers JcUThread: plain and managed sleeps, started threads whose exceptions reach System.err,
 * the nested indentation of stacktrace text, and helpers that name the calling location.
 */
package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import jc.lib.lang.exception.handling.JcEExceptionHandling;

class JcUThreadTest {

	@Test void sleepsAndManagedSleepIsWoken() throws Exception {
		final long start = System.currentTimeMillis();
		// An undisturbed sleep returns false and lasts at least the 30 ms asked for.
		assertFalse(JcUThread.sleep(30));
		assertTrue(System.currentTimeMillis() - start >= 30);

		final Thread t = JcUThread.start("sleeper", () -> JcUThread.sleepManaged(60_000));
		while (t.getState() != Thread.State.TIMED_WAITING) Thread.sleep(5);
		JcUThread.interruptManagedSleeps();
		// The 60 s sleep would outlast the 5 s join, so a thread that is no longer alive here
		// shows the managed sleep was woken.
		t.join(5_000);
		assertFalse(t.isAlive());
	}

	@Test void exceptionsReachHandler() throws Exception {
		final PrintStream err = System.err;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));
		try {
			JcUThread.startSafe(() -> { throw new Exception("safe-boom"); });
			JcUThread.start_guiEx("gui", () -> { throw new Exception("gui-boom"); }, JcEExceptionHandling.TRACE_UI).join(5_000);
			// The startSafe thread is not joined, so polling up to 500 times at 10 ms waits for
			// its trace to reach the buffer.
			for (int i = 0; i < 500 && !buf.toString().contains("safe-boom"); i++) Thread.sleep(10);
		} finally {
			System.setErr(err);
		}
		assertTrue(buf.toString().contains("java.lang.Exception: safe-boom"), buf.toString());
		assertTrue(buf.toString().contains("java.lang.Exception: gui-boom"), buf.toString());
	}

	@Test void stacktraceStringIndentsEachCauseOneTabMore() {
		final String s = JcUThread.getStacktraceAsString(new RuntimeException("outer", new IllegalStateException("mid", new Error("inner"))));
		assertTrue(s.startsWith("java.lang.RuntimeException: outer\n\t"), s);
		assertTrue(s.contains("\tCaused by:java.lang.IllegalStateException: mid\n\t\t"), s);
		// The innermost cause is indented two tabs and its frames three, and the pattern rules out
		// a fourth tab.
		assertTrue(s.matches("(?s).*\t\tCaused by:java.lang.Error: inner\n\t\t\t[^\t].*"), s);
	}

	private static StackTraceElement inner() { return JcUThread.getCallingLocation(); }

	@Test void locationsNameTheCaller() {
		assertEquals("locationsNameTheCaller", inner().getMethodName());
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// printHere writes to the given stream and names the test method as the location.
		JcUThread.printHere(new PrintStream(buf, true));
		assertTrue(buf.toString().contains(".locationsNameTheCaller("), buf.toString());
	}
}
