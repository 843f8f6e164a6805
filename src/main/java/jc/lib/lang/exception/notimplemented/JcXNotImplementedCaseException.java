package jc.lib.lang.exception.notimplemented;

/**
 * Thrown for an enum constant that a switch does not handle.
 */
public class JcXNotImplementedCaseException extends RuntimeException {
	private static final long serialVersionUID = -5180243542806432471L;

	public JcXNotImplementedCaseException(final Enum<?> pCase) {
		super("Case '" + pCase + "' is not implemented!");
	}
}
