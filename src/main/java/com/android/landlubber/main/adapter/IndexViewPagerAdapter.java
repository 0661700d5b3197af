/*
 * Builds one ImageView for each IndexImgInfo, loads its image URL, and opens the entry's address
 * on a tap. The pager adds a page when it is needed and removes it when it leaves.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.IndexImgInfo;
import com.android.landlubber.main.activity.WebViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 首页轮播图片: a tap opens the image's ad address in WebViewActivity */
public class IndexViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<IndexImgInfo> imgInfos;
	/**
	 * Shared by all pages: a placeholder while the image loads, a fallback when loading fails, and
	 * memory and disk caching so a page that comes back does not fetch again.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.imageload)
			.showImageOnFail(R.drawable.default_img)
			.cacheInMemory(true).cacheOnDisk(true).build();

	public IndexViewPagerAdapter(Context context, List<IndexImgInfo> imgInfos) {
		this.context = context;
		this.imgInfos = imgInfos;
	}

	@Override
	public int getCount() {
		// imgInfos must be non-null; its size is the page count.
		return imgInfos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Loading is asynchronous; until it finishes, the page shows imageload.
		ImageLoader.getInstance().displayImage(imgInfos.get(position).getImage(), imageView, options);
		// The listener captures position and reads the list only when tapped, so it uses the entry
		// at that index at tap time.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				// The address goes under the extra key "url".
				intent.putExtra("url", imgInfos.get(position).getAddress());
				// The constructor's context must be able to start an activity without
				// FLAG_ACTIVITY_NEW_TASK, such as an Activity.
				context.startActivity(intent);
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
