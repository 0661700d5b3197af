/*
 * Template base for the app's screens. onCreate builds each screen through the subclass hooks in a
 * fixed order (layout id, then views, listeners, data) and registers the activity on
 * ActivityStack; onDestroy removes it again. An order facade is wired to the shared apiHandler.
 * CheckHasUnConfirmOrder sends a query, and if the reply lists any order, a confirm dialog opens.
 * Pressing that dialog's sure button sends ConfirmOrder. The confirm reply blanks the user's
 * stored order time, asks MainActivity to refresh its order list and closes the dialog. Pause and
 * resume are broadcast to every handler in the static mListeners list.
 */
package com.android.landlubber.common.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.landlubber.common.utils.DialogUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.order.ConfirmOrderResponseEntity;
import com.android.landlubber.component.http.response.order.HasUnConfirmResponseEntity;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Static, so one list serves every activity. Each pause or resume of any BaseActivity calls
	 * the entries in list order, and entries stay until something removes them.
	 */
	public static ArrayList<BackPressHandler> mListeners = new ArrayList<BackPressHandler>();
	/**
	 * Guards the setup block so it runs at most once per instance, even if onCreate is entered
	 * again.
	 */
	private boolean isOncreateFlag = false;
	private Bundle mySavedInstanceState;
	private SharedPreferencesUtil spUtil;
	private OrderFacde orderFacde;
	public boolean dataInited = true;
	private Dialog dialog;
	/**
	 * Set to "disActivity" in onStop when another package is on top, and cleared in the next
	 * onResume.
	 */
	private String isActivity = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which the setup block calls below. Window features
		// requested after the content is set raise an error.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!isOncreateFlag) {
			isOncreateFlag = true;
			spUtil = new SharedPreferencesUtil(this);
			// apiHandler is an instance field, so it is already initialised when onCreate runs.
			// Replies to calls made on orderFacde arrive in its dispatchMessage.
			orderFacde = FacadeFactory.getOrderFacade(apiHandler);
			super.onCreate(savedInstanceState);
			// Kept so getMySavedInstanceState can hand it to subclasses later.
			mySavedInstanceState = savedInstanceState;
			// The subclass hooks run only after the layout is set, so initViews can look up its
			// views.
			setContentView(getLayoutId());
			initViews();
			setListener();
			initData();
			// Registered only after every hook has returned; onDestroy pops it again.
			ActivityStack.getInstance().pushActivity(BaseActivity.this);
		}
	}

	/**
	 * Receives replies from orderFacde. msg.what selects the kind of reply, and msg.obj carries
	 * the response entity, which is checked for null before use.
	 */
	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			
			switch (msg.what) {
			// 查询未确认订单的结果
			case 65586:
				HasUnConfirmResponseEntity hasEntity = (HasUnConfirmResponseEntity) msg.obj;

				// Only the first returned order is offered for confirmation; a missing or empty
				// list shows nothing.
				if (hasEntity != null && hasEntity.getPagedatas() != null && hasEntity.getPagedatas().size() > 0) {

					CreatDialog(hasEntity.getPagedatas().get(0));
				}
				
				break;
			// 确认订单的结果
			case 65585:
				ConfirmOrderResponseEntity confirmEntity = (ConfirmOrderResponseEntity) msg.obj;
				if(confirmEntity!=null){
					UserInfo userInfo;
					// The user row is looked up by the appuser_id saved in preferences, or by an
					// empty string when none is stored.
					userInfo = UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id",""));
					// Blanks the stored order time and writes the row back before the screen is
					// refreshed.
					userInfo.setOrder_time("");
					UserDBManage.getInstance().UpdateUserInfo(userInfo);
					// Index 0 of ActivityStack is treated as the main screen; the refresh runs
					// only when that entry really is a MainActivity.
					Activity mainactivity = ActivityStack.getInstance().getNextActivity(0);
					if (mainactivity instanceof MainActivity) {
						MainActivity main = (MainActivity) mainactivity;
						main.refreshOrderFragment();
					}
					// Closes the dialog that CreatDialog opened for this order.
					dialog.dismiss();
				}
				
				break;
				
				
			default:
				break;
			}
		}

		

	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if("disActivity".equals(isActivity)){
			isActivity = "";
		}
		if (mListeners.size() > 0) {// 通知监听者
			// Every registered handler is told, whichever activity resumed.
			for (BackPressHandler cl : mListeners) {
				cl.activityOnResume();
			}
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		if (mListeners.size() > 0) {// 通知监听者
			for (BackPressHandler cl : mListeners) {
				cl.activityOnPause();
			}
		}
	}

	public void CheckHasUnConfirmOrder() {
		// Only the user id carries a value; the other four arguments are empty strings, and the
		// answer comes back through apiHandler.
		orderFacde.HasUnConfirm(spUtil.readStringValue("appuser_id",""),"","","","");
	}
	public void CreatDialog (final OrderInfo orderInfo){
		// One dialog at a time: a check on every resume may answer while the last one is open.
		if (dialog != null) {
			dialog.dismiss();
		}
		// The dialog is kept in a field so the confirm reply can dismiss it. The sure button only
		// sends ConfirmOrder; the dialog closes when that reply arrives.
		dialog = DialogUtil.createOrderDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderFacde.ConfirmOrder(orderInfo.getOrder_id());
			}
		});
	}
	
	@Override
	protected void onStop (){
		super.onStop();
		// Checks, once this activity has stopped, whether another package's activity is now on
		// top.
		if(!isAppOnForeground()){
			isActivity = "disActivity";
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the push made in onCreate, then drops the decoded images held in the image
		// loader's memory cache.
		ActivityStack.getInstance().popActivity(this, true);
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * 初始化控件
	 */
	public abstract void initViews();

	/**
	 * 设置监听
	 */
	public abstract void setListener();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 获取布局id
	 * 
	 * @return id
	 */
	public abstract int getLayoutId();

	/**
	 * 获得存储数据
	 * */
	public Bundle getMySavedInstanceState() {
		// The Bundle given to onCreate; null on a fresh start.
		return mySavedInstanceState;
	}

	// 在Manifest.xml中，为Actvity添加访问权限: <uses-permission
	// android:name="android.permission.GET_TASKS"/>
	// 获取系统运行栈信息
	public final boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getPackageName();
		// Only the top task is requested, so the result is true when that task's top activity
		// belongs to this package.
		List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
		if (taskInfos.size() > 0 && TextUtils.equals(packageName, taskInfos.get(0).topActivity.getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	// 显示吐丝消息
	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	/** 退出应用 */
	protected void exitApp(){
		// Clears every tracked activity from the stack before killing this process and exiting the
		// VM.
		ActivityStack.getInstance().popAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/** 退出登陆 */
	protected void goToLogin(){
		
	}
}
