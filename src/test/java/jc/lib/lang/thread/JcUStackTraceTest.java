package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUStackTraceTest {

	@Test void givesCurrentMethod() {
		final StackTraceElement e = JcUStackTrace.getCurrentMethod();
		assertEquals(getClass().getName(), e.getClassName());
		assertEquals("givesCurrentMethod", e.getMethodName());
	}
}
