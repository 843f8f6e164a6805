package jc.lib.lang.date;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.Date;

import org.junit.jupiter.api.Test;

class JcUDateTest {

	@Test void parsesKnownFormats() throws Exception {
		final String http = "Thu, 17 Dec 2026 16:07:03 GMT";
		final Date d = JcUDate.parseString(http);
		assertEquals(http, JcUDate.createHttpFormat().format(d));
		assertEquals(d, JcUDate.parseString(d.toString()));
		final Date local = JcUDate.parseString("2026-12-17 16:07:03.250");
		assertEquals("2026-12-17 16:07:03.250", JcUDate.createScientificMsFormat().format(local));
		assertEquals(local.getTime() - 250, JcUDate.parseString("2026-12-17 16:07:03").getTime());
		assertEquals(local.getTime() - 250 - 16 * 3600_000L - 7 * 60_000 - 3_000, JcUDate.parseString("2026-12-17").getTime());
		assertThrows(ParseException.class, () -> JcUDate.parseString("2026-12-17 junk"));
		assertNull(JcUDate.tryParseAll("2026-13-45", null));
	}
}
