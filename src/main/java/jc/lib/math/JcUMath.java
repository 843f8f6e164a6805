/*
 * Gives the largest or smallest of any number of ints; with no values, maxInt gives
 * Integer.MIN_VALUE and minInt gives Integer.MAX_VALUE.
 */
package jc.lib.math;

public class JcUMath {
	private JcUMath() {}

	public static int maxInt(final int... pValues) {
		int ret = Integer.MIN_VALUE;
		for (final int v : pValues) ret = Math.max(ret, v);
		return ret;
	}
	public static int minInt(final int... pValues) {
		int ret = Integer.MAX_VALUE;
		for (final int v : pValues) ret = Math.min(ret, v);
		return ret;
	}
}
