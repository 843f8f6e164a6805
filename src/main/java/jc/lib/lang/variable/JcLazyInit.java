/*
 * Holds a value produced on first demand by a callback that receives this instance and stores its
 * result through setValue. getValue runs the callback once, or again when forced. Exceptions go to
 * JcUExceptionHandler with the chosen handling, and mDidRun is set anyway, so a failed init is not
 * retried and getValue returns whatever was set, or null if nothing was.
 */
package jc.lib.lang.variable;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public class JcLazyInit<T> {
	private final JcULambda.JcLambda_T<JcLazyInit<T>>	mCode;
	private final JcEExceptionHandling mHandling;
	private 			T		mItem;
	private				boolean	mDidRun = false;

	public JcLazyInit(JcULambda.JcLambda_T<JcLazyInit<T>> pCode, JcEExceptionHandling pHandling) {
		mCode 		= pCode;
		mHandling = pHandling;
	}
	public JcLazyInit(JcULambda.JcLambda_T<JcLazyInit<T>> pCode) {
		this(pCode, JcEExceptionHandling.TRACE_UI);
	}

	/**
	 * Setting a value does not mark the init as done, so the callback still runs on the first
	 * getValue and may overwrite it.
	 */
	public void setValue(T pT) {
		mItem = pT;
	}

	public T getValue() {
		return getValue(false);
	}
	public T getValue(boolean pForceRefresh) {
		if (!mDidRun || pForceRefresh) {
			try {
				mCode.run(this);
			} catch ( final Exception e) {
				JcUExceptionHandler.handleException(e, mHandling);
			}
			mDidRun = true;
		}
		return mItem;
	}

  /**
   * Shows the state before and after the first getValue: the value starts as null and mDidRun as
   * false.
   */
  public static void main(String[] args) {
    final JcLazyInit<String> li = new JcLazyInit<>(p->p.setValue("Ficken!"));
    System.out.println("LI val:\t\t"+li.mItem);
    System.out.println("LI did run:\t"+li.mDidRun);
    System.out.println("\nRunning getValue()...");
    System.out.println("LI:\t\t"+li.getValue());
    System.out.println();
    System.out.println("LI val:\t\t"+li.mItem);
    System.out.println("LI did run:\t"+li.mDidRun);
  }
}
