package jc.lib.io.net.sockets.proxy;

import java.awt.GridLayout;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.io.net.auth.JcInternetCredentials;

public class JcProxy {
	private JcProxy() {}

	// host -> route that worked last, Proxy.NO_PROXY for a direct one
	private static final ConcurrentHashMap<String, Proxy> sWorkingProxies = new ConcurrentHashMap<>();

	/**
	 * @return the proxy registered as working for the URI's host first, then those of the default ProxySelector
	 */
	public static List<Proxy> getProxyies(URI pUri) {
		final ArrayList<Proxy> ret = new ArrayList<>();
		final Proxy working = sWorkingProxies.get(pUri.getHost());
		if (working != null) ret.add(working);
		ret.addAll(ProxySelector.getDefault().select(pUri));
		return ret;
	}

	/**
	 * Records the route that worked for the URL's host; null stands for a direct connection.
	 */
	public static void registerWorkingProxy(URL pUrl, Proxy pProxy) {
		sWorkingProxies.put(pUrl.getHost(), pProxy == null ? Proxy.NO_PROXY : pProxy);
	}

	/**
	 * Asks the user for a proxy host and port and saves them as pClass's "proxy-config".
	 * Throws HeadlessException without a display, IOException when cancelled.
	 */
	public static Proxy selectManualProxy(Class<?> pClass) throws IOException {
		final JTextField host = new JTextField(20);
		final JTextField port = new JTextField("8080", 5);
		final JPanel panel = new JPanel(new GridLayout(2, 2));
		panel.add(new JLabel("Host:"));
		panel.add(host);
		panel.add(new JLabel("Port:"));
		panel.add(port);
		if (JOptionPane.showConfirmDialog(null, panel, "Select proxy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			throw new IOException("Proxy selection cancelled!");

		final JcInternetCredentials c = new JcInternetCredentials(host.getText().trim(), Integer.parseInt(port.getText().trim()));
		c.save(pClass, "proxy-config");
		return c.createProxy();
	}
}
