/*
 * Checks that JcILabeledControl widens labels to a shared minimum width.
 */
package jc.lib.gui.panel;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JcILabeledControlTest {

	@Test void setAllMinWidthGivesWidestLabelWidth() {
		final JPanel root = new JPanel(), nested = new JPanel();
		final JLabel a = JcCPanel.label("a", new JTextField()).getLabel();
		final JcCLabelPanel<JTextField> b = JcCPanel.label("a much longer label", new JTextField());
		final JLabel c = JcCPanel.label("c", new JTextField()).getLabel();
		root.add(a.getParent());
		root.add(b);
		root.add(nested);
		nested.add(c.getParent());
		final int widest = b.getPreferredLabelWidth();
		// Without recursion, only a and b, whose panels sit directly in root, get the widest
		// width; c inside nested keeps its own preferred width.
		JcILabeledControl.setAllMinWidth(root, false);
		assertEquals(widest, a.getMinimumSize().width);
		assertEquals(c.getPreferredSize().width, c.getMinimumSize().width);
		JcILabeledControl.setAllMinWidth(root, true);
		// With recursion, the nested label gets the widest width too.
		assertEquals(widest, c.getMinimumSize().width);
	}

	@Test void labelWithoutParentStillTakesTheMinimumWidth() {
		final JLabel free = new JLabel("free");
		// The interface needs only the label, so a lambda returning a label that has no parent is
		// enough.
		final JcILabeledControl control = () -> free;
		control.setMinimumLabelWidth(70);
		assertEquals(70, free.getMinimumSize().width);
	}
}
