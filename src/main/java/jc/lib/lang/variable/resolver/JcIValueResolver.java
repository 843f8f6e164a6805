/*
 * Turns one named parameter's raw string into typed values. An implementation supplies the name,
 * the raw value and whether the parameter is missing. Each strict getter first runs
 * ensureValidValue and then parses, turning parse failures into a JcXParameterFormatException. The
 * overloads that take a default catch any exception, so missing, null, empty or badly formed input
 * all give the default. The R forms return a boxed value, or null when no default is given. The
 * Var forms wrap the raw string in a variable object and use its no-argument constructor when the
 * parameter is missing.
 */
package jc.lib.lang.variable.resolver;

import java.lang.reflect.Type;
import java.util.Date;

import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.clientside.parameter.JcXParameterFormatException;
import jc.lib.lang.exception.clientside.parameter.JcXParameterInvalidException;
import jc.lib.lang.variable.JcUBool;
import jc.lib.lang.variable.resolver.variables.JcVariableBool;
import jc.lib.lang.variable.resolver.variables.JcVariableByte;
import jc.lib.lang.variable.resolver.variables.JcVariableDate;
import jc.lib.lang.variable.resolver.variables.JcVariableDouble;
import jc.lib.lang.variable.resolver.variables.JcVariableFloat;
import jc.lib.lang.variable.resolver.variables.JcVariableInt;
import jc.lib.lang.variable.resolver.variables.JcVariableLong;
import jc.lib.lang.variable.resolver.variables.JcVariableShort;
import jc.lib.lang.variable.resolver.variables.JcVariableString;

/** Interface template to build parameter validation classes */
public interface JcIValueResolver< T extends JcIValueResolver<?> > {
	static final Boolean	MISSING_BOOL	= new Boolean(false);
	static final Byte		MISSING_BYTE	= new Byte((byte)-1);
	static final Short		MISSING_SHORT	= new Short((short)-1);
	static final Integer	MISSING_INT		= new Integer(-1);
	static final Long		MISSING_LONG	= new Long(-1)	;
	static final Float		MISSING_FLOAT	= new Float(-1);
	static final Double		MISSING_DOUBLE	= new Double(-1);
	static final String		MISSING_STRING	= new String();
	static final Date		MISSING_DATE	= new Date();
	
	public String	getParamName	();
	public String	getParamValue	();
	public boolean	isMissing		();
	/**
	 * A null raw value counts as null, whatever isMissing reports.
	 */
	default boolean	isNull			() { return (getParamValue()==null) 		? true : false; }
	/**
	 * Null gives false here so that null and empty stay separate cases. Only a zero-length string
	 * such as "" gives true, while " " gives false.
	 */
	default boolean	isEmpty			() { final String pv = getParamValue();	return (pv==null) ? false : (pv.length()<1) ? true : false; }
	
	/**
	 * Returning this lets checks chain, for example resolver.notMissing().notNull() before a
	 * getter.
	 */
	default JcIValueResolver<T> notMissing	() { ensureValidValue_notMissing();	return this; }
	default JcIValueResolver<T> notNull		() { ensureValidValue_notNull();	return this; }
	default JcIValueResolver<T> notEmpty	() { ensureValidValue_notEmpty();	return this; }
	
	default void ensureValidValue_notMissing	() { if (isMissing())			throw new IllegalArgumentException("Parameter '"+getParamName()+"' is missing!");		}
	default void ensureValidValue_notNull		() { if (isNull())				throw new IllegalArgumentException("Parameter '"+getParamName()+"' is null!");			}
	default void ensureValidValue_notEmpty		() { if (isEmpty())				throw new IllegalArgumentException("Parameter '"+getParamName()+"' is invalid!");		}
	/**
	 * Checks run in a fixed order: missing, then null, then empty. A missing parameter therefore
	 * always reports "missing", even when its value is also null.
	 */
	default void ensureValidValue				() { ensureValidValue_notMissing(); ensureValidValue_notNull(); ensureValidValue_notEmpty();							}
	
	/**
	 * This always throws, so callers cannot continue after it. The message holds the expected
	 * type, the name and the raw value, and the cause is kept as the parent exception.
	 */
	default void raiseException(Type pType, Exception pParentException) throws JcXParameterInvalidException {
		throw new JcXParameterInvalidException("Parameter '"+getParamName()+"' has invalid "+pType+" value: '"+getParamValue()+"'!", pParentException);
	}
	
	
	/**
	 * Validation runs before parsing, so a null or empty value fails with
	 * IllegalArgumentException, not with the format exception.
	 */
	default boolean getBool() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			// The value is lowercased before JcUBool.parse, so "TRUE" and "true" reach the parser
			// as the same text.
			return JcUBool.parse(getParamValue().toLowerCase());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid boolean value: '"+getParamValue()+"'!", e);
		}
	}
	/**
	 * Catching Exception also swallows the IllegalArgumentException from validation, so a missing
	 * parameter simply yields pDefault.
	 */
	default boolean getBool(boolean pDefault) {try {return getBool();} catch (Exception e) {return pDefault;}}
	default Boolean getBoolR(Boolean pDefault) {try {return getBool();} catch (Exception e) {return pDefault;}}
	default Boolean getBoolR() {return getBoolR(null);}
	/**
	 * Only isMissing is checked here, so a null or empty value still reaches the JcVariableBool
	 * constructor.
	 */
	default JcVariableBool getBoolVar() {if (isMissing()) return new JcVariableBool();	return new JcVariableBool(getParamValue());}

	
	
	
	
	

	
	/**
	 * Byte.parseByte rejects values outside -128..127. For example, "300" throws here, and
	 * getByte((byte)5) then returns 5.
	 */
	default byte getByte() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Byte.parseByte(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid long value: '"+getParamValue()+"'!", e);
		}
	}
	default byte		getByte		(byte pDefault)		{try {return getByte()		;} catch (Exception e) {return pDefault;}}
	default Byte		getByteR	(Byte pDefault)		{try {return getByte()		;} catch (Exception e) {return pDefault;}}
	default Byte		getByteR	()					{return getByteR(null);	}
	default JcVariableByte	getByteVar	()				{if (isMissing()) return new JcVariableByte();	return new JcVariableByte(getParamValue());}

	
	
	
	
	
	
	
	/**
	 * Short.parseShort accepts only -32768..32767, and any value outside that range fails the same
	 * way as bad text.
	 */
	default short getShort() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Short.parseShort(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid long value: '"+getParamValue()+"'!", e);
		}
	}
	default short		getShort	(short pDefault)	{try {return getShort()		;} catch (Exception e) {return pDefault;}}
	default Short		getShortR	(Short pDefault)	{try {return getShort()		;} catch (Exception e) {return pDefault;}}
	default Short		getShortR	()					{return getShortR(null);	}
	default JcVariableShort	getShortVar	()				{if (isMissing()) return new JcVariableShort();	return new JcVariableShort(getParamValue());}

	
	
	
	/**
	 * Integer.parseInt does not trim or wrap. " 7" and "2147483648" both end in the format
	 * exception.
	 */
	default int getInt() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Integer.parseInt(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid long value: '"+getParamValue()+"'!", e);
		}
	}
	default int			getInt		(int pDefault)	{try {return getInt()		;} catch (Exception e) {return pDefault;}}
	default Integer		getIntR		(Integer pDefault)	{try {return getInt()		;} catch (Exception e) {return pDefault;}}
	default Integer		getIntR		()					{return getIntR(null);	}
	default JcVariableInt	getIntVar	()				{if (isMissing()) return new JcVariableInt();	return new JcVariableInt(getParamValue());}
	
	
	
	
	/**
	 * Long.parseLong accepts an optional sign and decimal digits only. "12L" or "1.0" fail here.
	 */
	default long getLong() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Long.parseLong(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid long value: '"+getParamValue()+"'!", e);
		}
	}
	default long		getLong		(long pDefault)		{try {return getLong()		;} catch (Exception e) {return pDefault;}}
	default Long		getLongR	(Long pDefault)		{try {return getLong()		;} catch (Exception e) {return pDefault;}}
	default Long		getLongR	()					{return getLongR(null);	}
	default JcVariableLong	getLongVar	()				{if (isMissing()) return new JcVariableLong();	return new JcVariableLong(getParamValue());}
	
	
	
	/**
	 * Float.parseFloat also accepts forms such as "1e3" (giving 1000.0) and "NaN", so these pass
	 * as valid values.
	 */
	default float getFloat() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Float.parseFloat(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid double value: '"+getParamValue()+"'!", e);
		}
	}
	default float		getFloat	(float pDefault)	{try {return getFloat()		;} catch (Exception e) {return pDefault;}}
	default Float		getFloatR	(Float pDefault)	{try {return getFloat()		;} catch (Exception e) {return pDefault;}}
	default Float		getFloatR	()					{return getFloatR(null);	}
	default JcVariableFloat	getFloatVar	()				{if (isMissing()) return new JcVariableFloat();	return new JcVariableFloat(getParamValue());}
	
	
	
	
	/**
	 * Double.parseDouble accepts the same forms as the float parser, with double precision.
	 */
	default double getDouble() throws JcXParameterFormatException {
		ensureValidValue();
		try {
			return Double.parseDouble(getParamValue());
		} catch (Exception e) {
			throw new JcXParameterFormatException("Parameter '"+getParamName()+"' has invalid double value: '"+getParamValue()+"'!", e);
		}
	}
	default double		getDouble	(double pDefault)		{try {return getDouble()		;} catch (Exception e) {return pDefault;}}
	default Double		getDoubleR	(Double pDefault)		{try {return getDouble()		;} catch (Exception e) {return pDefault;}}
	default Double		getDoubleR	()					{return getDoubleR(null);	}
	default JcVariableDouble	getDoubleVar()				{if (isMissing()) return new JcVariableDouble(); return new JcVariableDouble(getParamValue());}
	
	
	
	
	/**
	 * Only a missing parameter is rejected here. A null value is returned as null, and an empty
	 * value as "".
	 */
	default String getString() {
		ensureValidValue_notMissing();
		return getParamValue();
	}
	/**
	 * Because getString only throws when the parameter is missing, pDefault is used only in that
	 * case.
	 */
	default String getString(String pDefault) {try {return getString();} catch (Exception e) {return pDefault;}}
	default JcVariableString getStringVar() {if (isMissing()) return new JcVariableString();	return new JcVariableString(getParamValue());}

	
	
	
	
	
	/**
	 * Full validation runs first, so a missing, null or empty value throws
	 * IllegalArgumentException before any parsing is tried.
	 */
	default Date getDate () {
		ensureValidValue();
		try { 
			// tryParseAll is given null as its fallback. A null result therefore means no format
			// matched, and the value falls through to the throw below.
			final Date ret = JcUDate.tryParseAll(getParamValue(), null);
			if (ret != null) return ret;
		} catch (Exception e) {
		}
		// A null result and an exception from the parser both end here. The exception carries no
		// cause, since the caught exception is dropped.
		throw new NumberFormatException("Parameter '"+getParamName()+"' has invalid Date value: '"+getParamValue()+"'!");
	}
	/**
	 * Any failure, including validation, gives pDefault, so getDate(null) returns null for an
	 * unparseable value.
	 */
	default Date				getDate		(Date pDefault)		{try {return getDate()		;} catch (Exception e) {return pDefault;}}
	default JcVariableDate		getDateVar	()					{if (isMissing()) return new JcVariableDate();	return new JcVariableDate(getParamValue());}

	
	
	
	
	
}
