/*
 * Serializable value object for one rotating banner image: its id, an order number, the image
 * value, a save time and a target address, each a string with a plain accessor pair.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 轮播图片
 *
 */
	public class IndexImgInfo implements Serializable {
		/**
		 * A fixed version id keeps serialized banners readable across compatible edits.
		 */
		private static final long serialVersionUID = -8818032279030292668L;
		/**
		 * 图片id
		 */
		private String frontimage_id;
		/**
		 * 序号
		 */
		private String ordernumber;
		/**
		 * 图片
		 */
		private String image;
		/**
		 * 保存时间
		 */
		private String recordtime;
		/**
		 * 广告地址
		 */
		private String address;
		public String getFrontimage_id() {
			return frontimage_id;
		}
		public void setFrontimage_id(String frontimage_id) {
			this.frontimage_id = frontimage_id;
		}
		/**
		 * The order number is a string, so sorting by it compares text, where 10 comes before 9,
		 * unless the caller parses it.
		 */
		public String getOrdernumber() {
			return ordernumber;
		}
		public void setOrdernumber(String ordernumber) {
			this.ordernumber = ordernumber;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getRecordtime() {
			return recordtime;
		}
		public void setRecordtime(String recordtime) {
			this.recordtime = recordtime;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
}
