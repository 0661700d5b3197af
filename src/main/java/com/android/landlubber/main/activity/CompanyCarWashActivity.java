/*
 * Asks for a protocol code, checks it through CarFacade, then opens a self-pay or company-pay
 * screen according to the pay type returned. A click on next with non-empty text shows a wait
 * pop-up and calls ProtocolcarLogin. The facade is built with apiHandler, whose 65584 case
 * dismisses the pop-up and either starts a pay screen for a result or shows a toast. When a pay
 * screen returns a result of 0, this screen finishes too.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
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
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.ProtocolcarLoginResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;

public class CompanyCarWashActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private EditText protocolEdittext;
	private Button nextBtn;
	private WaitView waitView;
	private CarFacade carFacade;
	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// A message with what -1 dismisses the wait pop-up and shows a toast.
			case -1:
				waitView.dismiss();
				T.showShort(CompanyCarWashActivity.this, "网络连接超时");
				break;
			case 65584:
				waitView.dismiss();
				ProtocolcarLoginResponseEntity entity = (ProtocolcarLoginResponseEntity) msg.obj;
				// A null entity only dismisses the pop-up; a non-null entity with no pagedatas
				// shows an error toast.
				if (entity != null) {
					if (entity.getPagedatas() != null) {
						// Integer.valueOf throws on a null or non-numeric pay type. Any number
						// other than 1 or 2 opens nothing and leaves the user on this screen.
						switch (Integer.valueOf(entity.getPagedatas().getPaytype())) {
						case 1:
							Intent selfPayIntent = new Intent(CompanyCarWashActivity.this,
									CompanyCarWashActivitySelfPay.class);
							selfPayIntent.putExtra("list", entity.getPagedatas());
							// Request code 12 marks the self-pay screen and 13 the company-pay
							// screen; onActivityResult treats both the same way.
							startActivityForResult(selfPayIntent, 12);
							break;
						case 2:
							Intent companyPayIntent = new Intent(CompanyCarWashActivity.this,
									CompanyCarWashActivityCompanyPay.class);
							companyPayIntent.putExtra("list", entity.getPagedatas());
							startActivityForResult(companyPayIntent, 13);
							break;
						}
					} else {
						T.showShort(CompanyCarWashActivity.this, "协议码错误");
					}
				}
				break;
			}

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			this.finish();
			break;
		case R.id.next:
			// A request is sent only for non-empty input, where StringUtil.isNullOrEmpty decides
			// what counts as empty.
			if (!StringUtil.isNullOrEmpty(protocolEdittext.getText().toString())) {
				waitView.showWaitPop();
				carFacade.ProtocolcarLogin(protocolEdittext.getText().toString());
			} else {
				T.showShort(this, "请输入协议码");
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.company_car_wash_protocol_code;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		protocolEdittext = (EditText) findViewById(R.id.protocol_edittext);
		nextBtn = (Button) findViewById(R.id.next);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("协议单位洗车");
		// The wait view and the facade are created here, so clicks on next depend on initData
		// having run first.
		waitView = new WaitView(this, true, false, "正在验证协议码...");
		carFacade = FacadeFactory.getCarFacade(apiHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 12:
			if (data != null) {
				// A missing result extra defaults to 1, so only an explicit 0 closes this screen.
				// A null Intent, as when the pay screen is left with back, keeps it open.
				int result = data.getIntExtra("result", 1);
				switch (result) {
				case 0:
					finish();
					break;
				}
			}
			break;
		case 13:
			if (data != null) {
				int result = data.getIntExtra("result", 1);
				switch (result) {
				case 0:
					finish();
					break;
				}
			}
			break;
		}
	}
}
