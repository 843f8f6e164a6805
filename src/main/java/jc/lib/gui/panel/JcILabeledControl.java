/*
 * Lets a control expose its label so label widths can be lined up across controls. Implementers
 * supply only getLabelControl; the defaults read the label's preferred width and set its minimum
 * width, with a warning when the parent uses BorderLayout. setAllMinWidth makes two passes over a
 * container, first taking the widest preferred label width and then applying it to every labeled
 * control.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JLabel;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.JcUContainer;
import jc.lib.lang.variable.wrapper.JcWrapper_double;

public interface JcILabeledControl {
	public JLabel getLabelControl();
	
	default public int getPreferredLabelWidth() {
		return getLabelControl().getPreferredSize().width;
	}

	default void setMinimumLabelWidth(int pWidth) {
		final JLabel labelControl = getLabelControl();
		Container parent = labelControl.getParent();
		if (parent != null) {
			LayoutManager layout = parent.getLayout();
			// Only a warning is printed; the minimum width is still set.
			if (layout instanceof BorderLayout) System.err.println("Warning: Label '"+JcUComponent.getName(labelControl)+"' may not be shown correctly! Its parent '"+JcUComponent.getName(parent)+"' has a Layout Manager ("+layout.getClass().getSimpleName()+") that might ignore setMinimSize() directives!");
		}
		JcUComponent.setMinWidth(getLabelControl(), pWidth);
		// The parent, if any, is revalidated so the new minimum takes effect in layout.
		if (parent != null) parent.revalidate();//TODO HIGH: instead revalidate() each component we call this on individually
	}

	/**
	 * Two passes are needed because the maximum must be known before any minimum is applied:
	 * labels of 40, 65 and 52 pixels all get a minimum of 65. With no labeled controls the maximum
	 * stays 0 and the second pass does nothing.
	 */
	static void setAllMinWidth(Container pContainer, boolean pRecursive) {
		JcWrapper_double minWidth = new JcWrapper_double();
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> {System.out.println("JcILabeledControl.setAllMinWidth("+c+")");
			minWidth.setValue(Math.max(minWidth.getValue(), c.getPreferredLabelWidth()));
		});
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> {System.out.println("JcILabeledControl.setAllMinWidth("+c+")");
			c.setMinimumLabelWidth((int) minWidth.getValue());
		});
	}

}
