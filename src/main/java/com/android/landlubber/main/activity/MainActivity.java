/*
 * Hosts the three main tabs (home, orders and "my") as fragments that share one container, and
 * switches between them by showing one and hiding the rest. TopIndicator taps come in through
 * onIndicatorSelected. Each tab switch also updates the header: title text, logo and message
 * button. A receiver registered in initData and unregistered in onDestroy turns message broadcasts
 * into an opened MessageActivity. Public refresh methods let other code reload a tab's data; order
 * refreshes also switch to the order tab. The static messageText and isForeground fields expose
 * this activity's state to other classes.
 */
package com.android.landlubber.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.AppContext;
import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.ExampleUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.topIndicator.TopIndicator;
import com.android.landlubber.main.fragment.IndexFragment;
import com.android.landlubber.my.activity.MessageActivity;
import com.android.landlubber.my.fragment.MyFragment;
import com.android.landlubber.order.fragment.OrderFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {
	
	/** 嵌入本类的fragment */
	private ArrayList<Fragment> fragments;
	/** FragmentManager */
	private FragmentManager mFragmentManager;
	/** TopIndicator */
	private TopIndicator mTopIndicator;
	/** Fragment */
	private IndexFragment indexFragment;
	private OrderFragment orderFragment;
	private MyFragment myFragment;
	private BaseFragment currentFragment;
	private TextView topText;
	private ImageView topImg;

	private RelativeLayout layout;
	/**
	 * Static, so it holds the view bound by the most recent MainActivity's initViews. It is
	 * cleared when the message button is tapped.
	 */
	public static TextView messageText;
	private SharedPreferencesUtil spUtil;
	/**
	 * True only during the 2000 ms after a first back press; a second press in that window exits.
	 */
	private boolean isFinish=false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top1_message_layout:
			Intent intent = new Intent(this, MessageActivity.class);
			Bundle bundle = new Bundle();
			// The cast throws ClassCastException if MyFragment's list type is not Serializable.
			// The list travels inside a nested bundle under "list", and type 1 goes with it.
			bundle.putSerializable("list",(Serializable)myFragment.getMessageCenterInfos());
			intent.putExtra("bundle",bundle);
			intent.putExtra("type",1);
			startActivity(intent);
			messageText.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.main;
	}

	@Override
	public void initViews() {
		mTopIndicator = (TopIndicator) findViewById(R.id.top_indicator);
		topText=(TextView)findViewById(R.id.home_top_text);
		topImg = (ImageView)findViewById(R.id.home_top_img);
		layout = (RelativeLayout) findViewById(R.id.top1_message_layout);
		messageText = (TextView) findViewById(R.id.top1_text);
	}


	@Override
	public void setListener() {
		mTopIndicator.setOnTopIndicatorListener(this);
		layout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Registered here and unregistered in onDestroy, so initData must run once per activity
		// before it is destroyed.
		registerMessageReceiver();

		spUtil = new SharedPreferencesUtil(this);
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		fragments = new ArrayList<Fragment>();
		indexFragment = new IndexFragment();
		fragments.add(indexFragment);
		orderFragment = new OrderFragment();
		fragments.add(orderFragment);
		myFragment = new MyFragment();
		fragments.add(myFragment);
		// All three fragments go into the same container. Only one stays visible because
		// hideFragments hides the two that are not current in this same transaction.
		transaction.add(R.id.main_fragment, orderFragment);
		transaction.add(R.id.main_fragment, myFragment);
		transaction.add(R.id.main_fragment, indexFragment);
		currentFragment = indexFragment;
		hideFragments(transaction, currentFragment);
		// Back presses never pop this entry, because onBackPressed is overridden without calling
		// super.
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
		onIndicatorSelected(0);
		// A message passed in the launching intent under KEY_MESSAGE opens MessageActivity at
		// once, just as a broadcast would.
		String message = getIntent().getStringExtra(KEY_MESSAGE);
		if (!StringUtil.isNullOrEmpty(message)) {
			setCustomMsg(message);
		}
	}

	/**
	 * Senders must use this action and put the text under KEY_MESSAGE and, optionally, KEY_EXTRAS;
	 * other actions are ignored in onReceive.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.android.landlubber.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	private MessageReceiver mMessageReceiver;

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects ordering among receivers of an ordered broadcast.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	@Override
	public void CheckHasUnConfirmOrder() {
		super.CheckHasUnConfirmOrder();
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				// The message line is always added, even when the extra is absent. Extras are
				// added only when non-empty; for example, "hi" with no extras gives "message :
				// hi\n". setCustomMsg does not use the text.
				showMsg.append(KEY_MESSAGE + " : " + message + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCustomMsg(showMsg.toString());
			}
		}
	}
	/**
	 * Static flag that is true between onResume and onPause.
	 */
	public static boolean isForeground = false;
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		// Runs on every resume, including a return from MessageActivity or other screens.
		CheckHasUnConfirmOrder();
	}
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * 隐藏除当前类外的Fragment
	 * @param transaction
	 * @param currentFragment
	 */

	private void hideFragments(FragmentTransaction transaction, BaseFragment currentFragment) {
		// Matches by type, not identity, so the current fragment is skipped even if it is a
		// different instance. Null checks cover calls made before initData has created the
		// fragments.
		if (indexFragment != null && !(currentFragment instanceof IndexFragment))
			transaction.hide(indexFragment);
		if (myFragment != null && !(currentFragment instanceof MyFragment))
			transaction.hide(myFragment);
		if (orderFragment != null && !(currentFragment instanceof OrderFragment))
			transaction.hide(orderFragment);
	}

	@Override
	public void onIndicatorSelected(int index) {
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		switch (index) {
		case 0:
			if (!(currentFragment instanceof IndexFragment)) {
				currentFragment = indexFragment;
				transaction.show(indexFragment);
				topText.setText("");
				topImg.setVisibility(View.VISIBLE);
				layout.setVisibility(View.GONE);
				mTopIndicator.setTabsDisplay(this, index);
			} else
				return;
			break;
		case 1:
			if (!(currentFragment instanceof OrderFragment)) {
				currentFragment = orderFragment;
				transaction.show(orderFragment);
				topText.setText("我的订单");
				topImg.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
				mTopIndicator.setTabsDisplay(this, index);
			} else
				return;
			break;
		case 2:
			if (!(currentFragment instanceof MyFragment)) {
				currentFragment = myFragment;
				transaction.show(myFragment);
				topImg.setVisibility(View.GONE);
				topText.setText("");
				// Tab data is fetched only when an "appuser_id" is stored; otherwise the tab is
				// shown without loading.
				if(!StringUtil.isNullOrEmpty(spUtil.readStringValue("appuser_id", ""))){
					myFragment.getTask();
				}
				layout.setVisibility(View.VISIBLE);
				mTopIndicator.setTabsDisplay(this, index);
			} else
				return;
			break;
		default:
			break;
		}
		hideFragments(transaction, currentFragment);
		// Allows the switch even after state has been saved, at the cost of the change possibly
		// being lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		if (isFinish) {
			AppContext.getContext().exitApp();
		}
		else {
			T.showShort(MainActivity.this,"快速双击既可退出！");
			isFinish=true;
			// The Handler is created on the UI thread, so the reset runs there after 2000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isFinish=false;
				}
			}, 2000);
		}
	}

	private void setCustomMsg(String msg){
		Intent intent = new Intent(this, MessageActivity.class);
		intent.putExtra("type",2);
		startActivity(intent);
	}

	//刷新首页信息
	public void refreshIndexFragment(){
		indexFragment.initTips();
	}
	//刷新订单，显示未完成订单
	public void refreshOrderFragment(){
		// fragments is null until initData runs. After that it always holds orderFragment, so the
		// indexOf lookup succeeds.
		if(fragments!=null&&fragments.size()>0){
			Fragment ft = fragments.get(fragments.indexOf(orderFragment));
			if (ft!=null&&ft instanceof OrderFragment) {
				OrderFragment orderFragment = (OrderFragment) ft;
				orderFragment.refreshOrderListFragment();
				// After the list refresh, the order tab is brought to the front (a no-op if it
				// already is).
				onIndicatorSelected(1);
			}
		}
	}
	//刷新历史订单
	public void refreshOrderHistoryFragment(){
		if(fragments!=null&&fragments.size()>0){
			Fragment ft = fragments.get(fragments.indexOf(orderFragment));
			if (ft!=null&&ft instanceof OrderFragment) {
				OrderFragment orderFragment = (OrderFragment) ft;
				orderFragment.refreshOrderListHistoryFragment();
				onIndicatorSelected(1);
			}
		}
	}
	//刷新"我的"页面
	public void refreshMyFragment(){
		if(fragments!=null&&fragments.size()>0){
			Fragment ft = fragments.get(fragments.indexOf(myFragment));
			if (ft!=null&&ft instanceof MyFragment) {
				MyFragment myFragment = (MyFragment) ft;
				myFragment.isCanClick();
			}
		}
	}
	//将返回结果交给订单页处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the order tab, whatever its requestCode.
		if(fragments!=null&&fragments.size()>0){
			Fragment ft = fragments.get(fragments.indexOf(orderFragment));
			if (ft!=null&&ft instanceof OrderFragment) {
				OrderFragment orderFragment = (OrderFragment) ft;
				orderFragment.findOrderHistoryFragment(requestCode,resultCode,data);
			}
		}
	}
}
