/*
 * Wraps the single avatar string returned after an avatar upload.
 */
package com.android.landlubber.component.bean;

/**
 * 上传头像的结果
 */
public class ImageInfo {
	private String avatar;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
