/*
 * Converts arbitrary objects into primitives, wrapper values, dates, enums and arrays by turning
 * them into text with toString() and parsing that text with the standard wrapper parsers, and also
 * wraps one value together with a fixed JcVariableType. Most static converters come in two forms:
 * one with a default, which returns that default on null or on any exception, and one without,
 * which lets NullPointerException or NumberFormatException escape. The array converters first
 * split the text with toStringArray and then apply the single-value converters to each element. An
 * instance keeps the type tag picked by its constructor overload; the typed setX and getX methods
 * pass through checkAccess, while the toX methods ignore the tag and convert the stored value
 * through text. toField reads a reflected field's declared type and writes the stored value into
 * it with the matching toX conversion, and toField_reducedEx and the instance toField decide which
 * exceptions reach the caller.
 */
package jc.lib.lang.variable;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Objects;

import jc.lib.lang.JcUEnum;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;

public class JcVariable {

	/**
	 * toString() uses this separator to join array values, and every array converter without a
	 * delimiter argument uses it to split text, so array text from toString() is split on the same
	 * separator when converted back. It is passed to String.split, which reads it as a regular
	 * expression; ";" has no special meaning there.
	 */
	public static final String DEFAULT_ARRAY_SEPARATOR = ";";
	/**
	 * Zero-length array that toStringArray returns when the source object, or its text, is null.
	 * The array converters built on toStringArray therefore produce zero-length results instead of
	 * failing on null, and one shared instance serves all of these calls.
	 */
	public static final String[] DEFAULT_ARRAY_RETURN_VALUE = new String[0];
	/**
	 * Null gives pDefault. Boolean.parseBoolean itself never throws, so the default is reached
	 * only for null or when the object's toString() throws. Any text other than "true", in any
	 * letter case, yields false: "yes" and "1" both give false, not the default.
	 */
	public static boolean toBool(Object pObject, boolean pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Boolean.parseBoolean(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Parses the object's text with Byte.parseByte. Parse failures are caught, so null, text
	 * outside -128..127 such as "200", decimals such as "1.0" and text with surrounding spaces all
	 * fall back to pDefault.
	 */
	public static byte toByte(Object pObject, byte pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Byte.parseByte(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Narrows the int default to byte with a plain cast before delegating, so a default outside
	 * the byte range wraps: 300 becomes 44 (300 - 256) and 255 becomes -1.
	 */
	public static byte toByte(Object pObject, int pDefault) {
		return toByte(pObject, (byte) pDefault);
	}
	/**
	 * Same pattern for short: the text must be a plain integer in -32768..32767, otherwise the
	 * result is pDefault.
	 */
	public static short toShort(Object pObject, short pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Short.parseShort(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Integer.parseInt accepts only an optional sign followed by decimal digits. "3.5", " 7" and
	 * "2147483648" all fail and return pDefault; they are not rounded, trimmed or clipped.
	 */
	public static int toInt(Object pObject, int pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Integer.parseInt(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Works like toInt over the long range. The object goes through toString() first, so both the
	 * Integer 42 and the text "42" parse to 42L.
	 */
	public static long toLong(Object pObject, long pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Long.parseLong(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3" (1000.0),
	 * "NaN" and "Infinity", so fewer inputs fall back to pDefault than with the integer parsers.
	 */
	public static float toFloat(Object pObject, float pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Float.parseFloat(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Follows the same parsing rules as toFloat. A stored Float 0.1f converts through its text
	 * "0.1" to the double 0.1, not to the widened binary value of the float.
	 */
	public static double toDouble(Object pObject, double pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Double.parseDouble(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * pDefault replaces only a null object. If the object's own toString() returns null, that null
	 * is returned unchanged.
	 */
	public static String toString(Object pObject, String pDefault) {
		if (pObject == null) return pDefault;
		return pObject.toString();
	}
	/**
	 * Passes null as the default, so a null object yields null rather than the text "null".
	 */
	public static String toString(Object pObject) {
		return toString(pObject, null);
	}
	/**
	 * Unlike toString(Object), guards against both a null object and a null result from
	 * toString(). The result is never null; it is empty in either of those cases.
	 */
	public static String toValidString(Object pObject) {
		if (pObject == null) return "";
		final String ret = pObject.toString();
		if (ret == null) return "";
		return ret;
	}


	/**
	 * These forms have no default and let failures propagate: a null object raises
	 * NullPointerException from the toString() call, and malformed numeric text raises
	 * NumberFormatException. toBool still maps any text other than "true" to false. The primitive
	 * array converters below use these, so one bad element aborts the whole array.
	 */
	public static boolean toBool(Object pObject)					{ return Boolean.parseBoolean (pObject.toString());}
	public static byte toByte(Object pObject)						{ return Byte .parseByte   (pObject.toString()); }
	public static short toShort(Object pObject)						{ return Short .parseShort  (pObject.toString());}
	public static int toInt(Object pObject)							{ return Integer.parseInt   (pObject.toString());}
	public static long toLong(Object pObject)						{ return Long .parseLong   (pObject.toString()); }
	public static float toFloat(Object pObject)						{ return Float .parseFloat  (pObject.toString());}
	public static double toDouble(Object pObject)					{ return Double.parseDouble (pObject.toString());}

	/**
	 * Boolean.valueOf(String) never throws, so pDefault is returned only for a null object or a
	 * throwing toString(). "TRUE" gives true and any other text gives false.
	 */
	public static Boolean toBoolR(Object pObject, Boolean pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Boolean.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * The boxed forms use valueOf and return a wrapper object. pDefault may itself be null, which
	 * lets callers tell a missing or malformed value apart from a parsed zero.
	 */
	public static Byte toByteR(Object pObject, Byte pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Byte.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	public static Short toShortR(Object pObject, Short pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Short.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Example: "12" gives Integer 12, "12a" gives pDefault, and null gives pDefault without
	 * calling toString().
	 */
	public static Integer toIntR(Object pObject, Integer pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Integer.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	public static Long toLongR(Object pObject, Long pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Long.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	public static Float toFloatR(Object pObject, Float pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Float.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	public static Double toDoubleR(Object pObject, Double pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Double.valueOf(pObject.toString());
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Renders the object to text first, and lets JcUString.isInvalid decide whether to skip
	 * parsing. Text it rejects, and any exception from JcUDate.parseString, both yield pDefault. A
	 * Date passed in is not returned directly; it is round-tripped through its toString() text.
	 */
	public static Date toDate(Object pObject, Date pDefault) {
		if (pObject == null) return pDefault;
		final String s = pObject.toString();
		if (JcUString.isInvalid(s)) return pDefault;
		try {
			return JcUDate.parseString(s);
		}catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Tries an ordinal first: when JcUString.isNumeric accepts the object, its text is parsed to
	 * an int and resolved by position through JcUEnum. If the parse or the ordinal lookup throws,
	 * for example for a number too large for int, the exception is dropped and the same text is
	 * resolved as a constant name instead.
	 */
	public static <U extends Enum<U>> U toEnum(Object pObject, Class<U> pClass, U pDefault) {
		if (JcUString.isNumeric(pObject)) {
			try {
				final String s = JcUString.toString(pObject);
				final int ordinal = Integer.parseInt(s);
				return toEnum(	ordinal, pClass, pDefault);
			}catch (Exception e) {
				//Ignore
			}
		}
		// Reached for input that JcUString.isNumeric does not accept and after a failed ordinal
		// attempt. The text comes from JcUString.toString, not directly from the object's
		// toString().
		final String name = JcUString.toString(pObject);
		return toEnum(name, pClass, pDefault);
	}
	/**
	 * Passes null as the default, so the ordinal-then-name order above still applies and null is
	 * the fallback value.
	 */
	public static <U extends Enum<U>> U toEnum(Object pObject, Class<U> pClass) {
		return toEnum(pObject, pClass, null);
	}
	/**
	 * The name and ordinal overloads delegate directly to JcUEnum.resolve. The two-argument forms
	 * call a resolve overload without a default, so that overload decides what happens for unknown
	 * names or ordinals.
	 */
	public static <U extends Enum<U>> U toEnum(String pName, Class<U> pClass, U pDefault) {
		return JcUEnum.resolve(pClass, pName, pDefault);
	}
	public static <U extends Enum<U>> U toEnum(String pName, Class<U> pClass) {
		return JcUEnum.resolve(pClass, pName);
	}
	public static <U extends Enum<U>> U toEnum(int pOrdinal, Class<U> pClass, U pDefault) {
		return JcUEnum.resolve(pClass, pOrdinal, pDefault);
	}
	public static <U extends Enum<U>> U toEnum(int pOrdinal, Class<U> pClass) {
		return JcUEnum.resolve(pClass, pOrdinal);
	}


	/**
	 * The single-argument boxed converters pass null as the default, so a null object or malformed
	 * text becomes a null result instead of an exception. The boxed array converters below use
	 * these, which is why a bad element becomes a null entry.
	 */
	public static Boolean toBoolR(Object pObject)	{ return toBoolR 	(pObject, null);}
	public static Byte toByteR(Object pObject)		{ return toByteR 	(pObject, null);}
	public static Short toShortR(Object pObject)	{ return toShortR 	(pObject, null);}
	public static Integer toIntR(Object pObject)	{ return toIntR 	(pObject, null);}
	public static Long toLongR(Object pObject)		{ return toLongR 	(pObject, null);}
	public static Float toFloatR(Object pObject)	{ return toFloatR 	(pObject, null);}
	public static Double toDoubleR(Object pObject)	{ return toDoubleR 	(pObject, null);}
	public static Date toDate(Object pObject)	{ return toDate 	(pObject, null);}

	/**
	 * Splits the object into element strings with toStringArray, then converts each element with
	 * the single-value converter that has no default. Example: "true;no;TRUE" gives {true, false,
	 * true}.
	 */
	public static boolean [] toBoolArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final boolean ret[] = new boolean[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toBool(item);
		}
		return ret;
	}

	/**
	 * Element parsing throws on the first bad element, so "1;x;3" raises NumberFormatException and
	 * no partial array is returned. An empty string splits into one empty element, so "" also
	 * throws instead of giving an empty array.
	 */
	public static byte [] 	toByteArray		(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final byte ret[] = new byte[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toByte(item);
		}
		return ret;
	}
	public static short[] 	toShortArray	(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final short ret[] = new short[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toShort(item);
		}
		return ret;
	}
	/**
	 * Example with the default separator: "10;20;" splits to {"10","20"} because String.split
	 * drops trailing empty strings, giving {10, 20}. A null object gives a zero-length array.
	 */
	public static int [] 	toIntArray		(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final int ret[] = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toInt(item);
		}
		return ret;
	}
	public static long [] 	toLongArray		(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final long ret[] = new long[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toLong(item);
		}
		return ret;
	}
	public static float []	toFloatArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final float ret[] = new float[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toFloat(item);
		}
		return ret;
	}
	public static double[] 	toDoubleArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final double ret[] = new double[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toDouble(item);
		}
		return ret;
	}


	/**
	 * These overloads fix the delimiter to DEFAULT_ARRAY_SEPARATOR.
	 */
	public static boolean [] toBoolArray	(Object pObject)	{ return toBoolArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static byte [] 	toByteArray		(Object pObject)	{ return toByteArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static short[] 	toShortArray	(Object pObject)	{ return toShortArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static int [] 	toIntArray		(Object pObject)	{ return toIntArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static long [] 	toLongArray		(Object pObject)	{ return toLongArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static float []	toFloatArray	(Object pObject)	{ return toFloatArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static double[] 	toDoubleArray	(Object pObject)	{ return toDoubleArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}


	/**
	 * The boxed array converters use the element converters with a null default, so a malformed
	 * element becomes a null entry instead of aborting the array. Through toIntRArray, "1;x;3"
	 * gives {1, null, 3}; toBoolRArray maps any element other than "true" to false.
	 */
	public static Boolean [] toBoolRArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Boolean ret[] = new Boolean[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toBoolR(item);
		}
		return ret;
	}
	public static Byte [] toByteRArray(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Byte ret[] = new Byte[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toByteR(item);
		}
		return ret;
	}
	public static Short[] toShortRArray	(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Short ret[] = new Short[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toShortR(item);
		}
		return ret;
	}
	public static Integer[] toIntRArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Integer ret[] = new Integer[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toIntR(item);
		}
		return ret;
	}
	public static Long[] toLongRArray	(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Long ret[] = new Long[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toLongR(item);
		}
		return ret;
	}
	public static Float[] toFloatRArray	(Object pObject, String pDelimiter)	{
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Float ret[] = new Float[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toFloatR(item);
		}
		return ret;
	}
	public static Double[] toDoubleRArray(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Double ret[] = new Double[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toDoubleR(item);
		}
		return ret;
	}
	/**
	 * Each element goes through toDate(Object), which returns null for an element that
	 * JcUString.isInvalid rejects or that JcUDate.parseString fails on. The result therefore has
	 * as many entries as the split text, with null in place of each bad date.
	 */
	public static Date[] toDateArray(Object pObject, String pDelimiter) {
		final String [] strings = toStringArray(pObject, pDelimiter);
		final Date ret[] = new Date[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String item = strings[i];
			ret[i] = toDate(item);
		}
		return ret;
	}
	/**
	 * Checks run in this order: null yields pDefault; an existing String[] is returned as the same
	 * instance, neither split nor copied, so changes to the result reach the source; anything else
	 * is rendered with toString() and split.
	 */
	public static String [] toStringArray	(Object pObject, String pDelimiter, String [] pDefault) 	{
		if (pObject == null) return pDefault;
		if(pObject instanceof String[]) {
			return (String[]) pObject;
		}
		// Arrays other than String[], such as int[], are not unpacked here; their toString() text
		// is split as one string.
		final String text = pObject.toString();
		if (text == null) return pDefault;
		// String.split reads pDelimiter as a regular expression and removes trailing empty
		// strings: "a;b;;" gives {"a","b"}, and "" gives {""}. A delimiter with a regex meaning,
		// such as "|" or ".", does not split on that character literally unless it is escaped.
		final String parts[] = text.split(pDelimiter);
		return parts;
	}
	/**
	 * Uses the shared zero-length array as the fallback for null.
	 */
	public static String [] toStringArray	(Object pObject, String pDelimiter) 	{
		return toStringArray(pObject, pDelimiter, DEFAULT_ARRAY_RETURN_VALUE);
	}
	public static String [] toStringArray	(Object pObject) 	{
		return toStringArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}


	public static Boolean[] toBoolRArray	(Object pObject)	{ return toBoolRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Byte[] toByteRArray		(Object pObject)	{ return toByteRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Short[] toShortRArray		(Object pObject)	{ return toShortRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Integer[] toIntRArray		(Object pObject)	{ return toIntRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Long[] toLongRArray		(Object pObject)	{ return toLongRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Float[] toFloatRArray		(Object pObject)	{ return toFloatRArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Double[] toDoubleRArray	(Object pObject)	{ return toDoubleRArray 	(pObject, DEFAULT_ARRAY_SEPARATOR);	}
	public static Date[] toDateArray		(Object pObject)	{ return toDateArray 		(pObject, DEFAULT_ARRAY_SEPARATOR);	}


	/**
	 * Fixed at construction, either passed in explicitly or set by whichever constructor overload
	 * the compiler selects. Every typed setter and getter compares against it through checkAccess;
	 * the toX conversions ignore it.
	 */
	protected final JcVariableType mType;
	/**
	 * Holds the value as stored by setValue. Primitives arrive boxed through autoboxing (an int
	 * becomes an Integer), arrays are kept by reference, and nothing here rejects null.
	 */
	protected Object mValue;
	/**
	 * Starts with a null value. Neither this constructor nor the (type, value) constructor below
	 * checks the value against pType, so a typed getter cast can later raise ClassCastException if
	 * the value does not match.
	 */
	public JcVariable(JcVariableType pType) 	{
		mType = pType;
		setValue(null);
	}
	public JcVariable(JcVariableType pType, Object pValue) 	{mType = pType; setValue(pValue); }

	/**
	 * The type tag follows the argument's static type through overload resolution. new
	 * JcVariable(5) selects the int constructor and INT, and new JcVariable(Integer.valueOf(5))
	 * selects INT_R. An expression whose static type is Object selects OBJECT, whatever its
	 * runtime class.
	 */
	public JcVariable(boolean		pValue)		{mType = JcVariableType.BOOL				; setValue(pValue); }
	public JcVariable(Boolean		pValue)		{mType = JcVariableType.BOOL_R				; setValue(pValue); }
	/**
	 * The varargs constructors take either an array or a list of values, and store that array, or
	 * the one the compiler builds, by reference. Java tries fixed-arity overloads first, so a
	 * single boolean argument goes to the non-array constructor.
	 */
	public JcVariable(boolean ... 	pValue)		{mType = JcVariableType.BOOL_ARRAY			; setValue(pValue); }
	public JcVariable(Boolean ... 	pValue)		{mType = JcVariableType.BOOL_R_ARRAY		; setValue(pValue); }


	public JcVariable(byte 			pValue)		{mType = JcVariableType.BYTE				; setValue(pValue); }
	public JcVariable(Byte 			pValue)		{mType = JcVariableType.BYTE_R				; setValue(pValue); }
	public JcVariable(byte ... 		pValue)		{mType = JcVariableType.BYTE_ARRAY			; setValue(pValue); }
	public JcVariable(Byte ... 		pValue)		{mType = JcVariableType.BYTE_R_ARRAY		; setValue(pValue); }

	public JcVariable(short 		pValue)		{mType = JcVariableType.SHORT				; setValue(pValue); }
	public JcVariable(Short 		pValue)		{mType = JcVariableType.SHORT_R				; setValue(pValue); }
	public JcVariable(short ... 	pValue)		{mType = JcVariableType.SHORT_ARRAY			; setValue(pValue); }
	public JcVariable(Short ... 	pValue)		{mType = JcVariableType.SHORT_R_ARRAY		; setValue(pValue); }

	public JcVariable(int			pValue)		{mType = JcVariableType.INT					; setValue(pValue); }
	public JcVariable(Integer		pValue)		{mType = JcVariableType.INT_R				; setValue(pValue); }
	public JcVariable(int ... 		pValue)		{mType = JcVariableType.INT_ARRAY			; setValue(pValue); }
	public JcVariable(Integer ... 	pValue)		{mType = JcVariableType.INT_R_ARRAY			; setValue(pValue); }

	public JcVariable(long 			pValue)		{mType = JcVariableType.LONG				; setValue(pValue); }
	public JcVariable(Long 			pValue)		{mType = JcVariableType.LONG_R				; setValue(pValue); }
	public JcVariable(long ... 		pValue)		{mType = JcVariableType.LONG_ARRAY			; setValue(pValue); }
	public JcVariable(Long ... 		pValue)		{mType = JcVariableType.LONG_R_ARRAY		; setValue(pValue); }

	public JcVariable(float 		pValue)		{mType = JcVariableType.FLOAT				; setValue(pValue); }
	public JcVariable(Float 		pValue)		{mType = JcVariableType.FLOAT_R				; setValue(pValue); }
	public JcVariable(float ... 	pValue)		{mType = JcVariableType.FLOAT_ARRAY			; setValue(pValue); }
	public JcVariable(Float ... 	pValue)		{mType = JcVariableType.FLOAT_R_ARRAY		; setValue(pValue); }

	public JcVariable(double 		pValue)		{mType = JcVariableType.DOUBLE				; setValue(pValue); }
	public JcVariable(Double 		pValue)		{mType = JcVariableType.DOUBLE_R			; setValue(pValue); }
	public JcVariable(double ... 	pValue)		{mType = JcVariableType.DOUBLE_ARRAY		; setValue(pValue); }
	public JcVariable(Double ... 	pValue)		{mType = JcVariableType.DOUBLE_R_ARRAY		; setValue(pValue); }

	public JcVariable(Date 			pValue)		{mType = JcVariableType.DATE				; setValue(pValue); }
	public JcVariable(Date ... 		pValue)		{mType = JcVariableType.DATE_ARRAY			; setValue(pValue); }

	public JcVariable(String 		pValue)		{mType = JcVariableType.STRING				; setValue(pValue); }
	public JcVariable(String ... 	pValue)		{mType = JcVariableType.STRING_ARRAY		; setValue(pValue); }

	/**
	 * Catch-all for static types that have no more specific constructor. toField also uses it to
	 * wrap a default value, because that value's static type there is Object.
	 */
	public JcVariable(Object	 	pValue)		{mType = JcVariableType.OBJECT				; setValue(pValue); }
	public JcVariable(Object ...	pValue)		{mType = JcVariableType.OBJECT_ARRAY		; setValue(pValue); }

	/**
	 * Creates a VARIANT variable. pVariantDummy only selects this constructor; its value is ignored.
	 * @param pVariantDummy
	 * @param pValue
	 */
	public JcVariable(boolean pVariantDummy, String pValue)		{mType = JcVariableType.VARIANT 		; setValue(pValue); }
	/**
	 * VARIANT_ARRAY counterpart of the constructor above; the boolean again only selects the
	 * overload.
	 */
	public JcVariable(boolean pVariantDummy, String ...  pValue){mType = JcVariableType.VARIANT_ARRAY 	; setValue(pValue); }

	/**
	 * Each setter runs checkAccess before setValue. A rejected type therefore throws
	 * IllegalStateException and leaves the stored value unchanged.
	 */
	public void setBool				(boolean 		pValue)		{ checkAccess(JcVariableType.BOOL				); setValue(pValue);}
	public void setBoolR			(Boolean 		pValue)		{ checkAccess(JcVariableType.BOOL_R				); setValue(pValue);}
	public void setBoolArray		(boolean ... 	pValue)		{ checkAccess(JcVariableType.BOOL_ARRAY			); setValue(pValue);}
	public void setBoolRArray		(Boolean ... 	pValue)		{ checkAccess(JcVariableType.BOOL_R_ARRAY		); setValue(pValue);}




	public void setByte				(byte 			pValue)		{ checkAccess(JcVariableType.BYTE				); setValue(pValue);}
	public void setByteR			(Byte 			pValue)		{ checkAccess(JcVariableType.BYTE_R				); setValue(pValue);}
	public void setByteArray		(byte ... 		pValue)		{ checkAccess(JcVariableType.BYTE_ARRAY			); setValue(pValue);}
	public void setByteRArray		(Byte ... 		pValue)		{ checkAccess(JcVariableType.BYTE_R_ARRAY		); setValue(pValue);}



	public void setShort			(short 			pValue)		{ checkAccess(JcVariableType.SHORT				); setValue(pValue);}
	public void setShortR			(Short 			pValue)		{ checkAccess(JcVariableType.SHORT_R			); setValue(pValue);}
	public void setShortArray		(short ... 		pValue)		{ checkAccess(JcVariableType.SHORT_ARRAY		); setValue(pValue);}
	public void setShortRArray		(Short ... 		pValue)		{ checkAccess(JcVariableType.SHORT_R_ARRAY		); setValue(pValue);}

	public void setInt				(int			pValue)		{ checkAccess(JcVariableType.INT				); setValue(pValue);}
	public void setIntR				(Integer		pValue)		{ checkAccess(JcVariableType.INT_R				); setValue(pValue);}
	public void setIntArray			(int ... 		pValue)		{ checkAccess(JcVariableType.INT_ARRAY			); setValue(pValue);}
	public void setIntRArray		(Integer ... 	pValue)		{ checkAccess(JcVariableType.INT_R_ARRAY		); setValue(pValue);}

	public void setLong				(long 			pValue)		{ checkAccess(JcVariableType.LONG				); setValue(pValue);}
	public void setLongR			(Long 			pValue)		{ checkAccess(JcVariableType.LONG_R				); setValue(pValue);}
	public void setLongArray		(long ... 		pValue)		{ checkAccess(JcVariableType.LONG_ARRAY			); setValue(pValue);}
	public void setLongRArray		(Long ... 		pValue)		{ checkAccess(JcVariableType.LONG_R_ARRAY		); setValue(pValue);}

	public void setFloat			(float 			pValue)		{ checkAccess(JcVariableType.FLOAT				); setValue(pValue);}
	public void setFloatR			(Float 			pValue)		{ checkAccess(JcVariableType.FLOAT_R			); setValue(pValue);}
	public void setFloatArray		(float ... 		pValue)		{ checkAccess(JcVariableType.FLOAT_ARRAY		); setValue(pValue);}
	public void setFloatRArray		(Float ... 		pValue)		{ checkAccess(JcVariableType.FLOAT_R_ARRAY		); setValue(pValue);}

	public void setDouble			(double 		pValue)		{ checkAccess(JcVariableType.DOUBLE				); setValue(pValue);}
	public void setDoubleR			(Double 			pValue)		{ checkAccess(JcVariableType.DOUBLE_R			); setValue(pValue);}
	public void setDoubleArray		(double ... 		pValue)		{ checkAccess(JcVariableType.DOUBLE_ARRAY		); setValue(pValue);}
	public void setDoubleRArray		(Double ... 		pValue)		{ checkAccess(JcVariableType.DOUBLE_R_ARRAY		); setValue(pValue);}

	public void setDate				(Date 			pValue)		{ checkAccess(JcVariableType.DATE				); setValue(pValue);}
	public void setDateArray		(Date ... 		pValue)		{ checkAccess(JcVariableType.DATE_ARRAY			); setValue(pValue);}

	public void setString			(String 		pValue)		{ checkAccess(JcVariableType.STRING				); setValue(pValue);}
	public void setStringArray		(String ... 		pValue)		{ checkAccess(JcVariableType.STRING_ARRAY		); setValue(pValue);}

	public void setObject			(Object 			pValue)	{ checkAccess(JcVariableType.OBJECT			); setValue(pValue);}
	public void setObjectArray		(Object ... 		pValue)	{ checkAccess(JcVariableType.OBJECT_ARRAY		); setValue(pValue);}

	/**
	 * The overloaded set() forwards to the setX that matches the argument's static type. set(5)
	 * always goes through setInt and checkAccess(INT), so on a LONG variable it succeeds only if
	 * JcUVariable.checkAccess accepts that pair.
	 */
	public void set					(boolean		pValue)		{ setBool			(pValue);	}
	public void set					(Boolean		pValue)		{ setBoolR			(pValue);	}
	public void set					(boolean ... 	pValue)		{ setBoolArray		(pValue);	}
	public void set					(Boolean ... 	pValue)		{ setBoolRArray		(pValue);	}

	public void set					(byte			pValue)		{ setByte			(pValue);	}
	public void set					(Byte			pValue)		{ setByteR			(pValue);	}
	public void set					(byte ... 		pValue)		{ setByteArray		(pValue);	}
	public void set					(Byte ... 		pValue)		{ setByteRArray		(pValue);	}

	public void set					(short			pValue)		{ setShort			(pValue);	}
	public void set					(Short			pValue)		{ setShortR			(pValue);	}
	public void set					(short ... 		pValue)		{ setShortArray		(pValue);	}
	public void set					(Short ... 		pValue)		{ setShortRArray	(pValue);	}

	public void set					(int			pValue)		{ setInt			(pValue);	}
	public void set					(Integer		pValue)		{ setIntR			(pValue);	}
	public void set					(int ... 		pValue)		{ setIntArray		(pValue);	}
	public void set					(Integer ... 	pValue)		{ setIntRArray		(pValue);	}

	public void set					(long			pValue)		{ setLong			(pValue);	}
	public void set					(Long			pValue)		{ setLongR			(pValue);	}
	public void set					(long ... 		pValue)		{ setLongArray		(pValue);	}
	public void set					(Long ... 		pValue)		{ setLongRArray		(pValue);	}

	public void set					(float			pValue)		{ setFloat			(pValue);	}
	public void set					(Float			pValue)		{ setFloatR			(pValue);	}
	public void set					(float ... 		pValue)		{ setFloatArray		(pValue);	}
	public void set					(Float ... 		pValue)		{ setFloatRArray	(pValue);	}

	public void set					(double			pValue)		{ setDouble			(pValue);	}
	public void set					(Double			pValue)		{ setDoubleR		(pValue);	}
	public void set					(double ... 	pValue)		{ setDoubleArray	(pValue);	}
	public void set					(Double ... 	pValue)		{ setDoubleRArray	(pValue);	}

	public void set					(Date 			pValue)		{ setDate			(pValue);	}
	public void set					(Date ... 		pValue)		{ setDateArray		(pValue);	}

	public void set					(String 		pValue)		{ setString			(pValue);	}
	public void set					(String ... 	pValue)		{ setStringArray	(pValue);	}

	public void set					(Object 		pValue)		{ setObject			(pValue);	}
	public void set					(Object ... 	pValue)		{ setObjectArray	(pValue);	}

	/**
	 * The typed getters check access and then cast the raw value. The primitive getters also
	 * unbox, so a null value raises NullPointerException, and a value whose class does not match
	 * the cast raises ClassCastException.
	 */
	public boolean getBool				()						{ checkAccess(JcVariableType.BOOL			); return (Boolean) getValue();				}
	public Boolean getBoolR				()						{ checkAccess(JcVariableType.BOOL_R			); return (Boolean) getValue();				}
	public boolean[] getBoolArray		()						{ checkAccess(JcVariableType.BOOL_ARRAY		); return (boolean[]) getValue();			}
	public Boolean[] getBoolRArray		()						{ checkAccess(JcVariableType.BOOL_R_ARRAY	); return (Boolean[]) getValue();			}

	public byte getByte					()						{ checkAccess(JcVariableType.BYTE			); return (Byte) getValue();				}
	public Byte getByteR				()						{ checkAccess(JcVariableType.BYTE_R			); return (Byte) getValue();				}
	public byte[] getByteArray			()						{ checkAccess(JcVariableType.BYTE_ARRAY		); return (byte[]) getValue();				}
	public Byte[] getByteRArray			()						{ checkAccess(JcVariableType.BYTE_R_ARRAY	); return (Byte[]) getValue();				}

	public short getShort				()						{ checkAccess(JcVariableType.SHORT			); return (Short) getValue();				}
	public Short getShortR				()						{ checkAccess(JcVariableType.SHORT_R		); return (Short) getValue();				}
	public short[] getShortArray		()						{ checkAccess(JcVariableType.SHORT_ARRAY	); return (short[]) getValue();				}
	public Short[] getShortRArray		()						{ checkAccess(JcVariableType.SHORT_R_ARRAY	); return (Short[]) getValue();				}

	public int getInt				()							{ checkAccess(JcVariableType.INT			); return (Integer) getValue();				}
	public Integer getIntR			()							{ checkAccess(JcVariableType.INT_R			); return (Integer) getValue();				}
	public int[] getIntArray		()							{ checkAccess(JcVariableType.INT_ARRAY		); return (int[]) getValue();				}
	public Integer[] getIntRArray	()							{ checkAccess(JcVariableType.INT_R_ARRAY	); return (Integer[]) getValue();			}

	public long getLong				()							{ checkAccess(JcVariableType.LONG			); return (Long) getValue();				}
	public Long getLongR			()							{ checkAccess(JcVariableType.LONG_R			); return (Long) getValue();				}
	public long[] getLongArray		()							{ checkAccess(JcVariableType.LONG_ARRAY		); return (long[]) getValue();				}
	public Long[] getLongRArray		()							{ checkAccess(JcVariableType.LONG_R_ARRAY	); return (Long[]) getValue();				}

	public float getFloat				()						{ checkAccess(JcVariableType.FLOAT			); return (Float) getValue();				}
	public Float getFloatR				()						{ checkAccess(JcVariableType.FLOAT_R		); return (Float) getValue();				}
	public float[] getFloatArray		()						{ checkAccess(JcVariableType.FLOAT_ARRAY	); return (float[]) getValue();				}
	public Float[] getFloatRArray		()						{ checkAccess(JcVariableType.FLOAT_R_ARRAY	); return (Float[]) getValue();				}

	public double getDouble				()						{ checkAccess(JcVariableType.DOUBLE			); return (Double) getValue();				}
	public Double getDoubleR			()						{ checkAccess(JcVariableType.DOUBLE_R		); return (Double) getValue();				}
	public double[] getDoubleArray		()						{ checkAccess(JcVariableType.DOUBLE_ARRAY	); return (double[]) getValue();			}
	public Double[] getDoubleRArray		()						{ checkAccess(JcVariableType.DOUBLE_R_ARRAY	); return (Double[]) getValue();			}

	public Date getDate				()							{ checkAccess(JcVariableType.DATE			); return (Date) getValue();				}
	public Date [] getDateArray		()							{ checkAccess(JcVariableType.DATE_ARRAY		); return (Date []) getValue();				}

	public String getString				()						{ checkAccess(JcVariableType.STRING			); return (String) getValue();				}
	public String[] getStringArray		()						{ checkAccess(JcVariableType.STRING_ARRAY	); return (String[]) getValue();			}

	/**
	 * Returns the raw value without a cast, so a stored value of any class passes.
	 */
	public Object getObject				()						{ checkAccess(JcVariableType.OBJECT			); return getValue();						}
	public Object[] getObjectArray		()						{ checkAccess(JcVariableType.OBJECT_ARRAY	); return (Object[]) getValue();			}

	/**	@return true if the value has changed
	 */
	protected boolean setValue(Object pValue) {
		Object oldValue = mValue;
		mValue = pValue;
		// Objects.equals falls back to equals(), which compares arrays by identity. Storing a new
		// array with the same contents reports a change; changing the stored array in place and
		// setting it again reports none.
		if (!Objects.equals(oldValue, pValue))
			return true;
		return false;
	}

	/**
	 * Returns the stored reference itself; arrays are not copied.
	 */
	public Object getValue() {
		return mValue;
	}
	/**
	 * Tests only the value, so a variable created with any type tag can still be null.
	 */
	public boolean isNull() {
		if (getValue() == null)
			return true;
		return false;
	}

	/**
	 * The access rule itself lives in JcUVariable.checkAccess. This method turns a false result
	 * into an IllegalStateException that names both the stored type and the requested type.
	 */
	protected void checkAccess(JcVariableType pType) {
		final boolean isOK = JcUVariable.checkAccess(mType, pType);
		if (isOK) return;

		throw new IllegalStateException("Cannot access actual type '" + mType + "' as '" + pType + "'");
	}

	public JcVariableType getType() {
		return mType;
	}

	/**
	 * Uses the generic text conversion of the raw value rather than the type switch in toString(),
	 * so pDefault applies only when the value is null.
	 */
	public String toString(String pDefault) {
		return toString(getValue(), pDefault);
	}
	@Override
	public String toString() {
		// Formats the value according to the stored type tag. A value that does not fit that tag
		// fails inside the typed getter, not in this switch.
		switch (mType) {
		// The $INVALID$ tag is never formatted; it raises IllegalStateException.
		case $INVALID$: 			throw new IllegalStateException("State '" + mType + "' is not valid!");
		// The NULL type returns null whatever value is held.
		case NULL:					return null;
		// The primitive cases unbox through the getters, so a null value here throws
		// NullPointerException.
		case BOOL: 					return "" + getBool			();
		case     BYTE:				return "" + getByte			();
		case     SHORT:				return "" + getShort		();
		case     INT:				return "" + getInt			();
		case     LONG:				return "" + getLong			();
		case     FLOAT:				return "" + getFloat		();
		case     DOUBLE:			return "" + getDouble		();

		// The boxed cases concatenate with "", so a null value prints as the four characters
		// "null".
		case     BOOL_R:											return "" + getBoolR		();

		case     BYTE_R:											return "" + getByteR		();
		case     SHORT_R:											return "" + getShortR		();
		case     INT_R:												return "" + getIntR			();
		case     LONG_R:											return "" + getLongR		();
		case     FLOAT_R:											return "" + getFloatR		();
		case     DOUBLE_R:											return "" + getDoubleR		();
		// The DATE case does not call getDate(). Instead, toDate() renders the stored value to
		// text and parses it with JcUDate.parseString; a failed parse gives null, which prints as
		// "null".
		case	 DATE: 												return "" + toDate			();

		// Reads mValue directly and skips checkAccess; a null string prints as "null".
		case	 STRING:											return "" + mValue;

		// The array cases pass the typed array to JcStringBuilder.buildFromArray with
		// DEFAULT_ARRAY_SEPARATOR, the same separator that the array parsers split on.
		case     BOOL_ARRAY:										return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getBoolArray		 ());
		case     BYTE_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getByteArray		 ());
		case     SHORT_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getShortArray		 ());
		case     INT_ARRAY:										return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getIntArray			 ());
		case     LONG_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getLongArray		 ());
		case     FLOAT_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getFloatArray		 ());
		case     DOUBLE_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getDoubleArray		 ());
		case     BOOL_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getBoolRArray		 ());
		case     BYTE_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getByteRArray	  	 ());
		case     SHORT_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getShortRArray	  	 ());
		case     INT_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getIntRArray			 ());
		case     LONG_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getLongRArray		 ());
		case     FLOAT_R_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getFloatRArray		 ());
		case     DOUBLE_R_ARRAY:								return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getDoubleRArray	  	 ());

		case	 DATE_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, getDateArray ());
		// For STRING_ARRAY, toStringArray() returns the stored String[] itself because of its
		// instanceof check, so nothing is split before joining.
		case	 STRING_ARRAY:									return JcStringBuilder.buildFromArray(DEFAULT_ARRAY_SEPARATOR, (Object[])toStringArray  ());
		// All remaining types, including OBJECT, VARIANT and their arrays, fall back to the
		// value's own toString(), which gives null for a null value.
		default:
			return toString(getValue());
		}
	}
	/**
	 * Never returns null: a null value and a null toString() result both give "".
	 */
	public String toValidString() {
		return toValidString(getValue());
	}


	public boolean 	toBool	(boolean	 pDefault)	{ return toBool	(getValue(), pDefault);}
	public byte 	toByte	(byte	 	 pDefault)	{ return toByte	(getValue(), pDefault);}
	public short 	toShort	(short 	 	 pDefault)	{ return toShort(getValue(), pDefault);}
	public int 		toInt	(int	 	 pDefault)	{ return toInt	(getValue(), pDefault);}
	public long 	toLong	(long	 	 pDefault)	{ return toLong	(getValue(), pDefault);}
	public float 	toFloat	(float	 	 pDefault)	{ return toFloat(getValue(), pDefault);}
	public double 	toDouble(double 	 pDefault)	{ return toDouble(getValue(), pDefault);}

	/**
	 * These forms have no default: they throw NullPointerException for a null value and
	 * NumberFormatException for bad text.
	 */
	public boolean 	toBool	()			{ return toBool	(getValue()); }
	public byte 	toByte	()			{ return toByte	(getValue()); }
	public short 	toShort	()			{ return toShort(getValue()); }
	public int 		toInt	()			{ return toInt	(getValue()); }
	public long 	toLong	()			{ return toLong	(getValue()); }
	public float 	toFloat	()			{ return toFloat(getValue()); }
	public double 	toDouble()			{ return toDouble(getValue());}

	/**
	 * These forms default to false, 0 or 0.0 on a null or unparsable value, so a zero that was
	 * actually stored cannot be told apart from a failure.
	 */
	public boolean 	toBoolDef	(){ return toBool	(getValue(), false); }
	public byte 	toByteDef	(){ return toByte	(getValue(), (byte)0); }
	public short 	toShortDef	(){ return toShort	(getValue(), (short)0); }
	public int 		toIntDef	(){ return toInt	(getValue(), 0); }
	public long 	toLongDef	(){ return toLong	(getValue(), 0L); }
	public float 	toFloatDef	(){ return toFloat	(getValue(), 0.0F);}
	public double 	toDoubleDef	(){ return toDouble	(getValue(), 0.0D);}

	/**
	 * Boxed forms with an explicit fallback. toDate(Date) also goes through text parsing even when
	 * the value is already a Date.
	 */
	public Boolean 		toBoolR		(Boolean 		pDefault)	{ return toBoolR	(getValue(), pDefault);}
	public Byte 		toByteR		(Byte	 		pDefault)	{ return toByteR	(getValue(), pDefault);}
	public Short 		toShortR	(Short 	 		pDefault)	{ return toShortR	(getValue(), pDefault);}
	public Integer 		toIntR		(Integer 	 	pDefault)	{ return toIntR		(getValue(), pDefault);}
	public Long 		toLongR		(Long	 		pDefault)	{ return toLongR	(getValue(), pDefault);}
	public Float 		toFloatR	(Float	 		pDefault)	{ return toFloatR	(getValue(), pDefault);}
	public Double 		toDoubleR	(Double 	 	pDefault)	{ return toDoubleR	(getValue(), pDefault);}
	public Date 		toDate		(Date 	 		pDefault)	{ return toDate		(getValue(), pDefault);}

	/**
	 * These forms default to null, so bad text returns null instead of throwing; toField uses them
	 * for wrapper-typed fields.
	 */
	public Boolean 		toBoolR		() 							{ return toBoolR	(null)	; }
	public Byte 		toByteR		() 							{ return toByteR	(null)	; }
	public Short 		toShortR	() 							{ return toShortR	(null)	; }
	public Integer 		toIntR		() 							{ return toIntR		(null)	; }
	public Long 		toLongR		() 							{ return toLongR	(null)	; }
	public Float 		toFloatR	() 							{ return toFloatR	(null)	; }
	public Double 		toDoubleR	() 							{ return toDoubleR	(null)	; }
	public Date 		toDate		() 							{ return toDate		(null)	; }

	/**
	 * Returns the raw value without conversion; toField uses it for OBJECT and VARIANT fields.
	 */
	public Object 		toObject	() 							{ return getValue();}
	/**
	 * Looks the value up by ordinal when JcUString.isNumeric accepts it, otherwise by name, with
	 * the same fallback rules as the static toEnum.
	 */
	public <U extends Enum<U>> U toEnum		(Class<U> pClass, U pDefault) 	{ return toEnum		(getValue(), pClass, pDefault);}
	public <U extends Enum<U>> U toEnum		(Class<U> pClass) 				{ return toEnum		(getValue(), pClass, null);}

	/**
	 * When the value is already a String[], it is returned as it is and the delimiter plays no
	 * part.
	 */
	public String [] 	toStringArray	(String pDelimiter, String [] pDefault) 	{ return toStringArray	(getValue(), pDelimiter, pDefault);}
	public String [] 	toStringArray	(String pDelimiter) 						{ return toStringArray	(getValue(), pDelimiter, DEFAULT_ARRAY_RETURN_VALUE);}
	public String [] 	toStringArray	() 											{ return toStringArray	(getValue(), DEFAULT_ARRAY_SEPARATOR);}

	/**
	 * Boxed array reads turn bad elements into null entries, and a null value into a zero-length
	 * array.
	 */
	public Boolean 		[] 	toBoolRArray	(String pDelimiter) 						{ return toBoolRArray 	(getValue(), pDelimiter);}
	public Byte 		[] 	toByteRArray	(String pDelimiter) 						{ return toByteRArray 	(getValue(), pDelimiter);}
	public Short 		[] 	toShortRArray	(String pDelimiter) 						{ return toShortRArray 	(getValue(), pDelimiter);}
	public Integer 		[] 	toIntRArray		(String pDelimiter) 						{ return toIntRArray 	(getValue(), pDelimiter);}
	public Long 		[] 	toLongRArray	(String pDelimiter) 						{ return toLongRArray 	(getValue(), pDelimiter);}
	public Float 		[] 	toFloatRArray	(String pDelimiter) 						{ return toFloatRArray 	(getValue(), pDelimiter);}
	public Double 		[] 	toDoubleRArray	(String pDelimiter) 						{ return toDoubleRArray (getValue(), pDelimiter);}
	public Date 		[] 	toDateArray		(String pDelimiter) 						{ return toDateArray 	(getValue(), pDelimiter);}

	public Boolean []	 	toBoolRArray	() 											{ return toBoolRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Byte [] 		 	toByteRArray	() 											{ return toByteRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Short [] 	 	toShortRArray	() 											{ return toShortRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Integer [] 	 	toIntRArray		() 											{ return toIntRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Long [] 		 	toLongRArray	() 											{ return toLongRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Float [] 	 	toFloatRArray	() 											{ return toFloatRArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Double [] 	 	toDoubleRArray	() 											{ return toDoubleRArray (getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public Date [] 	 		toDateArray		() 											{ return toDateArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}


	/**
	 * Primitive array reads throw on the first malformed element.
	 */
	public boolean 	[] 	toBoolArray(String pDelimiter) 							{ return toBoolArray 	(getValue(), pDelimiter);}
	public byte 	[] 	toByteArray(String pDelimiter) 							{ return toByteArray 	(getValue(), pDelimiter);}
	public short 	[] 	toShortArray(String pDelimiter) 							{ return toShortArray 	(getValue(), pDelimiter);}
	public int 		[] 	toIntArray(String pDelimiter) 							{ return toIntArray 	(getValue(), pDelimiter);}
	public long 	[] 	toLongArray(String pDelimiter) 							{ return toLongArray 	(getValue(), pDelimiter);}
	public float 	[] 	toFloatArray(String pDelimiter) 							{ return toFloatArray 	(getValue(), pDelimiter);}
	public double 	[] 	toDoubleArray(String pDelimiter) 							{ return toDoubleArray 	(getValue(), pDelimiter);}

	public boolean 	[] 	toBoolArray() 											{ return toBoolArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public byte 	[] 	toByteArray() 											{ return toByteArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public short 	[] 	toShortArray() 											{ return toShortArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public int 		[] 	toIntArray() 											{ return toIntArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public long 	[] 	toLongArray() 											{ return toLongArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public float 	[] 	toFloatArray() 											{ return toFloatArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}
	public double   [] 	toDoubleArray() 											{ return toDoubleArray 	(getValue(), DEFAULT_ARRAY_SEPARATOR);}




	/**
	 * Filters exceptions around the static toField. IllegalStateException (invalid type tag) and
	 * JcXNotImplementedCaseException (field type with no case) pass through unchanged. Everything
	 * else, including the checked IllegalAccessException, IllegalArgumentException from Field and
	 * NumberFormatException from parsing, is wrapped in RuntimeException, so callers need not
	 * declare checked exceptions.
	 */
	public static void toField_reducedEx(		final JcVariable pValue, Object pToObject, Field		pInField							)	{
		try {toField(pValue, pToObject, pInField);
		}catch (final IllegalStateException e) {
			// These two are rethrown before the generic catch below, which would otherwise wrap
			// them.
			throw e;
		}catch (final JcXNotImplementedCaseException e) {
			throw e;
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * With pThrowEx true, any failure surfaces through toField_reducedEx. With false, any
	 * exception from the first attempt triggers a second write using pDefaultValue. Example: an
	 * int field, value "x", default 7: toInt throws, the wrapped exception is caught here, and the
	 * retry stores 7, parsed from the text "7".
	 */
	public void toField(Object pObject, Field pField, Object pDefaultValue, boolean pThrowEx		 							)	{

		if (pThrowEx)
			toField_reducedEx(this, pObject, pField );
		else
			try {
				toField_reducedEx(this, pObject, pField );
			}catch (Exception e) {
				// pDefaultValue's static type is Object, so the OBJECT constructor is chosen
				// whatever its runtime class. The default then goes through the same conversion
				// chosen by field type, and a failure of this second attempt is not caught.
				JcVariable newVar = new JcVariable(pDefaultValue);
				toField_reducedEx(newVar, pObject, pField );
			}
	}
	/**
	 * The target field's declared type, obtained through JcVariableType.of, picks the conversion;
	 * pValue's own type tag plays no part in that choice. Values are converted through their text,
	 * so a STRING variable holding "42" fills an int field with 42 and an Integer field with
	 * Integer 42. Nothing here changes the field's accessibility, so an inaccessible field raises
	 * IllegalAccessException from Field.
	 */
	public static void toField(		 		final JcVariable pValue, Object pObject, Field   pField 							) throws IllegalArgumentException, IllegalAccessException 	{
		JcVariableType type = JcVariableType.of(pField);
		switch(type) {
		case $INVALID$: throw new IllegalStateException("State '" + type+ "' is not valid!");
		// For the NULL tag, the JcVariable object itself, not its value, is passed to Field.set.
		case NULL: 		   pField.set(pObject, pValue);  break;
		// Primitive fields use the conversions without a default, so a null value or malformed
		// text aborts with NullPointerException or NumberFormatException.
		case BOOL: 		   pField.setBoolean(pObject, pValue.toBool());  break;
		case BYTE: 		   pField.setByte(pObject, pValue.toByte());  break;
		case SHORT: 	   pField.setShort(pObject, pValue.toShort());  break;
		case INT: 		   pField.setInt(pObject, pValue.toInt());  break;
		case LONG: 		   pField.setLong(pObject, pValue.toLong());  break;
		case FLOAT: 	   pField.setFloat(pObject, pValue.toFloat());  break;
		case DOUBLE: 	   pField.setDouble(pObject, pValue.toDouble());  break;


		// Wrapper fields use the conversions with a null default, so malformed text stores null
		// instead of failing.
		case BOOL_R: 	   pField.set(pObject, pValue.toBoolR());  break;
		case BYTE_R: 	   pField.set(pObject, pValue.toByteR());  break;
		case SHORT_R: 	   pField.set(pObject, pValue.toShortR());  break;
		case INT_R: 	   pField.set(pObject, pValue.toIntR());  break;
		case LONG_R: 	   pField.set(pObject, pValue.toLongR());  break;
		case FLOAT_R: 	   pField.set(pObject, pValue.toFloatR());  break;
		case DOUBLE_R: 	   pField.set(pObject, pValue.toDoubleR());  break;
		case DATE: 		   pField.set(pObject, pValue.toDate());  break;
		// STRING fields receive toString(), which formats according to the variable's own type
		// tag: a STRING variable holding null yields the text "null", while an OBJECT variable
		// holding null yields null.
		case STRING:       pField.set(pObject, pValue.toString());  	break;
		// OBJECT and VARIANT fields get the raw value without conversion, so Field.set throws
		// IllegalArgumentException if the value's class does not fit the field.
		case OBJECT:       pField.set(pObject, pValue.toObject()); 	break;

		case VARIANT:      pField.set(pObject, pValue.toObject()); 	break;
		// Primitive array fields are filled by splitting the variable's value with
		// DEFAULT_ARRAY_SEPARATOR and parsing each element.
		case BOOL_ARRAY:   pField.set(pObject, pValue.toBoolArray());  		break;
		case BYTE_ARRAY:   pField.set(pObject, pValue.toByteArray());  		break;
		case SHORT_ARRAY:  pField.set(pObject, pValue.toShortArray());  	break;
		case INT_ARRAY:    pField.set(pObject, pValue.toIntArray());  		break;
		case LONG_ARRAY:   pField.set(pObject, pValue.toLongArray());  		break;
		case FLOAT_ARRAY:  pField.set(pObject, pValue.toFloatArray());  	break;
		case DOUBLE_ARRAY: pField.set(pObject, pValue.toDoubleArray()); 	break;

		// Boxed array fields get null for each malformed element.
		case BOOL_R_ARRAY:		pField.set(pObject, pValue.toBoolRArray());  	break;
		case BYTE_R_ARRAY:		pField.set(pObject, pValue.toByteRArray());  	break;
		case SHORT_R_ARRAY:		pField.set(pObject, pValue.toShortRArray());  	break;
		case INT_R_ARRAY:		pField.set(pObject, pValue.toIntRArray());  	break;
		case LONG_R_ARRAY:		pField.set(pObject, pValue.toLongRArray());  	break;
		case FLOAT_R_ARRAY:		pField.set(pObject, pValue.toFloatRArray());  	break;
		case DOUBLE_R_ARRAY:	pField.set(pObject, pValue.toDoubleRArray()); 	break;
		case DATE_ARRAY:		pField.set(pObject, pValue.toDateArray()); 	break;
		// A stored String[] is passed on as the same instance, so the field and the variable then
		// share one array.
		case STRING_ARRAY:		pField.set(pObject, pValue.toStringArray()); 	break;
		// Any other tag from JcVariableType.of, such as OBJECT_ARRAY, raises
		// JcXNotImplementedCaseException, which toField_reducedEx passes through without wrapping.
		default: throw new JcXNotImplementedCaseException(type);

		}
	}




}
