/*
 * Checks how JcCLabelPanel lays out its label and control side by side inside the border insets.
 */
package jc.lib.gui.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

import jc.lib.gui.JcUComponent;

class JcCLabelPanelTest {

	@Test void labelAtItsWidthControlTakesTheRest() {
		final JTextField txt = new JTextField();
		JcUComponent.setPrefWidth_max(txt);
		final JcCLabelPanel<JTextField> p = new JcCLabelPanel<>("Name", txt);
		final JLabel l = p.getLabel();
		final int w = l.getPreferredSize().width;
		p.setBorder(new EmptyBorder(1, 2, 3, 4));
		// Insets 2 + 4 = 6, plus the label's width, plus the Short.MAX_VALUE preferred width given
		// to the field.
		assertEquals(6 + w + Short.MAX_VALUE, p.getPreferredSize().width);
		p.setSize(306, 34);
		p.doLayout();
		assertEquals(new Rectangle(2, 1, w, 30), l.getBounds());
		// Height is 34 - 1 - 3 = 30; the field starts right after the label and takes 306 - 6 - w
		// = 300 - w.
		assertEquals(new Rectangle(2 + w, 1, 300 - w, 30), txt.getBounds());

		JcUComponent.setMinWidth(l, 120);
		p.doLayout();
		assertEquals(120, l.getWidth());
		// With the label at least 120 wide, the field gets 300 - 120 = 180.
		assertEquals(180, txt.getWidth());
		// Too narrow for the minimums: no child gets less than its own.
		p.setSize(100, 34);
		p.doLayout();
		assertEquals(120, l.getWidth());
		assertEquals(txt.getMinimumSize().width, txt.getWidth());
	}

	@Test void growingControlTakesLeftOverRoom() {
		final JcCLabelPanel<JTextField> p = new JcCLabelPanel<>("Name", new JTextField(3));
		p.setSize(400, 20);
		p.doLayout();
		assertEquals(p.getLabel().getPreferredSize().width, p.getLabel().getWidth());
		// The field takes all the width the label leaves, though it asked for only three columns.
		assertEquals(400 - p.getLabel().getWidth(), p.getComponent().getWidth());
	}
}
