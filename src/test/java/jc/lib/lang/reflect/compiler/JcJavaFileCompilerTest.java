/*
 * Tests JcJavaFileCompiler: compiling code strings and files, compile errors and missing files,
 * reading a class's full name from source with commented-out package lines, and loading a compiled
 * class that uses another.
 */
package jc.lib.lang.reflect.compiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.org.apache.xalan.internal.xsltc.compiler.CompilerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcJavaFileCompilerTest {
	@TempDir File mDir;

	@Test void compilesGoodSourceAndRejectsBadOrMissingSource() throws Exception {
		// compileCode writes its source into the temp folder, so the class file lands there too
		final File codeClass = new File(System.getProperty("java.io.tmpdir"), "JcCompilerTestGood.class");
		JcJavaFileCompiler.compileCode("class JcCompilerTestGood {}");
		// delete succeeds only if the class file was written there, and it also removes the file
		// again.
		assertTrue(codeClass.delete());
		// a public class needs a file of its own name
		JcJavaFileCompiler.compileCode("public class JcCompilerTestPublic {}");

		final File src = new File(mDir, "Good.java");
		Files.writeString(src.toPath(), "public class Good {}");
		// With null as the second argument, the class file is written next to its source.
		JcJavaFileCompiler.compileFiles(new File[] {src}, null);
		assertTrue(new File(mDir, "Good.class").exists());

		final CompilerException e = assertThrows(CompilerException.class, () -> JcJavaFileCompiler.compileCode("class JcCompilerTestBad { int x = ; }"));
		// The compiler's own message is carried in the exception.
		assertTrue(e.getMessage().contains("illegal start of expression"), e.getMessage());
		assertThrows(FileNotFoundException.class, () -> JcJavaFileCompiler.compileFiles(new File[] {new File(mDir, "Missing.java")}, null));
	}

	@Test void classNameSkipsACommentedOutPackage() throws Exception {
		final File src = new File(mDir, "Named.java");
		Files.writeString(src.toPath(), "/* package no; */ // package old.pkg;\npackage right.pkg;\nclass Named {}");
		// Both the block comment and the line comment hide a package statement, so only the real
		// one counts.
		assertEquals("right.pkg.Named", JcJavaFileCompiler.getClassNameFromJavaCode(src));
		Files.writeString(src.toPath(), "class Named {}");
		// Without a package line, the name is the simple class name.
		assertEquals("Named", JcJavaFileCompiler.getClassNameFromJavaCode(src));
	}

	@Test void loadedClassStillReachesItsNeighbours() throws Exception {
		// getClass looks under the working directory, the project folder in a test run
		final File dir = new File("target/jcgetclass");
		dir.mkdirs();
		final File a = new File(dir, "A.java"), b = new File(dir, "B.java");
		// The package matches the folder below the working directory, so getClass can find the
		// classes by name.
		Files.writeString(a.toPath(), "package target.jcgetclass; public class A { public static String run() { return B.NAME; } }");
		Files.writeString(b.toPath(), "package target.jcgetclass; public class B { public static String NAME = \"b\"; }");
		JcJavaFileCompiler.compileFiles(new File[] {a, b}, null);
		// A, loaded by name, returns B.NAME, so B is found as well when A runs.
		assertEquals("b", JcJavaFileCompiler.getClass("target.jcgetclass.A").getMethod("run").invoke(null));
	}
}
