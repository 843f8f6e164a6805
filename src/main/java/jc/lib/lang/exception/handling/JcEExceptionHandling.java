package jc.lib.lang.exception.handling;

public enum JcEExceptionHandling {
	/** Prints the stack trace and, where a display exists, tells the user in a dialog. */
	TRACE_UI;
}
