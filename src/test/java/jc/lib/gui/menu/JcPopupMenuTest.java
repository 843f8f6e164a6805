/*
 * Checks that JcPopupMenu items run their code when clicked, and that an attached component shows
 * the menu at the mouse point on a popup trigger.
 */
package jc.lib.gui.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class JcPopupMenuTest {

	@Test void itemsRunTheirCodeAndTriggerShowsMenu() {
		final List<String> log = new ArrayList<>();
		final JcPopupMenu menu = new JcPopupMenu("m") {
			// show is overridden to log the point, so no real popup window is opened.
			@Override public void show(Component pInvoker, int pX, int pY) { log.add("show " + pX + "," + pY); }
		};
		menu.addMenuItem(new JMenuItem("a"), e -> log.add("a"));
		menu.addMenuEntry("b", () -> log.add("b"));
		((JMenuItem) menu.getComponent(0)).doClick(0);
		((JMenuItem) menu.getComponent(1)).doClick(0);

		final JPanel target = new JPanel();
		menu.attachToComponent(target);
		// A release without the popup-trigger flag shows nothing.
		target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_RELEASED, 0, 0, 3, 4, 1, false));
		// X11 reports the trigger with the press, Windows with the release
		target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 6, 1, true));
		target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_RELEASED, 0, 0, 7, 8, 1, true));
		// The triggering press and the triggering release each cause a show, so both points appear
		// in order.
		assertEquals(List.of("a", "b", "show 5,6", "show 7,8"), log);
	}
}
