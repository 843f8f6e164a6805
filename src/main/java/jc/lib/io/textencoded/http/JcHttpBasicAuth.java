package jc.lib.io.textencoded.http;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class JcHttpBasicAuth {
	/**
	 * The upload server JcHttpTransfer.main uses; user and password come from the system properties
	 * jc.cbsoft.user and jc.cbsoft.password.
	 */
	public static final JcHttpBasicAuth CBSOFT = new JcHttpBasicAuth(System.getProperty("jc.cbsoft.user", ""), System.getProperty("jc.cbsoft.password", ""));

	private final String	mUser;
	private final String	mPassword;

	public JcHttpBasicAuth(String pUser, String pPassword) {
		mUser = pUser;
		mPassword = pPassword;
	}

	/**
	 * Sets "Authorization: Basic " with the Base64 of "user:password".
	 */
	public void applyTo(URLConnection pConnection) {
		final String token = Base64.getEncoder().encodeToString((mUser + ":" + mPassword).getBytes(StandardCharsets.UTF_8));
		pConnection.setRequestProperty("Authorization", "Basic " + token);
	}
}
