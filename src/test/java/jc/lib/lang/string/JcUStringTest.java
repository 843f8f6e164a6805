package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUStringTest {

	@Test void canonicalizePathResolvesDotSegments() {
		assertEquals("http://a.example/x/z.php", JcUString.canonicalizePath("http://a.example/x/y/../z.php"));
		assertEquals("http://a.example/z", JcUString.canonicalizePath("http://a.example/../x/./../z"));
		assertEquals("/a/c", JcUString.canonicalizePath("/a/./b/../c"));
		assertEquals("../b", JcUString.canonicalizePath("a/../../b"));
	}

	@Test void removeJavaCommentsKeepsLiteralsAndGetBetweenFindsPackage() {
		final String code = "/* head; package no; */ package a.b; // tail\nString s = \"//x\"; char c = '\\'';";
		final String clean = JcUString.removeJavaComments(code);
		assertEquals("  package a.b; \nString s = \"//x\"; char c = '\\'';", clean);
		assertEquals("a.b", JcUString.getBetween(clean, "package ", ";"));
		assertNull(JcUString.getBetween(clean, "class ", ";"));
	}
}
