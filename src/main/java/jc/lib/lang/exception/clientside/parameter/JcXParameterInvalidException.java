/*
 * Checked exception for an invalid parameter, carrying a message and the exception that caused it.
 */
package jc.lib.lang.exception.clientside.parameter;

public class JcXParameterInvalidException extends Exception {
	private static final long serialVersionUID = 6710924880350611364L;

	public JcXParameterInvalidException(final String pMessage, final Exception pCause) {
		super(pMessage, pCause);
	}
}
