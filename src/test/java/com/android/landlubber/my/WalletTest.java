/*
 * Drives the wallet screens against the server. A balance and vouchers seeded through operator()
 * must show on MyWalletActivity, recharges go through PayActivity with PayTask.paid deciding
 * whether Alipay pays, and withdrawals are checked on GetCashActivity. Each test signs in a fresh
 * phone number, opens the wallet and walks on through tap(), which returns the activity a tap
 * opens. That lets later asserts read the first wallet screen after the screens above it close.
 */
package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.Launch;
import com.android.landlubber.R;
import com.android.landlubber.main.activity.PayActivity;
import com.android.landlubber.my.activity.GetCashActivity;
import com.android.landlubber.my.activity.MyWalletActivity;
import com.android.landlubber.my.activity.MyWalletRechargeActivity;
import com.android.landlubber.my.activity.RechargeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MyTestBase {

	@Test
	public void walletShowsTheServersBalanceAndVouchers() throws Exception {
		String user = signIn("13900080001", "123456");
		// The cashcoupon of 25 becomes a single voucher worth 25元, as the coupon count of 1 and
		// the voucher row below show.
		operator("operator/wallet", "appuser_id", user, "amount", "88", "egg", "3", "cashcoupon", "25");
		MyWalletActivity wallet = (MyWalletActivity) open(MyWalletActivity.class);
		// The amount is shown with two decimals, so 88 reads 88.00.
		assertEquals("88.00", text(wallet, R.id.account_money));
		assertEquals("1", text(wallet, R.id.account_coupon));
		assertEquals("3", text(wallet, R.id.account_egg));
		assertTrue(Launch.texts(wallet).contains("鸡蛋(个)"));

		ListView vouchers = (ListView) tap(wallet.findViewById(R.id.voucher_layout)).findViewById(R.id.voucher_listview);
		assertEquals(1, vouchers.getCount());
		String row = shadowOf(vouchers.getChildAt(0)).innerText();
		// The voucher runs from today to six months on, both dates in the yyyy-MM-dd form that
		// LocalDate prints.
		assertTrue(row, row.contains("25元") && row.contains(LocalDate.now() + "至" + LocalDate.now().plusMonths(6)));
	}

	@Test
	public void paidRechargesRaiseTheBalanceAndShowInTheRecordsAndAnUnpaidOneChangesNothing() throws Exception {
		signIn("13900080002", "123456");
		MyWalletActivity wallet = (MyWalletActivity) open(MyWalletActivity.class);
		MyWalletRechargeActivity recharge = (MyWalletRechargeActivity) tap(wallet.findViewById(R.id.recharge_layout));
		((EditText) recharge.findViewById(R.id.my_wallet_recharge_edittext)).setText("30");
		PayActivity pay = (PayActivity) tap(recharge.findViewById(R.id.next_step));
		assertEquals("30", text(pay, R.id.pay_money));
		alipay(pay, false);
		assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
		Activity reopened = open(MyWalletActivity.class);
		// The cancelled payment left the balance at 0.00 on a freshly opened wallet.
		assertEquals("0.00", text(reopened, R.id.account_money));
		reopened.finish();
		host();
		alipay(pay, true);
		// Once paid, the first wallet screen shows 30.00 and the recharge screen closes.
		assertEquals("30.00", text(wallet, R.id.account_money));
		assertTrue(recharge.isFinishing());

		recharge = (MyWalletRechargeActivity) tap(wallet.findViewById(R.id.recharge_layout));
		ListView offers = (ListView) recharge.findViewById(R.id.my_wallet_recharge_listview);
		shadowOf(offers).performItemClick(0);
		alipay(tap(recharge.findViewById(R.id.buy_now)), true);
		// The first offer adds 100, so 30 + 100 = 130.00, and it brings 5 vouchers to a user who
		// had none.
		assertEquals("130.00", text(wallet, R.id.account_money));
		assertEquals("5", text(wallet, R.id.account_coupon));

		RechargeRecordActivity records = (RechargeRecordActivity) tap(wallet.findViewById(R.id.recharge_record_layout));
		ListView list = (ListView) records.findViewById(R.id.recharge_record_listview);
		assertEquals(2, list.getCount());
		// The second row is the 100 recharge.
		assertTrue(shadowOf(list.getChildAt(1)).innerText().contains("100.00元"));
		pick(records, R.id.end_date_text_layout, LocalDate.now().minusDays(1));
		// Both recharges are dated today, so a range ending yesterday hides them.
		assertEquals(0, list.getCount());
		pick(records, R.id.start_date_text_layout, LocalDate.now());
		// A start of today after an end of yesterday is refused with a toast.
		assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		pick(records, R.id.end_date_text_layout, LocalDate.now());
		assertEquals(2, list.getCount());
	}

	/** Taps Alipay on PayActivity, the stand-in paid or not. */
	private static void alipay(Activity pay, boolean paid) {
		// paid is static and shared by every test, so finally puts it back to false even when the
		// tap throws.
		PayTask.paid = paid;
		try {
			tap(pay.findViewById(R.id.alipay_pay_layout));
		} finally {
			PayTask.paid = false;
		}
	}

	@Test
	public void withdrawalOfNoNumberOrAboveTheBalanceIsRefusedAndOneBelowLowersIt() throws Exception {
		String user = signIn("13900080003", "123456");
		operator("operator/wallet", "appuser_id", user, "amount", "50", "cash", "yes");
		MyWalletActivity wallet = (MyWalletActivity) open(MyWalletActivity.class);
		GetCashActivity cash = (GetCashActivity) tap(wallet.findViewById(R.id.get_cash_layout));
		assertEquals("您最大可提现金额为：50.00元", text(cash, R.id.max_money));

		tap(cash.findViewById(R.id.get_cash_way));
		// The popup's temporary_parking entry picks WeChat (微信) as the way to withdraw.
		popup().findViewById(R.id.temporary_parking).performClick();
		assertEquals("微信", text(cash, R.id.get_cash_way));
		((EditText) cash.findViewById(R.id.account_edittext)).setText("wx-888");
		((EditText) cash.findViewById(R.id.account_name_edittext)).setText("张三");
		((EditText) cash.findViewById(R.id.pswd_edittext)).setText("123456");
		((EditText) cash.findViewById(R.id.my_wallet_recharge_edittext)).setText(".");
		// "." holds no number, so it counts as no amount entered.
		tap(cash.findViewById(R.id.finish));
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		((EditText) cash.findViewById(R.id.my_wallet_recharge_edittext)).setText("60");
		tap(cash.findViewById(R.id.finish));
		// 60 exceeds the 50.00 maximum, and the server balance stays untouched.
		assertEquals("提现的余额不足", ShadowToast.getTextOfLatestToast());
		assertTrue(operator("get_money", "appuser_id", user).contains("\"amount\":\"50.00\""));

		((EditText) cash.findViewById(R.id.my_wallet_recharge_edittext)).setText("20");
		tap(cash.findViewById(R.id.finish));
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		assertTrue(cash.isFinishing());
		// 50 - 20 leaves 30.00 on the first wallet screen.
		assertEquals("30.00", text(wallet, R.id.account_money));
	}
}
