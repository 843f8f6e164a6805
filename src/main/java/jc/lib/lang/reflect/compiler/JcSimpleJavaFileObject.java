package jc.lib.lang.reflect.compiler;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URI;

import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

import jc.lib.lang.JcUFile;

/**
 * File object whose content is read from disk each time it is requested, not held in memory.
 */
public class JcSimpleJavaFileObject extends SimpleJavaFileObject implements Serializable {
	private static final long	serialVersionUID	= -643701613507267605L;


	protected JcSimpleJavaFileObject (final URI pUri, final JavaFileObject.Kind pKind) {
		super(pUri, pKind);
	}

	@Override
	public CharSequence getCharContent (final boolean pIgnoreEncodingErrors) throws IOException{
		// getName() is the path part of the URI, and the encoding-errors flag is not used.
		return JcUFile.loadString(getName());
	}

	/**
	 * Class files are read as bytes from the URI, e.g. when the compiler reads a loader's class.
	 */
	@Override
	public InputStream openInputStream () throws IOException {
		return toUri ().toURL ().openStream ();
	}

}
