/*
 * Shows a horizontal bar filled in proportion to where a value lies between a minimum and a
 * maximum. A resize listener works out the drawing area inside the border, and paint() uses it to
 * fill from the left edge. A mouse release maps the click position back to a value in that range
 * and passes it to the listener. The click does not change the shown value itself, so the listener
 * has to call setValue() for the bar to move.
 */
package jc.lib.gui.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GJcScrollBar extends JPanel {
	private static final long serialVersionUID = -2023526037872166983L;

	private final IJcScrollBarListener mListener;
	
	private int mMinimum;
	private int mMaximum;
	private int mValue;
	
	private Color mForeColor;
	private Color mBackColor;
	
	/**
	 * The drawing-area fields stay 0 until the first resize event, so nothing is filled before the
	 * panel has been laid out.
	 */
	public GJcScrollBar( String pTitle, IJcScrollBarListener pListener ) {
		mListener = pListener;
		setForeColor(Color.GREEN);
		setBackColor(getBackground());
		if ( pTitle == null )
			setBorder(new LineBorder(Color.BLACK));
		else
			setBorder(new TitledBorder(pTitle));
		
		addComponentListener( new ComponentAdapter() {
			@Override public void componentResized(ComponentEvent pE) {
				// Leaves a one-pixel gap inside the border insets on every side.
				mDrawLeft	= getInsets().left  +1;
				mDrawTop	= getInsets().top   +1;
				mDrawWidth	= getWidth()  - getInsets().right  - mDrawLeft -1;
				mDrawHeight	= getHeight() - getInsets().bottom - mDrawTop  -1;
				repaint();
		}});
		addMouseListener( new MouseAdapter() {
			@Override public void mouseReleased(MouseEvent pE) {
				mouse_Released( pE.getX() );
			}
		});
	}
	
	public void setMinimum(int pMinimum) {
		mMinimum = pMinimum;
	}
	public void setMaximum(int pMaximum) {
		mMaximum = pMaximum;
	}
	/**
	 * Only setValue repaints; changing the minimum or maximum shows on the next repaint.
	 */
	public void setValue(int pValue) {
		mValue = pValue;
		repaint();
	}
	public int getValue() {
		return mValue;
	}
	
	public void setBackColor(Color backColor) {
		mBackColor = backColor;
	}
	public Color getBackColor() {
		return mBackColor;
	}
	public void setForeColor(Color foreColor) {
		mForeColor = foreColor;
	}
	public Color getForeColor() {
		return mForeColor;
	}
	
	int mDrawHeight;
	int mDrawWidth;
	int mDrawTop;
	int mDrawLeft;
	@Override public void paint(Graphics g) {
		super.paint( g );
		g.setColor( mForeColor );
		final int pos = mValue - mMinimum;
		// Fraction of the range covered: value 25 with range 0..100 fills a quarter of mDrawWidth.
		float rel = (float)pos / (mMaximum - mMinimum);
		
		int x = (int)(mDrawWidth * rel);
		int y = mDrawHeight;
		g.fillRect( mDrawLeft, mDrawTop, x, y );
	}
	
	/**
	 * Inverse of the mapping in paint: with range 0..100, mDrawLeft 3 and mDrawWidth 200, a
	 * release at x=103 gives 0.5 and reports 50. Clicks outside the area are clamped to the ends.
	 */
	protected void mouse_Released( int pX ) {
		final float scrRel = (float)(pX - mDrawLeft) / mDrawWidth;
		final int add = (int) ((mMaximum - mMinimum) * scrRel);
		int abs = mMinimum + add;
		abs = Math.min(abs, mMaximum);
		abs = Math.max(abs, mMinimum);
		mListener.iJcScrollBar_ValueChanged( abs );
	}
	


	public interface IJcScrollBarListener {
		public void iJcScrollBar_ValueChanged( int pValue );
	}
}
