/*
 * Static file helpers that write and read whole files as UTF-8 text or raw bytes, and that compose
 * a path string from chosen parts of a File.
 */
package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class JcUFile {
	private JcUFile() {}

	public static void writeString_UTF8(final File pFile, final String pText) throws IOException {
		// Files.write with no options creates the file or truncates an existing one.
		Files.write(pFile.toPath(), pText.getBytes(StandardCharsets.UTF_8));
	}

	public static String loadString(final File pFile) throws IOException {
		return new String(readFully(pFile), StandardCharsets.UTF_8);
	}
	public static String loadString(final String pPath) throws IOException {
		return loadString(new File(pPath));
	}

	public static byte[] readFully(final File pFile) throws IOException {
		return Files.readAllBytes(pFile.toPath());
	}

	/**
	 * Builds the text of a file's path from the parts asked for. For /a/b/Foo.java, (false, true,
	 * false, false) gives "Foo" and (true, true, true, false) gives "/a/b/Foo".
	 */
	public static String toString(final File pFile, final boolean pPath, final boolean pName, final boolean pPathSeparator, final boolean pExtension) {
		final String fullName = pFile.getName();
		// The last dot splits name from extension, so "a.tar.gz" has name "a.tar" and extension
		// ".gz"; a name without a dot has no extension.
		final int dot = fullName.lastIndexOf('.');
		final StringBuilder sb = new StringBuilder();
		if (pPath && pFile.getParent() != null) sb.append(pFile.getParent());
		// The separator follows only text already written, so a file with no parent never starts
		// with one.
		if (pPathSeparator && sb.length() > 0) sb.append(File.separator);
		if (pName) sb.append(dot < 0 ? fullName : fullName.substring(0, dot));
		// The extension keeps its dot, so (false, true, false, true) on Foo.java gives "Foo.java".
		if (pExtension && dot >= 0) sb.append(fullName.substring(dot));
		return sb.toString();
	}
}
