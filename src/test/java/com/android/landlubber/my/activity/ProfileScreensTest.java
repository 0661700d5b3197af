package com.android.landlubber.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.main.activity.LoginAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import landlubber.stub.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends ServerTestBase {

	private DataModificationActivity profile;

	@Before
	public void clearStack() {
		ActivityStack.getInstance().popAllActivity();
	}

	private String signInAndOpen(String phone) {
		String appuserId = signIn(phone, "secret1");
		profile = Robolectric.buildActivity(DataModificationActivity.class).setup().get();
		return appuserId;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Starts the activity the screen asked for last, and the intent it asked with. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result of the screen back to the one that started it. */
	private static void back(Activity from, Activity to) {
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
				shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		settle();
	}

	@Test
	public void passwordChangeChecksTheOldOne() {
		String appuserId = signIn("15940000011", "secret1");
		EditPswdActivity edit = Robolectric.buildActivity(EditPswdActivity.class).setup().get();
		((EditText) edit.findViewById(R.id.old_pswd_input)).setText("secret9");
		((EditText) edit.findViewById(R.id.new_pswd_input)).setText("secret2");
		((EditText) edit.findViewById(R.id.new_pswd_input_again)).setText("secret2");
		click(edit, R.id.save);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("secret1", AccountApi.user(appuserId).password);

		((EditText) edit.findViewById(R.id.old_pswd_input)).setText("secret1");
		click(edit, R.id.save);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("secret2", AccountApi.user(appuserId).password);
		assertEquals(Base64.encode("secret2".getBytes()), new SharedPreferencesUtil(edit).readStringValue("login_pass", ""));
	}

	@Test
	public void nicknameSexAndAddressReachTheServer() {
		String appuserId = signInAndOpen("15940000012");
		click(profile, R.id.data_modification_nick_name_layout);
		NickNameChangeActivity nickName = next(profile, NickNameChangeActivity.class);
		((EditText) nickName.findViewById(R.id.nick_name_modification_edittext)).setText("水手");
		click(nickName, R.id.nick_name_conform);
		back(profile, nickName);

		click(profile, R.id.data_modification_sex_layout);
		shadowOf(profile.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.temporary_parking).performClick();
		settle();
		profile.setAddressText("浙江省嘉兴市海宁市海洲街道");
		settle();

		AccountApi.User user = AccountApi.user(appuserId);
		assertEquals("水手", user.nickname);
		assertEquals("女", user.sex);
		assertEquals("浙江省嘉兴市海宁市海洲街道", user.address);
		UserInfo stored = UserDBManage.getInstance().getUserInfo(appuserId);
		assertEquals("水手", stored.getNickname());
		assertEquals("女", stored.getSex());
	}

	@Test
	public void pickedAvatarIsStoredOnTheServer() throws Exception {
		String appuserId = signInAndOpen("15940000013");
		click(profile, R.id.my_head_img);
		SelectPicActivity select = next(profile, SelectPicActivity.class);
		click(select, R.id.select_pic_gallery);
		File picture = new File(select.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertTrue(select.isFinishing());
		back(profile, select);
		// settle() can return while the upload's AsyncTask thread is still starting: wait for the server too.
		for (long end = System.currentTimeMillis() + 10000; AccountApi.user(appuserId).avatar.isEmpty()
				&& System.currentTimeMillis() < end;) {
			settle();
		}
		settle();

		String avatar = AccountApi.user(appuserId).avatar;
		assertTrue(avatar.startsWith("avatar/"));
		assertEquals(avatar, UserDBManage.getInstance().getUserInfo(appuserId).getAvatar());
		assertTrue(AccountApi.avatar(avatar).length > 0);
	}

	@Test
	public void logOutClearsTheLoginAndOpensLogin() {
		signInAndOpen("15940000014");
		click(profile, R.id.login_out);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(profile);
		for (String key : new String[] { "appuser_id", "login_phone", "login_pass" }) {
			assertEquals("", sp.readStringValue(key, ""));
		}
		assertEquals(LoginAcitvity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		assertTrue(profile.isFinishing());
	}
}
