/*
 * Shows the first-run guide: three drawables in a ViewPager. Tapping click_view only works after
 * the last page has been selected. That tap may seed a set of stored string values, then clears
 * the guide flag, opens StartUpActivity and closes the guide.
 */
package com.android.landlubber.main.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.android.landlubber.R;
import com.android.landlubber.StartUpActivity;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.main.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{

	private ViewPager viewPager;
	/**
	 * Holds drawable resource ids in page order; its size also tells onPageSelected which page is
	 * last.
	 */
	private List<Integer> lists;
	private View click_view;
	private SharedPreferencesUtil spUtil;
	
	@Override
	public int getLayoutId()
	{
		return R.layout.guide_activity_layout;
	}

	@Override
	public void initViews()
	{
		viewPager=(ViewPager)findViewById(R.id.guide_viewPager);
		click_view=findViewById(R.id.guide_activity_layout_view);
		
	}

	@Override
	public void setListener()
	{
	
	}

	@Override
	public void initData()
	{
		spUtil=new SharedPreferencesUtil(this);
		
		lists=new ArrayList<Integer>();
		lists.add(R.drawable.guide_image1);
		lists.add(R.drawable.guide_image2);
		lists.add(R.drawable.guide_image3);
		
		GuideViewPagerAdapter adapter=new GuideViewPagerAdapter(this, lists);
		viewPager.setAdapter(adapter);
		// Page changes come back to this activity, and that is the only place the tap listener
		// gets attached.
		viewPager.setOnPageChangeListener(this);
	}
	
	/***
	 *  跳转至页面
	 */
	public void onClick(View v)
	{
		Log.e("Tag", "通过");
		 // Runs the seeding only when the guide flag is still at its default true and no user id
		 // is stored. Both keys default when absent, so a fresh install always seeds.
		 if(spUtil.readBooleanValue("guide_key", true)&&"".equals(spUtil.readStringValue("appuser_id", "")))
		{
			 // Every key gets the same fixed string. Keys that already hold values are overwritten
			 // only when the condition above is true.
			 spUtil.saveStringValue("brand_time", "2014-8-05");
			spUtil.saveStringValue("clean_packages", "2014-8-05");
			spUtil.saveStringValue("clean_time", "2014-8-05");
			spUtil.saveStringValue("address_time", "2014-8-05");
			 spUtil.saveStringValue("yuan_time", "2014-8-05");
			 spUtil.saveStringValue("area_time", "2014-8-05");
			 spUtil.saveStringValue("score_time", "2014-8-05");
			 spUtil.saveStringValue("index_time", "2014-8-05");
			 spUtil.saveStringValue("suggestion_time", "2014-8-05");
			
		}
		// Cleared on every tap, so the seeding block runs at most once unless the flag is reset
		// elsewhere.
		spUtil.saveBooleanValue("guide_key", false);
		Utils.startActivity(this, StartUpActivity.class);
		finish();
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		
	}

	@Override
	public void onPageSelected(int position)
	{
		// With three images, position 2 is the last page. The listener stays attached after
		// swiping back, so a tap on an earlier page also leaves the guide.
		if(position==lists.size()-1)
		{
			Log.e("Tag", "执行");
			click_view.setOnClickListener(this);
		}
	}
}
