package jc.lib.lang.date;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JcUDate {
	private JcUDate() {}

	/**
	 * @return a new "yyyy-MM-dd HH:mm:ss.SSS" format
	 */
	public static SimpleDateFormat createScientificMsFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	}

	/**
	 * @return a new RFC 1123 format in GMT, e.g. "Thu, 17 Dec 2026 16:07:03 GMT"
	 */
	public static SimpleDateFormat createHttpFormat() {
		final SimpleDateFormat ret = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		ret.setTimeZone(TimeZone.getTimeZone("GMT"));
		return ret;
	}

	/**
	 * Tries the known formats in turn; the last is the text that Date.toString() gives.
	 * @throws ParseException when none fits
	 */
	public static Date parseString(final String pText) throws ParseException {
		final SimpleDateFormat[] formats = {
				createScientificMsFormat(),
				createHttpFormat(),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
				new SimpleDateFormat("yyyy-MM-dd"),
				new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US) };
		for (final SimpleDateFormat f : formats) {
			f.setLenient(false);
			// The whole text must fit, not only its start.
			final ParsePosition pos = new ParsePosition(0);
			final Date ret = f.parse(pText, pos);
			if (ret != null && pos.getIndex() == pText.length()) return ret;
		}
		throw new ParseException("Unknown date format: '" + pText + "'", 0);
	}

	/**
	 * @return the parsed date, or pDefault when no format fits
	 */
	public static Date tryParseAll(final String pText, final Date pDefault) {
		try {
			return parseString(pText);
		} catch (final ParseException e) {
			return pDefault;
		}
	}
}
