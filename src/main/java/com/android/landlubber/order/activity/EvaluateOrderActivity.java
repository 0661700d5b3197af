/*
 * Lets the user rate a finished order item by item and submits the ratings. initData first shows
 * the score items cached in the local database. A background task then asks the server whether
 * that list changed since the stored "score_time"; a "yes" reply triggers a fresh download, which
 * replaces the list, the database copy and the stored time. Every reply arrives through
 * apiHandler, which also closes the wait dialog. Saving sends the order id with the item ids and
 * star counts as two comma-joined strings, then refreshes the main screen's order history and
 * closes.
 */
package com.android.landlubber.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.ScoreInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.order.GetScoreListResponseEntity;
import com.android.landlubber.component.http.response.order.IsScoreListUpdateResponseEntity;
import com.android.landlubber.component.http.response.order.SaveJudgeResponseEntity;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.activity.MainActivity;
import com.android.landlubber.order.adapter.EvaluateOrderAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//评价
public class EvaluateOrderActivity extends BaseActivity {

	private LinearLayout backLayout;	//返回按钮所在布局
	private TextView topText;	//页面标题文字
	private ListView listView;	//评价项目列表
	private Button saveBtn;	//保存按钮
	
	private WaitView waitView;	//等待对话框
	private EvaluateOrderAdapter adapter;	//适配器
	private OrderFacde orderFacde;	//和订单相关的业务
	private List<ScoreInfo> scoreInfos;	//评价列表
	private OrderInfo orderInfo;	//该评价所属订单的详细信息
	private SharedPreferencesUtil spUtil;	//sp文件工具，用来保存评价最近更新时间
	private String recordtime;	//评价最近更新时间
	private Intent lastIntent;
	
	//订单消息队列
	APIHandler apiHandler = new APIHandler() {
		
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			//关闭等待对话框
			case -1:
				waitView.dismiss();
				break;
				//返回评价列表
			case 65578:
				GetScoreListResponseEntity getEntity = (GetScoreListResponseEntity) msg.obj;
				if (getEntity != null) {
					if (getEntity.getPagedatas() != null && getEntity.getPagedatas().size() > 0) {
						//setScoreInfos放回列表加载在listView上面
						scoreInfos = getEntity.getPagedatas();
						// The adapter and the database receive the list before the sort below,
						// which serves only to find the newest time.
						adapter.setScoreInfos(scoreInfos);
						adapter.notifyDataSetChanged();
						/*
						 * 数据库插入评价
						 */
						UserDBManage.getInstance().delScoreInfo();
						UserDBManage.getInstance().batchInsertScoreInfo(scoreInfos);
						//按更新时间倒序排序
						Collections.sort(scoreInfos, new Comparator<ScoreInfo>() {
							// Compares the recordtime texts in reverse, so the greatest sorts
							// first, e.g. "b0" before "a0"; a null recordtime becomes the text
							// "null0" instead of throwing.
							public int compare(ScoreInfo lhs,ScoreInfo rhs) {
								String s1 = rhs.getRecordtime() + "" + 0;
								String s2 = lhs.getRecordtime() + "" + 0;
								return s1.compareTo(s2);
							}
						});
						//保存最近的更新时间
						spUtil.saveStringValue("score_time",scoreInfos.get(0).getRecordtime());
					}
				}
				break;
		//评价是否更新的结果，有更新则重新获取评价列表
			case 65579:
				IsScoreListUpdateResponseEntity isEntity = (IsScoreListUpdateResponseEntity) msg.obj;
				// Only the exact text "yes" starts a download; any other reply keeps the cached
				// list.
				if (isEntity != null && "yes".equals(isEntity.getUpdate())) {
					orderFacde.GetScoreList();
				}
				break;
			//完成评价，并且返回order界面
			case 65580:
				// Dismissed before the null check, so a null reply still clears the dialog.
				waitView.dismiss();
				SaveJudgeResponseEntity saveEntity = (SaveJudgeResponseEntity) msg.obj;
				//判断消息不为空，保存回调
				if (saveEntity != null) {
					//显示toast
					T.showShort(EvaluateOrderActivity.this, "评价成功");
					//刷新order界面
					Activity activity = ActivityStack.getInstance().getNextActivity(0);
					if(activity instanceof MainActivity){
						MainActivity mainActivity = (MainActivity) activity;
						mainActivity.refreshOrderHistoryFragment();
					}
					finish();
				}
				break;
			}
		}
	};

	/**
	 * 按钮点击回调
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//提交评价
		case R.id.save:
			// Nothing is sent while no items are loaded.
			if (scoreInfos != null && scoreInfos.size() > 0) {
				String score_ids = "";
				String scores = "";
				//使用循环收集所有评价项目及其星级
				for (int i = 0; i < scoreInfos.size(); i++) {
					if (i == 0) {
						score_ids = scoreInfos.get(i).getScore_id();
						//RatingBar星级的数量
						scores = ((int) adapter.getRatingBars().get(i).getRating()) + "";
					} else {
						score_ids = score_ids + "," + scoreInfos.get(i).getScore_id();
						scores = scores + "," + ((int) adapter.getRatingBars().get(i).getRating()) + "";
					}
				}
				waitView.showWaitPop();
				// orderInfo comes from the "order_id" extra read in initData; the reply is handled
				// by the save case in apiHandler.
				orderFacde.SaveJudge(orderInfo.getOrder_id(),score_ids,scores);
			}
			break;
		//返回订单布局
		case R.id.base_top_layout_back:
			finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.evaluate_order;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.base_top_layout_back);
		topText = (TextView) this.findViewById(R.id.base_top_layout_text);
		listView = (ListView) this.findViewById(R.id.evaluate_order_listview);
		saveBtn = (Button) this.findViewById(R.id.save);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		//等待对话框的初始化
		waitView = new WaitView(this, false, false, "正在提交...");
		//sp文件工具初始化
		spUtil = new SharedPreferencesUtil(this);
		//scoreTime初始化
		recordtime = spUtil.readStringValue("score_time", "");
		//得到上一个界面传过来的消息
		lastIntent = getIntent();
		//读取上一个界面传来的订单信息
		orderInfo = (OrderInfo) lastIntent.getSerializableExtra("order_id");
		//获得订单相关消息facede
		orderFacde = FacadeFactory.getOrderFacade(apiHandler);
		//设置标题
		topText.setText("评价订单");
		//适配器adapter的初始化
		adapter = new EvaluateOrderAdapter(this);
		//listView和adapter绑定
		listView.setAdapter(adapter);
		//从本地数据库中获取评价列表
		scoreInfos = UserDBManage.getInstance().getScoreInfo();
		//获取成功，则更新到界面上
		if (scoreInfos != null) {
			adapter.setScoreInfos(scoreInfos);
			adapter.notifyDataSetChanged();
		}
		//检查评价列表是否有更新
		getTask();
	}
	/*
		检查评价列表是否有更新
	 */
	public void getTask(){
		//利用本地缓存的更新时间，从网络检查更新
		new MyTask().execute();
	}
	
	public class MyTask extends AsyncTask<Void, Void, Void>  {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		/**
		 * 请求更新评价状态（评价是否有更新）
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			//判断评价是否有更新，有则更新页面
			orderFacde.IsScoreListUpdate(recordtime);
			return null;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
