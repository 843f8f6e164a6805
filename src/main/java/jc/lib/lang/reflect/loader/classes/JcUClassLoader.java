package jc.lib.lang.reflect.loader.classes;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import jc.lib.collection.list.JcList;
import jc.lib.lang.reflect.JcFieldAccess;
import lombok.SneakyThrows;

public class JcUClassLoader {

	/** @return The {@link ClassLoader} that loaded this class. */
	public static ClassLoader getLocalClassLoader () {
		return JcUClassLoader.class.getClassLoader ();
	}

	public static ClassLoader getThreadContextClassLoader () {
		return Thread.currentThread ().getContextClassLoader ();
	}

	public static URLClassLoader createUrlClassLoader (ClassLoader pParent, URL... pURLs) {
		return URLClassLoader.newInstance (pURLs, pParent);
	}

	public static URLClassLoader createUrlClassLoader (URL... pURLs) {
		return URLClassLoader.newInstance (pURLs);
	}

	/**
	 * A null parent leaves only the bootstrap classes visible, so application classes are not
	 * found through the parent.
	 */
	public static URLClassLoader createIndependentUrlClassLoader (URL... pURLs) {
		return URLClassLoader.newInstance (pURLs, null);
	}

	@SneakyThrows
	@SuppressWarnings("unchecked")
	public static JcList<Class<?>> getLoadedClasses (ClassLoader pClassLoader) {
		// get base class loader class
		Class<?> loaderClass = pClassLoader.getClass ();

		while (loaderClass != ClassLoader.class) {
			loaderClass = loaderClass.getSuperclass ();
		}

		// look up the 'classes' field
		try {
			// This list holds only the classes this loader defined itself. Classes it obtained by
			// delegating to a parent are not included.
			final Field fldClasses = getClassloaderClassField (pClassLoader);
			// make the field accessible
			try (JcFieldAccess fa = new JcFieldAccess (fldClasses);) {
				final List<Class<?>> classes = (List<Class<?>>) fldClasses.get (pClassLoader);
				final JcList<Class<?>> ret = new JcList<> ();
				ret.addItems (classes);
				return ret;
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace ();
		}
		return null;
	}

	/**
	 * This uses the thread context loader, which may differ from the loader that loaded this
	 * class.
	 */
	public static JcList<Class<?>> getLoadedClasses () {
		return getLoadedClasses (getThreadContextClassLoader ());
	}

	/**
	 * The search goes from the runtime class up through its superclasses, and the first field
	 * named "classes" wins, even one declared by a subclass; ClassLoader itself declares it, so
	 * the search ends there at the latest. Since Java 12, getDeclaredField hides ClassLoader's
	 * fields, so the fields are asked from Class.getDeclaredFields0 (needs java.lang opened).
	 */
	@SneakyThrows
	public static Field getClassloaderClassField (ClassLoader byClassLoader) {
		Class<?> classLoaderClass = byClassLoader.getClass ();
		final Method getDeclaredFields0 = Class.class.getDeclaredMethod ("getDeclaredFields0", boolean.class);
		getDeclaredFields0.setAccessible (true);
		while (true) {
			for (final Field fldClasses : (Field[]) getDeclaredFields0.invoke (classLoaderClass, false))
				if (fldClasses.getName ().equals ("classes")) return fldClasses;
			classLoaderClass = classLoaderClass.getSuperclass ();
		}
	}

	@SneakyThrows
	public static Class<?> tryLoadingClass (File pDirectory, String pClassname) throws MalformedURLException, IOException, ClassNotFoundException {
		// The parent is the system class loader, so it is searched before the directory. The loader
		// stays open, as the class loads its dependencies through it later.
		final URLClassLoader classLoader = new URLClassLoader (new URL[] {pDirectory.toURI ().toURL ()});
		return classLoader.loadClass (pClassname);
	}

	public static void main (String[] args) throws IllegalArgumentException, SecurityException {
		final JcList<Class<?>> classes = getLoadedClasses ();
		for (final Class<?> class1 : classes) {
			System.out.println (class1);
		}
	}
}
