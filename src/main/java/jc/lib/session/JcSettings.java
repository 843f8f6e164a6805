package jc.lib.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The settings of one class and tag, kept in a properties file under the user's home. A new
 * JcSettings for the same class and tag reads back what was set.
 */
public class JcSettings {
	private final File			mFile;
	private final Properties	mProperties	= new Properties();

	public JcSettings(final Class<?> pClass, final String pTag) {
		final String name = pClass.getName() + (pTag == null ? "" : "." + pTag) + ".properties";
		mFile = new File(new File(System.getProperty("user.home"), ".jc.lib"), name);
		if (!mFile.exists()) return;
		try (InputStream is = new FileInputStream(mFile)) {
			mProperties.load(is);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(final String pKey, final String pDefault) {
		return mProperties.getProperty(pKey, pDefault);
	}

	/**
	 * Stores the value and saves the file at once.
	 */
	public void setString(final String pKey, final String pValue) {
		mProperties.setProperty(pKey, pValue);
		mFile.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(mFile)) {
			mProperties.store(os, null);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
