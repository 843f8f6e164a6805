package jc.lib.io.net.auth;

import java.net.InetSocketAddress;
import java.net.Proxy;

import jc.lib.session.JcSettings;

/**
 * Host and port of a proxy, kept through JcSettings under a class and a tag.
 */
public class JcInternetCredentials {
	private static final String	KEY_HOST	= "host";
	private static final String	KEY_PORT	= "port";

	private final String	mHost;
	private final int		mPort;

	public JcInternetCredentials(String pHost, int pPort) {
		mHost = pHost;
		mPort = pPort;
	}

	/**
	 * @return the saved credentials, or null when none are saved or they can't be read; never throws
	 */
	public static JcInternetCredentials load_noEx(Class<?> pClass, String pTag) {
		try {
			final JcSettings settings = new JcSettings(pClass, pTag);
			final String host = settings.getString(KEY_HOST, null);
			if (host == null) return null;
			return new JcInternetCredentials(host, Integer.parseInt(settings.getString(KEY_PORT, null)));
		} catch (Exception e) {
			return null;
		}
	}

	public void save(Class<?> pClass, String pTag) {
		final JcSettings settings = new JcSettings(pClass, pTag);
		settings.setString(KEY_HOST, mHost);
		settings.setString(KEY_PORT, Integer.toString(mPort));
	}

	public Proxy createProxy() {
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(mHost, mPort));
	}
}
