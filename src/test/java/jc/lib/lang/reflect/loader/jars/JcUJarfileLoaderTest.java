/*
 * Checks that JcUJarfileLoader.loadJars, given a jar holding one class, returns a single
 * JcClassLoaderInfo that carries the class name, the CLASS_FILE_IN_JAR state, the jar file and a
 * usable loaded class. makeJar is public so other tests can build the same one-class jar.
 */
package jc.lib.lang.reflect.loader.jars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.list.JcList;
import jc.lib.lang.reflect.compiler.JcJavaFileCompiler;
import jc.lib.lang.reflect.loader.util.ClassName;
import jc.lib.lang.reflect.loader.util.ClassState;
import jc.lib.lang.reflect.loader.util.JcClassLoaderInfo;

public class JcUJarfileLoaderTest {
	@TempDir File mDir;

	/** Compiles lib.JarLib (name() gives "jar") in pWorkDir and packs it into pJar. */
	public static void makeJar(final File pWorkDir, final File pJar) throws Exception {
		final File src = new File(pWorkDir, "lib/JarLib.java");
		src.getParentFile().mkdirs();
		Files.writeString(src.toPath(), "package lib; public class JarLib { public static String name() { return \"jar\"; } }");
		// The compiler writes JarLib.class next to its source in pWorkDir/lib, where it is read
		// back below.
		JcJavaFileCompiler.compileFiles(new File[] {src}, null);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(pJar))) {
			// The entry path follows the package, so the class resolves as lib.JarLib inside the
			// jar.
			out.putNextEntry(new JarEntry("lib/JarLib.class"));
			out.write(Files.readAllBytes(new File(pWorkDir, "lib/JarLib.class").toPath()));
		}
	}

	@Test void indexesTheClassesOfAJar() throws Exception {
		final File jar = new File(mDir, "lib.jar");
		makeJar(mDir, jar);
		final JcList<JcClassLoaderInfo> infos = JcUJarfileLoader.loadJars(new JcList<>(List.of(jar)));
		assertEquals(1, infos.getItemCount());
		final JcClassLoaderInfo info = infos.getItem(0);
		assertEquals(ClassName.fromString("lib.JarLib"), info.mClassName);
		assertEquals(ClassState.CLASS_FILE_IN_JAR, info.mState);
		assertEquals(jar, info.mContainingFile);
		// Invoking name() shows that the class was actually defined from the jar bytes and not
		// only indexed.
		assertEquals("jar", info.mClass.getMethod("name").invoke(null));
		// the jars' loader still serves the jar's resources
		assertNotNull(info.mClass.getResource("JarLib.class"));
	}
}
