/*
 * Deletes one file; a missing path or a directory gives false and nothing is removed.
 */
package com.android.landlubber.common.utils;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes the file at path if there is one.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.isFile() && file.delete();
	}
}
