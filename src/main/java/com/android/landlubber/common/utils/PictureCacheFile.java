package com.android.landlubber.common.utils;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class PictureCacheFile {

	private File cacheFileDir;

	public PictureCacheFile(Context context) {
		cacheFileDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/Dbell/Cache");
	}

	public File getFile(String url) {
		String tempUrl = "";
		if (!StringUtil.isNullOrEmpty(url)) {
			tempUrl = url;
		}
		// The name is the hash of the whole url, so a null url and an empty url both map to the
		// same file.
		String filename = String.valueOf(tempUrl.hashCode());
		return new File(cacheFileDir, filename);
	}

	public void clearPictureFile() {
		// Deletes only direct entries; listFiles returns null if the directory is missing.
		File[] files = cacheFileDir.listFiles();
		if (files != null && files.length > 0) {
			for (File file : files) {
				if (file.exists())
					file.delete();
			}
		}
	}

}
