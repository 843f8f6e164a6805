/*
 * Exercises JcDirLoader end to end: loadDirectory compiles a folder's sources, indexes jar classes
 * found there and defines the classes, and a later call picks up what changed. The first test
 * links Main, Helper and a jar class. It then changes Helper's source, and later its class file,
 * to see both kinds of change take effect. The second test shows that classes from a folder loaded
 * earlier let another folder compile against them.
 */
package jc.lib.lang.reflect.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.reflect.loader.jars.JcUJarfileLoaderTest;
import jc.lib.lang.reflect.loader.util.ClassName;

class JcDirLoaderTest {
	@TempDir File mDir;

	@Test void loadsRecompilesAndReloadsAFolder() throws Exception {
		final File app = new File(mDir, "app");
		app.mkdir();
		// makeJar puts lib.jar inside app, so the folder load must also find and index jar classes
		// next to the sources; its work files stay in a separate lib folder.
		JcUJarfileLoaderTest.makeJar(new File(mDir, "lib"), new File(app, "lib.jar"));
		// Main and Helper use each other, so whichever loads first meets the other not yet loaded
		// (Main's superclass) or already defined (Main.class in Helper).
		final File helper = write(app, "Helper", "public class Helper { public static String greet() { return \"hello \" + Main.class.getName(); } }");
		write(app, "Main", "public class Main extends Helper { public static String run() { return greet() + \" \" + lib.JarLib.name(); } }");
		final JcDirLoader loader = new JcDirLoader();
		loader.loadDirectory(app);
		assertTrue(new File(app, "Main.class").exists());
		assertNotNull(loader.getClassInfo(ClassName.fromString("lib.JarLib")));
		// A name the loader holds resolves to the same Class object whether asked by ClassName or
		// by string.
		assertSame(loader.forName(ClassName.fromString("lib.JarLib")), loader.loadClass("lib.JarLib"));
		assertEquals("hello Main jar", run(loader));
		// findClass hands known names to the loaders that defined them
		for (final String name : new String[] {"Main", "Helper"}) assertSame(loader.forName(ClassName.fromString(name)), loader.findClass(name));

		final File helperClass = new File(app, "Helper.class");
		// The first Helper.class is kept so it can be written back later, as a class file change
		// with no source change.
		final byte[] oldHelper = Files.readAllBytes(helperClass.toPath());
		write(app, "Helper", "public class Helper { public static String greet() { return \"hi\"; } }");
		// The timestamp is pushed two seconds ahead so the rewritten source counts as newer than
		// the Helper.class from the first load, even if both writes fall in the same clock second.
		helper.setLastModified(helper.lastModified() + 2000);
		loader.loadDirectory(app);
		// run now yields hi followed by the jar's name, so Main's call reaches the new Helper.
		assertEquals("hi jar", run(loader));

		// a changed class file (the old Helper) is loaded anew
		Files.write(helperClass.toPath(), oldHelper);
		// No loadDirectory call comes before this; loadClass itself notices the rewritten file and
		// returns a Helper whose greet gives the old text.
		assertEquals("hello Main", loader.loadClass("Helper").getMethod("greet").invoke(null));
	}

	@Test void aSecondFolderCompilesAgainstTheClassesTheLoaderHolds() throws Exception {
		final File first = new File(mDir, "first"), second = new File(mDir, "second");
		first.mkdir();
		second.mkdir();
		write(first, "Base", "public class Base { public static String name() { return \"base\"; } }");
		write(second, "User", "public class User { public static String run() { return Base.name(); } }");
		final JcDirLoader loader = new JcDirLoader();
		loader.loadDirectory(first);
		// User refers to Base, which only the loader holds from the first call, so compiling the
		// second folder depends on those classes.
		loader.loadDirectory(second);
		assertEquals("base", loader.forName(ClassName.fromString("User")).getMethod("run").invoke(null));
	}

	/**
	 * Writes pCode to pName.java in pDir and returns that file.
	 */
	private static File write(final File pDir, final String pName, final String pCode) throws Exception {
		return Files.writeString(new File(pDir, pName + ".java").toPath(), pCode).toFile();
	}

	private static Object run(final JcDirLoader pLoader) throws Exception {
		return pLoader.forName(ClassName.fromString("Main")).getMethod("run").invoke(null);
	}
}
