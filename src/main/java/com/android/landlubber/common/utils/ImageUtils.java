/*
 * Saves a bitmap as a PNG file, creating parent folders; returns false for a null bitmap or a
 * write error.
 */
package com.android.landlubber.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Writes the bitmap to path as PNG, making the folders it needs.
	 */
	public static boolean saveFile(Bitmap bm, String path) {
		if (bm == null) {
			return false;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument has no effect here.
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
