package jc.lib.gui.controls;

import javax.swing.JButton;

/**
 * JButton whose action() runs on each click. Subclasses override action().
 */
public class GJcButton extends JButton {
	private static final long serialVersionUID = 6047329475651382409L;

	public GJcButton(String pTitle) {
		super(pTitle);
		// Registered straight on JButton, so subclass listeners are never added twice.
		super.addActionListener(pE -> action());
	}

	protected void action() {}
}
