/*
 * Shows the message center list. With type 1, the default, the list comes from the launching
 * intent, is marked read and is written back through UserDBManage. With any other type, MyTask
 * fetches messages through CarFacade. initMessage then merges the messages and suggestions from
 * the reply into MessageCenterInfo rows, batch-inserts them, and displays what UserDBManage
 * returns for the user. A long press deletes an item on the server, in the database and in memory.
 * Leaving the screen clears the held list.
 */
package com.android.landlubber.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.component.bean.MessageCenterInfo;
import com.android.landlubber.component.bean.MessageInfo;
import com.android.landlubber.component.bean.SuggestionInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetMessageResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.my.adapter.MessageAdapter;
import com.android.landlubber.my.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView topText;
	private MessageAdapter adapter;
	private Intent lastIntent;
	private SharedPreferencesUtil spUtil;
	private CarFacade carFacade;
	private ListView listView;
	private List<MessageInfo> messagesInfos;
	private List<SuggestionInfo> suggestionsInfos;
	private List<MessageCenterInfo> messageCenterInfos;
	private int type;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			if (messageCenterInfos != null) {
				messageCenterInfos.clear();
			}
			// MyFragment.messageCenterInfos is a static list, so clearing it here empties it for
			// the fragment as well.
			if (MyFragment.messageCenterInfos != null) {
				MyFragment.messageCenterInfos.clear();
			}
			finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.message_center;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		listView = (ListView) findViewById(R.id.message_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				CreatDialog(position);
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
	}

	@Override
	public void initData() {
		topText.setText("消息中心");
		spUtil = new SharedPreferencesUtil(this);
		carFacade = FacadeFactory.getCarFacade(apiHandler);
		lastIntent = getIntent();
		type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			// Expects a Bundle under "bundle" holding the list as a Serializable under "list".
			messageCenterInfos = (List<MessageCenterInfo>) lastIntent
					.getBundleExtra("bundle").getSerializable("list");
			if (messageCenterInfos != null) {
				for (int i = 0; i < messageCenterInfos.size(); i++) {
					// Every entry gets readflag 1 before UpdateMessageInfo persists the list, so
					// opening this screen marks them all read.
					messageCenterInfos.get(i).setReadflag(1);
				}
				UserDBManage.getInstance()
						.UpdateMessageInfo(messageCenterInfos);
			}
			// The adapter is created even when the list is null.
			adapter = new MessageAdapter(this, messageCenterInfos);
			listView.setAdapter(adapter);
		} else {	
			getTask();
		}
	}

	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// message list response
			case 65574:
				GetMessageResponseEntity getMessageResponseEntity = (GetMessageResponseEntity) msg.obj;
				if (getMessageResponseEntity != null) {
					// Old lists are cleared first and replaced only by non-empty new ones. For
					// example, a reply with 3 messages and no suggestions swaps in the 3 messages
					// and leaves the suggestion list empty or null.
					if (messagesInfos != null) {
						messagesInfos.clear();
					}
					if (suggestionsInfos != null) {
						suggestionsInfos.clear();
					}
					if (getMessageResponseEntity.getMessages() != null
							&& getMessageResponseEntity.getMessages().size() > 0) {
						messagesInfos = getMessageResponseEntity.getMessages();
					}
					if (getMessageResponseEntity.getSuggestions() != null
							&& getMessageResponseEntity.getSuggestions()
									.size() > 0) {
						suggestionsInfos = getMessageResponseEntity
								.getSuggestions();
					}
					initMessage();

				}
				break;
			}
		}
	};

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
			carFacade.GetMessage(spUtil.readStringValue("appuser_id", ""));
			return null;
		}
	}

	public void CreatDialog(final int position) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("删除消息");
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// position indexes messageCenterInfos, the list the adapter was given. The
						// item is deleted on the server, then in the database, then in memory, and
						// the adapter is refreshed last.
						carFacade.DeleteMessage(messageCenterInfos.get(position).getMessage_id());
						UserDBManage.getInstance().delMessageById(messageCenterInfos.get(position).getMessage_id());
						messageCenterInfos.remove(position);
						adapter.setMessageInfos(messageCenterInfos);
						adapter.notifyDataSetChanged();
					}
				});
		alertDialog.setNegativeButton("取消", null);
		alertDialog.show();
	}

	private void initMessage() {
		// Rows are appended to any list already held rather than replacing it.
		if (messageCenterInfos == null) {
			messageCenterInfos = new ArrayList<MessageCenterInfo>();
		}
		if (messagesInfos != null && messagesInfos.size() > 0) {
			for (int i = 0; i < messagesInfos.size(); i++) {
				MessageCenterInfo messageCenterInfo = new MessageCenterInfo();
				messageCenterInfo.setAppuser_id(messagesInfos.get(i)
						.getAppuser_id());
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
				// For suggestions, the suggestionback text becomes the content and suggestion_id
				// becomes the message id.
				messageCenterInfo.setContent(suggestionsInfos.get(i)
						.getSuggestionback());
				messageCenterInfo.setMessage_id(suggestionsInfos.get(i)
						.getSuggestion_id());
				// Newly fetched rows, from both messages and suggestions, start with readflag 0.
				messageCenterInfo.setReadflag(0);
				messageCenterInfos.add(messageCenterInfo);
			}
		}
		if (messageCenterInfos != null && messageCenterInfos.size() > 0) {
			UserDBManage.getInstance().batchInsertMessageInfo(
					messageCenterInfos);
			// After the insert, the list shown is the result of this query for the stored user id
			// and "0", not the merged list built above.
			messageCenterInfos = UserDBManage.getInstance().getMessageInfo(
					spUtil.readStringValue("appuser_id", ""), "0");
			adapter = new MessageAdapter(this, messageCenterInfos);
			listView.setAdapter(adapter);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears only this screen's list; the top bar back button also clears
		// MyFragment's static list.
		if (keyCode == KeyEvent.KEYCODE_BACK && messageCenterInfos != null) {
			messageCenterInfos.clear();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
