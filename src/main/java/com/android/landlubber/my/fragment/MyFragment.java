/*
 * "My" tab fragment: a six-row menu, plus a header with the avatar and the phone number. A user
 * counts as logged in when the "login_pass" preference is not empty, and most menu rows check this
 * first. initData creates the facade, the preferences and the adapter, then calls isCanClick.
 * isCanClick loads the stored user by "appuser_id", switches the header between logged-in and
 * logged-out states, fills the message badge on MainActivity from the database and loads the
 * avatar. getTask requests messages in the background; the reply reaches apiHandler, which
 * replaces the cached lists, and initMessage merges them, stores them and refreshes the badge.
 */
package com.android.landlubber.my.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.MessageCenterInfo;
import com.android.landlubber.component.bean.MessageInfo;
import com.android.landlubber.component.bean.SuggestionInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetMessageResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.activity.LoginAcitvity;
import com.android.landlubber.main.activity.MainActivity;
import com.android.landlubber.main.activity.MyCarActivity;
import com.android.landlubber.main.activity.MyCarPositionActivity;
import com.android.landlubber.my.activity.AboutUsActivity;
import com.android.landlubber.my.activity.ContactUsActivity;
import com.android.landlubber.my.activity.DataModificationActivity;
import com.android.landlubber.my.activity.FeedBackActivity;
import com.android.landlubber.my.activity.MyWalletActivity;
import com.android.landlubber.my.adapter.MyAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/** 我的碎片 */

public class MyFragment extends BaseFragment {
	private ListView listView;
	private CarFacade carFacade;
	private ImageView headImg;
	private TextView phoneText;
	private LinearLayout headLayout;
	private SharedPreferencesUtil spUtil;
	private MyAdapter adapter;//listview适配器
	/**
	 * Parallel to mylist: index i of both arrays gives row i's image and title, and the switch in
	 * setListener relies on the same order.
	 */
	private int[] resources = new int[] { R.drawable.car_wash_car_img,R.drawable.my_car_position_img,R.drawable.my_wallet_img,R.drawable.contact_us_img,R.drawable.feed_back_img,R.drawable.about_us_img };//listview左边图片
	private UserInfo userInfo;
	private List<MessageInfo> messagesInfos;
	private List<SuggestionInfo> suggestionsInfos;
	/**
	 * Static, so it is shared by every instance and by outside callers of getMessageCenterInfos.
	 * It is replaced by database reads in isCanClick and initMessage and cleared in apiHandler.
	 */
	public static List<MessageCenterInfo> messageCenterInfos;
	private AddressInfo addressInfo;//用来存放用户选择的地址
	protected ImageLoader imageLoader = ImageLoader.getInstance();//图片加载对象
	private String[] mylist={"我的车辆","我的车位","我的钱包","联系我们","意见反馈","关于"};//listview文字内容



	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.head_layout://跳转到资料修改
			Utils.startActivity(getActivity(), DataModificationActivity.class);
			break;
		case R.id.my_head_img:
			// Tapping the avatar goes to login when logged out and to the profile screen
			// otherwise.
			if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", "")))
				//跳转到登录页面
				Utils.startActivity(getActivity(), LoginAcitvity.class);
			else
				//跳转到资料修改
				Utils.startActivity(getActivity(), DataModificationActivity.class);
			break;
		// Only acts when logged out; isCanClick also disables this view once a user is logged in.
		case R.id.my_text:
			//判断是否登录 
			if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", "")))
				//跳转到登录页面
				Utils.startActivity(getActivity(), LoginAcitvity.class);
			break;

		}

	}
	

	@Override
	public int getLayoutId() {
		return R.layout.my;
	}

	@Override
	public void initViews(View rootView) {
		listView=(ListView)rootView.findViewById(R.id.my_listview);
		headImg=(ImageView)rootView.findViewById(R.id.my_head_img);
		phoneText=(TextView)rootView.findViewById(R.id.my_text);
		headLayout=(LinearLayout)rootView.findViewById(R.id.head_layout);
		
	}

	@Override
	public void setListener() {
		//listview的单击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				// Positions follow the mylist order. Rows 3 (contact) and 5 (about) open without a
				// login check.
				switch(position){
				case 0: //我的车辆
					//判断用户是否要登录：同下
					if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", "")))
						T.showShort(getActivity(), "请先登录");
					else
						//跳转到我的车辆
						Utils.startActivity(getActivity(), MyCarActivity.class);
					break;
				case 1://我的车位
					//判断用户是否要登录：同下
					if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", ""))){
						T.showShort(getActivity(), "请先登录");						
					}else{
						// userInfo is loaded in isCanClick, and is null when no user is stored. An
						// address is needed because the car position screen is opened with a
						// matching AddressInfo.
						if(userInfo != null && !StringUtil.isNullOrEmpty(userInfo.getAddress())){
							startMycarPosition(userInfo.getAddress());//跳转到我的车位并且传递选择的地址
						}else{
							T.showShort(getActivity(), "请先在个人资料选择您的地址");//提示用户选择地址
						}
					}
					break;
				case 2://我的钱包
					//判断用户是否要登录：同下
					if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", "")))
						T.showShort(getActivity(), "请先登录");
					else
						//跳转到我的钱包
						Utils.startActivity(getActivity(), MyWalletActivity.class);
					break;
				case 3://联系我们
					//跳转到联系我们
					Utils.startActivity(getActivity(), ContactUsActivity.class);
					break;
				case 4:
					//判断用户是否要登录
					if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass", "")))
						T.showShort(getActivity(), "请先登录");
					else
						//跳转到意见反馈页面
						Utils.startActivity(getActivity(), FeedBackActivity.class);
						
					break;
				case 5://关于
					//跳转到关于我们页面
					Utils.startActivity(getActivity(), AboutUsActivity.class);
					break;
				}
				
				
			}
		});
		//监听
		phoneText.setOnClickListener(this);
		headImg.setOnClickListener(this);
		headLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// apiHandler is a field initializer, so it already exists here; giving it to the facade is
		// how GetMessage replies reach dispatchMessage.
		carFacade = FacadeFactory.getCarFacade(apiHandler);
		// spUtil is first created here, so the click handlers and isCanClick must not run before
		// initData.
		spUtil=new SharedPreferencesUtil(getActivity());
		//适配器
		adapter=new MyAdapter(getActivity(), mylist, resources);
		listView.setAdapter(adapter);
		
		//用户是否登录
		isCanClick();
	}
	

	
	
	//用户是否登录
	public void isCanClick() {
		// Null when no user is stored for the saved id; onItemClick and initHeadImg both check for
		// this.
		userInfo = UserDBManage.getInstance().getUserInfo(
				spUtil.readStringValue("appuser_id", ""));
		// Logged out: the phone text reads "please log in" and is clickable, and the header layout
		// is disabled. Logged in: it shows the saved phone number and is disabled, and the header
		// opens the profile screen.
		if (StringUtil.isNullOrEmpty(spUtil.readStringValue("login_pass","")))
		{
			phoneText.setText("请先登录");
			phoneText.setEnabled(true);
			headLayout.setEnabled(false);
			headImg.setEnabled(true);
		} else {
			phoneText.setText(spUtil.readStringValue("login_phone",""));
			phoneText.setEnabled(false);
			headLayout.setEnabled(true);
			headImg.setEnabled(true);
		}
		if (!StringUtil.isNullOrEmpty(spUtil.readStringValue(
				"appuser_id",""))) {
			// Reads the stored message entries for this user with "0" as the second filter
			// argument, the same value initMessage gives readflag.
			messageCenterInfos = UserDBManage
					.getInstance().getMessageInfo(
							spUtil.readStringValue(
									"appuser_id",""), "0");
			// With no entries the badge text is left as it was, not reset to zero.
			if (messageCenterInfos != null && messageCenterInfos.size() > 0) {
				MainActivity.messageText.setText(String
						.valueOf(messageCenterInfos.size()));
			}
		}
		initHeadImg();
	}

	// 初始化头像
	private DisplayImageOptions options;

	public void initHeadImg() {
		// 配置图片加载及显示选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.imageload) // 下载时显示的图片
				.displayer(new RoundedBitmapDisplayer(80)) // 设置为圆角
				.showImageOnFail(R.drawable.default_img) // 设置图片加载/解码过程中的错误时候显示的图片
				.cacheInMemory(true) // 将图片缓存到内存中
				.cacheOnDisk(true) // 将图片缓存到disk中
				.bitmapConfig(Bitmap.Config.RGB_565).build(); // 设置图片的解码类型

		// With a user but an empty avatar path nothing is set, so headImg keeps its current image;
		// only a missing user forces the default image.
		if (userInfo != null) {
			if (!StringUtil.isNullOrEmpty(userInfo.getAvatar())) {
				// 加载图片
				imageLoader.displayImage(HttpConstants.BASE_URL
						+ userInfo.getAvatar(), headImg, options);
			}
		} else {
			headImg.setImageResource(R.drawable.default_img);
		}
	}

	public void getTask() {
		// Each call starts a new task, so repeated calls send repeated requests.
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The task returns nothing; the response is handled by apiHandler, the handler given
			// to the facade in initData.
			carFacade.GetMessage(spUtil.readStringValue(
					"appuser_id",""));
			return null;
		}
	}

	private void initMessage() {
		// A null list is replaced so the appends below always have a target.
		if (messageCenterInfos == null) {
			messageCenterInfos = new ArrayList<MessageCenterInfo>();
		}
		// Each message and each suggestion becomes one entry with readflag 0, in that order; a
		// suggestion uses its reply text as the content and its suggestion id as the message id.
		// For example, 2 messages and 1 suggestion append 3 entries.
		if (messagesInfos != null && messagesInfos.size() > 0) {
			for (int i = 0; i < messagesInfos.size(); i++) {
				MessageCenterInfo messageCenterInfo = new MessageCenterInfo();
				messageCenterInfo
						.setAppuser_id(messagesInfos.get(i).getAppuser_id());
				messageCenterInfo.setContent(messagesInfos.get(i).getContent());
				messageCenterInfo.setMessage_id(messagesInfos.get(i)
						.getMessage_id());
				messageCenterInfo.setReadflag(0);
				messageCenterInfos.add(messageCenterInfo);
			}
		}
		if (suggestionsInfos != null && suggestionsInfos.size() > 0) {
			for (int i = 0; i < suggestionsInfos.size(); i++) {
				MessageCenterInfo messageCenterInfo = new MessageCenterInfo();
				messageCenterInfo.setAppuser_id(suggestionsInfos.get(i)
						.getAppuser_id());
				messageCenterInfo.setContent(suggestionsInfos.get(i)
						.getSuggestionback());
				messageCenterInfo.setMessage_id(suggestionsInfos.get(i)
						.getSuggestion_id());
				messageCenterInfo.setReadflag(0);
				messageCenterInfos.add(messageCenterInfo);
			}
		}
		// After the batch insert the list is replaced by a fresh database read, so the badge shows
		// the count returned by that query, not just the new entries.
		if (messageCenterInfos != null && messageCenterInfos.size() > 0) {
			UserDBManage.getInstance()
					.batchInsertMessageInfo(messageCenterInfos);
			messageCenterInfos = UserDBManage
					.getInstance().getMessageInfo(
							spUtil.readStringValue(
									"appuser_id",""), "0");
			MainActivity.messageText.setText(String
					.valueOf(messageCenterInfos.size()));
		}
	}

	private void startMycarPosition(String address) {
		// The address must be longer than 10 characters. The first nine characters are dropped and
		// the rest is looked up by name, so a 12-character address is looked up by its last 3
		// characters; a 10-character address is rejected.
		if (address.length() > 10) {
			// Kept in the field; a failed lookup leaves it null and only shows the hint.
			addressInfo = AddressDBManage.getInstance()
					.getAddressInfoByName(address.substring(9));
			if (addressInfo != null) {
				Intent intent = new Intent(getActivity(),
						MyCarPositionActivity.class);
				intent.putExtra("addressInfo", addressInfo);
				startActivity(intent);
			} else {
				T.showShort(getActivity(), "请先在个人资料选择您的地址");
			}
		} else {
			T.showShort(getActivity(), "请先在个人资料选择您的地址");
		}

	}

	// 获取意见回复和消息中心信息接口的回调
	APIHandler apiHandler = new APIHandler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// Only this message code is handled; its obj is cast to GetMessageResponseEntity.
			case 65574:
				GetMessageResponseEntity entity = ((GetMessageResponseEntity) msg.obj);
				// A null reply, or one with neither messages nor suggestions, returns early and
				// leaves the cached lists and the badge untouched.
				if (entity == null
						|| ((entity.getMessages() == null || entity
								.getMessages().size() <= 0) && (entity
								.getSuggestions() == null || entity
								.getSuggestions().size() <= 0)))
					return;
				// Clearing happens before the new lists are assigned. If the reply has no
				// messages, messagesInfos stays as the old list, now empty, so initMessage adds
				// nothing from it.
				if (messagesInfos != null) {
					messagesInfos.clear();
				}
				if (suggestionsInfos != null) {
					suggestionsInfos.clear();
				}
				// Clearing the static list also empties it for anyone holding it from
				// getMessageCenterInfos; initMessage then fills it again.
				if (messageCenterInfos != null) {
					messageCenterInfos.clear();
				}
				if (entity.getMessages() != null
						&& entity.getMessages().size() > 0) {
					messagesInfos = entity.getMessages();
				}
				if (entity.getSuggestions() != null
						&& entity.getSuggestions().size() > 0) {
					suggestionsInfos = entity.getSuggestions();
				}
				initMessage();
				break;
			}
		}
	};

	/**
	 * Returns the shared static list, which later replies may clear or replace.
	 */
	public List<MessageCenterInfo> getMessageCenterInfos() {
		return messageCenterInfos;
	}

}
