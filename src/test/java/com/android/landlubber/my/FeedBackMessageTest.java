/*
 * Covers feedback and the message centre. Feedback is checked on the stub server through the
 * operator endpoints: an empty submit stores nothing, and a typed one arrives with its type.
 * Messages sent by the operator raise the Me tab's badge. Opening them marks them read in the
 * local database, and a long-press delete removes one both locally and on the server. The last
 * test calls UserDBManage directly to check that marking one message read leaves the other unread.
 */
package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.bean.MessageCenterInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.main.activity.MainActivity;
import com.android.landlubber.my.activity.FeedBackActivity;
import com.android.landlubber.my.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackMessageTest extends MyTestBase {

	@Test
	public void feedbackWithATypeReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
		String user = signIn("13900080005", "123456");
		FeedBackActivity feedBack = (FeedBackActivity) open(FeedBackActivity.class);
		EditText text = (EditText) feedBack.findViewById(R.id.feed_back_edittext);
		// With the text empty, the submit animates the text box and sends nothing.
		feedBack.findViewById(R.id.feed_back_btn).performClick();
		assertNotNull(text.getAnimation());
		settle();
		// The operator's answer is refused because no suggestion was stored for this user.
		assertTrue(operator("operator/answer", "appuser_id", user, "suggestionback", "x").startsWith("refused"));

		feedBack.findViewById(R.id.feed_back_text_layout).performClick();
		ListView list = (ListView) popup().findViewById(R.id.add_car_position_listview);
		// The type popup offers three types; row 1 is 服务投诉, which reaches the server as
		// suggestiontype "2".
		assertEquals(3, list.getCount());
		list.performItemClick(null, 1, 1);
		assertEquals("服务投诉", text(feedBack, R.id.feed_back_text));
		text.setText("洗车员迟到了");
		feedBack.findViewById(R.id.feed_back_btn).performClick();
		settle();
		assertEquals("您的建议已成功提交,谢谢！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// A good submit shows the thank-you dialog and clears the text box.
		assertEquals("", text.getText().toString());
		// Answering the suggestion returns its stored JSON, which must hold the text and its type.
		String saved = operator("operator/answer", "appuser_id", user, "suggestionback", "已处理");
		assertTrue(saved, saved.contains("\"suggestion\":\"洗车员迟到了\"") && saved.contains("\"suggestiontype\":\"2\""));
	}

	@Test
	public void messagesCountOnTheMeTabAreReadAndOneDeletedLeavesTheOther() throws Exception {
		String user = signIn("13900080006", "123456");
		operator("operator/message", "appuser_id", user, "content", "您的车已洗好");
		operator("operator/message", "appuser_id", user, "content", "洗车员已出发");
		// The stack is cleared so that a fresh main screen loads the two new messages.
		ActivityStack.getInstance().popAllActivity();
		MainActivity main = (MainActivity) open(MainActivity.class);
		main.onIndicatorSelected(2);
		settle();
		// The badge counts the two unread messages; opening the message centre clears it.
		assertEquals("2", text(main, R.id.top1_text));
		main.findViewById(R.id.top1_message_layout).performClick();
		assertEquals("", text(main, R.id.top1_text));
		MessageActivity messages = (MessageActivity) host();
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		assertEquals(2, list.getCount());
		MessageCenterInfo message = (MessageCenterInfo) list.getItemAtPosition(0);
		assertEquals("您的车已洗好", message.getContent());
		// Both messages are now read: none has read flag "0" and both have "1".
		assertEquals(0, UserDBManage.getInstance().getMessageInfo(user, "0").size());
		assertEquals(2, UserDBManage.getInstance().getMessageInfo(user, "1").size());

		// The long-click listener is called directly for row 0; its confirmation dialog is then
		// accepted.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(1, list.getCount());
		assertEquals("洗车员已出发", ((MessageCenterInfo) list.getItemAtPosition(0)).getContent());
		assertEquals(1, UserDBManage.getInstance().getMessageInfo(user, "1").size());
		// The deleted message is gone from the server, so deleting its id again is refused.
		assertTrue(operator("delete_suggestion", "suggestion_id", message.getMessage_id()).startsWith("refused"));
		tap(messages.findViewById(R.id.base_top_layout_back));
		assertTrue(messages.isFinishing());

		// Switching away from the Me tab and back makes it load again before the message centre is
		// reopened.
		main.onIndicatorSelected(0);
		main.onIndicatorSelected(2);
		settle();
		assertEquals(0, ((ListView) tap(main.findViewById(R.id.top1_message_layout)).findViewById(R.id.message_listview)).getCount());
	}

	@Test
	public void markingOneMessageReadLeavesTheUsersOtherMessageUnread() {
		List<MessageCenterInfo> stored = new ArrayList<MessageCenterInfo>();
		// Two messages of the same user are stored, and only the first is then marked read; the
		// update must change only that row.
		for (String id : new String[] {"read-1", "unread-2"}) {
			MessageCenterInfo message = new MessageCenterInfo();
			message.setAppuser_id("reader");
			message.setMessage_id(id);
			message.setContent(id);
			stored.add(message);
		}
		UserDBManage.getInstance().batchInsertMessageInfo(stored);
		stored.get(0).setReadflag(1);
		UserDBManage.getInstance().UpdateMessageInfo(Collections.singletonList(stored.get(0)));
		assertEquals("unread-2", UserDBManage.getInstance().getMessageInfo("reader", "0").get(0).getMessage_id());
		assertEquals(1, UserDBManage.getInstance().getMessageInfo("reader", "1").size());
	}
}
