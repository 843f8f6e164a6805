/*
 * Checks that JcPackagedObjectInputStream resolves serialized classes through a JcDirLoader. Pojo
 * exists only as a class defined from the temp folder, so only the given loader can supply it when
 * reading.
 */
package jc.lib.lang.reflect.loader.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.reflect.loader.JcDirLoader;

class JcPackagedObjectInputStreamTest {
	@TempDir File mDir;

	@Test void readsAnObjectOnlyTheDirLoaderKnows() throws Exception {
		Files.writeString(new File(mDir, "Pojo.java").toPath(), "public class Pojo implements java.io.Serializable { public String text; }");
		final JcDirLoader loader = new JcDirLoader();
		loader.loadDirectory(mDir);
		final Class<?> cls = loader.forName(ClassName.fromString("Pojo"));
		final Object pojo = cls.getConstructor().newInstance();
		cls.getField("text").set(pojo, "sent");
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// A plain ObjectOutputStream writes the object; the stream carries the class
			// descriptor and field values.
			out.writeObject(pojo);
		}
		try (JcPackagedObjectInputStream in = new JcPackagedObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()), loader)) {
			final Object back = in.readObject();
			// assertSame shows that reading used the loader's own Class and did not produce a copy
			// from another loader.
			assertSame(cls, back.getClass());
			assertEquals("sent", cls.getField("text").get(back));
		}
	}
}
