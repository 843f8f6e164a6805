package jc.lib.lang.reflect.loader.jars;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import jc.lib.collection.list.JcList;
import jc.lib.lang.JcUFileType;
import jc.lib.lang.reflect.loader.util.ClassName;
import jc.lib.lang.reflect.loader.util.ClassState;
import jc.lib.lang.reflect.loader.util.JcClassLoaderInfo;

/**
 * Loads every class file found in the given jars and returns one info entry per class that could
 * be loaded.
 */
public class JcUJarfileLoader {
	public static JcList<JcClassLoaderInfo> loadJars(final JcList<File> pJarFiles) throws MalformedURLException, IOException {
		final JcList<JcClassLoaderInfo> ret = new JcList<>();
		// A null or empty list returns an empty result without creating a class loader.
		if (pJarFiles == null || pJarFiles.getItemCount() < 1)
			return ret;
		// All jars share one URLClassLoader, so a class in one jar can resolve types that live in
		// another jar of the same list. It stays open, as the returned classes load through it later.
		final ArrayList<URL> urls = new ArrayList<>(pJarFiles.getItemCount());
		for (final File jarFile : pJarFiles) {
			final URL url = jarFile.toURI().toURL();
			urls.add(url);
		}
		final URL[] urlArr = urls.toArray(new URL[0]);
		final URLClassLoader classLoader = new URLClassLoader(urlArr);
		for (final File jarFile : pJarFiles) {
			try (JarFile file = new JarFile(jarFile)) {
				final Enumeration<JarEntry> entries = file.entries();
				nextEntryLoop: while (entries.hasMoreElements()) {
					final JarEntry jarEntry = entries.nextElement();
					if (!JcUFileType.isJavaClassFile(jarEntry)) {
						continue nextEntryLoop;
					}
					try {
						final ClassName className = ClassName.fromZipEntry(jarEntry);
						final Class<?> cls = classLoader.loadClass(className.toString());
						// The file time is the jar's own lastModified, so every class from one
						// jar carries the same value.
						final JcClassLoaderInfo info = new JcClassLoaderInfo(null, jarFile, className, cls, ClassState.CLASS_FILE_IN_JAR, jarFile.lastModified(), classLoader);
						ret.addItem(info);
					} catch (final ClassNotFoundException e2) {
						// Only ClassNotFoundException is skipped; any other exception ends the
						// whole load.
						System.out.println("JcUJarfileLoader.reloadJar(e2) " + e2); // classes that cannot be loaded are logged and skipped
					}
				}
			}
		}
		return ret;
	}

}
