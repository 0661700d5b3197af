/*
 * Changes the logged-in user's password. initData decodes the stored Base64 password so isCanEdit
 * can check the typed old password against it locally before anything is sent. After a reply
 * arrives, the new password is Base64-encoded back into preferences, so later checks and logins
 * use the new value.
 */
package com.android.landlubber.my.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.EditPswdResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

public class EditPswdActivity extends BaseActivity {

	/**
	 * pswd is the decoded stored password, read once in initData. isCanEdit compares against it.
	 */
	private String appuser_id, pswd;
	private SharedPreferencesUtil spUtil;
	private EditText old_pswd_input, new_pswd_input, new_pswd_input_again;
	private UserFacde userFacde;
	private WaitView waitView;
	private Button saveBtn;
	private LinearLayout backLayout;
	private TextView topText;
	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case -1:// 网络连接超时
				// The wait popup opened on save is dismissed on both timeout and reply, so the
				// screen is not left blocked.
				waitView.dismiss();
				T.showShort(EditPswdActivity.this, "网络连接超时");
				break;
			case 65577:// 修改密码
				waitView.dismiss();
				EditPswdResponseEntity entity = (EditPswdResponseEntity) msg.obj;
				// Any non-null reply counts as success; the entity's contents are not checked.
				if (entity != null) {
					T.showShort(EditPswdActivity.this, "密码修改成功");
					// The new password is read back from the field, not from the reply, so the
					// field must not be changed while the request is in flight.
					String newPswd = Base64.encode(new_pswd_input.getText()
							.toString().getBytes());
					spUtil.saveStringValue("login_pass", newPswd);
					finish();
				}
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.save:
			if (isCanEdit()) {
				// The popup is shown only after validation passes. A rejected form just shows its
				// toast and sends nothing.
				waitView.showWaitPop();
				userFacde.EditPswd(appuser_id, old_pswd_input.getText()
						.toString(), new_pswd_input.getText().toString());
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_pswd;
	}

	@Override
	public void initViews() {
		this.backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		this.topText = (TextView) findViewById(R.id.base_top_layout_text);
		old_pswd_input = (EditText) findViewById(R.id.old_pswd_input);
		new_pswd_input = (EditText) findViewById(R.id.new_pswd_input);
		new_pswd_input_again = (EditText) findViewById(R.id.new_pswd_input_again);
		saveBtn = (Button) findViewById(R.id.save);
	}

	@Override
	public void setListener() {
		this.backLayout.setOnClickListener(this);
		this.saveBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		waitView = new WaitView(this, true, false, "正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		// A missing "login_pass" reads as the "" default, so pswd can only match an old-password
		// entry from a real stored value.
		byte[] bytes = Base64.decode(spUtil.readStringValue("login_pass", ""));
		pswd = new String(bytes);
		userFacde = FacadeFactory.getUserFacade(apiHandler);
		topText.setText("密码修改");
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown. For example, a new password
	 * of "abc12" fails the length check before the match check is reached. The old-password
	 * comparison comes last, so format errors are reported first.
	 */
	private boolean isCanEdit() {
		boolean canEdit = false;
		if (StringUtil.isNullOrEmpty(old_pswd_input.getText().toString())) {
			T.showShort(EditPswdActivity.this, "请填写旧密码");
		} else if (StringUtil.isNullOrEmpty(new_pswd_input.getText().toString())) {
			T.showShort(EditPswdActivity.this, "请填写新密码");
		} else if (new_pswd_input.getText().toString().length() < 6) {
			T.showShort(EditPswdActivity.this, "密码不能少于6位");
		} else if (StringUtil.isNullOrEmpty(new_pswd_input_again.getText()
				.toString())) {
			T.showShort(EditPswdActivity.this, "2次密码输入不一直");
		} else if (!(new_pswd_input.getText().toString()).equals(new_pswd_input_again
				.getText().toString())) {
			T.showShort(EditPswdActivity.this, "2次密码输入不一直");
		} else if (!pswd.equals(old_pswd_input.getText().toString())) {
			T.showShort(EditPswdActivity.this, "原密码错误");
		} else {
			canEdit = true;
		}
		return canEdit;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
