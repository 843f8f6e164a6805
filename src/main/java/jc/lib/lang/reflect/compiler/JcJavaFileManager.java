/*
 * Forwards every file-manager call to the wrapped standard manager, and adds a JcDirLoader's
 * classes when one is given. During a compile, list merges the wrapped listing with one
 * JcSimpleJavaFileObject per loader entry in the requested package, built from the entry's URI.
 * When the compiler later asks for such an object's binary name, inferBinaryName matches its URI
 * back to the loader entry. getClassLoader hands the loader itself to the compiler, so class
 * lookups go through the JcDirLoader's maps.
 */
package jc.lib.lang.reflect.compiler;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;

import jc.lib.collection.list.JcList;
import jc.lib.lang.reflect.loader.JcDirLoader;
import jc.lib.lang.reflect.loader.util.JcClassLoaderInfo;

/**
 * Forwards to a standard file manager, but can swap in a JcDirLoader as class loader and add the
 * classes it knows to the listings of their packages.
 */
public class JcJavaFileManager extends ForwardingJavaFileManager <StandardJavaFileManager> {
	/**
	 * May be null; every loader-specific branch checks it first, so with null this manager only
	 * forwards calls.
	 */
	private final JcDirLoader 			mClassLoader;
	private final StandardJavaFileManager	mFileManager;

	public JcJavaFileManager (final JcDirLoader pClassLoader_Nullable, final StandardJavaFileManager pFileManager) {
		super(pFileManager);
		mClassLoader			= pClassLoader_Nullable;
		mFileManager			= pFileManager;
	}

	/**
	 * The loader is returned for every location, not just the class path, whenever one is set.
	 */
	@Override public ClassLoader getClassLoader (final Location pLocation) {
		return (mClassLoader == null) ? mFileManager.getClassLoader(pLocation) : mClassLoader;
	}

	/**
	 * A file object from the loader is named by the loader's entry with its URI, as the wrapped
	 * manager refuses foreign objects. Otherwise this and the following overrides call the wrapped
	 * manager directly; it is the same instance passed to super in the constructor.
	 */
	@Override public String inferBinaryName (final Location pLocation, final JavaFileObject pFile) {
		// The search is linear over a fresh copy of the loader's entries on each call. An object
		// whose URI matches no entry falls through to the wrapped manager.
		if (mClassLoader != null && pFile instanceof JcSimpleJavaFileObject)
			for (final JcClassLoaderInfo info : mClassLoader.getClassInfos()) if (info.getURI().equals(pFile.toUri())) return info.mClassName.toString();
		return mFileManager.inferBinaryName(pLocation, pFile);
	}

	@Override public boolean handleOption (final String pCurrent, final Iterator<String> pRemaining) {
		return mFileManager.handleOption(pCurrent, pRemaining);
	}

	@Override public boolean hasLocation (final Location pLocation) {
		return mFileManager.hasLocation(pLocation);
	}

	@Override public JavaFileObject getJavaFileForInput (final Location pLocation, final String pClassName, final JavaFileObject.Kind pKind) throws IOException {
		return mFileManager.getJavaFileForInput(pLocation, pClassName, pKind);
	}

	@Override public JavaFileObject getJavaFileForOutput (final Location pLocation, final String pClassName, final JavaFileObject.Kind pKind, final FileObject pSibling) throws IOException {
		return mFileManager.getJavaFileForOutput(pLocation, pClassName, pKind, pSibling);
	}

	@Override public FileObject getFileForInput (final Location pLocation, final String pPackageName, final String pRelativeName) throws IOException {
		return mFileManager.getFileForInput(pLocation, pPackageName, pRelativeName);
	}

	@Override public FileObject getFileForOutput (final Location pLocation, final String pPackageName, final String pRelativeName, final FileObject pSibling) throws IOException {
		return mFileManager.getFileForOutput(pLocation, pPackageName, pRelativeName, pSibling);
	}

	@Override public void flush () throws IOException {
		mFileManager.flush();
	}

	@Override public void close () throws IOException {
		mFileManager.close();
	}

	@Override public int isSupportedOption (final String pOption) {
		return mFileManager.isSupportedOption(pOption);
	}

	@Override public boolean isSameFile (final FileObject pA, final FileObject pB) {
		return mFileManager.isSameFile(pA, pB);
	}

	/**
	 * Builds SOURCE objects straight from file URIs without the wrapped manager, one per file in
	 * list order; their text is read by JcSimpleJavaFileObject.getCharContent. An empty list gives
	 * an empty result.
	 */
	public static Iterable<? extends JavaFileObject> getJavaFileObjectsFromFiles (final List<File> pAsList) {
		final JcList<JavaFileObject> ret = new JcList<>();
		for (final File file : pAsList) {
			final JcSimpleJavaFileObject sfo = new JcSimpleJavaFileObject(file.toURI(), JavaFileObject.Kind.SOURCE);
			ret.addItem(sfo);
		}
		return ret;
	}

	/**
	 * The loader's classes are appended to listings of CLASS files, those of the package asked for
	 * (and of its subpackages with pRecurse).
	 */
	@Override public Iterable<JavaFileObject> list (final Location pLocation, final String pPackageName, final Set<JavaFileObject.Kind> pKinds, final boolean pRecurse) throws IOException {
		final JcList<JavaFileObject>   ret 	 = new JcList<>();
		final Iterable<JavaFileObject> files = mFileManager.list(pLocation, pPackageName, pKinds, pRecurse);
		ret.addItems(files);

		// Source-only listings get no loader entries, as the loader holds compiled classes.
		if (mClassLoader != null && pKinds.contains(JavaFileObject.Kind.CLASS)) for (final JcClassLoaderInfo info : mClassLoader.getClassInfos()) {
			final String name = info.mClassName.toString();
			// The package is everything before the last dot. For example, "a.b.C" gives "a.b", and
			// a name without a dot gives "" (the default package).
			final String pkg = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
			// Since && binds tighter than ||, an exact package match always counts, and the prefix
			// test applies only with pRecurse. For example, a request for "a" with pRecurse
			// matches "a.b" because the prefix "a." includes the dot, but it does not match "ab".
			// With pRecurse, an empty package name matches every entry.
			if (pkg.equals(pPackageName) || pRecurse && (pPackageName.isEmpty() || pkg.startsWith(pPackageName + "."))) ret.addItem(new JcSimpleJavaFileObject(info.getURI(), JavaFileObject.Kind.CLASS));
		}

		return ret;
	}

	/**
	 * Wraps every loader entry as a CLASS object with no package filter. Without a loader the list
	 * is empty.
	 */
	public JcList<SimpleJavaFileObject> getLoadedClasses () {
		final JcList<SimpleJavaFileObject> ret = new JcList<>();
		if (mClassLoader == null) return ret;
		final ArrayList<JcClassLoaderInfo> infos = mClassLoader.getClassInfos();
		for (final JcClassLoaderInfo info : infos) {
			final URI                  uri  = info.getURI();
			final SimpleJavaFileObject sjfo = new JcSimpleJavaFileObject(uri, JavaFileObject.Kind.CLASS);
			ret.addItem(sjfo);
		}
		return ret;
	}

}
