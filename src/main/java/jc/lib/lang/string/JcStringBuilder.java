/*
 * Joins values into one string with a separator placed only between consecutive items. The static
 * buildFrom methods map each element to a string, by a resolver or by string concatenation for
 * primitives, and feed it to appendItem on a fresh instance. Instances can also be used directly,
 * mixing separated items with raw text. A null input gives null or a caller-chosen value, and an
 * empty one usually gives an empty string.
 */
package jc.lib.lang.string;

import jc.lib.lang.JcULambda;

public class JcStringBuilder {
	public static final String	INDICATE_NULL	= "[ LIST = null ]";
	public static final String	INDICATE_EMPTY	= "[ LIST is empty ]";

	// FRONTEND /////////////////////
	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pResolver, final String pReturnForNull, final String pReturnForEmpty) {
		// A null list yields pReturnForNull; a list with no elements yields pReturnForEmpty
		// instead of the empty joined text, tracked by the empty flag.
		if (pItems == null)
			return pReturnForNull;

		boolean empty = true;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Tin item : pItems) {
			final String title = pResolver.run(item);
			// Concatenating with "" turns a null resolver result into the text "null" instead of
			// failing.
			sb.appendItem("" + title);
			empty = false;
		}
		if (empty)
			return pReturnForEmpty;
		return sb.toString();
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pResolver) {
		// Defaults: a null list gives null and an empty list gives "".
		return buildFromIterable(pSeparator, pItems, pResolver, null, "");
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final String pReturnForNull, final String pReturnForEmpty) {
		final JcULambda.JcLambda_TrU<Tin, String> resolver = new JcULambda.JcDefaultResolver<>();
		return buildFromIterable(pSeparator, pItems, resolver, pReturnForNull, pReturnForEmpty);
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems) {
		return buildFromIterable(pSeparator, pItems, null, "");
	}

	/**
	 * No empty check here: an empty array gives "" because nothing is appended.
	 */
	public static String buildFromIntArray(final String pSeparator, final int[] pItems) {
		if (pItems == null)
			return null;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final byte... pItems) {
		if (pItems == null)
			return null;
		// Each primitive buildFromArray overload returns null for a null array and "" for an empty
		// one; item + "" uses Java's standard text, e.g. {1, 2} with ", " gives "1, 2".
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final byte item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final short... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final short item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final int... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final long... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final long item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final float... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final float item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final double... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final double item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final char... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		// A char is concatenated as the character itself, not its code, so {'a','b'} with "" gives
		// "ab".
		for (final char item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final boolean... pItems) {
		if (pItems == null)
			return null;
		if (pItems.length < 1)
			return "";
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final boolean item : pItems)
			sb.appendItem(item + "");
		return sb.toString();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final Object... pItems) {
		// Routes to the resolver overload; the raw default resolver fits its Object-typed resolver
		// parameter without generic checks.
		return buildFromArray(pSeparator, new JcULambda.JcDefaultResolver(), pItems);
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final String... pItems) {
		// The cast to Object[] selects the Object... overload; without it the call would pick this
		// String... overload again and recurse without end.
		return buildFromArray(pSeparator, (Object[]) pItems);
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final JcULambda.JcLambda_TrU<Object, String> pResolver, final Object... pItems) {
		if (pItems == null)
			return null;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Object item : pItems) {
			final String title = pResolver.run(item);
			// The resolver must return non-null, since toString() is called on its result; there
			// is no empty special case, so an empty array gives "".
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	@SafeVarargs
	public static <T> String buildFromArrayGen(final String pSeparator, final JcULambda.JcLambda_TrU<T, String> pResolver, final T... pItems) {
		if (pItems == null)
			return null;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		// Elements are read as Object and cast back to T for the resolver, which matches because
		// the array holds T values.
		for (final Object item : pItems) {
			final String title = pResolver.run((T) item);
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	public static <T> String buildFromArrayGen2(final String pSeparator, final JcULambda.JcLambda_TrU<T, String> pResolver, final Iterable<T> pItems) {
		// Same as buildFromArrayGen but over an Iterable: null gives null and an empty Iterable
		// gives "".
		if (pItems == null)
			return null;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Object item : pItems) {
			final String title = pResolver.run((T) item);
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	// BACKEND /////////////////////

	private final StringBuilder	mSB	= new StringBuilder();
	/**
	 * Written before every item except the first in a run; a null separator appends the text
	 * "null" through StringBuilder.
	 */
	private final String		mSeparator;

	public JcStringBuilder(final String pSeparator) {
		mSeparator = pSeparator;
	}

	public int length() {
		return mSB.length();
	}

	/**
	 * Starts false so the first item gets no leading separator.
	 */
	private boolean mLastAdditionWasItem = false;

	/**
	 * Example with ",": appendItem("a"), appendItem("b"), appendText(": "), appendItem("c") gives
	 * "a,b: c", since raw text resets the flag.
	 */
	public void appendItem(final String pItem) {
		if (mLastAdditionWasItem) {
			mSB.append(mSeparator);
		}
		mSB.append(pItem);
		mLastAdditionWasItem = true;
	}

	public void appendText(final String pString) {
		mSB.append(pString);
		mLastAdditionWasItem = false;
	}

	/**
	 * Like appendText with a trailing newline, also clearing the flag so the next item has no
	 * leading separator.
	 */
	public void appendTextLine(final String pString) {
		mSB.append(pString + "\n");
		mLastAdditionWasItem = false;
	}

	@Override
	public String toString() {
		return mSB.toString();
	}
}
