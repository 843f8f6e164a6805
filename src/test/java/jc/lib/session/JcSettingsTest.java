package jc.lib.session;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcSettingsTest {

	@Test void valuesSurviveNewInstance(@TempDir final Path pHome) {
		final String home = System.getProperty("user.home");
		System.setProperty("user.home", pHome.toString());
		try {
			new JcSettings(JcSettingsTest.class, "t").setString("k", "a=b:c\nd");
			assertEquals("a=b:c\nd", new JcSettings(JcSettingsTest.class, "t").getString("k", null));
			assertEquals("def", new JcSettings(JcSettingsTest.class, "other").getString("k", "def"));
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
