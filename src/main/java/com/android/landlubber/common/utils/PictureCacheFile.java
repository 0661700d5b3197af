package com.android.landlubber.common.utils;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class PictureCacheFile {

	private File cachFileDir;

	public PictureCacheFile(Context context) {
		cachFileDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/Dbell/Cache");
	}

	public File getFile(String url) {
		String tempUrl = "";
		if (!StringUtil.isNullOrEmpty(url)) {
			tempUrl = url;
		}
		// The name is the hash of the whole url, so a null url and an empty url both map to the
		// same file.
		String filename = String.valueOf(tempUrl.hashCode());
		File myFile = new File(cachFileDir, filename);
		return myFile;
	}

	public void clearPictureFile() {
		// Deletes only direct entries; listFiles returns null if the directory is missing.
		File[] files = cachFileDir.listFiles();
		if (files != null && files.length > 0) {
			for (File file : files) {
				if (file.exists())
					file.delete();
			}
		}
	}

}
