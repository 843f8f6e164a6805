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
		assertTrue(codeClass.delete());

		final File src = new File(mDir, "Good.java");
		Files.writeString(src.toPath(), "public class Good {}");
		JcJavaFileCompiler.compileFiles(new File[] {src}, null);
		assertTrue(new File(mDir, "Good.class").exists());

		final CompilerException e = assertThrows(CompilerException.class, () -> JcJavaFileCompiler.compileCode("class JcCompilerTestBad { int x = ; }"));
		assertTrue(e.getMessage().contains("illegal start of expression"), e.getMessage());
		assertThrows(FileNotFoundException.class, () -> JcJavaFileCompiler.compileFiles(new File[] {new File(mDir, "Missing.java")}, null));
	}

	@Test void classNameSkipsACommentedOutPackage() throws Exception {
		final File src = new File(mDir, "Named.java");
		Files.writeString(src.toPath(), "/* package no; */ // package old.pkg;\npackage right.pkg;\nclass Named {}");
		assertEquals("right.pkg.Named", JcJavaFileCompiler.getClassNameFromJavaCode(src));
	}
}
