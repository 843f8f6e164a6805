/*
 * Checks JcColorARGB's channel arithmetic, clamping and scaling, its RGB-only tolerance test,
 * averaging over an image area, and keeping alpha through ints, images and Color.
 */
package jc.lib.gui.colors;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JcColorARGBTest {

	@Test void addSubstAndGray() {
		final JcColorARGB c = new JcColorARGB(128, 10, 10, 11);
		assertEquals(10, c.getGrayValue(false));
		assertEquals(5, c.getGrayValue());
		// add changes c itself (128+10, 10+5, 10+0, 11+0), so subst starts from A138 R15 G10 B11
		// and gives 15-10 = 5 and 10-(-10) = 20.
		assertEquals("A138 R15 G10 B11", c.add(new JcColorARGB(10, 5, 0, 0)).toString());
		assertEquals("A138 R5 G20 B11", c.subst(new JcColorARGB(0, 10, -10, 0)).toString());
	}

	@Test void normalize() {
		// Each channel is clamped to 0..255: 300 and 256 become 255, and -5 becomes 0.
		assertEquals("A255 R0 G128 B255", new JcColorARGB(300, -5, 128, 256).normalize_raw().toString());
		// The largest RGB channel, 100, is scaled up to 200, so every channel doubles; alpha is
		// scaled too only with true, from 100 to 200.
		assertEquals("A255 R200 G100 B0", new JcColorARGB(255, 100, 50, 0).normalize_linear(200).toString());
		assertEquals("A200 R200 G100 B0", new JcColorARGB(100, 100, 50, 0).normalize_linear(200, true).toString());
	}

	@Test void canTolerateChecksRgbOnly() {
		final JcColorARGB c = new JcColorARGB(0, 100, 100, 100);
		final JcColorARGB tolerance = new JcColorARGB(0, 10, -5, 0);
		assertTrue(c.canTolerate(new JcColorARGB(255, 110, 95, 100), tolerance));
		// The -5 in the tolerance still lets G 95 pass against 100, while 94 fails; alpha 0
		// against 255 is not compared.
		assertFalse(c.canTolerate(new JcColorARGB(255, 110, 94, 100), tolerance));
	}

	@Test void averageOverImage() {
		final BufferedImage img = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 2; y++) img.setRGB(x, y, x < 2 ? 0xFFFF0000 : 0xFF0000FF);
		// Two red and two blue columns average to 255*4/8 = 127.5, kept as 127. A rectangle
		// reaching past the image counts only the blue part inside it, and one wholly outside
		// gives all zeros.
		assertEquals("A255 R127 G0 B127", JcColorARGB.getAverageARGB(img, new Rectangle(0, 0, 4, 2)).toString());
		assertEquals("A255 R0 G0 B255", JcColorARGB.getAverageARGB(img, new Rectangle(2, 0, 10, 10)).toString());
		assertEquals("A0 R0 G0 B0", JcColorARGB.getAverageARGB(img, new Rectangle(5, 5, 1, 1)).toString());
	}

	@Test void roundTripKeepsAlpha() {
		final JcColorARGB c = new JcColorARGB().setArgb(0x80FF0000);
		assertEquals(0x80FF0000, c.getArgbCode());
		final BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		c.writeToImage(img, 0, 0);
		assertEquals("A128 R255 G0 B0", new JcColorARGB().setArgb(img, 0, 0).toString());
		assertEquals("A77 R128 G128 B128", new JcColorARGB(new Color(128, 128, 128, 77)).toString());
	}
}
