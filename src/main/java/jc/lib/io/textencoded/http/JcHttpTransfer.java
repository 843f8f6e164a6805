package jc.lib.io.textencoded.http;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import jc.lib.io.net.auth.JcInternetCredentials;
import jc.lib.io.net.sockets.proxy.JcProxy;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.JcUStream;

public class JcHttpTransfer {

	private static final String charset = "UTF-8";
	private static final String CRLF = "\r\n";

	/**
	 * Uploads the stream as multipart/form-data file field "uploadedfile".
	 * @return the connection, which can be used to read the response, get the error stream...
	 */
	public static HttpURLConnection uploadStream(InputStream pIS, String pUploadScriptUrl, JcHttpBasicAuth pHttpBasicAuth, String pFileName) throws MalformedURLException, IOException {
		// Every part line and the closing marker repeat this value, so the same string goes into
		// the Content-Type header below.
		final String boundary = Long.toHexString(System.currentTimeMillis()); // boundary derived from the current time
		final HttpURLConnection connection = (HttpURLConnection) new URL(pUploadScriptUrl).openConnection();

		if (pHttpBasicAuth != null) {
			pHttpBasicAuth.applyTo(connection);
		}

		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		try (OutputStream output = connection.getOutputStream()) {
			// Header text goes through this autoflushing writer, while the file bytes go straight
			// to output; both end up in the same request body.
			try (PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true)) {

				// Send binary file.
				writer.append("--" + boundary).append(CRLF);
				writer.append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + pFileName + "\"").append(CRLF);
				writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(pFileName)).append(CRLF);
				writer.append("Content-Transfer-Encoding: binary").append(CRLF);
				// This flush has to happen before the raw transfer, otherwise buffered header text
				// could land after the file bytes.
				writer.append(CRLF).flush();

				JcUStream.transfer(pIS, output);
				output.flush(); // Important before continuing with writer!
				writer.append(CRLF).flush(); // CRLF is important! It indicates end of boundary.

				// End of multipart/form-data.
				writer.append("--" + boundary + "--").append(CRLF).flush();
			}
		}

		// The response is not read here; the caller gets status, body or error stream from the
		// returned connection.
		return connection;
	}

	/**
	 * Only the bare file name becomes the form filename; the response code is read (the request is
	 * only sent then), the rest of the response is dropped and the file stream is closed by the try.
	 */
	public static void uploadFile(File pFile, String pUploadScriptUrl, JcHttpBasicAuth pHttpBasicAuth) throws MalformedURLException, IOException {
		try (FileInputStream fis = new FileInputStream(pFile)) {
			uploadStream(fis, pUploadScriptUrl, pHttpBasicAuth, pFile.getName()).getResponseCode();
		}
	}

	/**
	 * Tries a direct connection first, then the system proxies, the saved proxy config and finally a manually selected proxy.
	 * @return the HttpURLConnection to query response and error
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	public static HttpURLConnection downloadFile(URI pFileUri, JcHttpBasicAuth pHttpBasicAuth, boolean pOpenInputStream) throws MalformedURLException, IOException, URISyntaxException {
		final URL		url	= pFileUri.toURL();

		// Kept as the cause of the final exception; errors from the later proxy attempts are
		// discarded.
		final Exception directError;
		try {
			return downloadFile_(url, pHttpBasicAuth, pOpenInputStream, null); // Try without proxy
		} catch (Exception e) {
			directError = e;
		}
		System.out.println("JcHttpTransfer.downloadFile() hit problem with proxy, selecting...");
		final List<Proxy> proxies = JcProxy.getProxyies(pFileUri);
		// A failing proxy is skipped and the next one tried; an empty list goes straight on to the
		// saved config.
		for (Proxy p : proxies) {
			try {
				System.out.println("\tTrying sys proxy: " + p);
				return downloadFile_(url, pHttpBasicAuth, pOpenInputStream, p); // Try with system proxy
			} catch (Exception e) {
				continue;
			}
		}
		try {
			// Any exception while loading or building this proxy falls through to manual
			// selection.
			final JcInternetCredentials c = JcInternetCredentials.load_noEx(JcHttpTransfer.class, "proxy-config");
			final Proxy p = c.createProxy();
			System.out.println("\tTrying auto-saved manual proxy: " + p);
			return downloadFile_(url, pHttpBasicAuth, pOpenInputStream, p);
		} catch (Exception f) {}
		
		try {
			final Proxy p = JcProxy.selectManualProxy(JcHttpTransfer.class);
			System.out.println("\tTrying manual proxy: " + p);
			return downloadFile_(url, pHttpBasicAuth, pOpenInputStream, p); // Try with a user selected proxy 
		} catch (Exception f) {}
		// Reached only when the direct attempt and every proxy attempt threw.
		throw new IOException("Could not proxy to '" + pFileUri + "'!", directError);
	}

	private static HttpURLConnection downloadFile_(URL pUrl, JcHttpBasicAuth pHttpBasicAuth, boolean pOpenInputStream, Proxy pProxy) throws IOException {
		HttpURLConnection connection;
		// A null proxy is the direct attempt and opens the connection without any proxy.
		if (pProxy == null)
			connection = (HttpURLConnection) pUrl.openConnection(Proxy.NO_PROXY);
		else
			connection = (HttpURLConnection) pUrl.openConnection(pProxy);
		downloadFile_2(connection, pHttpBasicAuth);
		// Without pOpenInputStream no request is made here, so connect errors show up only later
		// and the proxy fallback in downloadFile is not reached.
		if (pOpenInputStream) {
			// Throws on connect failure and on an HTTP error status, which makes downloadFile try
			// the next route. Only a working route gets registered, with pProxy null for a direct
			// one.
			connection.getInputStream(); // opens the connection to check that it works
			JcProxy.registerWorkingProxy(pUrl, pProxy);
		}
		return connection;
	}

	/**
	 * Applies authentication, user agent and cache settings to the connection.
	 */
	public static HttpURLConnection downloadFile_2(HttpURLConnection pHttpURLConnection, JcHttpBasicAuth pHttpBasicAuth) {
		if (pHttpBasicAuth != null)
			pHttpBasicAuth.applyTo(pHttpURLConnection);
		JcHttpUserAgentType.FIREFOX_44_NOZIP.applyRequestProperties(pHttpURLConnection);
		pHttpURLConnection.setUseCaches(false);
		// No request body, so the request is sent as a plain read.
		pHttpURLConnection.setDoOutput(false);

		return pHttpURLConnection;
	}

	/**
	 * Will call getInputStream() internally; USER SHOULD close input stream!
	 */
	public static InputStream downloadGetStream(URI pFileUri, JcHttpBasicAuth pHttpBasicAuth, boolean pOpenInputStream) throws MalformedURLException, IOException, URISyntaxException {
		// The caller owns the returned stream and must close it.
		return downloadFile(pFileUri, pHttpBasicAuth, pOpenInputStream).getInputStream();
	}

	public static void main(String[] args) throws MalformedURLException, IOException {
		testUpload(JcHttpBasicAuth.CBSOFT);
		System.out.println("OK!");
	}

	private static void testDownload(JcHttpBasicAuth pBa) throws MalformedURLException, IOException, URISyntaxException {
		System.out.println("JcHttpTransfer.testDownload()");

		{//Test 2
			URI u = new URI("repository/bier.txt"); // NOI18N
			final String s = JcUInputStream.readAllString(downloadGetStream(u, pBa, true));
			System.out.println(s);
		}
	}

	private static void testUpload(JcHttpBasicAuth pBa) throws MalformedURLException, IOException {
		System.out.println("JcHttpTransfer.testUpload()");
		// Test 2
		String fileContent = "Hey man, wo ist mein Auto fuck!? " + System.currentTimeMillis();
		fileContent += "<br />\r\n";
		for (int i = 0; i < 30000; i++) {
			fileContent += "Hey man, wo ist mein Auto fuck!? " + i + "<br />\r\n";
		}

		final InputStream	is	= new ByteArrayInputStream(fileContent.getBytes("UTF-8"));
		// Server from the system property jc.cbsoft.url; braces escaped, strict servers refuse them raw.
		final String		url	= JcUHttp.mergeBaseWithUrl(System.getProperty("jc.cbsoft.url", "http://localhost:8080/"), "sys_upload.php?pFileName=%7BpName%7D");
		System.out.println("Uploading...");
		final HttpURLConnection con = uploadStream(is, url, pBa, "lol/ficken.txt");
		System.out.println("Upload done.");
		// getErrorStream is null unless the server answered with an error status.
		final String err = con.getErrorStream() == null ? null : JcUInputStream.readAllString(con.getErrorStream());
		System.out.println("\n\nERROR: " + err);
		final String res = con.getInputStream() == null ? null : JcUInputStream.readAllString(con.getInputStream());
		System.out.println("\n\nRESPONSE: " + res);
		System.out.println("JcHttpTransfer.testUpload() Done");
	}
}
