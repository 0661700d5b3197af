/*
 * Shows one full-size image for each drawable id in the list. Every page is a new ImageView that
 * the pager adds and later removes.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** 引导页图片 */
public class GuideViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<Integer> lists;

	public GuideViewPagerAdapter(Context context, List<Integer> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives no pages.
		return lists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key instantiateItem returns, so this compares identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each list entry is a drawable resource id; FIT_XY stretches the image to fill the page.
		imageView.setImageResource(lists.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the view instantiateItem added for this page.
		container.removeView((View) object);
	}
}
