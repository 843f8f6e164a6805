/*
 * Button whose action may throw checked exceptions; any Exception from the listener is caught and
 * passed to JcUExceptionHandler in TRACE_UI mode instead of escaping the event thread.
 */
package jc.lib.gui.controls;

import java.awt.event.ActionEvent;

import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public class JcGButton_Safe extends GJcButton {
	private static final long serialVersionUID = 27884888813336717L;
	
	private final JcSafeActionListener mLambda;
	private final JcEExceptionHandling mExceptionHandling;
	
	public interface JcSafeActionListener {
		public void unsafeActionPerformed(ActionEvent pE) throws Exception;
	}
	public JcGButton_Safe(String pTitle, JcSafeActionListener pLambda) {
		super(pTitle);
		mLambda = pLambda;
		mExceptionHandling = JcEExceptionHandling.TRACE_UI;  
		addActionListener();
	}
	
	/**
	 * Called from the constructor after mLambda is set, so the wrapper never sees a null listener.
	 */
	protected void addActionListener() {
		super.addActionListener( pE -> {
			try {
				mLambda.unsafeActionPerformed( pE );
			} catch (Exception e) { 
				JcUExceptionHandler.handleException( e, mExceptionHandling );
			}
		});
	}
	/**
	 * Empty override of action(), so clicks are handled only by the wrapped listener.
	 */
	@Override protected void action() {
	};	
}
