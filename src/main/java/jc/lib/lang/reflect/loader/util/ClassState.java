/*
 * Kinds of class origin; JcClassLoaderInfo.getURI builds a jar URI only for CLASS_FILE_IN_JAR.
 */
package jc.lib.lang.reflect.loader.util;

public enum ClassState {
	JAVA_FILE,
	CLASS_FILE,
	CLASS_FILE_IN_JAR;
}
