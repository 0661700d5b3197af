/*
 * Shows a fixed list of colour names; tapping a row puts that name under the "color" extra of the
 * launching intent, returns it with RESULT_OK and closes the screen. The close animations are read
 * from the theme in initData and applied in finish, so leaving by the back button and leaving by a
 * row tap use the same transition.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.main.adapter.MyCarColorAdapter;

public class MyCarColorActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	/**
	 * Rows keep this order in the adapter, so the clicked position indexes this array directly,
	 * e.g. position 2 returns the third name.
	 */
	private String[] color = new String[] { "白色", "黑色", "银灰色", "红色",
			"蓝色", "棕色", "其他" };
	private String myColor;
	private ListView listView;
	private MyCarColorAdapter adapter;
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;
	private Intent lastIntent;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			this.finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_car_color;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		listView = (ListView) findViewById(R.id.my_car_color_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("选择颜色");
		initExit();
		 adapter=new MyCarColorAdapter(this, color);
		 listView.setAdapter(adapter);
		 // The launching intent is reused as the result, so the caller gets its own extras back
		 // with "color" added.
		 lastIntent = getIntent();
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			myColor = color[position];
			lastIntent.putExtra("color", myColor);
			setResult(RESULT_OK,lastIntent);
			finish();
			}
		});
	}

	/**
	 * Two-step theme lookup: first resolve windowAnimationStyle to a style resource id, then read
	 * the close-enter and close-exit animation ids from that style. A missing attribute gives 0,
	 * and each TypedArray is recycled before the variable is reused.
	 */
	private void initExit() {
		TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });  
		int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);  
		activityStyle.recycle();  
		
		activityStyle = getTheme().obtainStyledAttributes(  
		windowAnimationStyleResId,new int[] {android.R.attr.activityCloseEnterAnimation,android.R.attr.activityCloseExitAnimation});  
		activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);  
		activityCloseExitAnimation = activityStyle.getResourceId(1, 0);  
		activityStyle.recycle();  
	}
	
	@Override  
	public void finish() {
		// overridePendingTransition runs right after super.finish() so that it applies to this
		// closing transition; ids of 0 mean no animation.
		super.finish();  
		overridePendingTransition(activityCloseEnterAnimation,activityCloseExitAnimation);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
