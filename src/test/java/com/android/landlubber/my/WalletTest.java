package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.Launch;
import com.android.landlubber.R;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.main.activity.PayActivity;
import com.android.landlubber.my.activity.GetCashActivity;
import com.android.landlubber.my.activity.MyWalletActivity;
import com.android.landlubber.my.activity.MyWalletRechargeActivity;
import com.android.landlubber.my.activity.RechargeRecordActivity;
import com.android.landlubber.my.activity.VoucherActivity;
import com.android.landlubber.order.activity.OrderTimePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MyTestBase {

	@Test
	public void walletShowsTheServersBalanceAndVouchers() throws Exception {
		String user = signIn("13900080001", "123456");
		operator("operator/wallet", "appuser_id", user, "amount", "88", "egg", "3", "cashcoupon", "25");
		MyWalletActivity wallet = start(MyWalletActivity.class, null);
		assertEquals("88.00", text(wallet, R.id.account_money));
		assertEquals("1", text(wallet, R.id.account_coupon));
		assertEquals("3", text(wallet, R.id.account_egg));
		assertTrue(Launch.texts(wallet).contains("鸡蛋(个)"));

		wallet.findViewById(R.id.voucher_layout).performClick();
		ListView vouchers = (ListView) next(wallet, VoucherActivity.class).findViewById(R.id.voucher_listview);
		assertEquals(1, vouchers.getCount());
		String row = shadowOf(vouchers.getChildAt(0)).innerText();
		assertTrue(row, row.contains("25元") && row.contains(LocalDate.now() + "至" + LocalDate.now().plusMonths(6)));
	}

	@Test
	public void paidRechargesRaiseTheBalanceAndShowInTheRecordsAndAnUnpaidOneChangesNothing() throws Exception {
		signIn("13900080002", "123456");
		MyWalletActivity wallet = start(MyWalletActivity.class, null);
		wallet.findViewById(R.id.recharge_layout).performClick();
		MyWalletRechargeActivity recharge = next(wallet, MyWalletRechargeActivity.class);
		((EditText) recharge.findViewById(R.id.my_wallet_recharge_edittext)).setText("30");
		recharge.findViewById(R.id.next_step).performClick();
		PayActivity pay = next(recharge, PayActivity.class);
		assertEquals("30", text(pay, R.id.pay_money));
		alipay(recharge, pay, false);
		assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals("0.00", text(start(MyWalletActivity.class, null), R.id.account_money));
		alipay(recharge, pay, true);
		assertEquals("30.00", text(wallet, R.id.account_money));
		assertTrue(recharge.isFinishing());

		wallet.findViewById(R.id.recharge_layout).performClick();
		recharge = next(wallet, MyWalletRechargeActivity.class);
		ListView offers = (ListView) recharge.findViewById(R.id.my_wallet_recharge_listview);
		shadowOf(offers).performItemClick(0);
		recharge.findViewById(R.id.buy_now).performClick();
		alipay(recharge, next(recharge, PayActivity.class), true);
		assertEquals("130.00", text(wallet, R.id.account_money));
		assertEquals("5", text(wallet, R.id.account_coupon));

		wallet.findViewById(R.id.recharge_record_layout).performClick();
		RechargeRecordActivity records = next(wallet, RechargeRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.recharge_record_listview);
		assertEquals(2, list.getCount());
		assertTrue(shadowOf(list.getChildAt(1)).innerText().contains("100.00元"));
		pick(records, R.id.end_date_text_layout, LocalDate.now().minusDays(1));
		assertEquals(0, list.getCount());
		pick(records, R.id.start_date_text_layout, LocalDate.now());
		assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		pick(records, R.id.end_date_text_layout, LocalDate.now());
		assertEquals(2, list.getCount());
	}

	/** Pays with Alipay, the stand-in paid or not, and hands PayActivity's result back. */
	private static void alipay(Activity from, PayActivity pay, boolean paid) {
		PayTask.paid = paid;
		try {
			pay.findViewById(R.id.alipay_pay_layout).performClick();
			settle();
		} finally {
			PayTask.paid = false;
		}
		if (pay.isFinishing()) {
			shadowOf(from).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		}
	}

	/** Picks a date with the wheels of the picker the records screen starts, and hands it back. */
	private static void pick(Activity records, int layoutId, LocalDate date) {
		records.findViewById(layoutId).performClick();
		Intent asked = shadowOf(records).peekNextStartedActivityForResult().intent;
		OrderTimePickActivity picker = next(records, OrderTimePickActivity.class);
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(date.getYear() - 1950);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
		picker.findViewById(R.id.sure).performClick();
		shadowOf(records).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
	}

	@Test
	public void withdrawalAboveTheBalanceIsRefusedAndOneBelowLowersIt() throws Exception {
		String user = signIn("13900080003", "123456");
		operator("operator/wallet", "appuser_id", user, "amount", "50", "cash", "yes");
		MyWalletActivity wallet = start(MyWalletActivity.class, null);
		wallet.findViewById(R.id.get_cash_layout).performClick();
		GetCashActivity cash = next(wallet, GetCashActivity.class);
		assertEquals("您最大可提现金额为：50.00元", text(cash, R.id.max_money));

		cash.findViewById(R.id.get_cash_way).performClick();
		PopupWindow way = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		way.getContentView().findViewById(R.id.temporary_parking).performClick();
		assertEquals("微信", text(cash, R.id.get_cash_way));
		((EditText) cash.findViewById(R.id.account_edittext)).setText("wx-888");
		((EditText) cash.findViewById(R.id.account_name_edittext)).setText("张三");
		((EditText) cash.findViewById(R.id.pswd_edittext)).setText("123456");
		((EditText) cash.findViewById(R.id.my_wallet_recharge_edittext)).setText("60");
		cash.findViewById(R.id.finish).performClick();
		settle();
		assertEquals("提现的余额不足", ShadowToast.getTextOfLatestToast());
		assertTrue(operator("get_money", "appuser_id", user).contains("\"amount\":\"50.00\""));

		((EditText) cash.findViewById(R.id.my_wallet_recharge_edittext)).setText("20");
		cash.findViewById(R.id.finish).performClick();
		settle();
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		assertTrue(cash.isFinishing());
		assertEquals("30.00", text(wallet, R.id.account_money));
	}
}
