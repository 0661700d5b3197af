/*
 * Builds the home screen: an image carousel with page dots, a weather panel with car-wash advice,
 * a greeting based on days since the last wash, and three buttons that open wash screens or a VIP
 * popup. initData first shows cached images and weather from the local databases, then starts a
 * 5-second timer that posts carousel ticks to apiHandler and runs MyTask. MyTask asks the facade
 * whether the images changed and fetches weather JSON over HTTP. Both results return to apiHandler
 * as message codes, where new images are sorted, cached and shown, and weather is parsed, shown
 * and cached.
 */
package com.android.landlubber.main.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.component.bean.IndexImgInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.bean.WeatherInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.database.WeatherDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.GetWeatherResponseEntity;
import com.android.landlubber.component.http.response.my.GetIndexImgResponseEntity;
import com.android.landlubber.component.http.response.my.IsIndexImgUpdateResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.main.activity.CarWashActivity;
import com.android.landlubber.main.activity.CompanyCarWashActivity;
import com.android.landlubber.main.adapter.IndexViewPagerAdapter;
import com.android.landlubber.main.popupwindow.VipPopupWindow;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener {

	/**
	 * Joined with httpArg as url + "?" + arg inside request.
	 */
	String httpUrl = HttpConstants.WEATHER_URL;// http接口
	String httpArg = "cityname=%E6%B5%B7%E5%AE%81";// 参数
	private ViewPager viewPager;//图片轮播组件
	private ImageView carWashImg, vipImg, companyCarWashImg, weatherImg,
			imageView;// 洗车，vip，企业洗车，天气图片，
	private ViewGroup group;// 小点容器
	private ImageView[] imageViews;// 小点集合
	private TextView weatherText,  weatherTips;// 天气显示
	/**
	 * Parallel to weathers: index i picks image i here and tip case i in initImgView. Keep both
	 * arrays the same length and order.
	 */
	private int[] weatherResources = { R.drawable.qing_img,
			R.drawable.yu_img, R.drawable.yun_img, R.drawable.lei_yu_img,
			R.drawable.xue_img, R.drawable.yin_img };// 天气对应的图片
	private String[] weathers = { "晴", "雨", "云", "雷", "雪", "阴" };//天气
	/**
	 * Page the carousel shows; timer ticks advance it and onPageSelected overwrites it.
	 */
	private int viewPagerCount = 0;// 图片当前下标
	private VipPopupWindow popupWindow;// vip窗体
	private MyFacde myFacde;// 接口请求
	/**
	 * Counts message -1 over the fragment's lifetime and is never reset, so only the first two
	 * timeouts resend the update check.
	 */
	private int timeoutCount;//链接超时次数
	private List<IndexImgInfo> imgInfos;//图片集合
	private Timer timer = new Timer();
	private TimerTask task;
	/**
	 * Read from the "index_time" preference in initData. sortList writes a newer value to the
	 * preference but not to this field, so a timeout retry still sends the startup value.
	 */
	private String recordtime;
	private SharedPreferencesUtil spUtil;

	/**
	 * Every network result and timer tick arrives here as a message code and is handled directly
	 * in dispatchMessage.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case -1:
				IndexFragment.this.timeoutCount++;
				if (IndexFragment.this.timeoutCount < 3) {
					myFacde.IsIndexImgUpdate(recordtime);
				} else {
					T.showShort(getActivity(), "网络连接超时");
				}

				break;
			case 65543:// 获取天气
				GetWeatherResponseEntity entity = JsonUtil.readValue(
						(String) msg.obj, GetWeatherResponseEntity.class);
				if (entity != null) {
					if ("0".equals(entity.getErrNum())) {
						WeatherInfo weatherBean = entity.getRetData().getToday();
						// Every keyword found in the type calls initImgView, so the last match
						// wins. A type containing both 雨 and 雷 ends with index 3. This loop must
						// run before the text is built, because it fills in the tips.
						for (int i = 0; i < weathers.length; i++) {
							if (entity.getRetData().getToday().getType()
									.indexOf(weathers[i]) != -1) {
								initImgView(i, weatherBean);
							}
						}
						String weatherStr = new StringBuilder()
								.append(entity.getRetData().getToday().getType())
								.append(" ")
								.append(entity.getRetData().getToday().getLowtemp())
								.append("-")
								.append(entity.getRetData().getToday().getHightemp())
								.append("\n")

								.append(entity.getRetData().getCity())
								.append(",中国")
								.append("\n")
								.append(weatherBean.getTips()).toString();
						weatherText.setText(weatherStr);
						weatherBean.setCity(entity.getRetData().getCity());// 保存城市名称
						WeatherDBManage.getInstance().delWeatherInfo();
						WeatherDBManage.getInstance().insert(weatherBean);
					} else {
						// A non-zero errNum reruns the whole task after 5 s (message 2), which repeats
						// the image update check as well as the weather request.
						sendEmptyMessageDelayed(2, 5000);
					}
				}
				System.out.println(entity);
				break;
			case 65588:// 判断图片是否要更新
				IsIndexImgUpdateResponseEntity timeEntity = (IsIndexImgUpdateResponseEntity) msg.obj;
				if (timeEntity != null
						&& "yes".equals(timeEntity.getUpdate())) {
					myFacde.GetIndexImg();
				}
				break;
			case 65589:// 获取主页图片
				// The old list and its dots are cleared first so that rebuilding the dots for the
				// new list does not stack them onto the old ones.
				GetIndexImgResponseEntity imgEntity = (GetIndexImgResponseEntity) msg.obj;
				if (imgInfos != null) {
					imgInfos.clear();
					group.removeAllViews();
				}
				if (imgEntity != null) {
					imgInfos = imgEntity.getPagedatas();
					// 把图片链接赋值
					for (int i = 0; i < imgInfos.size(); i++) {
						imgInfos.get(i).setImage(imgInfos.get(i).getImage());
					}
					sortList();
					initViewPager(imgInfos);
				}

				break;
			case 1:// 轮播
				viewPagerCount++;
				// Wraps the carousel back to the first page once the counter reaches the image
				// count. onPageSelected overwrites the counter, so a manual swipe sets where
				// auto-play continues.
				if (imgInfos != null && viewPagerCount >= imgInfos.size()) {
					viewPagerCount = 0;
				}
				viewPager.setCurrentItem(viewPagerCount);
				break;
			case 2:// 重新获取天气
				getTask();
				break;
			default:
				break;
			}
		}
	};


	// 按时间倒序排序
	private void sortList() {
		Collections.sort(imgInfos, new Comparator<IndexImgInfo>() {

			@Override
			public int compare(IndexImgInfo lhs, IndexImgInfo rhs) {
				// Appending "0" to both sides turns a null recordtime into "null0" instead of
				// throwing. Putting rhs first sorts newest first, which holds while all
				// recordtimes share one fixed-width text format.
				return (rhs.getRecordtime() + "0").compareTo(lhs
						.getRecordtime() + "0");
			}

		});
		// Stores the newest recordtime, which the next start sends as recordtime to decide whether
		// the images changed.
		spUtil.saveStringValue("index_time", imgInfos.get(0).getRecordtime());

		// The cached rows are deleted before the sorted list is inserted, so the cache holds only
		// the latest set in newest-first order for the next initData.
		CarDBManage.getInstance().delIndexImgInfo();
		CarDBManage.getInstance().batchInsertIndexImgInfo(imgInfos);
	}

	@Override
	public void onClick(View v) {
		// Dispatches the three image buttons registered in setListener; any other view id is
		// ignored.
		switch (v.getId()) {
		case R.id.company_car_wash_img:
			Utils.startActivity(getActivity(), CompanyCarWashActivity.class);
			break;
		case R.id.car_wash_img:
			Utils.startActivity(getActivity(), CarWashActivity.class);
			break;
		case R.id.vip_img:
			showVipPopup();// 显示Vip窗体
			break;
		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.index;
	}

	@Override
	public void initViews(View rootView) {
		viewPager = (ViewPager) rootView.findViewById(R.id.home_pager);
		weatherText = (TextView) rootView.findViewById(R.id.weather_text);
		weatherTips = (TextView) rootView.findViewById(R.id.weather_tips);
		weatherImg = (ImageView) rootView.findViewById(R.id.weather_img);
		carWashImg = (ImageView) rootView.findViewById(R.id.car_wash_img);
		vipImg = (ImageView) rootView.findViewById(R.id.vip_img);
		companyCarWashImg = (ImageView) rootView
				.findViewById(R.id.company_car_wash_img);
		group = (ViewGroup) rootView.findViewById(R.id.viewGroup);

	}

	@Override
	public void setListener() {
		carWashImg.setOnClickListener(this);
		companyCarWashImg.setOnClickListener(this);
		vipImg.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// Must run first: recordtime and initTips both read preferences through spUtil.
		spUtil = new SharedPreferencesUtil(getActivity());
		recordtime = spUtil.readStringValue("index_time", "");
		// The facade must exist before getTask, because MyTask's background step calls it.
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		initWeatherTips();
		initTips();
		imgInfos = CarDBManage.getInstance().getIndexImgInfo();
		initViewPager(imgInfos);
		// 轮播计时器
		task = new TimerTask() {
			@Override
			public void run() {
				apiHandler.sendEmptyMessage(1);
			}
		};
		// With a zero delay the first tick arrives at once, moving the carousel from page 0 to
		// page 1 when at least two images are loaded.
		timer.schedule(task, 0, 5000); // 延时0ms后执行，5000ms执行一次

		getTask();
	}
	// 检查图片更新并获取天气的异步任务
	public void getTask(){
		new MyTask().execute();
	}
	// 初始化图片轮播
	private void initViewPager(List<IndexImgInfo> imgInfos) {
		// A null list leaves the pager without an adapter and no dots are drawn.
		if (imgInfos != null) {
			IndexViewPagerAdapter adapter = new IndexViewPagerAdapter(
					getActivity(), imgInfos);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(this);

			imageViews = new ImageView[imgInfos.size()];// 定义一个数组
			// initPageViews loops over the field imgInfos rather than this parameter, so callers
			// pass the field to keep the dot count equal to the array length.
			initPageViews();
		}

	}

	// 初始化天气提示
	@SuppressWarnings("deprecation")
	private void initWeatherTips() {
		// Shows the last weather saved by message 65543, so the panel has content before the
		// network answers.
		WeatherInfo weatherBean = WeatherDBManage.getInstance().getWeatherInfo();
		if (weatherBean != null) {

			for (int i = 0; i < weathers.length; i++) {
				if (weatherBean.getType().indexOf(weathers[i]) != -1) {
					// Replaces the cached tip with the advice for the matched keyword; if no
					// keyword matches, the stored tip is shown unchanged.
					initImgView(i, weatherBean);

				}
			}
			String weatherStr = new StringBuilder()
					.append(weatherBean.getType())
					.append(" ")
					.append(weatherBean.getLowtemp())
					.append("-")
					.append(weatherBean.getHightemp())
					.append("\n")

					.append(weatherBean.getCity())
					.append(",中国")
					.append("\n")
					.append(weatherBean.getTips()).toString();
			weatherText.setText(weatherStr);
		}

	}

	// 洗车提示语
	public void initTips() {

		// Looks up the user saved under the "appuser_id" preference; a missing user or empty order
		// time gets the welcome text.
		UserInfo userInfo = UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id", ""));
		if (userInfo != null) {
			if (!StringUtil.isNullOrEmpty(userInfo.getOrder_time())) {
				long day = DateUtil.getWhatDay(DateUtil.getDate(),
						userInfo.getOrder_time());
				// Only a gap above 7 days names the count: 8 gives the "8 days since your last
				// wash" text, while exactly 7 still gets the service greeting.
				if (day > 7) {
					weatherTips.setText("距离您上次洗车已经" + day + "天了");
				} else {
					weatherTips.setText("旱鸭子竭诚为您服务,祝您生活愉快!");
				}
			} else {
				weatherTips.setText("旱鸭子欢迎您,快给爱车洗个澡吧!");
			}
		} else {
			weatherTips.setText("旱鸭子欢迎您,快给爱车洗个澡吧!");
		}

	}

	// 天气对应图片
	private void initImgView(int i, WeatherInfo weatherBean) {
		// Sets the icon and, through the switch below, writes the advice into weatherBean, which
		// callers then read back with getTips when building the panel text.
		weatherImg.setImageResource(weatherResources[i]);
		switch (i) {
		case 0:
			weatherBean.setTips("适宜洗车");
			break;
		case 1:

			weatherBean.setTips("不宜洗车");

			break;
		case 2:

			weatherBean.setTips("较适宜洗车");

			break;
		case 3:

			weatherBean.setTips("不宜洗车");

			break;
		case 4:
			weatherBean.setTips("不宜洗车");

			break;
		case 5:
			weatherBean.setTips("较适宜洗车");

			break;
		default:
			break;
		}
	}

	// 初始化vip窗体
	private void showVipPopup() {
		// A new popup is created on each tap and centred over the whole window, with vipImg
		// serving only as the anchor view.
		popupWindow = new VipPopupWindow(getActivity());
		popupWindow.showAtLocation(vipImg, Gravity.CENTER, 0, 0);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Lets the next timer tick continue from the page the user swiped to.
		viewPagerCount = index;

		// Marks the selected dot focused and every other dot unfocused, so a list of 3 with index
		// 2 gives unfocused, unfocused, focused.
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[index].setImageResource(R.drawable.page_indicator_focused);
			if (index != i) {
				imageViews[i].setImageResource(R.drawable.page_indicator_unfocused);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops carousel messages and a pending weather rerun after the view is gone; a cancelled
		// Timer cannot be scheduled again.
		timer.cancel();
		apiHandler.removeMessages(2);
	}

	// 添加小点，
	private void initPageViews() {
		for (int i = 0; i < imgInfos.size(); i++) {
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			vParams.setMargins(10, 0, 0, 0);
			vParams.height = 12;
			vParams.width = 12;

			imageView = new ImageView(getActivity());
			// These 5x5 params are replaced by vParams when addView is called, so each dot is
			// drawn 12x12 with a 10-pixel left gap.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
			imageViews[i] = imageView;
			imageViews[i].setTag(i);
			// Only the first dot starts focused, matching page 0 of a freshly set adapter.
			if (i == 0) {
				imageViews[i]
						.setImageResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i]
						.setImageResource(R.drawable.page_indicator_unfocused);
			}
			group.addView(imageViews[i], vParams);
		}
	}

	/**
	 * Runs the image update check and the blocking weather request off the UI thread, then hands
	 * the JSON to apiHandler.
	 */
	public class MyTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {// 第一个执行方法
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {// 第二个执行方法,onPreExecute()执行完后执行
			// Only starts the update check; its answer arrives separately as message 65588 or -1,
			// not through this task's result.
			myFacde.IsIndexImgUpdate(recordtime);
			return request(httpUrl, httpArg);
		}

		@Override
		protected void onPostExecute(String resultJson) {
			super.onPostExecute(resultJson);
			Message message = apiHandler.obtainMessage();
			message.what = 65543;
			message.obj = resultJson;
			// resultJson is null when request failed, and case 65543 receives it as it is.
			apiHandler.sendMessage(message);
		}
	}

	/**
	 * @param httpUrl  接口url
	 * @param httpArg  参数
	 * @return 天气
	 */
	public static String request(String httpUrl,String httpArg) {
		BufferedReader reader = null;
		String result = null;
		// Lines accumulate here, each followed by "\r\n": a body of lines "a" and "b" becomes
		// "a\r\nb\r\n".
		StringBuffer sbf = new StringBuffer();
		String fullUrl = httpUrl + "?" + httpArg;

		// Tried again every 5 s while the host can't be resolved, one attempt after another.
		for (boolean retry = true; retry;) {
			// Cleared on each pass, so only an unresolved host sets it back to true and loops
			// again; an interrupted sleep leaves it false and ends the loop.
			retry = false;
			try {
				URL url = new URL(fullUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				// 填入apikey
				connection.setRequestProperty("apikey", HttpConstants.API_KEY);
				connection.connect();
				InputStream is = connection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String strRead = null;
				while ((strRead = reader.readLine()) != null) {
					sbf.append(strRead);
					sbf.append("\r\n");
				}
				reader.close();
				result = sbf.toString();
			} catch (UnknownHostException e) {//当网络链接异常再次去请求
				try {
					Thread.sleep(5000);
					retry = true;
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Null unless a full response was read; the text keeps the added line breaks and is not
		// parsed here.
		return result;
	}
}
