/*
 * Checks JcStringBuilder: appendItem puts the separator between items, appendText adds raw text,
 * and the static builders join iterables and arrays.
 */
package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JcStringBuilderTest {

	@Test void joinsItemsWithSeparator() {
		final JcStringBuilder sb = new JcStringBuilder(",");
		sb.appendItem("a");
		sb.appendItem("b");
		// appendText adds no separator before x:, and the next item follows directly, giving
		// a,bx:c.
		sb.appendText("x:");
		sb.appendItem("c");
		assertEquals("a,bx:c", sb.toString());

		assertEquals("1;2", JcStringBuilder.buildFromIterable(";", List.of(1, 2)));
		assertEquals("<1>-<2>", JcStringBuilder.buildFromIterable("-", List.of(1, 2), i -> "<" + i + ">"));
		// A null iterable gives null, while an empty one gives an empty string.
		assertNull(JcStringBuilder.buildFromIterable(";", null));
		assertEquals("", JcStringBuilder.buildFromIterable(";", List.of()));
		assertEquals("1, 2, 3", JcStringBuilder.buildFromArray(", ", new int[] { 1, 2, 3 }));
		assertEquals("a|b", JcStringBuilder.buildFromArray("|", "a", "b"));
	}
}
