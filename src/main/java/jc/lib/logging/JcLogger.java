package jc.lib.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jc.lib.io.JcCloser;
import jc.lib.lang.date.JcUDate;

/**	JC Logger works by replacing the already existing System.out and System.err streams with its own.
 *	Existing streams will still be written to.
 *	JcLogger however can then also write to its own streams that could be files or network locations for example.
 */
public class JcLogger {

	/**
	 * Writes go to every stream in list order. The constructor keeps the list it is given, so
	 * later add and remove calls change where output goes.
	 */
	public static class JcSplittingStream extends OutputStream{
		private final List<OutputStream> mStreams;
		public JcSplittingStream(List<OutputStream> pStreams) {mStreams=pStreams;}
		/**
		 * Single-byte and whole-array writes skip the time stamp and leave the line-break flag
		 * untouched.
		 */
		@Override public void write(int pB) throws IOException {for (OutputStream os : mStreams) os.write(pB);}
		@Override public void write(byte[] pB) throws IOException {for (OutputStream os : mStreams) os.write(pB);}
		@Override public void flush() throws IOException {for (OutputStream os : mStreams) os.flush();}
		
		private static final SimpleDateFormat DATEFORMAT = JcUDate.createScientificMsFormat();
		private static final Date DATE = new Date();
		private boolean mDidLineBreak = true;
		/**
		 * The stamp is formatted once per line, so every stream gets the same text. DATE and
		 * DATEFORMAT are shared by the out and err splitters, so they are used under a lock.
		 */
		@Override public void write(byte[] pB, int pOff, int pLen) throws IOException {
			// lines before the chunk's last one are written one by one, so each gets its own stamp
			for (int i = pOff; i < pOff+pLen-1; i++) if (pB[i]==0x0A || pB[i]==0x0D && pB[i+1]!=0x0A) {
				write(pB, pOff, i+1-pOff);
				pLen -= i+1-pOff;
				pOff = i+1;
			}
			String time = "";
			if (mDidLineBreak) synchronized (DATEFORMAT) {
				DATE.setTime(System.currentTimeMillis());
				time = DATEFORMAT.format(DATE)+"\t";
			}
			for (OutputStream os : mStreams) {
				if (mDidLineBreak) os.write(time.getBytes());
				os.write(pB, pOff, pLen);
			}
			// a chunk ending with a line break makes the next write get a time stamp
			mDidLineBreak = false;
			if (pLen>=1) {
				if (pB[pOff+pLen-1]==0x0D) mDidLineBreak=true;
				if (pB[pOff+pLen-1]==0x0A) mDidLineBreak=true;
			} else if (pLen>=2) {
				if (pB[pOff+1]==0x0A) mDidLineBreak=true; 
			}
		}
	}
	public static class JcPrintStream extends PrintStream {
		public JcPrintStream(OutputStream pOut) {super(pOut);}
	}
	
	private static final List<OutputStream> sOutStreams = new CopyOnWriteArrayList<>();
	private static final List<OutputStream> sErrStreams = new CopyOnWriteArrayList<>();
	private static InputStream sSysInStream = null;
	private static PrintStream sSysOutStream = null;
	private static PrintStream sSysErrStream = null;
	private static JcSplittingStream sOuts;
	private static JcPrintStream sOut;
	private static JcSplittingStream sErrs;
	private static JcPrintStream sErr;

	/**
	 * sSysInStream marks that the streams are installed, so a second call returns before capturing
	 * the replaced streams as originals. The current console streams are added first so they still
	 * get output.
	 */
	public static void lockIntoSystem() {
		if (sSysInStream != null) return;
		sOutStreams.add(System.out);
		sErrStreams.add(System.err);
		sSysInStream = System.in;
		sSysOutStream = System.out;
		sSysErrStream = System.err;
		sOuts = new JcSplittingStream(sOutStreams);
		sOut = new JcPrintStream(sOuts);
		System.setOut(sOut);
		sErrs = new JcSplittingStream(sErrStreams);
		sErr = new JcPrintStream(sErrs);
		System.setErr(sErr);
	}
	public static void restoreSystemDefaults() {
		if (sSysInStream == null) return; // not installed, so nothing to restore
		System.setIn	(sSysInStream);
		System.setOut	(sSysOutStream);
		System.setErr	(sSysErrStream);
		// The splitters inherit the no-op OutputStream close, so the console and added streams
		// stay open.
		JcCloser.closeAll(sOuts, sOut, sErrs, sErr);
		// the console streams leave the lists, so a later lockIntoSystem installs the logger anew
		sOutStreams.remove(sSysOutStream);
		sErrStreams.remove(sSysErrStream);
		sSysInStream = null;
	}
	/**
	 * Takes effect at once on the installed splitter. Adding a stream twice makes it get output
	 * twice, and one remove drops only one entry.
	 */
	public static void addOutStream(OutputStream pOut) {sOutStreams.add(pOut);}
	public static void addErrStream(OutputStream pErr) {sErrStreams.add(pErr);}
	
	public static void removeOutStream(OutputStream pOut) {sOutStreams.remove(pOut);}
	public static void removeErrStream(OutputStream pErr) {sErrStreams.remove(pErr);}
}
