/*
 * Small helpers: start an activity by class, list licence-plate province abbreviations, and decode
 * a picture file scaled down.
 */
package com.android.landlubber.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * 车牌省份简称
	 */
	public static String[] initProvince() {
		// A new array per call, so callers may change it freely.
		return new String[] { "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣",
				"鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼" };
	}

	/**
	 * The picture at path, scaled down to about the screen width.
	 */
	public static Bitmap initBitmap(Context context, String path) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Both bounds are the screen width, so the result is at least that wide and tall unless
		// the picture itself is smaller.
		return decodeSampledBitmapFromFile(path, width, width);
	}

	/**
	 * The picture at path, decoded at the largest power-of-two reduction that still covers
	 * reqWidth x reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds only the size is read into options and no pixels are allocated.
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// Doubles while both sides would stay at or above the request: 4000x3000 for 1080x1080
			// gives 2 (2000x1500), since at 4 the width 1000 is too small.
			while (options.outWidth / (inSampleSize * 2) >= reqWidth
					&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
