/*
 * Tests JcHttpTransfer and JcUHttp against local HttpServer instances: the multipart upload, the
 * download routes, going direct before any system proxy, falling back to a saved proxy, and the
 * error when every route fails. Each test gets its own temp user.home, so saved settings do not
 * carry over between tests.
 */
package jc.lib.io.textencoded.http;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jc.lib.io.net.auth.JcInternetCredentials;
import jc.lib.io.net.sockets.proxy.JcProxy;
import jc.lib.io.stream.JcUInputStream;

class JcHttpTransferTest {
	@TempDir Path mHome;
	private final List<HttpServer> mServers = new ArrayList<>();

	@BeforeEach void redirectHome() { System.setProperty("user.home", mHome.toString()); }
	// a proxy registered for 127.0.0.1 must not outlive its test
	@AfterEach void stopServers() { mServers.forEach(s -> s.stop(0)); }

	private HttpServer serve(HttpHandler pHandler) throws IOException {
		// Port 0 lets the system choose a free port, bound on loopback only; each server is kept
		// in the list so it can be stopped after the test.
		final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.createContext("/", pHandler);
		s.start();
		mServers.add(s);
		return s;
	}
	private static URI uri(HttpServer pServer) { return URI.create("http://127.0.0.1:" + pServer.getAddress().getPort() + "/f"); }
	private static void reply(HttpExchange pEx, int pCode, String pBody) throws IOException {
		final byte[] b = pBody.getBytes(StandardCharsets.UTF_8);
		// The length is given up front; for an empty body HttpServer takes 0 as a chunked reply
		// with no data.
		pEx.sendResponseHeaders(pCode, b.length);
		try (OutputStream os = pEx.getResponseBody()) { os.write(b); }
	}

	@Test void uploadFileSendsOnePartWithBytesNameAndCredentials() throws Exception {
		final String[] seen = new String[2];
		final HttpServer s = serve(ex -> {
			seen[0] = ex.getRequestHeaders().getFirst("Authorization");
			seen[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			reply(ex, 200, "ok");
		});
		final Path file = Files.writeString(mHome.resolve("a.txt"), "hello\r\nworld");
		JcHttpTransfer.uploadFile(file.toFile(), uri(s).toString(), new JcHttpBasicAuth("u", "p"));
		// The Basic header carries the user and password passed to JcHttpBasicAuth.
		assertEquals("Basic dTpw", seen[0]);
		// Splitting into two pieces means the part header occurs exactly once.
		assertEquals(2, seen[1].split("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"a.txt\"").length);
		// The file bytes, CRLF included, arrive unchanged between the blank line that ends the
		// part header and the next boundary.
		assertTrue(seen[1].contains("\r\n\r\nhello\r\nworld\r\n--"), seen[1]);
	}

	@Test void downloadsGiveTheBody() throws Exception {
		// The server echoes the Accept-Encoding it got, so every route is seen asking for
		// identity, an uncompressed body.
		final URI u = uri(serve(ex -> reply(ex, 200, "body " + ex.getRequestHeaders().getFirst("Accept-Encoding"))));
		assertEquals("body identity", JcUInputStream.readAllString(JcHttpTransfer.downloadFile(u, null, true).getInputStream()));
		assertEquals("body identity", JcUInputStream.readAllString(JcHttpTransfer.downloadGetStream(u, null, true)));
		assertEquals("body identity", JcUInputStream.readAllString(JcUHttp.getDownloadStream(u)));
		assertEquals("body identity", JcUHttp.download(u));
		assertEquals("body identity", new String(JcUHttp.downloadBytes(u), StandardCharsets.UTF_8));
	}

	@Test void directAttemptBypassesTheSystemProxy() throws Exception {
		final List<String> viaProxy = new ArrayList<>();
		// The system proxy logs every request it gets and answers 502.
		final HttpServer proxy = serve(ex -> { viaProxy.add(ex.getRequestURI().toString()); reply(ex, 502, ""); });
		final URI u = uri(serve(ex -> reply(ex, 200, "direct")));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
		System.setProperty("http.nonProxyHosts", ""); // else loopback is never proxied
		try {
			assertEquals("direct", JcUHttp.download(u));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
		}
		// The proxy saw nothing, so the download went direct first and succeeded.
		assertEquals(List.of(), viaProxy);
	}

	@Test void savedProxyIsTriedWhenDirectFailsAndRegistered() throws Exception {
		// a proxy answers absolute-URI requests only, so the direct request to it fails
		final HttpServer proxy = serve(ex -> reply(ex, ex.getRequestURI().isAbsolute() ? 200 : 502, "via proxy"));
		final int port = proxy.getAddress().getPort();
		// The proxy's address is saved under JcHttpTransfer and the tag "proxy-config".
		new JcInternetCredentials("127.0.0.1", port).save(JcHttpTransfer.class, "proxy-config");
		// Going direct to the proxy's own URI gives 502, so the saved proxy is tried and answers
		// 200 to the absolute URI.
		assertEquals("via proxy", JcUHttp.download(uri(proxy)));
		// A proxy that worked is registered with JcProxy, first in the list for that URI.
		assertEquals(new InetSocketAddress("127.0.0.1", port), JcProxy.getProxyies(uri(proxy)).get(0).address());
	}

	@Test void everyRouteFailingGivesCouldNotProxyWithTheDirectError() throws Exception {
		final URI u = uri(serve(ex -> reply(ex, 503, "")));
		// The 503 answer fails the direct attempt, and the fresh home holds no saved proxy, so
		// downloadFile throws.
		final IOException e = assertThrows(IOException.class, () -> JcHttpTransfer.downloadFile(u, null, true));
		assertEquals("Could not proxy to '" + u + "'!", e.getMessage());
		// The wrapping message names the URI, and the cause keeps the direct attempt's error with
		// its 503.
		assertTrue(e.getCause().getMessage().contains("503"));
	}
}
