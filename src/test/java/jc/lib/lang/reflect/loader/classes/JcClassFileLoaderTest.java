/*
 * Checks that a JcClassFileLoader pointed at a class file that does not exist makes loadClass
 * throw ClassNotFoundException.
 */
package jc.lib.lang.reflect.loader.classes;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.reflect.loader.util.ClassName;

class JcClassFileLoaderTest {
	@TempDir File mDir;

	@Test void unreadableClassFileIsNotFound() {
		final JcClassFileLoader loader = new JcClassFileLoader(JcUClassLoader.getLocalClassLoader(), null);
		// Gone.class is never created in the temp folder, so reading it must fail.
		loader.setInfo(new File(mDir, "Gone.class"), ClassName.fromString("Gone"));
		assertThrows(ClassNotFoundException.class, () -> loader.loadClass("Gone"));
	}
}
