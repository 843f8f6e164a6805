/*
 * Checks that JcGButton_Safe runs both its listener and its action() on each click, and that a
 * checked exception thrown by the listener is printed to System.err instead of reaching the
 * caller.
 */
package jc.lib.gui.controls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcGButton_SafeTest {

	@Test void eachClickRunsListenerOnceAndHandsExceptionsOver() {
		final int[] calls = new int[2];
		final JcGButton_Safe b = new JcGButton_Safe("Go", e -> calls[0]++) {
			@Override protected void action() { calls[1]++; }
		};
		b.doClick(0);
		b.doClick(0);
		assertArrayEquals(new int[] {2, 2}, calls);

		final PrintStream err = System.err;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.err is swapped for a buffer so the printed trace can be checked; the finally
		// block puts it back even if doClick throws.
		System.setErr(new PrintStream(buf, true));
		try {
			new JcGButton_Safe("Bad", e -> { throw new IOException("boom"); }).doClick(0);
		} finally {
			System.setErr(err);
		}
		assertTrue(buf.toString().contains("java.io.IOException: boom"));
	}
}
