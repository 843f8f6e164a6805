package jc.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Consumer;

public class JcUContainer {
	private JcUContainer() {}

	/**
	 * Calls back with each child that is a T, and with those of child containers when pRecursive.
	 */
	public static <T> void iterateOverAllComponents(Container pContainer, boolean pRecursive, Class<T> pClass, Consumer<T> pCallback) {
		for (final Component c : pContainer.getComponents()) {
			if (pClass.isInstance(c)) pCallback.accept(pClass.cast(c));
			if (pRecursive && c instanceof Container) iterateOverAllComponents((Container) c, true, pClass, pCallback);
		}
	}
}
