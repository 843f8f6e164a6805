/*
 * Looks up an enum constant by name or by ordinal, each in a form that throws and a form that
 * returns a default instead.
 */
package jc.lib.lang;

public class JcUEnum {
	private JcUEnum() {}

	/**
	 * @throws IllegalArgumentException for an unknown name
	 */
	public static <U extends Enum<U>> U resolve(final Class<U> pClass, final String pName) {
		return Enum.valueOf(pClass, pName);
	}
	public static <U extends Enum<U>> U resolve(final Class<U> pClass, final String pName, final U pDefault) {
		try {
			return resolve(pClass, pName);
		} catch (final IllegalArgumentException | NullPointerException e) {
			return pDefault;
		}
	}

	/**
	 * @throws IllegalArgumentException for an ordinal out of range
	 */
	public static <U extends Enum<U>> U resolve(final Class<U> pClass, final int pOrdinal) {
		final U[] values = pClass.getEnumConstants();
		// Checked here because indexing out of range would throw ArrayIndexOutOfBoundsException,
		// which the defaulting overload does not catch.
		if (pOrdinal < 0 || pOrdinal >= values.length) throw new IllegalArgumentException("Ordinal " + pOrdinal + " is out of range for " + pClass.getName() + "!");
		return values[pOrdinal];
	}
	public static <U extends Enum<U>> U resolve(final Class<U> pClass, final int pOrdinal, final U pDefault) {
		try {
			return resolve(pClass, pOrdinal);
		} catch (final IllegalArgumentException e) {
			return pDefault;
		}
	}
}
