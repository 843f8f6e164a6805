/*
 * Names the layouts a caller can choose from and builds a fresh layout manager for a given
 * container, which applyTo then installs on that container.
 */
package jc.lib.gui.layout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public enum JcELayout {
	JAVA_BORDER, JAVA_BOX_X, JAVA_BOX_Y;

	/**
	 * @return a new layout for pContainer, or null for a null pLayout
	 */
	public static LayoutManager2 getLayout(JcELayout pLayout, Container pContainer) {
		if (pLayout == null) return null;
		switch (pLayout) {
			case JAVA_BORDER:	return new BorderLayout();
			// A BoxLayout is bound to the container it lays out, so a new one is made for each
			// container rather than shared.
			case JAVA_BOX_X:	return new BoxLayout(pContainer, BoxLayout.X_AXIS);
			case JAVA_BOX_Y:	return new BoxLayout(pContainer, BoxLayout.Y_AXIS);
			default:			throw new JcXNotImplementedCaseException(pLayout);
		}
	}

	public void applyTo(Container pContainer) {
		// The layout is built for this same container, which BoxLayout requires.
		pContainer.setLayout(getLayout(this, pContainer));
	}
}
