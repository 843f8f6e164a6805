/*
 * Immutable record of one loaded class: its name, Class object, source and containing files,
 * origin kind and the loader used. getURI turns the origin kind into a URI for the class, and
 * JcUJarfileLoader fills in CLASS_FILE_IN_JAR records with the jar as the containing file.
 */
package jc.lib.lang.reflect.loader.util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcClassLoaderInfo {
	public final File		mSourceFile;
	public final File		mContainingFile;
	public final ClassName	mClassName;
	public final Class<?>	mClass;
	public final long		mLoadedTimestamp;
	public final ClassState	mState;
	public final long		mFileTime;
	public final ClassLoader mClassLoader;

	public JcClassLoaderInfo(final File pSourceFile, final File pContainingFile, final ClassName pClassName, final Class<?> pClass, final ClassState pState, final long pFileTime, final ClassLoader pClassLoader) {
		mSourceFile = pSourceFile;
		mContainingFile = pContainingFile;
		mClassName = pClassName;
		mClass = pClass;
		// Read from the containing file at construction, separately from pFileTime; a null
		// containing file gives 0.
		mLoadedTimestamp = mContainingFile == null ? 0 : mContainingFile.lastModified();
		mState = pState;
		mFileTime = pFileTime;
		mClassLoader = pClassLoader;
	}

	public URI getURI() {
		switch (mState) {
		case CLASS_FILE_IN_JAR:
			try {
				// Example: jar /x/a.jar and class a.b.C give "jar:/file:/x/a.jar!/a/b/C.class";
				// only dots are replaced, so a nested name like a.b.C$D keeps its dollar sign.
				return new URI("jar:/" + mContainingFile.toURI() + "!/" + mClassName.toString().replace(".", "/") + ".class");
			} catch (final URISyntaxException e) {
				throw new RuntimeException(e);
			}
		case CLASS_FILE:
		case JAVA_FILE:
			return mContainingFile.toURI();
		default:
			throw new JcXNotImplementedCaseException(mState);
		}
	}
	@Override
	public String toString() {
		return "JcClassLoaderInfo [mSourceFile=" + mSourceFile + ", mContainingFile=" + mContainingFile + ", mClassName=" + mClassName + ", mClass=" + mClass + ", mLoadedTimestamp="
				+ mLoadedTimestamp + ", mState=" + mState + "]";
	}


}
