package jc.lib.lang.variable;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Date;

/**
 * The type of a JcVariable, each with the field class it maps to. NULL maps to JcVariable itself,
 * since toField stores the variable there.
 */
public enum JcVariableType {
	$INVALID$(null),
	NULL(JcVariable.class),

	BOOL(boolean.class), BYTE(byte.class), SHORT(short.class), INT(int.class), LONG(long.class), FLOAT(float.class), DOUBLE(double.class),
	BOOL_R(Boolean.class), BYTE_R(Byte.class), SHORT_R(Short.class), INT_R(Integer.class), LONG_R(Long.class), FLOAT_R(Float.class), DOUBLE_R(Double.class),

	BOOL_ARRAY(boolean[].class), BYTE_ARRAY(byte[].class), SHORT_ARRAY(short[].class), INT_ARRAY(int[].class), LONG_ARRAY(long[].class), FLOAT_ARRAY(float[].class), DOUBLE_ARRAY(double[].class),
	BOOL_R_ARRAY(Boolean[].class), BYTE_R_ARRAY(Byte[].class), SHORT_R_ARRAY(Short[].class), INT_R_ARRAY(Integer[].class), LONG_R_ARRAY(Long[].class), FLOAT_R_ARRAY(Float[].class), DOUBLE_R_ARRAY(Double[].class),

	BIGINT(BigInteger.class), BIGINT_ARRAY(BigInteger[].class),
	DATE(Date.class), DATE_ARRAY(Date[].class),
	STRING(String.class), STRING_ARRAY(String[].class),
	OBJECT(Object.class), OBJECT_ARRAY(Object[].class),
	VARIANT(null), VARIANT_ARRAY(null);

	private final Class<?> mClass;

	private JcVariableType(final Class<?> pClass) {
		mClass = pClass;
	}

	/**
	 * @return the type of the field's declared class, $INVALID$ for any class without one
	 */
	public static JcVariableType of(final Field pField) {
		final Class<?> cls = pField.getType();
		for (final JcVariableType t : values())
			if (t.mClass == cls) return t;
		return $INVALID$;
	}
}
