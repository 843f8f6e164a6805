package jc.lib.lang.exception.clientside.parameter;

public class JcXParameterInvalidStringException extends IllegalArgumentException {
	private static final long serialVersionUID = -2753610917435521176L;

	/**
	 * Silent: never throws.
	 * @return true if pValue is neither null nor empty
	 */
	public static boolean test_silent(final String pValue, final String pName) {
		return pValue != null && pValue.length() > 0;
	}
}
