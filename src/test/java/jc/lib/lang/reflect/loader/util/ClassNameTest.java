/*
 * Checks how ClassName is built from a zip entry path, from a compiled class file read by
 * JcClassFileInfo, and from dotted or slashed text. It also checks that equality and hash codes
 * depend only on the name.
 */
package jc.lib.lang.reflect.loader.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.reflect.classfileanalyzer.JcClassFileInfo;
import jc.lib.lang.reflect.compiler.JcJavaFileCompiler;

class ClassNameTest {
	@TempDir File mDir;

	@Test void namesComeFromZipEntriesAndClassFiles() throws Exception {
		assertEquals("a.b.C", ClassName.fromZipEntry(new ZipEntry("a/b/C.class")).toString());

		// The long and double constants take two pool slots each, before the class's own entry;
		// the lambda adds method handle, method type and invokedynamic entries.
		final File src = new File(mDir, "p/Q.java");
		src.getParentFile().mkdirs();
		Files.writeString(src.toPath(), "package p; class Q { long l = 12345678901L; double d = 0.25; float f = 1.5f; int i = 123456; Runnable r = () -> {}; }");
		JcJavaFileCompiler.compileFiles(new File[] {src}, null);
		// The class file is renamed, so the name must come from the class file's contents and
		// cannot come from its path.
		final File renamed = new File(mDir, "Other.class");
		assertTrue(new File(mDir, "p/Q.class").renameTo(renamed));
		assertEquals("p.Q", ClassName.fromClassFileInfo(new JcClassFileInfo(renamed)).toString());
	}

	@Test void equalsAndHashCodeGoByTheName() {
		final ClassName name = ClassName.fromString("a.B");
		// Slashed file text and dotted text give equal names with equal hash codes.
		assertEquals(name, ClassName.fromFile("a/B"));
		assertEquals(name.hashCode(), ClassName.fromFile("a/B").hashCode());
		assertNotEquals(name, ClassName.fromString("a.C"));
		// A String with the same text is not equal, so equals also checks the type.
		assertNotEquals(name, "a.B");
	}
}
