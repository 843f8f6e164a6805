/*
 * Checks JcCPanel's layout helpers, saving settings when the panel closes, the resize event,
 * restoring child enabled states, and the minimize and size setters.
 */
package jc.lib.gui.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.gui.layout.JcELayout;
import jc.lib.gui.layout.JcULayout;
import jc.lib.session.JcSettings;

class JcCPanelTest {

	/**
	 * A panel that loads its one setting in its constructor and saves it under key "v" through
	 * JcSettings.
	 */
	static class Sub extends JcCPanel {
		private static final long serialVersionUID = 1L;
		String mValue;
		Sub() { loadSettings(); }
		@Override protected void loadSettings(JcSettings pSettings) { mValue = pSettings.getString("v", null); }
		@Override protected void saveSettings(JcSettings pSettings) { pSettings.setString("v", mValue); }
	}

	@Test void layouts() {
		assertTrue(new JcCPanel(JcELayout.JAVA_BORDER).getLayout() instanceof BorderLayout);
		assertTrue(JcCPanel.createBorderLayout("t").getBorder() instanceof TitledBorder);
		assertEquals(BoxLayout.X_AXIS, ((BoxLayout) JcCPanel.createBoxX().getLayout()).getAxis());
		assertEquals(BoxLayout.Y_AXIS, ((BoxLayout) JcCPanel.createBoxY("t").getLayout()).getAxis());
		assertTrue(new JcCPanel((JcELayout) null).getLayout() instanceof FlowLayout);
		final JcCPanel p = new JcCPanel();
		p.setLayout(JcELayout.JAVA_BOX_Y);
		assertSame(p, ((BoxLayout) p.getLayout()).getTarget());
	}

	@Test void closingSavesSettingsBeforeEvent(@TempDir Path pHome) {
		// JcSettings reads user.home each time one is built, so pointing it at the temp folder
		// keeps this test's settings file there.
		System.setProperty("user.home", pHome.toString());
		final Sub p = new Sub();
		assertNull(p.mValue);
		p.mValue = "kept";
		final List<String> seen = new ArrayList<>();
		// The listener builds a fresh Sub, which reads the file; it sees "kept" only if the panel
		// saved before firing the event.
		p.EVENT_PANEL_CLOSING.addListener(c -> seen.add(new Sub().mValue));
		// The panel's own ancestor listeners are called directly with null, as when the panel is
		// removed from its window.
		for (final AncestorListener l : p.getAncestorListeners()) l.ancestorRemoved(null);
		assertEquals(List.of("kept"), seen);
	}

	@Test void resizeEventAndEnabledStateComesBack() throws Exception {
		final JcCPanel p = new JcCPanel();
		final List<JcCPanel> resized = new ArrayList<>();
		p.EVENT_PANEL_RESIZED.addListener(resized::add);
		p.setSize(50, 40);
		// An empty invokeAndWait returns only after events already queued on the event thread,
		// such as the resize, have been handled.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(List.of(p), resized);

		final JButton a = new JButton(), b = new JButton();
		b.setEnabled(false);
		p.add(a);
		p.add(b);
		p.setEnabled(false);
		assertFalse(a.isEnabled());
		p.setEnabled(true);
		assertTrue(a.isEnabled());
		// Disabling turns every child off, and enabling gives each child back its earlier state,
		// so b stays disabled.
		assertFalse(b.isEnabled());
	}

	@Test void minimzeAndSizeSetters() {
		final JcCPanel p = new JcCPanel();
		p.setBorder(new EmptyBorder(5, 5, 5, 5));
		final JLabel l = new JLabel();
		l.setBounds(10, 5, 50, 20);
		p.add(l);
		p.setSize(100, 100);
		p.minimze(true, false);
		// Only the width shrinks: the label's right edge 10 + 50 = 60, plus the right inset 5,
		// gives 65.
		assertEquals(new Dimension(65, 100), p.getSize());
		p.minimze();
		// With height included, the label's bottom 5 + 20 = 25 plus inset 5 gives 30.
		assertEquals(new Dimension(65, 30), p.getMaximumSize());

		p.setWidth(40);
		p.setHeight(20);
		for (final Dimension d : new Dimension[] {p.getMinimumSize(), p.getPreferredSize(), p.getMaximumSize()})
			assertEquals(new Dimension(40, 20), d);
		p.setAllSizes(7, 8);
		assertEquals(new Dimension(7, 8), p.getSize());
		p.setPreferredSize_max();
		assertEquals(JcULayout.MAX_DIM, p.getPreferredSize());
	}
}
