/*
 * Checks text parsing in JcUBool, JcUInt and JcUFloat: the R variants map null to null, and the
 * plain number forms reject malformed text.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUBoolTest {

	@Test void boolIntAndFloatParse() {
		assertTrue(JcUBool.parse("YES") && JcUBool.parse("1") && JcUBool.parse("True"));
		// Null and unknown text both parse to false without throwing.
		assertFalse(JcUBool.parse("no") || JcUBool.parse("maybe") || JcUBool.parse(null));
		assertNull(JcUBool.parseR(null));
		assertEquals(-42, JcUInt.parse("-42"));
		assertNull(JcUInt.parseR(null));
		assertThrows(NumberFormatException.class, () -> JcUInt.parse("4.2"));
		// Leading and trailing spaces are accepted for floats.
		assertEquals(1.5f, JcUFloat.parse(" 1.5 "));
		assertNull(JcUFloat.parseR(null));
		assertThrows(NumberFormatException.class, () -> JcUFloat.parse("x"));
	}
}
