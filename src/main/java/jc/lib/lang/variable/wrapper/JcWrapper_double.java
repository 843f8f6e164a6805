package jc.lib.lang.variable.wrapper;

/**
 * A mutable double, e.g. for values that lambdas change.
 */
public class JcWrapper_double {
	private double mValue;

	public double getValue() {
		return mValue;
	}
	public void setValue(final double pValue) {
		mValue = pValue;
	}
}
