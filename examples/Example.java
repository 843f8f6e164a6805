import java.io.File;
import java.nio.file.Files;

import jc.lib.lang.JcUFile;
import jc.lib.lang.reflect.loader.JcDirLoader;
import jc.lib.lang.reflect.loader.util.ClassName;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.variable.JcVariable;

/**
 * Writes a source into a temporary folder, loads the folder with JcDirLoader, runs the loaded
 * class and joins its results.
 */
public class Example {
	public static void main(final String[] pArgs) throws Exception {
		final File dir = Files.createTempDirectory("jc-example").toFile();
		JcUFile.writeString_UTF8(new File(dir, "Squares.java"), "package demo;\n"
				+ "public class Squares {\n"
				+ "	public static String list(int pCount) {\n"
				+ "		String ret = \"\";\n"
				+ "		for (int i = 1; i <= pCount; i++) ret += (i > 1 ? \";\" : \"\") + i * i;\n"
				+ "		return ret;\n"
				+ "	}\n"
				+ "}\n");

		final JcDirLoader loader = new JcDirLoader();
		loader.loadDirectory(dir);
		final Class<?> squares = loader.forName(ClassName.fromString("demo.Squares"));
		final String text = (String) squares.getMethod("list", int.class).invoke(null, 5);

		// The text "1;4;9;..." converts to an int array, which is joined again with another separator.
		final int[] values = new JcVariable(text).toIntArray();
		int sum = 0;
		for (final int v : values) sum += v;
		System.out.println("Squares: " + JcStringBuilder.buildFromArray(" + ", values) + " = " + sum);
	}
}
