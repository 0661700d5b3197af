package com.android.landlubber.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import landlubber.stub.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTestBase {

	private LoginAcitvity login;

	@Before
	public void openLogin() {
		ActivityStack.getInstance().popAllActivity();
		login = Robolectric.buildActivity(LoginAcitvity.class).setup().get();
	}

	/** Starts the activity that the screen asked for last. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	private void logIn(String phone, String password) {
		fill(login, R.id.login_phone_input, phone);
		fill(login, R.id.login_pswd_input, password);
		click(login, R.id.login_button);
	}

	/** Fills the register screen up to its code: the phone check answered and a code asked for. */
	private RegisterActivity register(String phone, String password) {
		click(login, R.id.register_text);
		RegisterActivity register = next(login, RegisterActivity.class);
		fill(register, R.id.phone_input, phone);
		settle();
		click(register, R.id.get_identifyingCode);
		fill(register, R.id.set_pswd_input, password);
		fill(register, R.id.set_pswd_again_input, password);
		return register;
	}

	@Test
	public void registrationLogsInAndTakesThePhone() {
		RegisterActivity register = register("15940000001", "secret1");
		assertEquals("恭喜您！该手机号码可以使用！", ((TextView) register.findViewById(R.id.regster_tips)).getText().toString());
		TextView code = (TextView) register.findViewById(R.id.get_identifyingCode);
		assertFalse(code.isEnabled());
		assertTrue(code.getText().toString().endsWith("秒"));
		fill(register, R.id.identifyingCode_input, AccountApi.code("15940000001"));
		click(register, R.id.register_btn);

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		SharedPreferencesUtil sp = new SharedPreferencesUtil(register);
		assertEquals(AccountApi.userByTel("15940000001").appuserId, sp.readStringValue("appuser_id", ""));
		assertEquals("15940000001", sp.readStringValue("login_phone", ""));
		assertTrue(register.isFinishing() && login.isFinishing());

		openLogin();
		RegisterActivity again = register("15940000001", "secret1");
		assertEquals("该手机号码已被注册！", ((TextView) again.findViewById(R.id.regster_tips)).getText().toString());
	}

	@Test
	public void codeThatDoesNotMatchRefusesRegistration() {
		RegisterActivity register = register("15940000002", "secret1");
		fill(register, R.id.identifyingCode_input, "x" + AccountApi.code("15940000002"));
		click(register, R.id.register_btn);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(AccountApi.userByTel("15940000002"));
	}

	@Test
	public void wrongPasswordIsRefusedAndRightOneLogsIn() {
		AccountApi.add("15940000003", "secret1");
		logIn("15940000003", "secret2");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		logIn("15940000003", "secret1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
	}

	@Test
	public void passwordResetLetsTheNewPasswordIn() {
		AccountApi.add("15940000004", "oldpass1");
		click(login, R.id.forget_pswd_text);
		ForgetPswdActivity forget = next(login, ForgetPswdActivity.class);
		fill(forget, R.id.phone_input, "15940000004");
		click(forget, R.id.get_identifyingCode);
		fill(forget, R.id.identifyingCode_input, AccountApi.code("15940000004"));
		click(forget, R.id.next_step);
		Intent intent = shadowOf(forget).peekNextStartedActivityForResult().intent;
		ReSetPswdActivity reset = next(forget, ReSetPswdActivity.class);
		fill(reset, R.id.set_pswd_input, "newpass1");
		fill(reset, R.id.set_pswd_again_input, "newpass1");
		click(reset, R.id.finish);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		shadowOf(forget).receiveResult(intent, shadowOf(reset).getResultCode(), null);
		assertTrue(reset.isFinishing() && forget.isFinishing());

		logIn("15940000004", "oldpass1");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		logIn("15940000004", "newpass1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}
}
