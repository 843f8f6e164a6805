/*
 * Checks that JcLazyInit runs its code only on the first getValue and again only when forced, and
 * that its main prints the state lines matched below.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcLazyInitTest {

	@Test void runsCodeOnceUnlessForced() {
		final int[] runs = { 0 };
		final JcLazyInit<Integer> li = new JcLazyInit<>(p -> p.setValue(++runs[0]));
		// Constructing does not run the code; the counter stays 0 until the first getValue.
		assertEquals(0, runs[0]);
		assertEquals(1, li.getValue());
		assertEquals(1, li.getValue());
		// getValue(true) runs the code again, so the counter and the value both become 2.
		assertEquals(2, li.getValue(true));
		assertEquals(2, runs[0]);
	}

	@Test void mainPrintsValue() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			JcLazyInit.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		final String text = buf.toString();
		assertTrue(text.contains("LI val:\t\tnull"), text);
		assertTrue(text.contains("LI:\t\tFicken!"), text);
		assertTrue(text.contains("LI did run:\ttrue"), text);
	}
}
