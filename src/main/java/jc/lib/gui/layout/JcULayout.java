/*
 * Holds a size constant for layouts, Short.MAX_VALUE in both directions.
 */
package jc.lib.gui.layout;

import java.awt.Dimension;

public class JcULayout {
	private JcULayout() {}

	public static final Dimension MAX_DIM = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
}
