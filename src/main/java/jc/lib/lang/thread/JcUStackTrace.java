/*
 * Reads the current call stack by creating a Throwable and indexing its frames, where index 0 is
 * the method that made the Throwable. The helpers name the current or calling method, dump the
 * whole stack as text, or print to stderr the part of a caught throwable's trace that starts at
 * the method which caught it. Each helper offsets its index by the frames it adds itself.
 */
package jc.lib.lang.thread;

public final class JcUStackTrace {

	private JcUStackTrace() {}


	/**
	 * Index 0 is getCurrentMethod itself, so index 1 is whoever called it.
	 */
	public static StackTraceElement getCurrentMethod()	 { return new Throwable().getStackTrace()[1];}
	/**
	 * Index 1 is the method asking, so index 2 is the method that called it.
	 */
	public static StackTraceElement getCallingMethod() { return new Throwable().getStackTrace()[2];	}

	public static String getFullST() {
		// The first frame in the result is getFullST itself, followed by its callers.
		final StackTraceElement[]	st	= new Throwable().getStackTrace();
		final StringBuilder				sb	= new StringBuilder();
		for (final StackTraceElement stackTraceElement : st) {
			sb.append(stackTraceElement+"\n");
		}
		return sb.toString();
	}
	/**
	 * Both public overloads call this directly, so index 2 is the method that caught pThrowable.
	 */
	private static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest, boolean pDummy) {
		final StackTraceElement[] lst = new Throwable().getStackTrace();
		final StackTraceElement[] pst = pThrowable.getStackTrace();
		final StackTraceElement lastCall = lst[2];

		final String className = lastCall.getClassName();
		final String methName = lastCall.getMethodName();

		System.err.println(">>> "+pThrowable.getClass().getName()+": "+pThrowable.getLocalizedMessage());


		boolean printEnabled = false;
		boolean printedMissLines = false;
		// Scans pThrowable's frames from the innermost outward and starts printing at the first
		// frame whose class and method both match the catcher; line numbers are not compared.
		// Earlier frames are summed up by frame 0 and a count, e.g. a match at c=4 prints frame 0
		// with "(+[3] more calls ...)" and then "at: 4: ...". If nothing matches, only the header
		// line appears.
		for (int c=0; c<pst.length; c++) {
			final StackTraceElement tmp = pst[c];
			final boolean cnEqu = className.equals(tmp.getClassName());
			final boolean methEqu = methName.equals(tmp.getMethodName());

			if (cnEqu && methEqu) {
				printEnabled = true;
			}
			if (printEnabled) {
				if (printedMissLines==false) {
					System.err.print  ("\tat: 0: "+ pst[0].toString());
					System.err.println(" (+["+(c-1)+"] more calls ...)");
					printedMissLines=true;
				}
				System.err.println("\tat: "+ c +": "+ tmp.toString());
				// With pPrintRest false, only the first matching frame is printed; otherwise every
				// frame after it follows.
				if (pPrintRest==false) {
					System.err.println("fds+fsd+c+sd");
					return;
				}
			}

		}
	}
	public static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest) {
		printLastLocalCodeST(pThrowable, pPrintRest, false);
	}
	public static void printLastLocalCodeST(Throwable pThrowable) {
		printLastLocalCodeST(pThrowable, true, false);
	}
	public static void printInLineST() {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		// No newline here, so later output continues on the same line; printOneLineST adds one.
		System.out.print(">>> "+st[1].toString()+" <<<");
	}
	public static void printOneLineST() {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		System.out.print(">>> "+st[1].toString()+" <<<");
		System.out.println();
	}

	public static String toString(StackTraceElement[] pStackTrace) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement st : pStackTrace) {
			// Each frame is prefixed with a tab and "at ", as in the JVM's own trace output.
			sb.append("\tat "+ st +"\n");
		}
		return sb.toString();
	}


}
