/*
 * Lets a user set a new password for the phone number passed in the launching Intent. A click on
 * the finish button validates the two password fields locally, then asks UserFacde to reset the
 * password. The reply is delivered to apiHandler. On success the handler returns RESULT_OK and
 * closes the screen; otherwise it shows a retry message.
 */
package com.android.landlubber.main.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.ReSetPswdResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

public class ReSetPswdActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView topText;
    private Button finishBtn;
    private EditText setPswdInput;
    private EditText setPswdAgainInput;
    private String phone;
  private UserFacde userFacde;


    /**
     * The finish case has no break, but it is the last case, so nothing further runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.base_top_layout_back:
                finish();
                break;
            case R.id.finish:
                if (isCanReset()) {
                    userFacde.ReSetPswd(phone,setPswdInput.getText().toString());
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reset_pswd;
    }

    @Override
    public void initViews() {
        backLayout=(LinearLayout)findViewById(R.id.base_top_layout_back);
        topText=(TextView)findViewById(R.id.base_top_layout_text);
        finishBtn=(Button)findViewById(R.id.finish);
        setPswdInput=(EditText)findViewById(R.id.set_pswd_input);
        setPswdAgainInput=(EditText)findViewById(R.id.set_pswd_again_input);
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topText.setText("重设密码");
        // Taken as-is from the caller and sent unchanged with the new password.
        phone = getIntent().getStringExtra("phone");
        userFacde = FacadeFactory.getUserFacade(apiHandler);

    }
    /**
     * Overrides dispatchMessage instead of handleMessage, so every message posted to this handler
     * goes straight through this switch.
     */
    APIHandler apiHandler = new APIHandler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 65545:
                    ReSetPswdResponseEntity reSetPswdEntity = (ReSetPswdResponseEntity) msg.obj;
                    // A null reply entity under code 65545 is treated as failure; the screen stays
                    // open so the user can retry.
                    if (reSetPswdEntity != null) {
                        T.showShort(ReSetPswdActivity.this,"密码重置成功");
                        setResult(RESULT_OK);
                        finish();
                    }else{
                     T.showShort(ReSetPswdActivity.this,"密码重置失败,请重试");
                    }

                    break;
            }
        }
    };

    /**
     * 判断输入的新密码是否有效
     */
    private boolean isCanReset() {
        // Checks run in a fixed order and only the first failure is shown. For example,
        // "abc12"/"abc12" fails the six-character minimum, while "abcdef"/"abcdeg" passes the
        // length check and fails the match.
        boolean isCan = false;

        if (StringUtil.isNullOrEmpty(setPswdInput.getText().toString())) {
            T.showShort(this, "密码必须填写");
        } else if (StringUtil.isNullOrEmpty(setPswdAgainInput.getText().toString())) {
            T.showShort(this, "请填写确认密码");
        } else if (setPswdInput.getText().toString().length() <6) {
            T.showShort(this, "密码不能少于6位");
        } else if(!setPswdInput.getText().toString().equals(setPswdAgainInput.getText().toString())){
            T.showShort(this, "两次密码输入不一致");
        }else {
            isCan = true;
        }
        return isCan;
    }
}
