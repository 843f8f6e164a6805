/*
 * Reports exceptions: each is printed to standard error and, when a display exists, shown in an
 * error dialog queued on the Swing event thread. runSafe runs a task that may throw and passes any
 * Exception to handleException with the chosen handling.
 */
package jc.lib.lang.exception.handling;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.thread.JcUThread;

public class JcUExceptionHandler {
	private JcUExceptionHandler() {}

	public interface ErrorRunnable {
		void run() throws Exception;
	}

	public static void handleException(final Exception pException, final JcEExceptionHandling pHandling) {
		switch (pHandling) {
		case TRACE_UI:
			pException.printStackTrace();
			// The short text is the exception's simple class name and localized message, e.g.
			// "IOException: disk full".
			showLater(pException.getClass().getSimpleName() + ": " + pException.getLocalizedMessage(), false);
			break;
		default: throw new JcXNotImplementedCaseException(pHandling);
		}
	}

	/**
	 * Like TRACE_UI, but the dialog shows the whole trace, causes included.
	 */
	public static void handleException_FullGui(final Exception pException) {
		pException.printStackTrace();
		// Passes true so the long trace text sits in a scrolling 20 x 80 text area.
		showLater(JcUThread.getStacktraceAsString(pException), true);
	}

	public static void runSafe(final ErrorRunnable pRunnable, final JcEExceptionHandling pHandling) {
		try {
			// Only Exception is caught; Errors pass through to the caller.
			pRunnable.run();
		} catch (final Exception e) {
			handleException(e, pHandling);
		}
	}

	/**
	 * The dialog is shown later on the event thread, so the caller never waits. Headless it is left out.
	 */
	private static void showLater(final String pText, final boolean pScroll) {
		if (GraphicsEnvironment.isHeadless()) return;
		SwingUtilities.invokeLater(() -> {
			final Object msg = pScroll ? new JScrollPane(new JTextArea(pText, 20, 80)) : pText;
			JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
		});
	}
}
