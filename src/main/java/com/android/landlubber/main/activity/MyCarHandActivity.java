/*
 * Lets the user type a parking position by hand and hands it back without a result intent. On
 * submit, non-empty text is pushed straight into the activity returned by ActivityStack for index
 * 1 if that activity is a CarWashActivity, and the screen closes. Empty text only shows a prompt
 * toast and keeps the screen open.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;

public class MyCarHandActivity extends BaseActivity {
	private LinearLayout backLayout;
	private EditText positionEditText;
	private Button sumbit;
	private TextView topText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sumbit:
			if(isCanSave()){
				Activity nextActivity = ActivityStack.getInstance()
						.getNextActivity(1);
				// If the activity at index 1 is of any other type, the typed text is dropped, but
				// the screen still closes.
				if (nextActivity instanceof CarWashActivity) {
					CarWashActivity activity = (CarWashActivity) nextActivity;
					activity.setChooseCarPositionText(positionEditText.getText().toString(),3);
				}
				finish();
			}else{
				T.showShort(this, "请输入您的停车位置");
			}
			break;
		case R.id.base_top_layout_back:
			finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.add_car_position_hand;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		sumbit = (Button) findViewById(R.id.sumbit);
		positionEditText = (EditText) findViewById(R.id.input_car_position_editext);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		sumbit.setOnClickListener(this);
	}
	
	/**
	 * Only StringUtil's null-or-empty check gates submission; the text is passed on exactly as
	 * typed.
	 */
	private boolean isCanSave(){
		if(StringUtil.isNullOrEmpty(positionEditText.getText().toString())){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void initData() {
		topText.setText("手动录入");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
