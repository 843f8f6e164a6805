/*
 * Static Swing helpers that change one dimension of a component's preferred or minimum size while
 * keeping the other, and that print a component's four sizes to help debug layouts.
 */
package jc.lib.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

public class JcUComponent {
	private JcUComponent() {}

	/**
	 * Width setters change the width alone and keep the current height.
	 */
	public static void setPrefWidth(JComponent pComponent, int pWidth) {
		// Reads the current preferred height first, so only the width changes; e.g. a 100 x 30
		// preference set to width 250 becomes 250 x 30.
		pComponent.setPreferredSize(new Dimension(pWidth, pComponent.getPreferredSize().height));
	}
	public static void setPrefWidth_max(JComponent pComponent) {
		setPrefWidth(pComponent, Short.MAX_VALUE);
	}
	public static void setMinWidth(JComponent pComponent, int pWidth) {
		pComponent.setMinimumSize(new Dimension(pWidth, pComponent.getMinimumSize().height));
	}

	/**
	 * @return the component's name, else its class's simple name
	 */
	public static String getName(Component pComponent) {
		final String name = pComponent.getName();
		return name != null ? name : pComponent.getClass().getSimpleName();
	}

	public static void printSizes(Component pComponent, int pIndent) {
		// One tab per indent level; the size lines under the name get one tab more.
		final String in = "\t".repeat(pIndent);
		System.out.println(in + getName(pComponent) + ":");
		System.out.println(in + "\tMin:  " + toString(pComponent.getMinimumSize()));
		System.out.println(in + "\tPref: " + toString(pComponent.getPreferredSize()));
		System.out.println(in + "\tMax:  " + toString(pComponent.getMaximumSize()));
		System.out.println(in + "\tSize: " + toString(pComponent.getSize()));
	}
	private static String toString(Dimension pDimension) {
		return pDimension.width + " x " + pDimension.height;
	}
}
