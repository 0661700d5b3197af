/*
 * Lets the logged-in user view and edit their profile: avatar, nickname, sex, address and
 * password, plus logging out. Data starts from the local UserDBManage record for the stored
 * appuser_id. Edits are pushed to the server through UserFacde or UploadUtil, and their results
 * come back to apiHandler by message code. A chosen avatar is written to a fixed send.png file,
 * uploaded, and on success the local record is updated, the image reloaded and the main screen's
 * profile fragment refreshed. That main-screen refresh is repeated after each change that alters
 * what it shows.
 */
package com.android.landlubber.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.FileUtils;
import com.android.landlubber.common.utils.ImageUtils;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.utils.UploadUtil;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.component.bean.ImageInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.GetUserInfoResponseEntity;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;
import com.android.landlubber.main.activity.ChooseProvinceActivity;
import com.android.landlubber.main.activity.LoginAcitvity;
import com.android.landlubber.main.activity.MainActivity;
import com.android.landlubber.my.popupwindow.SexPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class DataModificationActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener{

	/**
	 * Rows that open the nickname, sex, address and password editors when tapped.
	 */
	private RelativeLayout nickNameLayout, sexLayout, addressLayout,
			editPswdLayout;
	private TextView nickNameText, sexText, addressText, phoneText;
	private ImageView headImg;
	private Button loginOut;
	private UserFacde userFacde;
	/**
	 * Request code for the nickname editor. onActivityResult reads its "text" extra.
	 */
	public static final int NICKNAME_CHANGE = 1;
	private SharedPreferencesUtil spUtil;
	private String picPath;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private UserInfo userInfo;
	private SexPopupWindow popupWindow;
	private LinearLayout backLayout;
	private TextView topText;

	/**
	 * Receives UserFacde and upload results, keyed by msg.what: -1 for a network timeout, then one
	 * code for each operation.
	 */
	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {

			case -1:// 网络连接超时
				T.showShort(DataModificationActivity.this, "网络连接超时");
				break;
			// Stores the new avatar path on the in-memory user, saves it locally and redisplays
			// it. The temporary send.png is then deleted, since the upload that needed it has
			// finished.
			case 65542:// 上传用户头像
				ImageInfo imageInfo = (ImageInfo) msg.obj;
				userInfo.setAvatar(imageInfo.getAvatar());
				UserDBManage.getInstance().UpdateUserInfo(userInfo);
				initHeadImg();
				FileUtils.deleteFile(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/com.android.landlubber/send.png");
				// The activity ActivityStack returns for 0 is refreshed only when it is a
				// MainActivity; any other type is left alone.
				Activity activity = ActivityStack.getInstance().getNextActivity(0);
				if(activity instanceof MainActivity){
					MainActivity mainActivity = (MainActivity) activity;
					mainActivity.refreshMyFragment();
				}	
				break;
			case 65564:// 修改用户信息
				LoginResponseEntity singleEntity = (LoginResponseEntity) msg.obj;
				// The local record is overwritten with the in-memory userInfo only when the server
				// answers result "01". Any other answer leaves the database as it was, while the
				// screen still shows the edited value.
				if (singleEntity != null
						&& "01".equals(singleEntity.getResult())) {
					UserDBManage.getInstance().UpdateUserInfo(userInfo);
				}
				break;
			case 65590:// 获取用户信息
				GetUserInfoResponseEntity entity = (GetUserInfoResponseEntity) msg.obj;
				if (entity != null && entity.getPageData() != null) {
					// Replaces the whole in-memory user with the server copy, but does not redraw
					// the views or save it locally.
					userInfo = entity.getPageData();
				}
				break;

			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 6 matches the SelectPicActivity launch in onClick. A cancelled pick with no
		// Intent data does nothing.
		if (requestCode == 6 && data != null) {
			picPath = data.getStringExtra("photo_path");
			Log.i("DataModificationActivity", "最终选择的图片=" + picPath);
			Bitmap bm = Utils.initBitmap(this, picPath);
			// The chosen picture is re-saved to one fixed path, so each new pick overwrites the
			// last. toUploadFile then sends that file rather than the original.
			ImageUtils.saveFile(bm, Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/com.android.landlubber/send.png");
			Utils.decodeSampledBitmapFromFile(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/com.android.landlubber/send.png",
					headImg.getWidth(), headImg.getHeight());
			toUploadFile(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/com.android.landlubber/send.png");
		} else if (requestCode == NICKNAME_CHANGE && data != null) {
			String text = data.getStringExtra("text");
			nickNameText.setText(text);
			userInfo.setNickname(text);
		}
	}

	/**
	 * Posts the file as form field "avatar" to HttpConstants.UPLOAD_AVATAR, with the stored
	 * appuser_id as an extra parameter. This activity registers as the listener on the shared
	 * UploadUtil instance, so onUploadDone receives the result.
	 */
	private void toUploadFile(String path) {
		String fileKey = "avatar";
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appuser_id", spUtil.readStringValue("appuser_id", ""));
		uploadUtil.uploadFile(path, fileKey, HttpConstants.UPLOAD_AVATAR,
				params);
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		switch (responseCode) {
		case UploadUtil.UPLOAD_SUCCESS_CODE:
			Log.i("DataModificationActivity", message);
			// The disk-cache file for the old avatar URL is deleted before the new path is loaded.
			// Otherwise the image loader could serve the stale picture for the same key.
			FileUtils.deleteFile(imageLoader.getDiscCache()
					.get(spUtil.readStringValue("user_img", "")).getAbsolutePath());
			ImageInfo imageInfo = JsonUtil.readValue(message, ImageInfo.class);
			// The parsed result goes through apiHandler rather than updating views here, so the
			// 65542 case does all the UI and database work in one place.
			Message msg = apiHandler.obtainMessage();
			msg.what = 65542;
			msg.obj = imageInfo;
			apiHandler.sendMessage(msg);
			break;
		// On both failure codes only the temporary send.png is removed. The displayed avatar and
		// the stored user stay unchanged.
		case UploadUtil.UPLOAD_FILE_NOT_EXISTS_CODE:
			Log.i("DataModificationActivity", message);
			FileUtils.deleteFile(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/com.android.landlubber/send.png");
			break;
		case UploadUtil.UPLOAD_SERVER_ERROR_CODE:
			Log.i("DataModificationActivity", message);
			FileUtils.deleteFile(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/com.android.landlubber/send.png");
			break;
		}
	}

	@Override
	public void onUploadProcess(int uploadSize) {// 上传过程回调接口
	}

	@Override
	public void initUpload(int fileSize) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_head_img:
			// dataInited is cleared before picking a photo and set before opening the other
			// editors. BaseActivity decides what the flag affects.
			dataInited = false;
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.data_modification_nick_name_layout:
			dataInited = true;
			Intent intentNickName = new Intent(this,
					NickNameChangeActivity.class);
			startActivityForResult(intentNickName,
					DataModificationActivity.NICKNAME_CHANGE);
			break;
		case R.id.data_modification_sex_layout:
			// Sex is edited in a popup that gets the same userInfo and userFacde, so its changes
			// apply to this activity's user object.
			showSexPopup(userInfo);
			break;
		case R.id.data_modification_address_layout:
			dataInited = true;
			Utils.startActivity(DataModificationActivity.this,
					ChooseProvinceActivity.class);
			break;
		case R.id.data_modification_edit_pswd:
			dataInited = true;
			Utils.startActivity(DataModificationActivity.this,
					EditPswdActivity.class);
			break;
		case R.id.login_out:
			// Credentials are cleared first. Note that the avatar cache file is looked up by the
			// "user_img" value before that key is blanked.
			spUtil.saveStringValue("appuser_id", "");
			spUtil.saveStringValue("login_phone", "");
			spUtil.saveStringValue("login_pass", "");
			FileUtils.deleteFile(imageLoader.getDiscCache()
					.get(spUtil.readStringValue("user_img", "")).getAbsolutePath());
			spUtil.saveStringValue("user_img", "");
			// Re-running initData with the empty appuser_id reloads the user from the database
			// under that empty id, and the fields are then redrawn from whatever that returns.
			initData();
			Activity activity = ActivityStack.getInstance().getNextActivity(0);
			if(activity instanceof MainActivity){
				MainActivity mainActivity = (MainActivity) activity;
				mainActivity.refreshMyFragment();
			}			
			Utils.startActivity(DataModificationActivity.this,
					LoginAcitvity.class);
			// This screen is closed after the login screen is started, so back from login does not
			// return to a logged-out profile.
			finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.data_modification;
	}

	@Override
	public void initViews() {
		this.backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		this.topText = (TextView) findViewById(R.id.base_top_layout_text);
		headImg = (ImageView) findViewById(R.id.my_head_img);
		nickNameLayout = (RelativeLayout) findViewById(R.id.data_modification_nick_name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.data_modification_sex_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.data_modification_address_layout);
		editPswdLayout = (RelativeLayout) findViewById(R.id.data_modification_edit_pswd);
		nickNameText = (TextView) findViewById(R.id.data_modification_nick_name);
		sexText = (TextView) findViewById(R.id.data_modification_sex_text);
		addressText = (TextView) findViewById(R.id.data_modification_address_text);
		loginOut = (Button) findViewById(R.id.login_out);
		phoneText = (TextView) findViewById(R.id.my_text);
	}

	@Override
	public void setListener() {
		headImg.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		editPswdLayout.setOnClickListener(this);
		loginOut.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// A new SharedPreferencesUtil and facade are made on every call, so initData can be
		// re-run, as the logout branch does.
		topText.setText("");
		spUtil = new SharedPreferencesUtil(this);
		phoneText.setText(spUtil.readStringValue("login_phone", ""));
		userFacde = FacadeFactory.getUserFacade(apiHandler);
		userInfo = UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id", ""));
		if (userInfo != null) {
			// Empty fields keep whatever text the layout already shows instead of being blanked.
			if (!StringUtil.isNullOrEmpty(userInfo.getNickname())) {
				nickNameText.setText(userInfo.getNickname());
			}
			if (!StringUtil.isNullOrEmpty(userInfo.getAddress())) {
				addressText.setText(userInfo.getAddress());
			}
			if (!StringUtil.isNullOrEmpty(userInfo.getSex())) {
				sexText.setText(userInfo.getSex());
			}
		}
		initHeadImg();
	}

	/**
	 * Runs GetUserInfo off the main thread. The reply comes back to apiHandler as code 65590.
	 */
	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			userFacde.GetUserInfo(spUtil.readStringValue("appuser_id", ""));
			return null;
		}
	}

	/**
	 * Avatars are shown with corners rounded to 80, cached in memory and on disk, and decoded as
	 * RGB_565 to halve memory per pixel compared with ARGB_8888. The URL is BASE_URL followed by
	 * the stored avatar path.
	 */
	public void initHeadImg() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.imageload)
				.displayer(new RoundedBitmapDisplayer(80))
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		if (userInfo != null) {
			// A user with an empty avatar gets no image call at all, so the view keeps its current
			// picture. Only a missing user falls back to default_img.
			if (!StringUtil.isNullOrEmpty(userInfo.getAvatar())) {
				imageLoader.displayImage(HttpConstants.BASE_URL
						+ userInfo.getAvatar(), headImg, options);
			}
		} else {
			headImg.setImageResource(R.drawable.default_img);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void showSexPopup(UserInfo userInfo) {
		popupWindow = new SexPopupWindow(this, sexText, userInfo, userFacde);
		popupWindow.showAtLocation(sexText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Called from outside this class with the chosen address. It updates the view, the in-memory
	 * user, the local database and the server in that order, then refreshes the main screen.
	 * userInfo must be non-null here.
	 */
	public void setAddressText(String addressStr) {
		addressText.setText(addressStr);
		userInfo.setAddress(addressStr);
		UserDBManage.getInstance().UpdateUserInfo(userInfo);
		userFacde.EditUser(userInfo);
		Activity activity = ActivityStack.getInstance().getNextActivity(0);
		if(activity instanceof MainActivity){
			MainActivity mainActivity = (MainActivity) activity;
			mainActivity.refreshMyFragment();
		}
	}
}
