/*
 * Extends JPanel with lifecycle events, size shortcuts, layout helpers and per-class settings
 * storage. The constructor wires two listeners: removal from the ancestor chain first saves
 * settings through the overridable saveSettings(JcSettings) and then fires EVENT_PANEL_CLOSING,
 * and every resize fires EVENT_PANEL_RESIZED. Settings come from one lazily created JcSettings
 * keyed by the runtime class and the settings tag. The size helpers set minimum, preferred and
 * maximum sizes together to pin a dimension, and setEnabled remembers each direct child's enabled
 * state so that enabling again restores it.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.layout.JcELayout;
import jc.lib.gui.layout.JcULayout;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.JcSettings;

public class JcCPanel extends JPanel {
	private static final long serialVersionUID = -30838288483513402L;

	/**
	 * Both events pass this panel to their listeners; closing fires after the settings are saved,
	 * and resized fires on each componentResized.
	 */
	public final JcEvent<JcCPanel> EVENT_PANEL_CLOSING = new JcEvent<>();
	public final JcEvent<JcCPanel> EVENT_PANEL_RESIZED = new JcEvent<>();

	public JcCPanel() {
		// Swing calls ancestorRemoved when this panel or an ancestor is removed from the hierarchy
		// or hidden, so settings can be written more than once over a panel's life.
		addAncestorListener(new AncestorListener() {
			@Override public void ancestorRemoved(AncestorEvent pEvent) {
				saveSettings();
				EVENT_PANEL_CLOSING.trigger(JcCPanel.this);
			}
			@Override public void ancestorMoved(AncestorEvent pEvent) {}
			@Override public void ancestorAdded(AncestorEvent pEvent) {}
		});
		addComponentListener(new ComponentListener() {
			@Override public void componentShown(ComponentEvent		pE) {}
			@Override public void componentResized(ComponentEvent	pE)  {EVENT_PANEL_RESIZED.trigger(JcCPanel.this);}
			@Override public void componentMoved(ComponentEvent		pE) {}
			@Override public void componentHidden(ComponentEvent	pE) {}
		});
	}

	/**
	 * A null title leaves the border unchanged; if JcELayout.getLayout returns null, JPanel's
	 * default FlowLayout stays in place.
	 */
	public JcCPanel(String pTitle, JcELayout pLayout) {
		this();
		if (pTitle != null)
			setBorder(new TitledBorder(pTitle));
		final LayoutManager2 lo = JcELayout.getLayout(pLayout, this);
		if (lo != null) setLayout(lo);
	}

	public JcCPanel(JcELayout pLayout) {
		this(null, pLayout);
	}

	/**
	 * Finds the right and bottom edges of the children from their current bounds, so it only gives
	 * sensible results after a layout pass. Left and top insets are already inside the child
	 * coordinates, so only the right and bottom insets are added: a child at x=5 with width 100
	 * and a right inset of 3 gives a width of 108. With no children the size is just those insets,
	 * and a false flag keeps the current width or height.
	 */
	public void minimze(boolean pMinX, boolean pMinY) {
		int maxX = 0;
		int maxY = 0;
		for (final Component c : getComponents()) {
			final int x = c.getX() + c.getWidth();
			final int y = c.getY() + c.getHeight();
			if (maxX < x)
				maxX = x;
			if (maxY < y)
				maxY = y;
		}
		maxX += getInsets().right;
		maxY += getInsets().bottom;
		if (!pMinX)
			maxX = getWidth();
		if (!pMinY)
			maxY = getHeight();

		// Setting minimum, preferred, maximum and actual size to the same value pins the panel at
		// that size for layout managers that honour these hints.
		final Dimension d = new Dimension(maxX, maxY);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
		setSize(d);
	}

	public void minimze() {
		minimze(true, true);
	}


	/**
	 * Each call adds one more listener, so calling it twice runs jcPanel_Resized twice per resize;
	 * EVENT_PANEL_RESIZED keeps firing either way.
	 */
	protected void activate_ResizeCatch() {
		super.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent pE) {
				jcPanel_Resized();
			}
		});
	}

	/**
	 * Adds a listener that calls the jcPanel_Close hook on ancestor removal, next to the
	 * constructor's listener, which still saves settings and fires EVENT_PANEL_CLOSING; repeated
	 * calls add duplicate listeners.
	 */
	protected void activate_CloseCatch() {
		addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorAdded(AncestorEvent pEvent) {}

			@Override
			public void ancestorMoved(AncestorEvent pEvent) {}

			@Override
			public void ancestorRemoved(AncestorEvent pEvent) {
				jcPanel_Close();
			}
		});
	}

	/**
	 * @return the enclosing window, or the topmost parent if there is none
	 */
	protected Component getTopParent() {
		Container tmp;
		Component ret = this;
		// Walks up the parents and stops at the first Window; a panel with no parent returns
		// itself.
		while (true) {
			tmp = ret.getParent();
			if (tmp == null)
				return ret;
			ret = tmp;
			if (tmp instanceof Window)
				return ret;
		}
	}

	/**
	 * Blocks re-entry while validate() runs, so a validateWindow call made during that validation
	 * returns at once.
	 */
	boolean mInvalidating = false;

	protected void validateWindow() {
		if (mInvalidating) return;
		mInvalidating = true;
		final Component p = getTopParent();
		p.validate();
		mInvalidating = false;
	}

	protected void jcPanel_Resized() {}

	protected void jcPanel_Close() {}

	/**
	 * Each helper creates a new Box, glue or strut; with pAdd true it is also added to this panel
	 * without a constraint, and the one-argument forms only create it.
	 */
	protected Box chb(boolean pAdd) { final Box c = Box.createHorizontalBox(); if (pAdd) add(c); return c; }
	protected Box chb() { return chb(false); }
	protected Box cvb(boolean pAdd) { final Box c = Box.createVerticalBox(); if (pAdd) add(c); return c; }
	protected Box cvb() { return cvb(false); }
	protected Component chg(boolean pAdd) { final Component c = Box.createHorizontalGlue(); if (pAdd) add(c); return c; }
	protected Component chg() { return chg(false); }
	protected Component cvg(boolean pAdd) { final Component c = Box.createVerticalGlue(); if (pAdd) add(c); return c; }
	protected Component cvg() { return cvg(false); }
	protected Component chs(int pSize, boolean pAdd) { final Component c = Box.createHorizontalStrut(pSize); if (pAdd) add(c); return c; }
	protected Component chs(int pSize) { return chs(pSize, false); }
	protected Component cvs(int pSize, boolean pAdd) { final Component c = Box.createVerticalStrut(pSize); if (pAdd) add(c); return c; }
	protected Component cvs(int pSize) { return cvs(pSize, false); }

	/**
	 * With a TitledBorder the top inset shrinks by 3 and the bottom grows by 3, so top 20 and
	 * bottom 5 become 17 and 8: the content moves up while the inner height stays the same.
	 */
	@Override
	public Insets getInsets() {
		final Insets i = super.getInsets();
		if (getBorder() instanceof TitledBorder)
			i.set(i.top - 3, i.left, i.bottom + 3, i.right);
		return i;
	}

	/**
	 * Non-null only between setEnabled(false) and the next setEnabled(true); it maps each direct
	 * child to its enabled state at the moment of disabling.
	 */
	private HashMap<Component, Boolean> mEnabledControls = null;

	@Override
	public void setEnabled(boolean pEnabled) {
		super.setEnabled(pEnabled);

		if (!pEnabled) {
			// Only the first disable takes a snapshot, so a second setEnabled(false) cannot record
			// the already disabled children as disabled. Only direct children are covered, and
			// children added while disabled are absent from the map and keep their own state on
			// enabling.
			if (mEnabledControls == null) {
				mEnabledControls = new HashMap<>();
				for (Component c : getComponents()) {
					mEnabledControls.put(c, c.isEnabled());
					c.setEnabled(pEnabled);
				}
			}
		} else {
			if (mEnabledControls != null) {
				for (Map.Entry<Component, Boolean> c : mEnabledControls.entrySet()) {
					c.getKey().setEnabled(c.getValue());
				}
			}
			mEnabledControls = null;
		}
	}

	/**
	 * Forces every direct child to one state and leaves the snapshot alone, so a later
	 * setEnabled(true) may still restore states saved by an earlier setEnabled(false).
	 */
	public void setEnabledAll(boolean pEnabled) {
		super.setEnabled(pEnabled);
		for (Component c : getComponents())
			c.setEnabled(pEnabled);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	/**
	 * Each single-axis setter reads the current size of that kind and replaces one dimension: a
	 * preferred size of 200x30 after setPreferredWidth(50) becomes 50x30.
	 */
	public void setMinimumWidth(int pWidth) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(pWidth, s.height));
	}

	public void setMinimumHeight(int pHeight) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(s.width, pHeight));
	}
	public void setMinimumSize_max() {
		setMinimumSize(JcULayout.MAX_DIM);
	}
	public void setPreferredWidth(int pWidth) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(pWidth, s.height));
	}

	public void setPreferredHeight(int pHeight) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(s.width, pHeight));
	}
	public void setPreferredHeight_max() {
		setPreferredHeight(Short.MAX_VALUE);
	}
	public void setPreferredSize_max() {
		setPreferredSize(JcULayout.MAX_DIM);
	}
	public void setMaximumWidth(int pWidth) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(pWidth, s.height));
	}

	public void setMaximumHeight(int pHeight) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(s.width, pHeight));
	}
	public void setMaximumSize_max() {
		setMaximumSize(JcULayout.MAX_DIM);
	}

	/**
	 * Pins only the width by making minimum, preferred and maximum width equal; each height is
	 * kept.
	 */
	public void setWidth(int pWidth) {
		setMinimumWidth(pWidth);
		setPreferredWidth(pWidth);
		setMaximumWidth(pWidth);
	}

	public void setHeight(int pHeight) {
		setMinimumHeight(pHeight);
		setPreferredHeight(pHeight);
		setMaximumHeight(pHeight);
	}

	public void setLayout(JcELayout pLayout) {
		pLayout.applyTo(this);
	}

	public void setMinimumSize(int pWidth, int pHeight) {super.setMinimumSize(new Dimension(pWidth, pHeight));}
	public void setPreferredSize(int pWidth, int pHeight) {super.setPreferredSize(new Dimension(pWidth, pHeight));}
	public void setMaximumSize(int pWidth, int pHeight) {super.setMaximumSize(new Dimension(pWidth, pHeight));}
	/**
	 * Also calls setSize so the size applies at once, before any layout pass.
	 */
	public void setAllSizes(int pWidth, int pHeight) {
		setMinimumSize(pWidth, pHeight);
		setPreferredSize(pWidth, pHeight);
		setMaximumSize(pWidth, pHeight);
		setSize(pWidth, pHeight);
	}

	/**
	 * Uses the overridden getInsets, so the TitledBorder shift applies here as well.
	 */
	public int getInnerWidth() {return getWidth() - getInsets().left - getInsets().right;}
	public int getInnerHeight() {return getHeight() - getInsets().top - getInsets().bottom;}
	public Rectangle getInnerBounds() {return new Rectangle(getInsets().left, getInsets().top, getInnerWidth(), getInnerHeight());}

	/**
	 * Must be set before the first getSettings call; once the JcSettings exists, a new tag no
	 * longer reaches it.
	 */
	private String mSettingsTag = null;
	private JcSettings mSettings = null;

	protected String getSettingsTag() {
		return mSettingsTag;
	}

	public void setSettingsTag(String pSettingsTag) {
		mSettingsTag = pSettingsTag;
	}

	/**
	 * Built on first use from the runtime class and the tag at that moment, which may be null,
	 * then reused by every later load and save.
	 */
	protected JcSettings getSettings() {
		if (mSettings == null) {
			mSettings = new JcSettings(getClass(), getSettingsTag());
		}
		return mSettings;
	}

	/**
	 * Final entry points that fetch the shared settings and pass them to the overridable versions;
	 * this class calls saveSettings on ancestor removal but never calls loadSettings itself.
	 */
	final protected void loadSettings() {
		final JcSettings settings = getSettings();
		loadSettings(settings);
	}

	final protected void saveSettings() 	{
		final JcSettings settings = getSettings();
		saveSettings(settings);
	}

	/**
	 * Override to load settings in here
	 */
	protected void loadSettings(final JcSettings pSettings) {}

	/**
	 * Override to save settings in here
	 */
	protected void saveSettings(final JcSettings pSettings) {}

	/**
	 * These add methods pass BorderLayout constraint strings, which only place the component when
	 * the panel's layout manager uses such constraints.
	 */
	private void addBorderlayout(Component pComponent, String pBorderlayoutDirection) {
		add(pComponent, pBorderlayoutDirection);
	}

	public void addWest(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.WEST);
	}

	public void addNorth(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.NORTH);
	}
	public void addEast(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.EAST);
	}
	public void addSouth(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.SOUTH);
	}
	public void addCenter(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.CENTER);
	}
	/**
	 * Adds the wrapping JcCLabelPanel, not the component itself, to this panel and returns it;
	 * pMaxWidth widens the inner component's preferred width, not the wrapper's.
	 */
	public <T extends JComponent> JcCLabelPanel<T> addLabeled(String pLabel, T pComponent, boolean pMaxWidth) {
		final JcCLabelPanel<T> ret = new JcCLabelPanel<>(pLabel, pComponent);
		if (pMaxWidth) JcUComponent.setPrefWidth_max(pComponent);
		add(ret);
		return ret;
	}
	/**
	 * Like addLabeled but only creates the wrapper, leaving it to the caller to add it.
	 */
	public static <T extends JComponent> JcCLabelPanel<T> label(String pLabel, T pComponent) {
		return new JcCLabelPanel<>(pLabel, pComponent);
	}
	public static <T extends JComponent> T border(String pTitle, T pComponent) {
		pComponent.setBorder(new TitledBorder(pTitle));
		return pComponent;
	}

	/**
	 * Each factory creates a panel with the named JcELayout and adds a titled border only when the
	 * title is not null.
	 */
	public static JcCPanel createBorderLayout(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BORDER);
		if (pTitle != null) ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}
	public static JcCPanel createBorderLayout() {
		 return createBorderLayout(null);
	}
	public static JcCPanel createBoxX(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_X);
		if (pTitle != null) ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}
	public static JcCPanel createBoxX() {
		 return createBoxX(null);
	}
	public static JcCPanel createBoxY(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_Y);
		if (pTitle != null) ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}
	public static JcCPanel createBoxY() {
		 return createBoxY(null);
	}
}
