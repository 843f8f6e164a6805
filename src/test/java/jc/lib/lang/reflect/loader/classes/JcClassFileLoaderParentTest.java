/*
 * Checks that JcClassFileLoaderParent delegates to the given parent and prints a trace line for
 * each call. System.out is swapped for a buffer during the call and restored in finally, so later
 * output reaches the console again.
 */
package jc.lib.lang.reflect.loader.classes;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import jc.lib.lang.reflect.loader.util.ClassName;

class JcClassFileLoaderParentTest {
	@Test void loadsThroughItsParentAndTracesEachCall() throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			final String name = ClassName.class.getName();
			// The result must be the same ClassName class that is already loaded, so the class
			// came from the parent and no second copy was defined.
			assertSame(ClassName.class, new JcClassFileLoaderParent(JcUClassLoader.getLocalClassLoader()).loadClass(name));
			final String trace = printed.toString();
			// The one-argument overload prints, then the two-argument form with resolve false,
			// then the result in Class.toString form.
			assertTrue(trace.contains("JcClassFileLoaderParent.loadClass(" + name + ")\n"), trace);
			assertTrue(trace.contains("JcClassFileLoaderParent.loadClass(" + name + ", false)\n"), trace);
			assertTrue(trace.contains("JcClassFileLoaderParent.loadClass() => class " + name + "\n"), trace);
		} finally {
			System.setOut(out);
		}
	}
}
