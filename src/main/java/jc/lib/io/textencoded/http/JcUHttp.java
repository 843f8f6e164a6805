package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.JcUArray;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcUString;

public class JcUHttp {
	public static class HeaderEndPosNotFoundException extends IOException {
		private static final long serialVersionUID = -6290551001568505606L;

		public HeaderEndPosNotFoundException(String pInfo) { super(pInfo); }
	}

	public static final	String	LINEBREAK		= "<br />\n"; //NOSONAR //NOI18N
	public static final String	NEW_LINE		= "\r\n";
	/**
	 * CR LF CR LF, the blank line that ends an HTTP header.
	 */
	public static final byte[]	END_OF_HEADER	= { 13, 10, 13, 10 };

	/**
	 * Reveive Page URL without any parameters and file name:<br>
	 * LikE: http://shop.example/some/folder/command.php?command=param1&command2=param2 -> http://shop.example/some/folder/
	 */
	public static String getBasePage(String pUrl) {
		String basePage = pUrl;
		basePage = JcUString.getLeftOf( basePage, "?"); // NOI18N
		// Scheme and host alone ("http://host") get the slash that ends the host, so the host stays.
		final int hostStart = basePage.indexOf("://"); // NOI18N
		if (hostStart >= 0 && basePage.indexOf('/', hostStart + 3) < 0) basePage += "/";
		basePage = basePage.substring(0, basePage.lastIndexOf('/')+1);
		return basePage;
	}
	/**
	 * Used to append URLs in the current domain to the current site, but not to external links.
	 * I.E. determine the baspage with getBasePage() from pBasePage and append pSubPage only if its not a full adress
	 * @param pBasePage get base url via getBasePage
	 * @param pSubPage what you want to merge with the base page
	 * @return Domain with resolved Path
	 */
	public static String mergeBaseWithUrl(String pBasePage, String pSubPage) {
		// Anything containing "://" counts as absolute and ignores the base page.
		if (JcUString.containsPlain(pSubPage, "://")) //It´s a full adress // NOI18N
			return JcUString.canonicalizePath(pSubPage);

		String basePage = getBasePage(pBasePage);

		if (pSubPage.startsWith("/")) { // Overwrite directory  //NOI18N
			final int i	= basePage.indexOf("://"); //NOSONAR //NOI18N
			final int j	= basePage.indexOf("/", i + 3); //NOSONAR //NOI18N
			return JcUString.canonicalizePath(basePage.substring(0, j) +pSubPage);
		}
		return JcUString.canonicalizePath(basePage+pSubPage);
	}

	/**
	 * Compiles Parameter for a Link. i.E. will compile ["param1", "param2"] to "?param1&param2".
	 */
	public static String compileOptions(String... pOptions) {
		// No options give "", and ["a","b"] gives "?a&b".
		String link = ""; //NOI18N
		boolean isFirst = true;
		for (String o : pOptions) {
			link += isFirst ? "?" : "&"; //NOI18N
			link += o;
			
			isFirst = false;			
		}
		return link;
	}

	/**
	 * HTTP-Header end is indicated by 2 newlines in row
	 * @param pByteBuffer
	 * @param pInfo useful info about what was happening at the time of exception (thrown when the loop limit is exceeded)
	 * @return Header end position or -1 if no more data is available
	 * @throws HeaderEndPosNotFoundException
	 */
	public static int findHeaderEndPos(JcByteBuffer pByteBuffer, String pInfo) throws HeaderEndPosNotFoundException {
		int counter = 0;
		{
			int headerEndPos;
			do {
				// Caps the wait at 1000 rounds, then throws with pInfo as the message.
				if (++counter > 1000)
					throw new HeaderEndPosNotFoundException(pInfo);

				// Wait for new data
				System.out.println("JcUHttp.findHeaderEndPos() looping inside with " + pByteBuffer);
				final boolean hadData = pByteBuffer.waitForAvailableData(0);
				// No more data before the header end was found is reported as -1, not as an
				// exception.
				if (!hadData)
					return -1;
				pByteBuffer.ensureNotClosed();
				final byte[] ba = pByteBuffer.getFrame(0);
				headerEndPos	= JcUArray.findPositionInArray(END_OF_HEADER, ba);
			} while (headerEndPos == -1);

			return headerEndPos;
		}
	}

	public static String[] getHeaderLines(JcByteBuffer pByteBuffer, int pHeaderEndPos) {
		byte[] ba = new byte[pHeaderEndPos];
		try {
			JcUInputStream.readBytesFully(pByteBuffer.createInputStream(), ba, 0, pHeaderEndPos);
		} catch (IOException ioe) {}
		// Decodes with the platform default charset.
		return JcUString.toLines(new String(ba));
	}

	/**
	 * Doesn´t close input stream!
	 * @param pByteBuffer
	 * @return HTTP header lines
	 * @throws HeaderEndPosNotFoundException
	 */
	public static String[] getHeaderLines(JcByteBuffer pByteBuffer) throws HeaderEndPosNotFoundException {
		final int headerEndPos = JcUHttp.findHeaderEndPos(pByteBuffer, "[call from getHeaderLines()]");
		// The stream ended before the blank line, so there is no complete header.
		if (headerEndPos < 0) throw new HeaderEndPosNotFoundException("[call from getHeaderLines()]");
		return JcUHttp.getHeaderLines(pByteBuffer, headerEndPos);
	}


	public static String[] splitPathFromParams(String pRequest) {
		// Both '&' and '?' count as separators, and only the first one splits. "p?a=1&b=2" gives
		// ["p", "a=1&b=2"].
		return pRequest.split("[?&]", 2); // NOI18N
	}

	public static String getHttpTime(long pMillis) {
		return JcUDate.createHttpFormat().format(pMillis);
	}
	public static String join(String... pParams) {
		if (pParams == null)
			return null;
		// A single element comes back unchanged.
		if (pParams.length == 1)
			return pParams[0];
		StringBuilder sb = new StringBuilder();
		sb.append(pParams[0]);
		for (int i = 1; i < pParams.length; i++) {
			final String param = pParams[i];
			// Null and empty parts are skipped, e.g. join("a", "", "b") gives "a/b".
			if (param == null|| param.length() < 1)
				continue;
			// A slash is inserted only when neither side already has one at the seam.
			if (sb.length() > 0 && sb.charAt(sb.length()-1) != '/' && !param.startsWith("/"))
				sb.append('/');
			sb.append(param);
		}
		return sb.toString();
	}
	public static String download(URI pURI, JcHttpBasicAuth pBasicAuth) throws IOException, URISyntaxException {
		// The try closes the stream after the whole body has been read.
		try (InputStream is = JcHttpTransfer.downloadGetStream(pURI, pBasicAuth, true)) {
			return JcUInputStream.readAllString(is);
		}
	}
	public static String download(URI pURI) throws IOException, URISyntaxException {
		return download(pURI, null);
	}
	/**
	 * Downloads a resource from the web
	 * @param pURI e.g. ColorTheme.class.getResource("/beerImgs/cat_captain.png").toURI()
	 * @return all received bytes
	 * @throws IOException
	 */
	public static byte[] downloadBytes(URI pURI, JcHttpBasicAuth pBasicAuth) throws IOException, URISyntaxException {
		try (InputStream is = JcHttpTransfer.downloadGetStream(pURI, pBasicAuth, true)) {
			return JcUInputStream.readAllBytes(is);
		}
	}
	public static byte[] downloadBytes(URI pURI) throws IOException, URISyntaxException {
		return downloadBytes(pURI, null);
	}
	public static InputStream getDownloadStream(URI pURI, JcHttpBasicAuth pBasicAuth) throws IOException, URISyntaxException {
		return JcHttpTransfer.downloadGetStream(pURI, pBasicAuth, true);
	}
	public static InputStream getDownloadStream(URI pURI) throws IOException, URISyntaxException {
		return getDownloadStream(pURI, null);
	}

}
