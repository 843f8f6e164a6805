/*
 * Sets request headers on a URLConnection so that the request carries a fixed browser User-Agent.
 */
package jc.lib.io.textencoded.http;

import java.net.URLConnection;

public enum JcHttpUserAgentType {
	FIREFOX_44_NOZIP("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0");

	private final String mUserAgent;

	private JcHttpUserAgentType(String pUserAgent) {
		mUserAgent = pUserAgent;
	}

	/**
	 * Sets the User-Agent and asks for an uncompressed body.
	 */
	public void applyRequestProperties(URLConnection pConnection) {
		pConnection.setRequestProperty("User-Agent", mUserAgent);
		// "identity" asks the server not to compress the body, so it arrives as sent.
		pConnection.setRequestProperty("Accept-Encoding", "identity");
	}
}
