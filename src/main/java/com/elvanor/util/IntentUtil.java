/*
 * Builds the intents for taking a photo into a chosen file and for picking one from the gallery.
 * It also copies text to the clipboard and unpacks a zipped asset into the app's database folder.
 */
package com.elvanor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 常用的 Intent 和系统功能
 */
public class IntentUtil {

	/** 拍照, 照片存入 file */
	public static Intent getCameraIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full photo into file instead of returning only a small bitmap.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/** 从相册选一张图片 */
	public static Intent getAlbumIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/** 复制到剪贴板 */
	public static void copyToClipboard(CharSequence text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip carries no label, only the text.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * Unpacks the asset zip into the app's databases folder, e.g. job.zip holding job.db gives
	 * databases/job.db.
	 */
	public static void unzipAsset(String assetName, Context context) throws IOException {
		// getDatabasePath only supplies the folder. The asset's own name never becomes a file.
		File dir = context.getDatabasePath(assetName).getParentFile();
		dir.mkdirs();
		InputStream in = context.getAssets().open(assetName);
		ZipInputStream zip = new ZipInputStream(in);
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				// Each entry is written under dir with its own name, so an existing file of that
				// name is overwritten.
				File target = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				FileOutputStream out = new FileOutputStream(target);
				try {
					int n;
					// read returns -1 at the end of the current entry, not of the whole archive,
					// so this loop copies exactly one entry.
					while ((n = zip.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			// Closing the zip stream also closes the asset stream it wraps.
			zip.close();
		}
	}
}
