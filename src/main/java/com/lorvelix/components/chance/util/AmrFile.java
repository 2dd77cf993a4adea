/*
 * Converts a WAV file to an AMR file by writing the six-byte "#!AMR\n" header and then copying
 * whatever bytes a reflectively built android.media.AmrInputStream yields over the WAV input.
 * wav2amr opens the source, asks createAmrInputStream to wrap it, creates the target and streams
 * through a 1024-byte buffer. If the wrapper cannot be built, the output holds only the header.
 */
package com.lorvelix.components.chance.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;

public class AmrFile {

	private final static String AMR_INPUT_STREAM_CLASS = "android.media.AmrInputStream";

	public static void wav2amr(String wavPath, String amrPath)
			throws IOException {
		InputStream amrInputStream = null;
		InputStream wavInputStream = null;
		OutputStream out = null;
		try {
			wavInputStream = new FileInputStream(wavPath);
			amrInputStream = createAmrInputStream(wavInputStream);
			File amrFile = new File(amrPath);
			amrFile.createNewFile();
			out = new FileOutputStream(amrFile);
			byte[] buffer = new byte[1024];
			// AMR file header "#!AMR\n"
			out.write('#');
			out.write('!');
			out.write('A');
			out.write('M');
			out.write('R');
			out.write('\n');
			// A null wrapper skips the copy, leaving a header-only file.
			if (amrInputStream != null) {
			while (true) {
				int readLength = amrInputStream.read(buffer);
				// End of stream returns -1; a zero-length read also stops the copy.
				if (readLength <= 0) {
					break;
				}
				out.write(buffer, 0, readLength);
			}
			
		}
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
			// The WAV stream is closed directly only when no wrapper was created; otherwise only
			// the wrapper is closed.
			if (amrInputStream != null) {
				amrInputStream.close();
			} else if (wavInputStream != null) {
				wavInputStream.close();
			}
		}

	}

	private static Class<?> getAmrInputStreamClass() throws ClassNotFoundException {
		return Class.forName(AMR_INPUT_STREAM_CLASS);
	}

	/**
	 * Any failure loading the class, finding its InputStream constructor or invoking it is
	 * swallowed and yields null.
	 */
	private static InputStream createAmrInputStream(InputStream stream) {
		InputStream is = null;
		try {
			Class<?> clazz = getAmrInputStreamClass();
			Constructor<?> reflectionConstructor = clazz.getConstructor(InputStream.class);
			is = (InputStream) reflectionConstructor.newInstance(stream);
		} catch (Exception e) {
		}
		return is;
	}
}
