/*
 * Covers JcUClassLoader helpers: getLoadedClasses reports the classes one loader has defined,
 * tryLoadingClass loads a class from a folder, and main prints classes to System.out.
 */
package jc.lib.lang.reflect.loader.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.list.JcList;
import jc.lib.lang.reflect.compiler.JcJavaFileCompiler;

class JcUClassLoaderTest {
	@TempDir File mDir;

	@Test void listsTheClassesALoaderDefinedAndLoadsFromAFolder() throws Exception {
		final File src = new File(mDir, "Found.java");
		final File next = new File(mDir, "Next.java");
		Files.writeString(src.toPath(), "public class Found { public static Object next() { return new Next(); } }");
		Files.writeString(next.toPath(), "public class Next {}");
		// Both classes are compiled next to their sources, so the folder can serve as a class path
		// root.
		JcJavaFileCompiler.compileFiles(new File[] {src, next}, null);
		try (URLClassLoader urlLoader = new URLClassLoader(new URL[] {mDir.toURI().toURL()})) {
			final Class<?> found = urlLoader.loadClass("Found");
			// Only Found has been loaded so far, because Next is not needed until next() runs, so
			// the list holds exactly one class.
			final JcList<Class<?>> loaded = JcUClassLoader.getLoadedClasses(urlLoader);
			assertEquals(1, loaded.getItemCount());
			assertSame(found, loaded.getItem(0));
		}
		// the class loads its neighbour after tryLoadingClass has returned
		assertEquals("Next", JcUClassLoader.tryLoadingClass(mDir, "Found").getMethod("next").invoke(null).getClass().getName());
	}

	@Test void mainPrintsTheClassesOfTheContextLoader() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured and restored in finally; the check runs after the restore so a
		// failure message prints normally.
		System.setOut(new PrintStream(printed, true));
		try {
			JcUClassLoader.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The listing must include this test class as one line in Class.toString form.
		assertTrue(printed.toString().contains("class " + JcUClassLoaderTest.class.getName() + "\n"), printed.toString());
	}
}
