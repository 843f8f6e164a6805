package jc.lib.lang.reflect.compiler;

import com.sun.org.apache.xalan.internal.xsltc.compiler.CompilerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import jc.lib.lang.JcUFile;
import jc.lib.lang.reflect.loader.JcDirLoader;
import jc.lib.lang.string.JcUString;

public class JcJavaFileCompiler {
	public static void compileCode(final String pCode) throws IOException, CompilerException{
		// The compiler is driven from files here, so the source text is first written to a new
		// temporary .java file. A public class has to sit in a file of its own name, so then the file
		// takes that name, in a new temporary folder.
		final Matcher publicClass = Pattern.compile("public\\s+(?:\\w+\\s+)*(?:class|interface|enum)\\s+(\\w+)").matcher(JcUString.removeJavaComments(pCode));
		final File tempFile = publicClass.find() ? new File(Files.createTempDirectory("jccompiler_").toFile(), publicClass.group(1) + ".java") : File.createTempFile("jccompiler_", ".java");
		try {
			JcUFile.writeString_UTF8(tempFile, pCode);
			compileFiles(new File[] {tempFile}, null);
		} finally{
			// The temporary source is deleted once compiled, even after a failed compile.
			tempFile.delete();	
		}	
	}

	public static void compileFiles( 
			final File[] pFiles 
			, final JcDirLoader pClassLoader_Nullable // Optional. Use null for none
			, final String...pBindingLibraries //libraries appended to the compile classpath
	)throws IOException, CompilerException {
		// Null or empty input compiles nothing and returns without error.
		if (pFiles == null || pFiles.length < 1) return;
		// Every file is checked before the compiler is looked up, so a missing file fails first
		// and reports its absolute path.
		for (final File f : pFiles) if (!f.exists()) throw new FileNotFoundException(f.getAbsolutePath());
		final DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
		final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		// The system compiler is null when only a runtime without the compiler tools is present.
		if (compiler == null)
			throw new NoClassDefFoundError("ToolProvider.getSystemJavaCompiler() cannot find a compiler! Make sure you're running on JDK or have linked tools.jar into the classpath!");
		try (final StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null);){
			// Each non-empty library is appended with a leading File.pathSeparator, e.g. "a.jar" and
			// "b.jar" give ":a.jar:b.jar" (";a.jar;b.jar" on Windows) after the current classpath.
			String addLibs = "";
			if (pBindingLibraries != null)
				for (final String library : pBindingLibraries)
					if ((library != null) && (library.length() >= 1))
						addLibs+=File.pathSeparator + library;
			final ArrayList<String> optionList = new ArrayList<>();
			optionList.add("-classpath");
			optionList.add(System.getProperty("java.class.path") + addLibs);

			final Iterable<? extends JavaFileObject> compilationUnit = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(pFiles));


			// With a loader, its classes join the compile through a JcJavaFileManager.
			final JavaCompiler.CompilationTask task = compiler.getTask(null, pClassLoader_Nullable == null ? fileManager : new JcJavaFileManager(pClassLoader_Nullable, fileManager), diagnostics, optionList, null, compilationUnit);

			final boolean done = task.call();
			// On failure, all collected diagnostics, one per line, become the exception message.
			if (!done){
				final StringBuilder sb = new StringBuilder();
				for (final Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) 
					sb.append(diagnostic + "\n");
				throw new CompilerException(sb.toString());
			}
		} catch (final IOException e) {
			e.printStackTrace();
			// Printed, then rethrown so the caller still sees it; the file manager is closed
			// before this point.
			throw e;
		}
	}

	public static String getClassNameFromJavaCode(final File pJavaFile) throws IOException {
		String code = JcUFile.loadString(pJavaFile); 
		code = JcUString.removeJavaComments(code);
		// The package is taken from the text between "package " and ";" once comments are
		// stripped, so a commented-out package line is not picked up. Without one, the bare name is
		// returned.
		final String pkg	= JcUString.getBetween(code, "package ", ";");
		final String name = JcUFile.toString(pJavaFile, false, true, false, false);
		return pkg == null ? name : pkg + "." + name;
	}

	public static Class<?> getClass(final String pFullClassName) throws ClassNotFoundException, IOException {
		// Classes are looked up under the current working directory. The loader stays open, as the
		// class loads its dependencies through it later.
		final URLClassLoader classLoader = new URLClassLoader(new URL[]{new File("./").toURI().toURL()});
		return classLoader.loadClass(pFullClassName);
	}

}
