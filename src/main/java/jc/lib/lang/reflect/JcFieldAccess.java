package jc.lib.lang.reflect;

import java.lang.reflect.Field;

/**
 * Makes a field accessible for the span of a try block; close() gives it back its former
 * accessibility.
 */
public class JcFieldAccess implements AutoCloseable {
	private final Field		mField;
	private final boolean	mWasAccessible;

	@SuppressWarnings("deprecation") // isAccessible tells the flag itself, which is what close() restores
	public JcFieldAccess(final Field pField) {
		mField = pField;
		mWasAccessible = pField.isAccessible();
		pField.setAccessible(true);
	}

	@Override public void close() {
		mField.setAccessible(mWasAccessible);
	}
}
