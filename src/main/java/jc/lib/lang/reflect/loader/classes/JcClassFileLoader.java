/*
 * Loads one class from one given file: setInfo names the file and the class, and loadClass defines
 * that class from the file's raw bytes and resolves it. Every other name goes the usual way,
 * through the parent and then findClass, which hands the lookup to the shared directory loader.
 */
package jc.lib.lang.reflect.loader.classes;

import java.io.File;
import java.io.IOException;

import jc.lib.lang.JcUFile;
import jc.lib.lang.reflect.loader.JcDirLoader;
import jc.lib.lang.reflect.loader.util.ClassName;
import jc.lib.lang.string.JcUString;

public class JcClassFileLoader extends ClassLoader {

	private final JcDirLoader	mJcDirLoader;
	private File				mFile;
	private ClassName			mClassname;

	public JcClassFileLoader (ClassLoader pParent, JcDirLoader pJcDirLoader) {
		super (pParent);
		mJcDirLoader = pJcDirLoader;
	}

	/**
	 * Must be called before loadClass asks for any name not yet loaded, since loadClass compares
	 * every such name against mClassname.
	 */
	public void setInfo (File pFile, ClassName pClassname) {
		mFile = pFile;
		mClassname = pClassname;
	}

	@Override
	public Class<?> loadClass (String pClassname) throws ClassNotFoundException {
		// A class this loader defined already is returned, not defined a second time.
		final Class<?> loaded = findLoadedClass (pClassname);
		if (loaded != null) return loaded;
		// Names other than the configured one use ClassLoader's delegation: the parent first, then
		// findClass below.
		if (!JcUString.equals (pClassname, mClassname.toString ())) {
			return super.loadClass (pClassname);
		}

		byte[] b;
		try {
			b = JcUFile.readFully (mFile);
			Class<?> c = defineClass (mClassname.toString (), b, 0, b.length);
			resolveClass (c);
			return c;
		} catch (LinkageError e) {
			throw new LinkageError ("Error while loading file '" + mFile + "' as Class '" + mClassname + "'", e);
		} catch (IOException e) {
			throw new ClassNotFoundException ("Cannot read file '" + mFile + "' for Class '" + mClassname + "'", e);
		}
	}

	@Override
	protected Class<?> findClass (String pName) throws ClassNotFoundException {
		System.out.println (" *** JcClassFileLoader.findClass(" + pName + ")");
		return mJcDirLoader.findClass (pName);
	}
}
