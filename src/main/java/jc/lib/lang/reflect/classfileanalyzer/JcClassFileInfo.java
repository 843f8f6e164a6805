package jc.lib.lang.reflect.classfileanalyzer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a class file up to its this_class entry, to learn the name of the class it defines.
 */
public class JcClassFileInfo {
	/** Internal name of the class, e.g. "a/b/C". */
	public final String mThisClass;

	public JcClassFileInfo(final File pClassFile) throws IOException {
		try (final DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pClassFile)))) {
			if (in.readInt() != 0xCAFEBABE) throw new IOException("'" + pClassFile + "' is not a class file!");
			in.readUnsignedShort(); // minor version
			in.readUnsignedShort(); // major version

			// constant pool: only UTF8 and Class entries are kept, all others are skipped
			final int count = in.readUnsignedShort();
			final String[] utf8s = new String[count];
			final int[] classNameIndices = new int[count];
			for (int i = 1; i < count; i++) {
				final int tag = in.readUnsignedByte();
				switch (tag) {
					case 1: utf8s[i] = in.readUTF(); break;							// Utf8
					case 7: classNameIndices[i] = in.readUnsignedShort(); break;		// Class
					case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;	// String, MethodType, Module, Package
					case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;		// MethodHandle
					case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break; // Integer, Float, refs, NameAndType, Dynamic, InvokeDynamic
					case 5: case 6: in.readLong(); ++i; break;						// Long, Double take two slots
					default: throw new IOException("Unknown constant pool tag " + tag + " in '" + pClassFile + "'!");
				}
			}

			in.readUnsignedShort(); // access flags
			mThisClass = utf8s[classNameIndices[in.readUnsignedShort()]];
		}
	}
}
