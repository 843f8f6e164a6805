package jc.lib.io;

public class JcCloser {
	private JcCloser() {}

	/**
	 * Closes each, skipping nulls. A failure is printed and does not stop the rest.
	 */
	public static void closeAll(final AutoCloseable... pCloseables) {
		for (final AutoCloseable c : pCloseables) {
			if (c == null) continue;
			try {
				c.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
}
