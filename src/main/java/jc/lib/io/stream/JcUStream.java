package jc.lib.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JcUStream {
	private JcUStream() {}

	/**
	 * Copies everything until the input ends; neither stream is closed.
	 */
	public static void transfer(final InputStream pIS, final OutputStream pOS) throws IOException {
		pIS.transferTo(pOS);
	}
}
