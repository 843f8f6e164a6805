/*
 * Exercises JcVariable: typed getters and setters that check the stored type, change reports from
 * setValue, conversion of text to numbers, arrays, enums and dates, toString output, and toField
 * filling each kind of field in Holder. Lists of values are separated by semicolons, both when
 * parsed and when printed.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.lang.date.JcUDate;

class JcVariableTest {
	enum E { A, B, C }

	/**
	 * One field for each kind of field that toField fills, plus a List field that it cannot fill.
	 */
	static class Holder {
		boolean		mBool;
		int			mInt;
		Integer		mIntR;
		double		mDouble;
		int[]		mInts;
		Integer[]	mIntRs;
		Date		mDate;
		Date[]		mDates;
		String		mString;
		String[]	mStrings;
		Object		mObject;
		JcVariable	mVar;
		List<?>		mList;
	}

	@Test void typedAccessChecksType() {
		final JcVariable v = new JcVariable(5);
		assertEquals(5, v.getInt());
		v.set(6);
		assertEquals(6, v.getIntR());
		assertThrows(IllegalStateException.class, () -> v.getString());
		// Once a variable holds an int, setting a long is refused and the int stays, as the check
		// after it shows.
		assertThrows(IllegalStateException.class, () -> v.set(6L));
		assertEquals(6, v.getInt());
		assertThrows(IllegalStateException.class, () -> new JcVariable("x").getLong());
	}

	@Test void setValueReportsChangeByEquality() {
		final JcVariable v = new JcVariable(1000);
		// setValue compares by equality, so a newly boxed 1000, outside the small Integer cache,
		// still counts as unchanged.
		assertFalse(v.setValue(1000));
		assertTrue(v.setValue(1001));
	}

	@Test void convertsText() throws Exception {
		assertEquals(12, JcVariable.toInt("12", 0));
		assertEquals(3, JcVariable.toInt("x", 3));
		assertEquals(2.5, new JcVariable("2.5").toDouble());
		assertArrayEquals(new int[] { 1, 2, 3 }, new JcVariable("1;2;3").toIntArray());
		assertArrayEquals(new int[] { 1, 2 }, new JcVariable(new String[] { "1", "2" }).toIntArray());
		// Bad items in a nullable int array become null, while the primitive form throws.
		assertArrayEquals(new Integer[] { 1, null, 3 }, new JcVariable("1;x;3").toIntRArray());
		assertArrayEquals(new boolean[] { true, false }, new JcVariable("TRUE;yes").toBoolArray());
		assertThrows(NumberFormatException.class, () -> new JcVariable("1;x").toIntArray());

		assertEquals(E.C, new JcVariable("C").toEnum(E.class));
		// Numeric text and plain ints pick a constant by ordinal, so 1 gives B; 7 is out of range
		// for three constants and falls back to the default given.
		assertEquals(E.B, JcVariable.toEnum((Object) "1", E.class));
		assertEquals(E.B, JcVariable.toEnum(1, E.class));
		assertEquals(E.A, JcVariable.toEnum("Z", E.class, E.A));
		assertEquals(E.A, JcVariable.toEnum(7, E.class, E.A));
		// Without a default, unknown names and out-of-range ordinals throw.
		assertThrows(IllegalArgumentException.class, () -> JcVariable.toEnum("Z", E.class));
		assertThrows(IllegalArgumentException.class, () -> JcVariable.toEnum(7, E.class));

		final Date d = JcUDate.createScientificMsFormat().parse("2026-12-17 16:07:03.000");
		// Text without milliseconds parses to the same instant as the millisecond format.
		assertEquals(d, new JcVariable("2026-12-17 16:07:03").toDate());
		// Date.toString output is accepted as input too.
		assertEquals(d, JcVariable.toDate(d.toString()));
		// An unrecognized format gives null instead of throwing.
		assertNull(JcVariable.toDate("17.12.2026"));
		assertArrayEquals(new Date[] { d, null }, new JcVariable("2026-12-17 16:07:03.000;x").toDateArray());
	}

	@Test void printsItself() throws Exception {
		final Date d1 = JcUDate.parseString("2026-12-17");
		final Date d2 = JcUDate.parseString("2026-12-18 10:00:00");
		assertEquals("7", new JcVariable(7).toString());
		assertEquals("null", new JcVariable((Integer) null).toString());
		// A NULL-typed variable returns a null reference from toString, while a null Integer
		// prints the text null.
		assertNull(new JcVariable(JcVariableType.NULL).toString());
		assertEquals("1;2", new JcVariable(new int[] { 1, 2 }).toString());
		assertEquals("a;b", new JcVariable("a", "b").toString());
		assertEquals(d1.toString(), new JcVariable(d1).toString());
		// Several dates are joined from their Date.toString forms with semicolons.
		assertEquals(d1 + ";" + d2, new JcVariable(d1, d2).toString());
	}

	@Test void toFieldFillsEachKind() throws Exception {
		final Holder h = new Holder();
		final Date d = JcUDate.parseString("2026-12-17");
		final JcVariable one = new JcVariable("1");
		final Object[][] cases = {
				{ "mBool", new JcVariable("true") }, { "mInt", new JcVariable(7) }, { "mIntR", one },
				{ "mDouble", new JcVariable("2.5") }, { "mInts", new JcVariable("1;2") }, { "mIntRs", new JcVariable("1;x") },
				{ "mDate", new JcVariable("2026-12-17") }, { "mDates", new JcVariable("2026-12-17;x") },
				{ "mString", new JcVariable(new int[] { 3, 4 }) }, { "mStrings", new JcVariable("a;b") },
				{ "mObject", new JcVariable(d) }, { "mVar", one } };
		// Each case fills one Holder field, found through getDeclaredField because the fields are
		// package-private.
		for (final Object[] c : cases)
			JcVariable.toField((JcVariable) c[1], h, Holder.class.getDeclaredField((String) c[0]));
		assertTrue(h.mBool);
		assertEquals(7, h.mInt);
		assertEquals(1, h.mIntR);
		assertEquals(2.5, h.mDouble);
		assertArrayEquals(new int[] { 1, 2 }, h.mInts);
		assertArrayEquals(new Integer[] { 1, null }, h.mIntRs);
		assertEquals(d, h.mDate);
		assertArrayEquals(new Date[] { d, null }, h.mDates);
		// An int array put into a String field is joined to the text 3;4.
		assertEquals("3;4", h.mString);
		assertArrayEquals(new String[] { "a", "b" }, h.mStrings);
		// Object and JcVariable fields receive the very instance held, as assertSame shows.
		assertSame(d, h.mObject);
		assertSame(one, h.mVar);

		// A List field has no conversion, so toField throws.
		assertThrows(IllegalStateException.class, () -> JcVariable.toField(one, h, Holder.class.getDeclaredField("mList")));
		final JcVariable bad = new JcVariable("x");
		// With the flag true, failing to parse x throws; with false, the given default 9 is
		// written.
		assertThrows(RuntimeException.class, () -> bad.toField(h, Holder.class.getDeclaredField("mInt"), 0, true));
		bad.toField(h, Holder.class.getDeclaredField("mInt"), 9, false);
		assertEquals(9, h.mInt);
	}
}
