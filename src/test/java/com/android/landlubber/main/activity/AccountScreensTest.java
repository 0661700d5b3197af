/*
 * Drives the login, register, forgot-password and reset screens, each test starting from a fresh
 * LoginAcitvity. It reads the codes the replacement server sent through AccountApi and checks its
 * account records. Assertions use the latest toast, the tip texts, the isFinishing flags and the
 * stored preferences.
 */
package com.android.landlubber.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import landlubber.stub.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTestBase {

	private LoginAcitvity login;

	@Before
	public void openLogin() {
		// Runs before each test; registrationLogsInAndTakesThePhone also calls it again to get a
		// new login screen after the first one has finished.
		login = (LoginAcitvity) open(LoginAcitvity.class);
	}

	private static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void logIn(String phone, String password) {
		fill(login, R.id.login_phone_input, phone);
		fill(login, R.id.login_pswd_input, password);
		tap(login.findViewById(R.id.login_button));
	}

	/** Fills the register screen up to its code: the phone check answered and a code asked for. */
	private RegisterActivity register(String phone, String password) {
		// tap returns the top screen after host, which is the RegisterActivity the login screen
		// started.
		RegisterActivity register = (RegisterActivity) tap(login.findViewById(R.id.register_text));
		fill(register, R.id.phone_input, phone);
		// Entering the phone sends the availability check; settle lets its answer fill the tips
		// text before the code is asked for.
		settle();
		tap(register.findViewById(R.id.get_identifyingCode));
		fill(register, R.id.set_pswd_input, password);
		fill(register, R.id.set_pswd_again_input, password);
		return register;
	}

	@Test
	public void registrationLogsInAndTakesThePhone() {
		RegisterActivity register = register("15940000001", "secret1");
		assertEquals("恭喜您！该手机号码可以使用！", ((TextView) register.findViewById(R.id.regster_tips)).getText().toString());
		TextView code = (TextView) register.findViewById(R.id.get_identifyingCode);
		// Once a code is sent, the button is disabled and shows a countdown whose text ends in the
		// seconds character.
		assertFalse(code.isEnabled());
		assertTrue(code.getText().toString().endsWith("秒"));
		fill(register, R.id.identifyingCode_input, AccountApi.code("15940000001"));
		tap(register.findViewById(R.id.register_btn));

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		SharedPreferencesUtil sp = new SharedPreferencesUtil(register);
		assertEquals(AccountApi.userByTel("15940000001").appuserId, sp.readStringValue("appuser_id", ""));
		assertEquals("15940000001", sp.readStringValue("login_phone", ""));
		// host has already destroyed both screens, but isFinishing stays true afterwards, so the
		// register step closed both.
		assertTrue(register.isFinishing() && login.isFinishing());

		openLogin();
		RegisterActivity again = register("15940000001", "secret1");
		// The second registration of the same phone gets the already-registered tip from the check
		// alone.
		assertEquals("该手机号码已被注册！", ((TextView) again.findViewById(R.id.regster_tips)).getText().toString());
	}

	@Test
	public void codeThatDoesNotMatchRefusesRegistration() {
		RegisterActivity register = register("15940000002", "secret1");
		// Prefixing "x" makes the code differ from the one sent while keeping it non-empty.
		fill(register, R.id.identifyingCode_input, "x" + AccountApi.code("15940000002"));
		tap(register.findViewById(R.id.register_btn));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(AccountApi.userByTel("15940000002"));
	}

	@Test
	public void codeCountsOnlyForThePhoneItWasSentTo() {
		RegisterActivity register = register("15940000005", "secret1");
		// The code was sent for ...05; after the phone changes to ...06, that code must not count.
		fill(register, R.id.phone_input, "15940000006");
		settle();
		fill(register, R.id.identifyingCode_input, AccountApi.code("15940000005"));
		tap(register.findViewById(R.id.register_btn));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(AccountApi.userByTel("15940000006"));

		AccountApi.add("15940000007", "oldpass1");
		ForgetPswdActivity forget = (ForgetPswdActivity) open(ForgetPswdActivity.class);
		fill(forget, R.id.phone_input, "15940000005");
		tap(forget.findViewById(R.id.get_identifyingCode));
		fill(forget, R.id.phone_input, "15940000007");
		fill(forget, R.id.identifyingCode_input, AccountApi.code("15940000005"));
		// The same forget screen staying on top shows that no reset screen was opened.
		assertEquals(forget, tap(forget.findViewById(R.id.next_step)));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationRefusedByTheServerIsShown() {
		RegisterActivity register = register("15940000008", "secret1");
		// The account is added after the phone check passed, so the app's check lets it through
		// but the server refuses the registration.
		AccountApi.add("15940000008", "other1");
		fill(register, R.id.identifyingCode_input, AccountApi.code("15940000008"));
		tap(register.findViewById(R.id.register_btn));
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
		// A refused registration leaves the register screen open for another try.
		assertFalse(register.isFinishing());
	}

	@Test
	public void wrongPasswordIsRefusedAndRightOneLogsIn() {
		AccountApi.add("15940000003", "secret1");
		logIn("15940000003", "secret2");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves the login screen open, so the second logIn uses the same screen.
		assertFalse(login.isFinishing());
		logIn("15940000003", "secret1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
	}

	@Test
	public void passwordResetLetsTheNewPasswordIn() {
		AccountApi.add("15940000004", "oldpass1");
		ForgetPswdActivity forget = (ForgetPswdActivity) tap(login.findViewById(R.id.forget_pswd_text));
		fill(forget, R.id.phone_input, "15940000004");
		tap(forget.findViewById(R.id.get_identifyingCode));
		fill(forget, R.id.identifyingCode_input, AccountApi.code("15940000004"));
		ReSetPswdActivity reset = (ReSetPswdActivity) tap(forget.findViewById(R.id.next_step));
		fill(reset, R.id.set_pswd_input, "newpass1");
		fill(reset, R.id.set_pswd_again_input, "newpass1");
		tap(reset.findViewById(R.id.finish));
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		// Both the reset and the forget screens finish, while the login screen under them stays
		// open for the checks that follow.
		assertTrue(reset.isFinishing() && forget.isFinishing());

		logIn("15940000004", "oldpass1");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		logIn("15940000004", "newpass1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}
}
