package jc.lib.lang.string;

import java.util.ArrayList;
import java.util.Objects;

public class JcUString {
	private JcUString() {}

	/**
	 * @return the text before the first pSeparator, or all of it when pSeparator is absent
	 */
	public static String getLeftOf(final String pText, final String pSeparator) {
		final int i = pText.indexOf(pSeparator);
		return i < 0 ? pText : pText.substring(0, i);
	}

	/**
	 * Plain text search, no regular expression.
	 */
	public static boolean containsPlain(final String pText, final String pPart) {
		return pText.contains(pPart);
	}

	/**
	 * Resolves "." and ".." segments. A leading "scheme://" is kept whole, e.g.
	 * "http://a.example/x/y/../z.php" gives "http://a.example/x/z.php".
	 */
	public static String canonicalizePath(final String pPath) {
		final int schemeEnd = pPath.indexOf("://");
		final String prefix = schemeEnd < 0 ? "" : pPath.substring(0, schemeEnd + 3);
		final String[] parts = pPath.substring(prefix.length()).split("/", -1);
		// The host after a scheme, or the empty root of "/x", is never removed by "..", and a ".."
		// above it is dropped.
		final int keep = prefix.length() > 0 || parts[0].isEmpty() ? 1 : 0;
		final ArrayList<String> ret = new ArrayList<>();
		for (int i = 0; i < parts.length; i++) {
			final String part = parts[i];
			final boolean last = i == parts.length - 1;
			if (part.equals(".")) {
				if (last) ret.add("");
			} else if (part.equals("..") && (keep == 1 || ret.size() > 0 && !ret.get(ret.size() - 1).equals(".."))) {
				if (ret.size() > keep) ret.remove(ret.size() - 1);
				if (last) ret.add("");
			} else {
				ret.add(part);
			}
		}
		return prefix + String.join("/", ret);
	}

	/**
	 * Splits at \r\n, \n or \r.
	 */
	public static String[] toLines(final String pText) {
		return pText.split("\r\n|\n|\r");
	}

	/**
	 * Drops line and block comments; text inside string and char literals is kept.
	 */
	public static String removeJavaComments(final String pCode) {
		final StringBuilder sb = new StringBuilder();
		final int len = pCode.length();
		for (int i = 0; i < len; i++) {
			final char c = pCode.charAt(i);
			final char n = i + 1 < len ? pCode.charAt(i + 1) : 0;
			if (c == '/' && n == '/') {
				while (i < len && pCode.charAt(i) != '\n') i++;
				if (i < len) sb.append('\n');
			} else if (c == '/' && n == '*') {
				final int end = pCode.indexOf("*/", i + 2);
				i = end < 0 ? len : end + 1;
				sb.append(' ');
			} else if (c == '"' || c == '\'') {
				sb.append(c);
				for (i++; i < len && pCode.charAt(i) != c; i++) {
					if (pCode.charAt(i) == '\\') sb.append(pCode.charAt(i++));
					if (i < len) sb.append(pCode.charAt(i));
				}
				if (i < len) sb.append(c);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return the text between the first pStart and the next pEnd after it, or null when either is missing
	 */
	public static String getBetween(final String pText, final String pStart, final String pEnd) {
		final int s = pText.indexOf(pStart);
		if (s < 0) return null;
		final int from = s + pStart.length();
		final int e = pText.indexOf(pEnd, from);
		if (e < 0) return null;
		return pText.substring(from, e);
	}

	public static boolean equals(final String pA, final String pB) {
		return Objects.equals(pA, pB);
	}

	/**
	 * @return true for null or blank text
	 */
	public static boolean isInvalid(final String pText) {
		return pText == null || pText.trim().isEmpty();
	}

	/**
	 * @return true if the object's text is an optional sign and digits, of any length
	 */
	public static boolean isNumeric(final Object pObject) {
		if (pObject == null) return false;
		return pObject.toString().matches("[+-]?[0-9]+");
	}

	/**
	 * @return the object's text, null for null
	 */
	public static String toString(final Object pObject) {
		return pObject == null ? null : pObject.toString();
	}
}
