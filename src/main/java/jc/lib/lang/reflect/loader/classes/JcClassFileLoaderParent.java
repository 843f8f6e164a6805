/*
 * Wraps the standard ClassLoader so that each overridden call prints its arguments to standard
 * output before handing off to the superclass, and for calls with a result prints that result
 * afterwards. The parent given to the constructor does the real delegation, so the trace shows
 * which hooks the base class runs for a request and in what order. Base methods call one another,
 * so one request can produce several nested trace lines.
 */
package jc.lib.lang.reflect.loader.classes;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

public class JcClassFileLoaderParent extends ClassLoader {

	public JcClassFileLoaderParent (ClassLoader parent) {
		super (parent);
		System.out.println ("JcClassFileLoaderParent.JcClassFileLoaderParent() CTOR done");
	}

	@Override
	public Class<?> loadClass (String pName) throws ClassNotFoundException {
		System.out.println ("JcClassFileLoaderParent.loadClass(" + pName + ")");
		final Class<?> ret = super.loadClass (pName);
		System.out.println ("JcClassFileLoaderParent.loadClass() => " + ret);
		return ret;
	}

	@Override
	public URL getResource (String pName) {
		System.out.println ("JcClassFileLoaderParent.getResource(" + pName + ")");
		final URL ret = super.getResource (pName);
		System.out.println ("JcClassFileLoaderParent.getResource() => " + ret);
		return ret;
	}

	@Override
	public void clearAssertionStatus () {
		System.out.println ("JcClassFileLoaderParent.clearAssertionStatus()");
		super.clearAssertionStatus ();
	}

	@Override
	protected Object clone () throws CloneNotSupportedException {
		System.out.println ("JcClassFileLoaderParent.clone()");
		final Object ret = super.clone ();
		System.out.println ("JcClassFileLoaderParent.clone() => " + ret);
		return ret;
	}

	@Override
	protected Package definePackage (String pName, String pSpecTitle, String pSpecVersion, String pSpecVendor, String pImplTitle, String pImplVersion, String pImplVendor, URL pSealBase) throws IllegalArgumentException {
		System.out.println ("JcClassFileLoaderParent.definePackage(" + pName + " , " + pSpecTitle + ", " + pSpecVersion + ", " + pSpecVendor + ", " + pImplTitle + ", " + pSealBase + ")");
		final Package ret = super.definePackage (pName, pSpecTitle, pSpecVersion, pSpecVendor, pImplTitle, pImplVersion, pImplVendor, pSealBase);
		System.out.println ("JcClassFileLoaderParent.definePackage() => " + ret);
		return ret;
	}

	@Override
	protected void finalize () throws Throwable {
		System.out.println ("JcClassFileLoaderParent.finalize()");
		super.finalize ();
	}

	@Override
	public boolean equals (Object pObj) {
		System.out.println ("JcClassFileLoaderParent.equals(" + pObj + ")");
		final boolean ret = super.equals (pObj);
		System.out.println ("JcClassFileLoaderParent.equals() => " + ret);
		return ret;
	}

	@Override
	protected Class<?> findClass (String pName) throws ClassNotFoundException {
		System.out.println ("JcClassFileLoaderParent.findClass(" + pName + ")");
		final Class<?> ret = super.findClass (pName);
		System.out.println ("JcClassFileLoaderParent.findClass() => " + ret);
		return ret;
	}

	@Override
	protected URL findResource (String pName) {
		System.out.println ("JcClassFileLoaderParent.findResource(" + pName + ")");
		final URL ret = super.findResource (pName);
		System.out.println ("JcClassFileLoaderParent.findResource() => " + ret);
		return ret;
	}

	@Override
	protected String findLibrary (String pLibname) {
		System.out.println ("JcClassFileLoaderParent.findLibrary(" + pLibname + ")");
		final String ret = super.findLibrary (pLibname);
		System.out.println ("JcClassFileLoaderParent.findLibrary() => " + ret);
		return ret;
	}

	@Override
	protected Enumeration<URL> findResources (String pName) throws IOException {
		System.out.println ("JcClassFileLoaderParent.findResources(" + pName + ")");
		final Enumeration<URL> ret = super.findResources (pName);
		System.out.println ("JcClassFileLoaderParent.findResources() => " + ret);
		return ret;
	}

	@Override
	protected Object getClassLoadingLock (String pClassName) {
		System.out.println ("JcClassFileLoaderParent.getClassLoadingLock(" + pClassName + ")");
		final Object ret = super.getClassLoadingLock (pClassName);
		System.out.println ("JcClassFileLoaderParent.getClassLoadingLock() => " + ret);
		return ret;
	}

	@Override
	protected Package getPackage (String pName) {
		System.out.println ("JcClassFileLoaderParent.getPackage(" + pName + ")");
		final Package ret = super.getPackage (pName);
		System.out.println ("JcClassFileLoaderParent.getPackage() => " + ret);
		return ret;
	}

	@Override
	protected Package[] getPackages () {
		System.out.println ("JcClassFileLoaderParent.getPackages()");
		final Package[] ret = super.getPackages ();
		System.out.println ("JcClassFileLoaderParent.getPackages() => " + ret);
		return ret;
	}

	@Override
	protected Class<?> loadClass (String pName, boolean pResolve) throws ClassNotFoundException {
		// Runs the base sequence of findLoadedClass, parent, then findClass; the result line is
		// only indented, so it is told apart from the one-argument loadClass line by its position.
		System.out.println ("JcClassFileLoaderParent.loadClass(" + pName + ", " + pResolve + ")");
		final Class<?> ret = super.loadClass (pName, pResolve);
		System.out.println ("\t" + ret);
		return ret;
	}

	@Override
	public String toString () {
		System.out.println ("JcClassFileLoaderParent.toString()");
		final String ret = super.toString ();
		System.out.println ("JcClassFileLoaderParent.toString() => " + ret);
		return ret;
	}

	@Override
	public InputStream getResourceAsStream (String pName) {
		System.out.println ("JcClassFileLoaderParent.getResourceAsStream(" + pName + ")");
		final InputStream ret = super.getResourceAsStream (pName);
		System.out.println ("JcClassFileLoaderParent.getResourceAsStream() => " + ret);
		return ret;
	}

	@Override
	public Enumeration<URL> getResources (String pName) throws IOException {
		System.out.println ("JcClassFileLoaderParent.getResources(" + pName + ")");
		final Enumeration<URL> ret = super.getResources (pName);
		System.out.println ("JcClassFileLoaderParent.getResources() => " + ret);
		return ret;
	}

	@Override
	public int hashCode () {
		System.out.println ("JcClassFileLoaderParent.hashCode()");
		final int ret = super.hashCode ();
		System.out.println ("JcClassFileLoaderParent.hashCode() => " + ret);
		return ret;
	}

	@Override
	public void setClassAssertionStatus (String pClassName, boolean pEnabled) {
		System.out.println ("JcClassFileLoaderParent.setClassAssertionStatus(" + pClassName + "," + pEnabled + ")");
		super.setClassAssertionStatus (pClassName, pEnabled);
	}

	@Override
	public void setDefaultAssertionStatus (boolean pEnabled) {
		System.out.println ("JcClassFileLoaderParent.setDefaultAssertionStatus(" + pEnabled + ")");
		super.setDefaultAssertionStatus (pEnabled);
	}

	@Override
	public void setPackageAssertionStatus (String pPackageName, boolean pEnabled) {
		System.out.println ("JcClassFileLoaderParent.setPackageAssertionStatus(" + pPackageName + ", " + pEnabled + ")");
		super.setPackageAssertionStatus (pPackageName, pEnabled);
	}
}
