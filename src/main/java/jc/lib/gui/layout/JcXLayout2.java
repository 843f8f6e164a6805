package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Sets the children in one row, left to right in the order they were added, each the full inner
 * height. Each starts at its preferred width kept within its minimum and maximum (the minimum
 * wins when it exceeds the maximum). Room left over goes to the children that can still grow, in
 * proportion to how much they can; missing room is taken from the children above their minimum,
 * in proportion to that excess. No child gets less than its minimum. Constraints are ignored.
 */
public class JcXLayout2 implements LayoutManager2 {

	@Override public void addLayoutComponent(Component pComp, Object pConstraints) {}
	@Override public void addLayoutComponent(String pName, Component pComp) {}
	@Override public void removeLayoutComponent(Component pComp) {}
	@Override public void invalidateLayout(Container pTarget) {}
	@Override public float getLayoutAlignmentX(Container pTarget) { return 0.5f; }
	@Override public float getLayoutAlignmentY(Container pTarget) { return 0.5f; }

	private static int getWidth(Component pComp) {
		return Math.max(pComp.getMinimumSize().width, Math.min(pComp.getPreferredSize().width, pComp.getMaximumSize().width));
	}

	/**
	 * pKind: 0 minimum, 1 preferred, 2 maximum. Widths add up, the height is the children's
	 * largest; both capped at Integer.MAX_VALUE.
	 */
	private static Dimension getSize(Container pParent, int pKind) {
		long w = 0, h = 0;
		for (final Component c : pParent.getComponents()) {
			final Dimension d = pKind == 0 ? c.getMinimumSize() : pKind == 1 ? c.getPreferredSize() : c.getMaximumSize();
			w += pKind == 1 ? getWidth(c) : d.width;
			h = Math.max(h, d.height);
		}
		final Insets i = pParent.getInsets();
		return new Dimension((int) Math.min(Integer.MAX_VALUE, w + i.left + i.right), (int) Math.min(Integer.MAX_VALUE, h + i.top + i.bottom));
	}
	@Override public Dimension minimumLayoutSize(Container pParent) { return getSize(pParent, 0); }
	@Override public Dimension preferredLayoutSize(Container pParent) { return getSize(pParent, 1); }
	@Override public Dimension maximumLayoutSize(Container pTarget) { return getSize(pTarget, 2); }

	@Override public void layoutContainer(Container pParent) {
		final Component[] comps = pParent.getComponents();
		final Insets i = pParent.getInsets();
		final int innerW = pParent.getWidth() - i.left - i.right;
		final int innerH = pParent.getHeight() - i.top - i.bottom;

		final int[] widths = new int[comps.length];
		final long[] slack = new long[comps.length];
		long total = 0;
		for (int c = 0; c < comps.length; c++) {
			widths[c] = getWidth(comps[c]);
			total += widths[c];
		}
		// Growing: slack is what each can still grow; shrinking: what each has above its minimum.
		final boolean grow = total < innerW;
		long slackSum = 0;
		for (int c = 0; c < comps.length; c++) {
			slack[c] = Math.max(0, grow ? (long) comps[c].getMaximumSize().width - widths[c] : widths[c] - comps[c].getMinimumSize().width);
			slackSum += slack[c];
		}
		// Cumulative shares, so the parts add up to the whole change exactly.
		final long change = Math.min(Math.abs(innerW - total), slackSum);
		long done = 0, slackDone = 0;
		for (int c = 0; c < comps.length && slackSum > 0; c++) {
			slackDone += slack[c];
			final long upTo = change * slackDone / slackSum;
			widths[c] += (grow ? 1 : -1) * (int) (upTo - done);
			done = upTo;
		}

		int x = i.left;
		for (int c = 0; c < comps.length; c++) {
			comps[c].setBounds(x, i.top, widths[c], innerH);
			x += widths[c];
		}
	}
}
