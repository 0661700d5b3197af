/*
 * Shows the vouchers handed over by the calling screen and, in selection mode, sends back which
 * one was chosen. The list arrives serialized under "list" in the "bundle" extra, with "isShow"
 * turning on selection and "position" giving the previously chosen row. The result goes back under
 * "result" on the same intent: -1 if nothing was tapped, -2 if the earlier choice was tapped
 * again, otherwise the list view's checked position.
 */
package com.android.landlubber.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.my.adapter.VoucharListAdapter;

import java.util.List;

public class VoucherActivity extends BaseActivity {

	private LinearLayout backLayout;
	
	private RelativeLayout noDataLayout,haveDataLayout;
	
	private TextView topText;
	
	private ListView listView;
	
	private VoucharListAdapter adapter;
	
	private List<VoucharInfo> voucharInfos;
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also returns myPosition, so the caller gets a result whether or not a row
		// was tapped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			lastIntent.putExtra("result", myPosition);
			setResult(RESULT_OK, lastIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public int getLayoutId() {
		return R.layout.voucher_list;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		haveDataLayout = (RelativeLayout) findViewById(R.id.have_data);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		listView = (ListView) findViewById(R.id.voucher_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}
	/**
	 * Stays -1 until a row is tapped, becomes -2 when the earlier choice is cleared, and otherwise
	 * holds the checked row.
	 */
	private int myPosition = -1;
	/**
	 * The incoming intent is reused as the result, so the caller's extras come back along with
	 * "result".
	 */
	private Intent lastIntent;
	@Override
	public void initData() {
		topText.setText("代金劵");
		lastIntent = getIntent();
		Bundle bundle = lastIntent.getBundleExtra("bundle");
		boolean isShow = lastIntent.getBooleanExtra("isShow", false);
		final int lastPosition = lastIntent.getIntExtra("position", -1);
		// A missing bundle and an empty or null list both show the no-data layout.
		if (bundle != null) {
			voucharInfos = (List<VoucharInfo>) bundle.getSerializable("list");
			if (voucharInfos != null && voucharInfos.size() > 0) {
				haveDataLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				adapter = new VoucharListAdapter(this, voucharInfos, lastPosition,isShow);
				adapter.setListView(listView);
				listView.setAdapter(adapter);
			} else {
				haveDataLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
		} else {
			haveDataLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
		if (isShow) {
			// The listener is added even when the no-data layout is shown, but then no adapter has
			// been set.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// For example, with "position" 2, tapping row 2 unchecks it and returns -2,
					// while tapping row 4 returns the list view's checked position.
					if (lastPosition ==  position) {
						// getSingleViews is indexed by row position, so the adapter must keep one
						// entry per row.
						adapter.getSingleViews().get(position).setChecked(false);
						adapter.notifyDataSetChanged();
						myPosition = -2;
					}else {
						myPosition = listView.getCheckedItemPosition();
					}
					lastIntent.putExtra("result", myPosition);
					setResult(RESULT_OK, lastIntent);
					finish();
				}
				
			});
		}
	}

}
