/*
 * Tests JcUHttp's URL and header helpers, reading the header from a stream that arrives in pieces,
 * and the two ways a missing header end is reported.
 */
package jc.lib.io.textencoded.http;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.lang.thread.JcUThread;

class JcUHttpTest {
	@Test void helpers() {
		// The base page ends at the last '/' of the path; the '/' inside the query d=e/f is not
		// used.
		assertEquals("http://h.example/a/b/", JcUHttp.getBasePage("http://h.example/a/b/c.php?d=e/f"));
		final String base = "http://h.example/a/b/c.php?x=1";
		assertEquals("http://o.example/z", JcUHttp.mergeBaseWithUrl(base, "http://o.example/z"));
		assertEquals("http://h.example/z.php", JcUHttp.mergeBaseWithUrl(base, "/z.php"));
		// A relative URL replaces the base's file and query: the path a/b/ is kept and only y=2
		// remains.
		assertEquals("http://h.example/a/b/z.php?y=2", JcUHttp.mergeBaseWithUrl(base, "z.php?y=2"));
		assertEquals("http://h.example/a/z.php", JcUHttp.mergeBaseWithUrl(base, "../z.php"));
		assertEquals("http://h.example/z.php", JcUHttp.mergeBaseWithUrl("http://h.example", "/z.php"));
		// A base with no path acts as the root, also when it has a query.
		assertEquals("http://h.example/z.php", JcUHttp.mergeBaseWithUrl("http://h.example?x=1", "z.php"));
		assertEquals("", JcUHttp.compileOptions());
		// Options are joined with '&' after a '?', and no options give an empty string.
		assertEquals("?a&b", JcUHttp.compileOptions("a", "b"));
		assertArrayEquals(new String[] { "p", "a=1&b=2" }, JcUHttp.splitPathFromParams("p?a=1&b=2"));
		assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", JcUHttp.getHttpTime(0));
		// Empty and null pieces are skipped, and the '/' ending "b/" is not doubled.
		assertEquals("a/b/c", JcUHttp.join("a", "", null, "b/", "c"));
	}

	// hands out one piece per read, each a little later
	private static JcByteBuffer buffer(String... pPieces) {
		final List<InputStream> pieces = Stream.of(pPieces).map(p -> new ByteArrayInputStream(p.getBytes())).collect(Collectors.toList());
		// SequenceInputStream.read reads from one piece at a time, so each read returns at most
		// one piece.
		return new JcByteBuffer(new SequenceInputStream(Collections.enumeration(pieces)) {
			@Override public int read(byte[] pB, int pOff, int pLen) throws IOException {
				JcUThread.sleep(30);
				return super.read(pB, pOff, pLen);
			}
		});
	}

	@Test void headerArrivingInPieces() throws Exception {
		// The blank line's "\r\n\r\n" is split across the second and third pieces; the lines come
		// back without it and without the body.
		final JcByteBuffer b = buffer("HTTP/1.1 200 OK\r\nHo", "st: x\r\n\r", "\nbody");
		assertArrayEquals(new String[] { "HTTP/1.1 200 OK", "Host: x" }, JcUHttp.getHeaderLines(b));
	}

	@Test void streamEndingBeforeTheBlankLine() throws Exception {
		assertEquals(-1, JcUHttp.findHeaderEndPos(buffer("HTTP/1.1 200 OK\r\n", "Host: x\r\n"), "test"));
		// Where findHeaderEndPos reports -1, getHeaderLines throws instead.
		assertThrows(JcUHttp.HeaderEndPosNotFoundException.class, () -> JcUHttp.getHeaderLines(buffer("HTTP/1.1 200 OK\r\n")));
	}
}
