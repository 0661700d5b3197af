/*
 * Edits the user's nickname and returns it to the caller. initData loads the stored user record by
 * the id in shared preferences, or builds a new record from the saved phone and password when none
 * exists. Confirming writes the new nickname into that record and sends it through the user facade
 * while a wait popup shows. The 65564 reply saves the record locally and finishes with RESULT_OK.
 */
package com.android.landlubber.my.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

/**
 * 修改昵称
 */
public class NickNameChangeActivity extends BaseActivity {

	private LinearLayout back;
	private LinearLayout conform;
	private EditText nickNameText;
	private SharedPreferencesUtil spUtil;
	private String appuser_id;
	private WaitView waitView;
	private UserFacde userFacde;
	private UserInfo userInfo;
	private boolean isResult = false;
	private Intent lastIntent;

	/**
	 * Both handled codes dismiss the wait popup; only a non-null edit reply closes the screen.
	 */
	APIHandler apiHandler = new APIHandler() {
		public void dispatchMessage(Message msg) {
			// -1: network timeout, 65564: user edited
			if (msg.what == -1) {
				waitView.dismiss();
				T.showShort(NickNameChangeActivity.this, "网络连接超时");
			} else if (msg.what == 65564) {
				waitView.dismiss();
				LoginResponseEntity entity = (LoginResponseEntity) msg.obj;
				if(entity!=null){
					// Saves the same userInfo whose nickname was set in onClick, so the local
					// record matches what was sent.
					UserDBManage.getInstance().UpdateUserInfo(userInfo);
					lastIntent.putExtra("text", nickNameText.getText().toString());
					// The launching intent is reused as the result, carrying the new nickname
					// under "text".
					setResult(RESULT_OK,lastIntent);
					finish();
				}
				
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nick_name_cancel:
			if (isResult)
				setResult(1);
			finish();
			break;
		case R.id.nick_name_conform:
			if (isCanConform()) {
				waitView.showWaitPop();
				// The nickname is set before the request, so both the record sent and the record
				// later saved hold the new value.
				userInfo.setNickname(nickNameText.getText().toString());
				userFacde.EditUser(userInfo);
			}
			break;
		}
	}

	/**
	 * Returns false and shows a toast when the field is empty; any other text is accepted.
	 */
	private boolean isCanConform() {
		boolean canConform = true;
		if (StringUtil.isNullOrEmpty(nickNameText.getText().toString())) {
			T.showShort(this, "昵称不能为空");
			canConform = false;
		}
		return canConform;
	}

	@Override
	public int getLayoutId() {
		return R.layout.nick_name_change;
	}

	@Override
	public void initViews() {
		back = (LinearLayout) findViewById(R.id.nick_name_cancel);
		conform = (LinearLayout) findViewById(R.id.nick_name_conform);
		nickNameText = (EditText) findViewById(R.id.nick_name_modification_edittext);
	}

	@Override
	public void setListener() {
		back.setOnClickListener(this);
		conform.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Kept so the edit reply can return the nickname in the same intent that started this
		// screen.
		lastIntent = getIntent();
		waitView = new WaitView(this, true, false, "正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		userFacde = FacadeFactory.getUserFacade(apiHandler);
		userInfo = UserDBManage.getInstance().getUserInfo(appuser_id);
		// The stored nickname fills the field only when a record exists.
		if (userInfo != null) {
			nickNameText.setText(userInfo.getNickname());
		} else {
			// With no stored record, a new one is built from the saved id, phone and password,
			// with empty imei and address and a default sex, so EditUser gets a filled-in record.
			userInfo = new UserInfo();
			userInfo.setAppuser_id(appuser_id);
			userInfo.setTel(spUtil.readStringValue(
					"login_phone", ""));
			userInfo.setPassword(spUtil.readStringValue(
					"login_pass", ""));
			userInfo.setImei("");
			userInfo.setSex("男");
			userInfo.setAddress("");
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
