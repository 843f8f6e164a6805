/*
 * Checks the default methods of JcIValueResolver through Param, a small map-backed resolver. Plain
 * getters reject missing, null, empty or malformed values with different exceptions or messages.
 * Getters with a default fall back to it instead, and the Var getters wrap the converted value in
 * a JcVariable that is null when conversion fails.
 */
package jc.lib.lang.variable.resolver;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.clientside.parameter.JcXParameterFormatException;
import jc.lib.lang.variable.JcVariableType;

class JcIValueResolverTest {

	/** Resolves a named request parameter from a map, as a caller writes one. */
	static class Param implements JcIValueResolver<Param> {
		private final Map<String, String>	mParams;
		private final String				mName;
		Param(final Map<String, String> pParams, final String pName) {
			mParams = pParams;
			mName = pName;
		}
		@Override public String getParamName() { return mName; }
		@Override public String getParamValue() { return mParams.get(mName); }
		/**
		 * Missing means the key is absent; a key mapped to null is present and is reported as null
		 * instead.
		 */
		@Override public boolean isMissing() { return !mParams.containsKey(mName); }
	}

	private static Param p(final String pValue) {
		// A HashMap is needed because Map.of rejects null values, and p(null) needs one.
		final Map<String, String> m = new java.util.HashMap<>();
		m.put("x", pValue);
		return new Param(m, "x");
	}

	@Test void validatesAndConverts() throws Exception {
		final Param missing = new Param(Map.of(), "x");
		assertTrue(assertThrows(IllegalArgumentException.class, missing::getInt).getMessage().contains("missing"));
		assertTrue(assertThrows(IllegalArgumentException.class, p(null)::getInt).getMessage().contains("null"));
		assertTrue(assertThrows(IllegalArgumentException.class, p("")::getLong).getMessage().contains("invalid"));
		assertThrows(JcXParameterFormatException.class, p("x")::getInt);
		// Dates fail with NumberFormatException, not the parameter format exception that int
		// parsing gives.
		assertThrows(NumberFormatException.class, p("x")::getDate);

		assertEquals(42, p("42").getInt());
		assertTrue(p("Yes").getBool());
		assertEquals(2.5, p("2.5").getDouble());
		assertEquals(JcUDate.parseString("2026-12-17"), p("2026-12-17").getDate());
		assertEquals(7, missing.getInt(7));
		// With a default, a malformed value yields the default without throwing.
		assertEquals(7, p("x").getIntR(7));
		assertNull(p("x").getLongR());
		final Date d = new Date();
		assertSame(d, p("").getDate(d));
		assertEquals("d", missing.getString("d"));
		// For strings an empty value is returned as it is; only a missing key gives the default.
		assertEquals("", p("").getString("d"));
	}

	@Test void variablesHoldConvertedValues() throws Exception {
		assertEquals(42, p("42").getIntVar().getIntR());
		// getIntVar yields a variable of the nullable int type.
		assertEquals(JcVariableType.INT_R, p("42").getIntVar().getType());
		assertTrue(new Param(Map.of(), "x").getIntVar().isNull());
		// A malformed value gives a null variable instead of an exception.
		assertTrue(p("x").getShortVar().isNull());
		assertTrue(p("true").getBoolVar().getBoolR());
		assertEquals(2.5f, p("2.5").getFloatVar().getFloatR());
		assertEquals("s", p("s").getStringVar().getString());
		assertEquals(JcUDate.parseString("2026-12-17"), p("2026-12-17").getDateVar().getDate());
	}
}
