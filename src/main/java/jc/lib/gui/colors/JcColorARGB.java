/*
 * Holds one colour as four separate int channels (alpha, red, green, blue) that can go past 0..255
 * while working, so sums, differences and scaling don't lose range until the result is packed.
 * Colours come in and go out as packed ARGB ints, BufferedImage pixels, AWT Colors or other
 * instances, and most mutators return this so calls chain. Arithmetic, clamping, grey conversion
 * and tolerance checks all work in place on these four public fields. A static helper averages the
 * RGB of an image rectangle.
 */
package jc.lib.gui.colors;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

import jc.lib.math.JcUMath;

/**
 * Channels are public and unchecked, so they may hold negative or large values until
 * normalize_raw() clamps them.
 */
public class JcColorARGB {

	public int Alpha = 0;
	public int Red   = 0;
	public int Green = 0;
	public int Blue  = 0;
	
	public JcColorARGB() {
	}
	/**
	 * Also prints the image's colour model to standard output before reading the pixel.
	 */
	public JcColorARGB(BufferedImage pImage, int pX, int pY) {		
		final ColorModel m = pImage.getColorModel();
		System.out.println("JcColorARGB.JcColorARGB() colorModel=" + m );
		setArgb( pImage.getRGB(pX, pY) );
	}
	public JcColorARGB(int pArgbCode) {
		setArgb( pArgbCode );
	}
	public JcColorARGB(JcColorARGB pArgb) {
		setArgb( pArgb );
	}	
	public JcColorARGB(int pAlpha, int pRed, int pGreen, int pBlue) {
		setArgb( pAlpha, pRed, pGreen, pBlue );
	}
	public JcColorARGB(Color pColor) {
		setArgb( pColor.getRGB() );
	}
	
	public JcColorARGB setArgb (JcColorARGB pArgb) {
		setArgb( pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue );
		return this;
	}
	public JcColorARGB setArgb (BufferedImage pImage, int pX, int pY) {
		setArgb( pImage.getRGB(pX, pY) );
		return this;
	}
	public JcColorARGB setArgb(int pAlpha, int pRed, int pGreen, int pBlue) {
		Alpha = pAlpha;
		Red   = pRed;
		Green = pGreen;
		Blue  = pBlue;
		return this;
	}
	/**
	 * Each shift is masked with 0xff, so sign extension from the top byte never leaks in; for
	 * example 0x80FF4000 gives A128 R255 G64 B0.
	 */
	public JcColorARGB setArgb(int pArgbCode) {
		Alpha = ((pArgbCode >> 24) & 0xff);
		Red   = ((pArgbCode >> 16) & 0xff);
		Green = ((pArgbCode >> 8)  & 0xff);
		Blue  = ( pArgbCode        & 0xff);
		return this;
	}
	public int getArgbCode() {
		// Channels are ORed without masking, so a channel outside 0..255 overlaps the bits of its
		// neighbours; normalize_raw() brings them into range first.
		return Alpha <<24 | Red <<16 | Green <<8 | Blue;
	}
	
	public JcColorARGB getNewARGB() {
		return new JcColorARGB( this );
	}

	public void writeToImage(BufferedImage pImage, int pX, int pY) {
		pImage.setRGB(pX, pY, getArgbCode());
	}

	public JcColorARGB add(JcColorARGB pArgb) {
		add( pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue );
		return this;
	}
	public JcColorARGB add(BufferedImage pImage, int pX, int pY) {
		add( pImage.getRGB(pX, pY) );
		return this;
	}
	/**
	 * Unpacks the code into a temporary instance so the four-int overload does the addition.
	 */
	public JcColorARGB add(int pArgbCode) {
		final JcColorARGB n = new JcColorARGB( pArgbCode );
		add( n );
		return this;
	}
	public JcColorARGB add(int pAlpha, int pRed, int pGreen, int pBlue) {
		Alpha += pAlpha;
		Red   += pRed;
		Green += pGreen;
		Blue  += pBlue;
		return this;
	}

	/**
	 * Passes 0 for alpha, so this overload changes only red, green and blue and leaves Alpha as it
	 * was.
	 */
	public JcColorARGB subst(JcColorARGB pArgb) {
		subst( 0, pArgb.Red, pArgb.Green, pArgb.Blue );
		return this;
	}
	public JcColorARGB subst(BufferedImage pImage, int pX, int pY) {
		subst( pImage.getRGB(pX, pY) );
		return this;
	}
	public JcColorARGB subst(int pArgbCode) {
		final JcColorARGB n = new JcColorARGB( pArgbCode );
		subst( n );
		return this;
	}
	public JcColorARGB subst(int pAlpha, int pRed, int pGreen, int pBlue) {
		Alpha -= pAlpha;
		Red   -= pRed;
		Green -= pGreen;
		Blue  -= pBlue;
		return this;
	}

	/**
	 * Includes the alpha-channel by default
	 * 
	 * @see {@link #getGrayValue(boolean)}
	 * @return gray value
	 */
	public short getGrayValue() {
		return getGrayValue( true );
	}
	
	public short getGrayValue(boolean pIncludeAlpha) {
		final float alpha = pIncludeAlpha?  ((float)Alpha) / 255 : 1;
		return getGrayValue( alpha );
	}
	
	/**
	 * Averages with integer division before the float factor is applied: R=G=B=200 with alpha 128
	 * gives 600/3=200, times 128/255 about 0.502, truncated to 100.
	 */
	public short getGrayValue(float pAlpha) {
		return (short) (((Red + Green + Blue) / 3) * pAlpha);
	}	

	/**
	 * Will clamp each channel value to the range 0..255
	 * @return this
	 */
	public JcColorARGB normalize_raw() {
		normalize_raw( 0, 255 );
		return this;
	}

	/**
	 * Will clamp each channel value to the range 0..pMaxValue
	 * @param pMaxValue upper bound
	 * @return this
	 */
	public JcColorARGB normalize_raw(int pMaxValue) {
		normalize_raw( 0, pMaxValue );
		return this;
	}
	
	/**
	 * Will clamp each channel value to the range pMinValue..pMaxValue
	 * @param pMinValue lower bound
	 * @param pMaxValue upper bound
	 * @return this
	 */
	public JcColorARGB normalize_raw(int pMinValue, int pMaxValue) {
		Alpha   = Math.max( Math.min(pMaxValue, Alpha), pMinValue);
		Red     = Math.max( Math.min(pMaxValue, Red  ), pMinValue);
		Green   = Math.max( Math.min(pMaxValue, Green), pMinValue);
		Blue    = Math.max( Math.min(pMaxValue, Blue ), pMinValue);
		return this;
	}
	
	public JcColorARGB normalize_linear(int pMaxValue) {
		normalize_linear( pMaxValue, false );
		return this;
	}
	
	/**
	 * Scales so the largest of red, green and blue becomes pMaxValue, keeping their ratios: R50
	 * G100 B25 with pMaxValue 200 gives scale 2.0 and R100 G200 B50. Alpha is scaled only when
	 * asked, and results are truncated.
	 */
	public JcColorARGB normalize_linear(int pMaxValue, boolean pNormalizeAlpha) {
		final int max   = JcUMath.maxInt( Red, Green, Blue );
		final float scale = (float) pMaxValue / max;
		if (pNormalizeAlpha) Alpha = (int)(Alpha * scale);
		Red   = (int)(Red   * scale);
		Green = (int)(Green * scale);
		Blue  = (int)(Blue  * scale);
		return this;
	}

	public int getMaxValue() {
		return JcUMath.maxInt( Red, Green, Blue );
	}
	public int getMinValue() {
		return JcUMath.minInt( Red, Green, Blue );
	}
	/**
	 * Uses the alpha-weighted grey value, so a colour with Alpha 0 turns black.
	 */
	public JcColorARGB setToGreyValue() {
		final int gv = getGrayValue();
		Red   = gv;
		Green = gv;
		Blue  = gv;
		return this;
	}
	public JcColorARGB setToAbsoluteValues() {
		Alpha = Math.abs(Alpha);
		Red   = Math.abs(Red  );
		Green = Math.abs(Green);
		Blue  = Math.abs(Blue );
		return this;
	}
	/**
	 * Works on a copy, so this stays unchanged; alpha is ignored by subst. For example R100 G50 B0
	 * against R90 G70 B5 gives differences 10, 20, 5 and returns 20.
	 */
	public int getMaxDelta(JcColorARGB pArgb) {
		final JcColorARGB ret = new JcColorARGB(this);
		ret.subst( pArgb );
		ret.setToAbsoluteValues();
		return ret.getMaxValue();
	}
	
	public int getChannelSum() {
		return Red + Green + Blue;
	}
	
	
	public boolean canTolerate( JcColorARGB pAverage, JcColorARGB pToleranceARGB ) {
		final boolean ret = canTolerate_( pAverage, pToleranceARGB );
		System.out.println("=> "+ret);
		return ret;
	}
	/**
	 * Checks each RGB distance from the average against the absolute tolerance channel by channel;
	 * alpha is never compared. R100 with average R90 and tolerance R5 differs by 10 and fails.
	 */
	private boolean canTolerate_( JcColorARGB pAverage, JcColorARGB pToleranceARGB ) {
		final JcColorARGB test     = new JcColorARGB( this ).subst( pAverage ).setToAbsoluteValues();
		final JcColorARGB tolerance= new JcColorARGB( pToleranceARGB                  ).setToAbsoluteValues();
		
		

		System.out.print( this +".canTolerate(" + pAverage + "/" + pToleranceARGB + ") => (" + test + ") vs (" + tolerance + ")");
		if (test.Red   > tolerance.Red  ) return false;
		if (test.Green > tolerance.Green) return false;
		if (test.Blue  > tolerance.Blue ) return false;
		return true;
	}

	@Override
	public String toString() {
		return "A"+Alpha +" R"+Red +" G"+Green +" B"+Blue ;
	}
	
	
	public static void main(String[] args) {
		System.out.println( "Red:\t"         + new JcColorARGB( Color.RED  ) );
		System.out.println( "Green:\t"       + new JcColorARGB( Color.GREEN ) );
		System.out.println( "Blue:\t"        + new JcColorARGB( Color.BLUE  ) );
		System.out.println( "Transparent:\t" + new JcColorARGB( new Color( 128, 128, 128, 77 )) );
		System.out.println( "Cyan:\t"        + new JcColorARGB( Color.CYAN  ) );
	}
	
	/**
	 * The rectangle is clipped to the image's width and height. Only RGB is summed, in longs, and
	 * each average is truncated. The result has alpha 255, or is all zero when no pixel was read:
	 * two pixels with red 10 and 21 give red 15.
	 */
	public static JcColorARGB getAverageARGB(BufferedImage pImage, Rectangle pRectangle ) {
		JcColorARGB argb = new JcColorARGB();
		long red = 0, green = 0, blue = 0, counter = 0;
		final int supX = Math.min(pRectangle.x+pRectangle.width , pImage.getWidth());
		final int supY = Math.min(pRectangle.y+pRectangle.height, pImage.getHeight());
		for (int y = pRectangle.y; y < supY; y++) {
			for (int x = pRectangle.x; x < supX; x++) {
				final int rgb = pImage.getRGB(x, y);				
				argb.setArgb( rgb );
				red   += argb.Red;
				green += argb.Green;
				blue  += argb.Blue;
				counter++;
			}
		}
		return counter < 1? new JcColorARGB( 0 ) : new JcColorARGB( 255, (int)(red / counter), (int)(green / counter), (int)(blue / counter) );
	}
	
}
