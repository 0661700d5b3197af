/*
 * Offers the camera, the gallery or cancel, then turns the chosen image into a file in the cache
 * directory and returns its absolute path. onClick launches the picker, and onActivityResult
 * writes the file and always finishes. On cancel, a failed save or any exception it finishes
 * without calling setResult, so the caller sees RESULT_CANCELED.
 */
package com.android.landlubber.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择头像：拍照或从相册选择，返回图片文件路径 "photo_path"
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes that tell onActivityResult which source answered; any code other than
	 * TAKE_PHOTO is treated as a gallery pick.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic);
		findViewById(R.id.select_pic_camera).setOnClickListener(this);
		findViewById(R.id.select_pic_gallery).setOnClickListener(this);
		findViewById(R.id.select_pic_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_camera:// 拍照
			// With no output URI, the camera returns only a small bitmap in the "data" extra, and
			// that bitmap is what gets saved.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.select_pic_gallery:// 相册
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		default:// 取消
			// Anything that is not one of the two sources closes the activity without a result.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every pick writes to the same file name and replaces the previous image.
		File file = new File(getCacheDir(), "select_pic.png");
		try {
			// Returning here still runs finally, so the activity closes with no result.
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			if (requestCode == TAKE_PHOTO) {
				// A false return from saveFile also ends with no result.
				if (!ImageUtils.saveFile((Bitmap) data.getExtras().get("data"), file.getAbsolutePath())) {
					return;
				}
			} else {
				// Copies the content URI's bytes, so the caller gets a plain file path rather than
				// a URI.
				copy(data.getData(), file);
			}
			Intent result = new Intent();
			result.putExtra("photo_path", file.getAbsolutePath());
			setResult(RESULT_OK, result);
		} catch (Exception e) {
			// Any exception, including a failed copy, leaves the result unset; finally still
			// closes the screen.
			e.printStackTrace();
		} finally {
			finish();
		}
	}

	/**
	 * Overwrites the file with the stream's bytes, reading until -1 marks the end.
	 */
	private void copy(Uri uri, File file) throws Exception {
		InputStream in = getContentResolver().openInputStream(uri);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
	}
}
