// Stands in for the ZBar native decoder (com.zbar.lib.ZbarManager): decodes the frame's luminance (Y) plane with
// zxing core.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZbarManager {
	/**
	 * Decodes the barcode in the given frame (Y plane first, as in NV21), within the crop
	 * rectangle when isCrop is set; returns its text, or null when nothing decodes.
	 */
	public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
		try {
			PlanarYUVLuminanceSource source = isCrop
					? new PlanarYUVLuminanceSource(data, width, height, x, y, cwidth, cheight, false)
					: new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException | IllegalArgumentException e) {
			return null;
		}
	}
}
