/*
 * Reads a whole file into a byte array by copying it in 8 KB chunks into a ByteArrayOutputStream.
 */
package com.elvanor.storage;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class FileReadManager {
	private static int LOG_LEVEL = 1;
	private static String TAG = "FileReadManager";

	public static byte[] readFileBytes(String fileName) {
		FileInputStream in = null;
		ByteArrayOutputStream out = null;
		byte[] dataByte = null;
		try {
			in = new FileInputStream(fileName);
			byte[] bufTemp = new byte[8192];// 8K
			out = new ByteArrayOutputStream();
			int readLength = 0;

			// read returns -1 at end of file. Only readLength bytes are written because a read may
			// fill the buffer partly.
			while ((readLength = in.read(bufTemp)) != -1) {
				out.write(bufTemp, 0, readLength);
			}
			dataByte = out.toByteArray();

		} catch (Exception e) {
			// On any failure, such as a missing file, the method returns null instead of throwing.
			dataByte = null;
			e.printStackTrace();
		} finally {
			// Both streams are closed in finally whether reading succeeded or not; close errors
			// are only printed.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dataByte;
	}
}
