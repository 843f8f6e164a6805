/*
 * Checks that JcJavaFileManager wraps a standard file manager. Its class listing appends the
 * classes a JcDirLoader holds after the wrapped listing, and its class loader is the given loader,
 * or the wrapped manager's loader when none is given. A compile task run through it resolves
 * classes from the wrapped class path. A JcDirLoader first loads the temp folder, so Listed.class
 * is on disk for both the standard listing and the loader's listing.
 */
package jc.lib.lang.reflect.compiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.reflect.loader.JcDirLoader;

class JcJavaFileManagerTest {
	@TempDir File mDir;

	@Test void listsLoadsAndCompilesThroughTheWrappedManager() throws Exception {
		Files.writeString(new File(mDir, "Listed.java").toPath(), "public class Listed {}");
		// loadDirectory compiles Listed.java into Listed.class in the same folder, which the class
		// path and class output below both point at.
		final JcDirLoader loader = new JcDirLoader();
		loader.loadDirectory(mDir);

		final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		try (StandardJavaFileManager std = compiler.getStandardFileManager(null, null, null)) {
			// Class path and output both use the temp folder, so the compile at the end resolves
			// Listed and writes Compiled.class there.
			std.setLocation(StandardLocation.CLASS_PATH, List.of(mDir));
			std.setLocation(StandardLocation.CLASS_OUTPUT, List.of(mDir));
			final JcJavaFileManager withLoader = new JcJavaFileManager(loader, std);
			// the wrapped listing (Listed.class) is followed by the loader's class (Listed.class again)
			final List<File> listed = new ArrayList<>();
			for (final JavaFileObject f : withLoader.list(StandardLocation.CLASS_PATH, "", Set.of(JavaFileObject.Kind.CLASS), false)) listed.add(new File(f.toUri()));
			final File listedClass = new File(mDir, "Listed.class");
			assertEquals(List.of(listedClass, listedClass), listed);
			// other packages and source listings get none of the loader's classes
			assertFalse(withLoader.list(StandardLocation.CLASS_PATH, "other", Set.of(JavaFileObject.Kind.CLASS), false).iterator().hasNext());
			// Every entry listed for SOURCE must be of kind SOURCE, so none of the loader's class
			// entries may appear among them.
			for (final JavaFileObject f : withLoader.list(StandardLocation.CLASS_PATH, "", Set.of(JavaFileObject.Kind.SOURCE), false)) assertEquals(JavaFileObject.Kind.SOURCE, f.getKind());
			assertSame(loader, withLoader.getClassLoader(StandardLocation.CLASS_PATH));

			// With a null loader, getClassLoader gives the wrapped manager's loader, which finds
			// Listed on the class path set above.
			final JcJavaFileManager plain = new JcJavaFileManager(null, std);
			assertEquals("Listed", plain.getClassLoader(StandardLocation.CLASS_PATH).loadClass("Listed").getName());
			final File src = new File(mDir, "Compiled.java");
			Files.writeString(src.toPath(), "public class Compiled extends Listed {}");
			// The task runs through the plain manager, and a true result means the superclass
			// Listed was resolved from the class path.
			assertTrue(compiler.getTask(null, plain, null, null, null, JcJavaFileManager.getJavaFileObjectsFromFiles(List.of(src))).call());
			assertTrue(new File(mDir, "Compiled.class").exists());
		}
	}
}
