// Stand-in for the upload script (sys_upload.php) that JcHttpTransfer.main posts to; the real one can't be had.
// Run: java stubs/UploadServer.java PORT DIR USER PASSWORD
// Checks the Basic credentials (401 when wrong), parses the multipart/form-data body, stores the
// "uploadedfile" part under its file name (without folders, as PHP gives it) in DIR and answers
// with what it stored and how many bytes.

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UploadServer {
	public static void main(String[] pArgs) throws IOException {
		final int port = Integer.parseInt(pArgs[0]);
		final Path dir = Files.createDirectories(Paths.get(pArgs[1]));
		final String auth = "Basic " + Base64.getEncoder().encodeToString((pArgs[2] + ":" + pArgs[3]).getBytes(StandardCharsets.UTF_8));

		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/sys_upload.php", pEx -> {
			// read first, so that the client has sent everything before any answer; ISO-8859-1 maps
			// each byte to one char, so the file bytes survive the round trip
			final String body = new String(pEx.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			if (!auth.equals(pEx.getRequestHeaders().getFirst("Authorization"))) {
				pEx.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"upload\"");
				answer(pEx, 401, "Wrong credentials!");
				return;
			}
			final String type = String.valueOf(pEx.getRequestHeaders().getFirst("Content-Type"));
			final int b = type.indexOf("boundary=");
			if (!type.startsWith("multipart/form-data") || b < 0) {
				answer(pEx, 400, "Not multipart/form-data!");
				return;
			}
			final String boundary = "--" + type.substring(b + 9).replace("\"", "");
			for (final String part : body.split(Pattern.quote(boundary))) {
				final int headerEnd = part.indexOf("\r\n\r\n");
				if (headerEnd < 0) continue;
				final String header = part.substring(0, headerEnd);
				final int f = header.indexOf("filename=\"");
				if (!header.contains("name=\"uploadedfile\"") || f < 0) continue;
				final String name = Paths.get(header.substring(f + 10, header.indexOf('"', f + 10))).getFileName().toString();
				final byte[] data = part.substring(headerEnd + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
				Files.write(dir.resolve(name), data);
				System.out.println("Stored " + name + " (" + data.length + " bytes)");
				answer(pEx, 200, "Stored " + name + " (" + data.length + " bytes)");
				return;
			}
			answer(pEx, 400, "No \"uploadedfile\" part!");
		});
		server.start();
		System.out.println("Upload stand-in at http://localhost:" + port + "/sys_upload.php, storing into " + dir.toAbsolutePath());
	}

	private static void answer(HttpExchange pEx, int pCode, String pText) throws IOException {
		final byte[] bytes = pText.getBytes(StandardCharsets.UTF_8);
		pEx.sendResponseHeaders(pCode, bytes.length);
		try (OutputStream os = pEx.getResponseBody()) {
			os.write(bytes);
		}
	}
}
