/*
 * Shows a fixed list screen under a title, with a back button that closes it; the list's rows come
 * only from MyWalletRechargeAdapter. No request is made and no extras are read here.
 */
package com.android.landlubber.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.my.adapter.MyWalletRechargeAdapter;

public class XiCheJuanActivity extends BaseActivity{

	private LinearLayout backLayout;
	
	private TextView topText;
	
	private ListView listView;
	
	private MyWalletRechargeAdapter adapter;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.xi_che_juan_list;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		listView = (ListView) findViewById(R.id.xi_che_juan_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("优惠充值");
		// The adapter gets only the context, so whatever rows it shows are built inside it.
		adapter = new MyWalletRechargeAdapter(this);
		listView.setAdapter(adapter);
	}

}
