/*
 * A JcXParameterInvalidException for a parameter whose text has the wrong format.
 */
package jc.lib.lang.exception.clientside.parameter;

public class JcXParameterFormatException extends JcXParameterInvalidException {
	private static final long serialVersionUID = -1839207486213356045L;

	public JcXParameterFormatException(final String pMessage, final Exception pCause) {
		super(pMessage, pCause);
	}
}
