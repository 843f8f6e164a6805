/*
 * Deserializes objects while resolving each class through three loaders in turn: the thread
 * context loader, then the JDK's latest user-defined loader, then the supplied JcDirLoader by
 * ClassName. Only when all three fail does resolveClass throw, and it throws IllegalStateException
 * rather than ClassNotFoundException.
 */
package jc.lib.lang.reflect.loader.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import jc.lib.lang.reflect.loader.JcDirLoader;
import jc.lib.lang.reflect.loader.classes.JcUClassLoader;

import jdk.internal.misc.VM;

public class JcPackagedObjectInputStream extends ObjectInputStream {
	private final JcDirLoader mLoader;
	public JcPackagedObjectInputStream(final InputStream pIn, final JcDirLoader pLoader) throws IOException {
		super(pIn);
		mLoader = pLoader;
	}
	@Override
	protected Class<?> resolveClass(final ObjectStreamClass desc) {
		final String name = desc.getName();
		try {
			return JcUClassLoader.getThreadContextClassLoader().loadClass(name);
		} catch (final ClassNotFoundException e) {
			try {
				// Passing false loads the class without running its static initializers.
				return Class.forName(name, false, VM.latestUserDefinedLoader());
			} catch (final ClassNotFoundException e2) {
				try {
					final ClassName cn = ClassName.fromObjectStreamClass(desc);
					return mLoader.forName(cn);
				} catch (final ClassNotFoundException e3) {
					throw new IllegalStateException("Class '" + name + "' defined, but cannot be found!");
				}
			}
		}
	}
}
