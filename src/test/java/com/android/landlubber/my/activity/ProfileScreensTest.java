/*
 * Checks the Me tab's profile screens end to end. Each test signs in a phone number, works the
 * app's screens through open() and tap(), then reads what the server recorded through AccountApi
 * and what the app kept locally in UserDBManage or SharedPreferences. openMain() starts the app
 * through its launcher entry, so the Me tab is reached the way a user reaches it.
 */
package com.android.landlubber.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.landlubber.Launch;
import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.main.activity.LoginAcitvity;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import landlubber.stub.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends ServerTestBase {

	/** The main screen, opened as the app starts after its guide was seen. */
	private static Activity openMain() {
		// Stored before the launcher starts, because the launcher reads this flag when it starts.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).saveBooleanValue("guide_key", false);
		return open(Launch.launcher());
	}

	@Test
	public void passwordChangeChecksTheOldOne() {
		String appuserId = signIn("15940000011", "secret1");
		EditPswdActivity edit = (EditPswdActivity) open(EditPswdActivity.class);
		((EditText) edit.findViewById(R.id.old_pswd_input)).setText("secret9");
		((EditText) edit.findViewById(R.id.new_pswd_input)).setText("secret2");
		((EditText) edit.findViewById(R.id.new_pswd_input_again)).setText("secret2");
		tap(edit.findViewById(R.id.save));
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong old password is refused before the server changes anything.
		assertEquals("secret1", AccountApi.user(appuserId).password);

		((EditText) edit.findViewById(R.id.old_pswd_input)).setText("secret1");
		tap(edit.findViewById(R.id.save));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("secret2", AccountApi.user(appuserId).password);
		// The app also keeps the new password Base64-encoded under login_pass.
		assertEquals(Base64.encode("secret2".getBytes()), new SharedPreferencesUtil(edit).readStringValue("login_pass", ""));
	}

	@Test
	public void nicknameSexAndAddressReachTheServer() {
		String appuserId = signIn("15940000012", "secret1");
		Activity profile = open(DataModificationActivity.class);
		NickNameChangeActivity nickName = (NickNameChangeActivity) tap(profile.findViewById(R.id.data_modification_nick_name_layout));
		((EditText) nickName.findViewById(R.id.nick_name_modification_edittext)).setText("水手");
		tap(nickName.findViewById(R.id.nick_name_conform));

		tap(profile.findViewById(R.id.data_modification_sex_layout));
		// The popup's temporary_parking entry chooses 女.
		tap(popup().findViewById(R.id.temporary_parking));
		((DataModificationActivity) profile).setAddressText("浙江省嘉兴市海宁市海洲街道");
		// Lets the nickname, sex and address requests finish before the server and the local
		// database are read.
		settle();

		AccountApi.User user = AccountApi.user(appuserId);
		assertEquals("水手", user.nickname);
		assertEquals("女", user.sex);
		assertEquals("浙江省嘉兴市海宁市海洲街道", user.address);
		// The app's local copy of the user holds the same nickname and sex.
		UserInfo stored = UserDBManage.getInstance().getUserInfo(appuserId);
		assertEquals("水手", stored.getNickname());
		assertEquals("女", stored.getSex());
	}

	@Test
	public void pickedAvatarReachesTheServerAndTheMeTab() throws Exception {
		String appuserId = signIn("15940000013", "secret1");
		Activity main = openMain();
		Activity profile = tap(main.findViewById(R.id.head_layout));
		SelectPicActivity select = (SelectPicActivity) tap(profile.findViewById(R.id.my_head_img));
		tap(select.findViewById(R.id.select_pic_gallery));
		File picture = new File(select.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		// A 16x16 PNG written to the cache folder serves as the picture picked from the gallery.
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Answers the gallery intent that select started, with RESULT_OK and the file's Uri, as
		// the gallery app would.
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertTrue(select.isFinishing());
		host();
		// The upload and the picture's load run on threads that settle() may miss while they start.
		ImageView meHead = (ImageView) main.findViewById(R.id.my_head_img);
		// Polls every 20 ms for up to 10 seconds until the Me tab's head shows the loaded image as
		// a RoundedDrawable; the assert after the loop fails if time ran out.
		for (long end = System.currentTimeMillis() + 10000; !(meHead.getDrawable() instanceof RoundedDrawable)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			settle();
		}
		assertTrue(meHead.getDrawable() instanceof RoundedDrawable);

		String avatar = AccountApi.user(appuserId).avatar;
		// The server keeps the upload under a key starting with avatar/. The app stores the same
		// key locally, and the server holds non-empty bytes for it.
		assertTrue(avatar.startsWith("avatar/"));
		assertEquals(avatar, UserDBManage.getInstance().getUserInfo(appuserId).getAvatar());
		assertTrue(AccountApi.avatar(avatar).length > 0);
	}

	@Test
	public void logInFromMeTabAndLogOutRefreshIt() {
		// Registers the account on the server without signing in, so the Me tab starts logged out.
		AccountApi.add("15940000014", "secret1");
		Activity main = openMain();
		TextView meText = (TextView) main.findViewById(R.id.my_text);
		Activity login = tap(meText);
		((EditText) login.findViewById(R.id.login_phone_input)).setText("15940000014");
		((EditText) login.findViewById(R.id.login_pswd_input)).setText("secret1");
		// Logging in returns to the same main screen, whose Me text then shows the phone number.
		assertSame(main, tap(login.findViewById(R.id.login_button)));
		assertEquals("15940000014", meText.getText().toString());

		Activity profile = tap(main.findViewById(R.id.head_layout));
		// Logging out opens the login screen.
		assertTrue(tap(profile.findViewById(R.id.login_out)) instanceof LoginAcitvity);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(main);
		for (String key : new String[] { "appuser_id", "login_phone", "login_pass" }) {
			// Each of the three keys must read as the default, so it is either empty or absent
			// after logout.
			assertEquals("", sp.readStringValue(key, ""));
		}
		assertEquals("请先登录", meText.getText().toString());
	}
}
