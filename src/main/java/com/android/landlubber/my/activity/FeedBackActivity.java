/*
 * Collects a feedback text and a suggestion type and submits them through MyFacde. Every server
 * reply comes back as a Message to apiHandler, because the facade is built around that handler.
 * initData reads appuser_id and creates the facade, then starts MyTask, which requests the type
 * list and an update check in the background. The type list is kept in suggestionTypeInfos and
 * handed to FeedBackPopupWindow when the type row is tapped. The submit path shows waitView first,
 * and the save reply or a -1 message dismisses it.
 */
package com.android.landlubber.my.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.SuggestionTypeInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetSuggestionTypeResponseEntity;
import com.android.landlubber.component.http.response.my.IsSuggestionTypeUpdateResponseEntity;
import com.android.landlubber.component.http.response.my.SaveSuggestionResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.my.popupwindow.FeedBackPopupWindow;

import java.util.List;

public class FeedBackActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private EditText feedBackEdittext;
	private Button feedBackBtn;
	/**
	 * Defaults to "1", so submission is possible even if no type is ever picked; the public setter
	 * replaces it.
	 */
	private String suggestiontype = "1";
	private SharedPreferencesUtil spUtil;
	private String appuser_id;
	private MyFacde myFacde;
	private FeedBackPopupWindow popupWindow;
	private String recordtime;
	private List<SuggestionTypeInfo> suggestionTypeInfos;
	private TextView feedBackText;
	private RelativeLayout feed_back_text_layout;

	
	public void setSuggestiontype(String suggestiontype) {
		this.suggestiontype = suggestiontype;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.feed_back_text_layout:
			showSuggestionTypePopup();
			break;
		case R.id.feed_back_btn:
			// Submission is refused when the text is empty or the type has been set to an empty
			// value; the shake gives feedback instead of a toast.
			if (StringUtil.isNullOrEmpty(feedBackEdittext.getText().toString())||StringUtil.isNullOrEmpty(suggestiontype)) {
				Animation shake = AnimationUtils.loadAnimation(this, R.anim.edittext_shake);
				feedBackEdittext.startAnimation(shake);
			}else {
				// The wait popup stays up until the handler gets the save reply or a -1 message.
				waitView.showWaitPop();
				myFacde.SaveSuggestion(appuser_id, feedBackEdittext.getText().toString(), suggestiontype);
			}
	
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.feed_back;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		feed_back_text_layout = (RelativeLayout) findViewById(R.id.feed_back_text_layout);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		feedBackEdittext = (EditText) findViewById(R.id.feed_back_edittext);
		feedBackBtn = (Button) findViewById(R.id.feed_back_btn);
		feedBackText = (TextView) findViewById(R.id.feed_back_text);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		feedBackBtn.setOnClickListener(this);
		feed_back_text_layout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("意见反馈");
		waitView = new WaitView(this, true, false, "正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		getTask();

	}

	/**
	 * Replies are told apart only by msg.what, and msg.obj is cast to the entity type for that
	 * code, so each code must carry the matching entity.
	 */
	APIHandler apiHandler = new APIHandler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// save suggestion response
			case 65571:
				waitView.dismiss();
				SaveSuggestionResponseEntity saveSuggestionResponseEntity = (SaveSuggestionResponseEntity) msg.obj;
				if (saveSuggestionResponseEntity!=null) {
					// Any non-null entity counts as success, and the text is cleared only then, so
					// a failed submit keeps what the user typed.
					CreateDialog();
					feedBackEdittext.setText("");
				}else {
					T.showShort(FeedBackActivity.this, "提交失败");
				}
				break;
			// suggestion type list response
			case 65596:
				GetSuggestionTypeResponseEntity suggestionTypeResponseEntity = (GetSuggestionTypeResponseEntity) msg.obj;
				if (suggestionTypeResponseEntity != null) {
					// A null reply leaves the previous list in place, which starts as null, so the
					// popup can receive null if no list has arrived yet.
					suggestionTypeInfos = suggestionTypeResponseEntity.getPagedatas();
				}
				break;
			// suggestion type update check response
			case 65597:
				IsSuggestionTypeUpdateResponseEntity isSuggestionTypeUpdateResponseEntity = (IsSuggestionTypeUpdateResponseEntity) msg.obj;
				if (isSuggestionTypeUpdateResponseEntity != null) {
					if ("yes".equals(isSuggestionTypeUpdateResponseEntity.getUpdate())) {
						// A "yes" answer triggers a second request for the type list, which
						// arrives again under the list reply and overwrites suggestionTypeInfos.
						myFacde.SuggestionType();
					}

				}
				break;

			case -1:
				waitView.dismiss();
				break;
			}
		}
	};
	
	/**
	 * Declared after the handler but assigned in initData; the handler touches it only after a
	 * reply, by which time it exists.
	 */
	WaitView waitView;
	
	
	private void CreateDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("您的建议已成功提交,谢谢！");
		alertDialog.setNegativeButton("确认", null);

		alertDialog
				.show();

	}
	public void getTask() {
		new MyTask().execute();
	}
	
	public class MyTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Both calls are made from the background thread, and their results reach apiHandler
			// rather than coming back here, so doInBackground returns null.
			myFacde.SuggestionType();
			myFacde.IsSuggestionTypeUpdate(recordtime);
			return null;
		}
	}
	
	private void showSuggestionTypePopup() {
		// A new popup is built on every tap with whatever list is held at that moment, so a list
		// that arrives later is picked up on the next tap.
		popupWindow = new FeedBackPopupWindow(this, feedBackText, suggestionTypeInfos,feed_back_text_layout);
		popupWindow.showAsDropDown(feed_back_text_layout);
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
