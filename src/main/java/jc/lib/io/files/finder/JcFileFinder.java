package jc.lib.io.files.finder;

import java.io.File;

import jc.lib.collection.list.JcList;

/**
 * Lists the files of a folder, optionally with those of its sub-folders.
 */
public class JcFileFinder {
	/** @return The files (not folders) in pDir, and in its sub-folders if pRecursive. */
	public static JcList<File> findInDir(final File pDir, final boolean pRecursive) {
		final JcList<File> ret = new JcList<>();
		addFiles(pDir, pRecursive, ret);
		return ret;
	}

	private static void addFiles(final File pDir, final boolean pRecursive, final JcList<File> pList) {
		final File[] files = pDir.listFiles();
		if (files == null) return; // not a folder, or not readable
		for (final File file : files) {
			if (file.isDirectory()) {
				if (pRecursive) addFiles(file, true, pList);
			} else pList.addItem(file);
		}
	}
}
