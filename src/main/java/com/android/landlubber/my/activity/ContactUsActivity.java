/*
 * Contact screen: sets its title, closes on back, and tapping the phone number places a call to
 * whatever text that view shows.
 */
package com.android.landlubber.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;

public class ContactUsActivity extends BaseActivity {

	private TextView topText;
	private LinearLayout backLayout;
	private TextView phone_text;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_text:
			String telStr = phone_text.getText().toString();
			// The "tel:" URI is built from the displayed text. For "12345" the data is
			// "tel:12345".
			Uri uri = Uri.parse("tel:" + telStr);
			Intent it = new Intent();
			// ACTION_CALL dials at once without showing the dialer, which on Android requires the
			// CALL_PHONE permission.
			it.setAction("android.intent.action.CALL");
			it.setData(uri);
			startActivity(it);
			break;
		case R.id.base_top_layout_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.contact_us;
	}

	@Override
	public void initViews() {
		this.topText = (TextView) findViewById(R.id.base_top_layout_text);
		this.backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		this.phone_text = (TextView) findViewById(R.id.phone_text);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		phone_text.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("联系我们");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
