/*
 * Checks that JcVariable_observable keeps its type and fires EVENT_CHANGED on every set, even when
 * the value does not change, as the two 2s seen show.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JcVariable_observableTest {

	@Test void changeFiresEventToListener() {
		final JcVariable_observable v = new JcVariable_observable(JcVariableType.INT, 1);
		assertEquals(JcVariableType.INT, v.getType());
		final ArrayList<Object> seen = new ArrayList<>();
		v.EVENT_CHANGED.addListener(p -> seen.add(p.getValue()));
		v.set(2);
		v.set(2);
		assertEquals(2, v.getInt());
		assertEquals(java.util.List.of(2, 2), seen);
	}
}
