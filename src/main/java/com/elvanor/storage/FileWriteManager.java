package com.elvanor.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriteManager {

	/**
	 * Writes the bytes to fileName, creating missing parent folders; a failure is printed and
	 * leaves what was written so far.
	 */
	public static void writeFileBytes(byte[] data, String fileName) {
		FileOutputStream out = null;
		try {
			File file = new File(fileName);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
