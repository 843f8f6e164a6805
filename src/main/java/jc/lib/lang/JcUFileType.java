/*
 * Tells Java sources, class files and jars apart by the ending of the file name alone, never by
 * their content.
 */
package jc.lib.lang;

import java.io.File;
import java.util.jar.JarEntry;

public class JcUFileType {
	private JcUFileType() {}

	public static boolean isJavaSourceFile(final File pFile) {
		return pFile.getName().endsWith(".java");
	}
	public static boolean isJavaClassFile(final File pFile) {
		return pFile.getName().endsWith(".class");
	}
	public static boolean isJavaClassFile(final JarEntry pEntry) {
		// Folder entries in a jar are not class files, so they are excluded even when their name
		// ends in .class.
		return !pEntry.isDirectory() && pEntry.getName().endsWith(".class");
	}
	public static boolean isJavaPackedFile(final File pFile) {
		return pFile.getName().endsWith(".jar");
	}
}
