/*
 * Wraps a fully qualified class name string as a value with content-based equals and hashCode, so
 * names coming from different sources compare equal when their text matches. The static factories
 * turn path-style names, serialized class descriptors, class-file info and zip or jar entries into
 * dotted names. All of them end in the private constructor, which passes the string to a parameter
 * check before storing it.
 */
package jc.lib.lang.reflect.loader.util;

import java.io.ObjectStreamClass;
import java.util.zip.ZipEntry;

import jc.lib.lang.exception.clientside.parameter.JcXParameterInvalidStringException;
import jc.lib.lang.reflect.classfileanalyzer.JcClassFileInfo;

public class ClassName {
	/**
	 * Only swaps slashes for dots and keeps any suffix, so "a/b/C" gives "a.b.C".
	 */
	public static ClassName fromFile(final String pFileName) {
		return new ClassName(pFileName.replace("/", "."));
	}

	public static ClassName fromObjectStreamClass(final ObjectStreamClass pOSC) {
		return new ClassName(pOSC.getName());
	}

	public static ClassName fromString(final String pClassName) {
		return new ClassName(pClassName);
	}

	public static ClassName fromClassFileInfo(final JcClassFileInfo pClassFileInfo) {
		return fromFile(pClassFileInfo.mThisClass);
	}

	/**
	 * Expects an entry name ending in ".class": "a/b/C.class" becomes "a.b.C.class", then the last
	 * six characters are cut to give "a.b.C"; a name shorter than six characters makes substring
	 * throw.
	 */
	public static ClassName fromZipEntry(final ZipEntry pEntry) {
		final String withDots = pEntry.getName().replace('/', '.');
		final String withoutSuffix = withDots.substring(0, withDots.length() - ".class".length());
		return fromString(withoutSuffix);
	}

	private ClassName(final String pClassName) {
		JcXParameterInvalidStringException.test_silent(pClassName, "pClassName");
		this.mClassName = pClassName;
	}

	private final String mClassName;

	@Override
	public String toString() {
		return this.mClassName;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final ClassName other = (ClassName) obj;
		if (this.mClassName == null) {
			if (other.mClassName != null)
				return false;
		} else if (!this.mClassName.equals(other.mClassName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.mClassName == null ? 0 : this.mClassName.hashCode());
		return result;
	}

	/**
	 * Prints equality checks; the "1 == 3" and "3 == 1" lines print true because equals compares
	 * the string contents, not the objects.
	 */
	public static void main(final String[] args) {
		final String helloStr = "Hello";
		final String worldStr = "World";
		final String helloStr2 = "Hello";
		final ClassName helloA = fromString(helloStr);
		final ClassName worldA = fromString(worldStr);
		final ClassName helloB = fromString(helloStr2);
		System.out.println("1 == 1:\t" + helloA.equals(helloA));
		System.out.println("1 == 1:\t" + helloA.equals(helloA));
		System.out.println("1 == 2:\t" + helloA.equals(worldA));
		System.out.println("2 == 1:\t" + worldA.equals(helloA));
		System.out.println("1 == 3:\t" + helloA.equals(helloB));
		System.out.println("3 == 1:\t" + helloB.equals(helloA));
	}
}
