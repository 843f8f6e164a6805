/*
 * Static thread helpers: sleeps that report an interruption as a boolean instead of throwing, a
 * registry of managed sleepers that can all be woken at once, named or exception-handled thread
 * starters, a delayed exit, call-site printing, a default uncaught-exception handler and stack
 * trace formatting. sleepManaged and interruptManagedSleeps share sSleepingThreads and the class
 * lock. Every location helper derives its frame index from how many of its own frames sit between
 * Thread.getStackTrace and the caller.
 */
package jc.lib.lang.thread;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public abstract class JcUThread {
	private JcUThread() {}

	/**
	 * A concurrent queue lets sleeping threads add themselves while interruptManagedSleeps copies
	 * it.
	 */
	private static ConcurrentLinkedQueue<Thread> sSleepingThreads = new ConcurrentLinkedQueue<>();

	public static boolean sleep(int pMS) { return sleep((long)pMS); }
	/**
	 * Returns true on interrupt. Thread.sleep clears the interrupt flag when it throws, and it is
	 * not set again here.
	 */
	public static boolean sleep(long pMS) {
		try {
			Thread.sleep(pMS);
		} catch (InterruptedException e) {
			return true;
		}
		return false;
	}

	/**
	 * pMS is an absolute time in epoch milliseconds, not a duration: a target 500 ms ahead sleeps
	 * 500 ms, and a past target skips the sleep and returns false.
	 */
	public static boolean sleepTil(long pMS) {
		try {
			final long diff = pMS - System.currentTimeMillis();
			System.out.println("JcThreads.sleepTil("+diff+")");
			if (diff>0) Thread.sleep(diff);
			System.out.println("JcThreads.sleepTil(CONT)");
		} catch (InterruptedException e) {
			System.err.println("JcThreads.sleepTil(ERR)");
			return true;
		}
		return false;
	}

	/**
	 * The thread is registered so interruptManagedSleeps() can wake it. JcUThread.sleep swallows
	 * the interrupt, so removal still runs. Returns true if interrupted, also by an interrupt that
	 * came after the sleep but before the removal, so none is left for later calls.
	 */
	public static boolean sleepManaged(long pMs) {
		final Thread t = Thread.currentThread();
		try {
			sSleepingThreads.add(t);
			final boolean interrupted = JcUThread.sleep(pMs);
			synchronized (JcUThread.class) {sSleepingThreads.remove(t);}
			if (Thread.interrupted() | interrupted) return true;
		} catch(Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
	public static synchronized void interruptManagedSleeps() {
		// Holds the lock that sleepManaged takes to leave the queue, so no thread that has left
		// gets an interrupt.
		final LinkedList<Thread> tmp = new LinkedList<>(sSleepingThreads);
		for (final Thread t : tmp) {
			try {
				// A thread that registered but has not yet entered Thread.sleep keeps the flag, so
				// its sleep throws at once when it starts.
				t.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The caller must hold pO's monitor; otherwise wait throws IllegalMonitorStateException, which
	 * is not caught here.
	 */
	public static boolean wait(Object pO) {
		try {
			pO.wait();
		} catch (InterruptedException e) {
			return true;
		}
		return false;
	}

	public static Thread start(Runnable pRunnable, String pName)		{return start(pName, pRunnable);}
	public static Thread start(Object pInObj, Runnable pRunnable)		{return start(pInObj.getClass().getSimpleName(), pRunnable);}
	public static Thread start(String  pName, Runnable pRunnable)		{
		final Thread t = new Thread(pRunnable);
		t.setName(pName);
		t.start();
		return t;
	}
	public static Thread start_guiEx(String  pName, JcUExceptionHandler.ErrorRunnable pRunnable, JcEExceptionHandling pExceptionHandling)		{
		// The runnable runs inside JcUExceptionHandler.runSafe with the given handling, and the
		// name is passed to the Thread constructor.
		final Thread t = new Thread(()->JcUExceptionHandler.runSafe(pRunnable, pExceptionHandling), pName);
		t.start();
		return t;
	}
	/**
	 * Exits from a separate thread, so the caller returns at once; a wait of 0 or less exits
	 * without delay.
	 */
	public static void shutDown(final int pWaitTimeMs) {
		JcUThread.start(new Runnable(){
			public @Override void run() {
				if (pWaitTimeMs>0) sleep(pWaitTimeMs);
				System.exit(0);
			}
		}, "JcThread.shutDown()");
	}


	public static void printHere(int offset, PrintStream pPS)	{pPS.println(getHere(offset));}
	public static void printHere(int offset)										{printHere(offset, System.out);}
	public static void printHere(PrintStream pPS)								{printHere(2, pPS);}
	/**
	 * Offset 3 skips this method and the two printHere overloads it goes through, so the printed
	 * frame is the caller of printHere().
	 */
	public static void printHere()															{printHere(3);}
	public static void printHere(String pString)								{System.out.print(pString);printHere(3);}
	public static void printHereNL()														{System.out.println(); printHere(3);}
	/**
	 * Frame 0 is Thread.getStackTrace and frame 1 is getHere, so offset 0 gives getHere's direct
	 * caller. getHere() passes 1 to skip its own frame, and getCallingLocation passes 2 to reach
	 * the caller's caller.
	 */
	public static StackTraceElement getHere(int offset)		{return Thread.currentThread().getStackTrace()[2+offset];}
	public static StackTraceElement getHere()							{return getHere(1);}
	public static StackTraceElement getCallingLocation() {return getHere(2);}

	public static void registerUncaughtExceptionHandler(){
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override public void uncaughtException(final Thread pT, final Throwable pE) {
				// Errors get a banner, the thread and the trace, then exit the JVM with status 1;
				// any other throwable only prints its trace, and only the failing thread ends.
				if (pE instanceof Error) {
					System.err.println("\n - - - - - - SYSTEM EXCEPTION - - - - - - ");
					System.err.println("Thread:\t"+pT);
					pE.printStackTrace();

					System.exit(1);
				}
				System.err.println("\nJcThreads.registerUncaughtExceptionHandler().new UncaughtExceptionHandler() {...}.uncaughtException()");
				pE.printStackTrace();
			}
		});
	}

	public static String getStacktraceAsString(StackTraceElement[] pStackTrace, String pIndentPrefix) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement ste : pStackTrace) {
			sb.append(pIndentPrefix+ste+"\n");
		}
		return sb.toString();
	}

  /**
   * Each cause level indents one tab more, so "\t" becomes "\t\t", then "\t\t\t". "Caused by:"
   * gets no newline, so the cause's text follows on the same line.
   */
  private static String getStacktraceAsString(Throwable pException, String pPrefix) {
    final StringBuilder sb = new StringBuilder();
    // The throwable's toString gives its class name and message as the first line.
    sb.append(pException+"\n");
    final StackTraceElement[] st = pException.getStackTrace();
		for (final StackTraceElement ste : st) {
      sb.append(pPrefix+ste+"\n");
    }
    final Throwable cause = pException.getCause();
    if (cause!=null) {
      sb.append(pPrefix+"Caused by:");
      final String subcause = getStacktraceAsString(cause, pPrefix+"\t");
      sb.append(subcause);
    }
    return sb.toString();
  }
  public static String getStacktraceAsString(Throwable pException) {
    return getStacktraceAsString(pException, "\t");
  }
	/**
	 * The thread is unnamed and not returned, so the caller cannot join or interrupt it.
	 */
	public static void start(Runnable pLambda) {
		new Thread(()->{
			pLambda.run();
		}).start();
	}
	public static void startSafe(JcULambda.JcLambda_Ex pExceptionLambda) {
		new Thread(()->{
			try {
				pExceptionLambda.run();
			} catch (Exception e) {
				JcUExceptionHandler.handleException_FullGui(e);
			}
		}).start();
	}

}
