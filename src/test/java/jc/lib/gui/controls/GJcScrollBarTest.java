/*
 * Checks that GJcScrollBar paints its value as a green bar and reports a clamped value to its
 * listener when the mouse is released.
 */
package jc.lib.gui.controls;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GJcScrollBarTest {

	@Test void paintsValueAndReportsClampedRelease() {
		final List<Integer> got = new ArrayList<>();
		final GJcScrollBar sb = new GJcScrollBar(null, got::add);
		sb.setMaximum(100);
		sb.setValue(25);
		// Border 1 and margin 1 on each side: a 200 x 20 drawing area from (2, 2).
		sb.setSize(204, 24);
		sb.dispatchEvent(new ComponentEvent(sb, ComponentEvent.COMPONENT_RESIZED));
		final BufferedImage img = new BufferedImage(204, 24, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = img.createGraphics();
		sb.paint(g);
		g.dispose();
		// Value 25 of 100 fills a quarter of the 200 drawing pixels, which are columns 2 to 51.
		assertEquals(Color.GREEN.getRGB(), img.getRGB(51, 10));
		assertNotEquals(Color.GREEN.getRGB(), img.getRGB(52, 10));

		for (final int x : new int[] {102, 500, -50})
			sb.dispatchEvent(new MouseEvent(sb, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
		// A release at x 102 gives (102-2)/200 of 100 = 50; 500 and -50 lie outside the bar and
		// are clamped to 100 and 0.
		assertEquals(List.of(50, 100, 0), got);
	}
}
