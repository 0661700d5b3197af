/*
 * Shows the current user's recharge records for a date range and reloads the list whenever either
 * end of the range changes. initData fills both date fields with a default range and starts a
 * first query through MyTask. Tapping a date row opens OrderTimePickActivity, and onActivityResult
 * reruns the query with the picked date. getRechargeRecord checks both dates, widens them to whole
 * days and sends the request through the facade. The reply comes back in
 * apiHandler.dispatchMessage, which swaps the adapter's list.
 */
package com.android.landlubber.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.RechargeRecordInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetRechargeRecordResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.my.adapter.RechargeRecordAdapter;
import com.android.landlubber.order.activity.OrderTimePickActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity{

	private LinearLayout backLayout;
	private TextView topText;
	
	private ListView listView;
	
	private TextView startTimeText,endTimeText;
	/**
	 * Request codes that tell onActivityResult which date field the picker's result belongs to.
	 */
	private final int START_TIME_CHOOSE = 1;
	private final int END_TIME_CHOOSE = 2;
	
	private LinearLayout startTimeTextLayout,endTimeTextLayout;
	private RechargeRecordAdapter adapter;
	
	/**
	 * Holds the last non-empty page from a response; it stays null until the first such response
	 * arrives.
	 */
	private List<RechargeRecordInfo> rechargeRecordInfos;
	private SharedPreferencesUtil spUtil;
	private MyFacde myFacde;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.start_date_text_layout:
			Intent startTimeIntent = new Intent(this, OrderTimePickActivity.class);
			startActivityForResult(startTimeIntent, START_TIME_CHOOSE);
			break;
		case R.id.end_date_text_layout:
			Intent endTimeIntent = new Intent(this, OrderTimePickActivity.class);
			startActivityForResult(endTimeIntent, END_TIME_CHOOSE);
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.recharge_record;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		listView = (ListView) findViewById(R.id.recharge_record_listview);
		startTimeText = (TextView) findViewById(R.id.start_date_text);
		endTimeText = (TextView) findViewById(R.id.end_date_text);
		
		startTimeTextLayout = (LinearLayout) findViewById(R.id.start_date_text_layout);
		endTimeTextLayout = (LinearLayout) findViewById(R.id.end_date_text_layout);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		startTimeTextLayout.setOnClickListener(this);
		endTimeTextLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("充值记录");
		spUtil = new SharedPreferencesUtil(this);
		// The facade is built with apiHandler, so replies to its requests reach dispatchMessage
		// below; the field initializer has already run by the time initData is called.
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		adapter = new RechargeRecordAdapter(this);
		listView.setAdapter(adapter);
		// The default range runs from DateUtil.getLastYear() to DateUtil.getDate(); both strings
		// must parse as yyyy-MM-dd in getRechargeRecord, or no request is sent.
		startTimeText.setText(DateUtil.getLastYear());
		endTimeText.setText(DateUtil.getDate());
		getTask();
	}
	/**
	 * 启动异步线程
	 */
	public void getTask(){
		new MyTask().execute();
	}
	/**
	 * Runs the first query off the main thread and returns nothing, since results arrive through
	 * apiHandler instead.
	 */
	public class MyTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// The range is read from the date fields' current text, not passed in.
			getRechargeRecord(startTimeText.getText().toString(), endTimeText.getText().toString());
			return null;
		}
		
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with null data leaves the field unchanged and sends no new query.
		switch (requestCode) {
		case START_TIME_CHOOSE:
			if (data != null) {
				startTimeText.setText(data.getStringExtra("data"));
				// A picked start date reruns the query at once on this thread, not through MyTask.
				getRechargeRecord(startTimeText.getText().toString(), endTimeText.getText().toString());
			}
			break;
		case END_TIME_CHOOSE:
			if (data != null) {
				endTimeText.setText(data.getStringExtra("data"));
				getRechargeRecord(startTimeText.getText().toString(), endTimeText.getText().toString());
			}
			break;
		}
	}
	@SuppressLint("SimpleDateFormat")
	private void getRechargeRecord(String startTime, String endTime) {
		if (StringUtil.isNullOrEmpty(startTime)) {
			T.showShort(this, "起始时间要填写");
		} else if (StringUtil.isNullOrEmpty(endTime)) {
			T.showShort(this, "结束时间要填写");
		} else {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date startDate = sdf.parse(startTime);
				Date endDate = sdf.parse(endTime);
				// Equal dates pass, so a single day gives a query from that day 00:00:00 to the
				// same day 23:59:59.
				if (startDate.getTime() > endDate.getTime()) {
					T.showShort(this, "起始时间不能大于结束时间");
				} else {
					String startTimeRequest = startTime+" 00:00:00";
					String endTimeRequest = endTime+" 23:59:59";
					// The user id comes from the appuser_id preference and is an empty string when
					// that key is unset.
					myFacde.GetRechargeRecord(spUtil.readStringValue("appuser_id", ""), startTimeRequest,endTimeRequest);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * the api hander
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// This is the only message code handled; all others fall through to the default and
			// are ignored.
			case 65583://查询充值记录
				GetRechargeRecordResponseEntity rechargeRecordResponseEntity = (GetRechargeRecordResponseEntity) msg.obj;
				if (rechargeRecordResponseEntity != null) {
					// Clearing first makes an empty reply blank the list rather than leave the
					// previous range's rows on screen; clear() empties the list object taken from
					// the earlier response.
					if (rechargeRecordInfos != null) {
						rechargeRecordInfos.clear();
						adapter.setRechargeRecordInfos(rechargeRecordInfos);
						adapter.notifyDataSetChanged();
					}
					// Only a non-empty page replaces the list and becomes the new
					// rechargeRecordInfos.
					if (rechargeRecordResponseEntity.getPagedatas() != null && rechargeRecordResponseEntity.getPagedatas().size()>0) {
						rechargeRecordInfos = rechargeRecordResponseEntity.getPagedatas();
						adapter.setRechargeRecordInfos(rechargeRecordInfos);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
