package jc.lib.gui.menu;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class JcPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -7595818145927224669L;

	public JcPopupMenu() {

	}

	public JcPopupMenu(String pString) {
		super(pString);
	}

	/**
	 * @return new menuItem which is already associated with the JcPopupMenu
	 */
	public JMenuItem addMenuItem(final JMenuItem pMenuItem, final ActionListener pActionListener) {
		// JPopupMenu.add returns the item it was given, so the listener ends up on pMenuItem
		// itself.
		JMenuItem ret = super.add(pMenuItem);
		ret.addActionListener(pActionListener);
		return ret;
	}

	public void addMenuEntry(String pTag, Runnable pCode) {
		JMenuItem item = new JMenuItem(pTag);
		// The event is ignored; pCode runs once for each action.
		item.addActionListener(e -> {pCode.run();});
		add(item);
	}

	public void attachToComponent(final Component pComponent) {
		addContextMenu(pComponent, this);
	}

	/**
	 * Opens the menu at the click point, relative to the clicked component, on a mouse press or
	 * release that the platform reports as a popup trigger.
	 */
	public static void addContextMenu(final Component pComponent, final JPopupMenu pContextMenu) {
		pComponent.addMouseListener(new MouseAdapter() {
			@Override public void mousePressed(final MouseEvent pE) { mouseReleased(pE); }
			@Override
			public void mouseReleased(final MouseEvent pE) {
				if (pE.isPopupTrigger()) {
					pContextMenu.show(pE.getComponent(), pE.getX(), pE.getY());
				}
			}
		});
	}
}
