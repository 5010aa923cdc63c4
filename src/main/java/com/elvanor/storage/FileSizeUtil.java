/*
 * Sums a directory's size by recursing through its entries and formats byte counts with B, KB, MB,
 * GB or TB suffixes. getFormattedSize chains the two steps.
 */
package com.elvanor.storage;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtil {

	/**
	 * 获取文件夹大小
	 * 
	 * @param file
	 *            File实例
	 * @return long 文件夹的大小（单位为B）
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		try {
			// listFiles gives null for a plain file or unreadable path. The resulting
			// NullPointerException is caught and 0 is returned, so such a folder adds nothing.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					// Subfolders recurse; their own failures return 0 without stopping the sum
					// here.
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化单位
	 * 
	 * @param size
	 *            单位B
	 * @return String 格式化后带单位的字符串
	 */
	public static String formatSize(double size) {
		// Each step divides by 1024 and stops at the first unit below 1.0; 1536 gives kiloByte 1.5
		// and so "1.50KB".
		double kiloByte = size / 1024.0;
		if (kiloByte < 1.0) {
			// Under 1024 the raw double is printed, so 500 gives "500.0B".
			return size + "B";
		}
		double megaByte = kiloByte / 1024.0;
		if (megaByte < 1.0) {
			// Going through Double.toString gives the decimal text of the double, which is then
			// rounded half-up to two places.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024.0;
		if (gigaByte < 1.0) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024.0;
		if (teraBytes < 1.0) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		// The TB branch builds the BigDecimal from the double directly rather than from its string
		// form.
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * 获取指定文件夹
	 * 
	 * @param file
	 *            目录文件File实例
	 * @return 转换后带单位的文件夹大小
	 */
	public static String getFormattedSize(File file) {
		long size = getFolderSize(file);
		return formatSize(size);
	}
}
