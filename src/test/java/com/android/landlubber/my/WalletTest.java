package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.my.activity.GetCashActivity;
import com.android.landlubber.my.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MyTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void walletShowsTheServersBalanceAndVouchers() throws Exception {
		String user = signIn("13900080001", "123456");
		operator("operator/wallet", "appuser_id", user, "amount", "88", "egg", "3", "cashcoupon", "25");
		MyWalletActivity wallet = start(MyWalletActivity.class, null);
		assertEquals("88.00", text(wallet, R.id.account_money));
		assertEquals("1", text(wallet, R.id.account_coupon));
		assertEquals("3", text(wallet, R.id.account_egg));

		wallet.findViewById(R.id.voucher_layout).performClick();
		Intent vouchers = shadowOf(wallet).getNextStartedActivity();
		VoucharInfo voucher = ((List<VoucharInfo>) vouchers.getBundleExtra("bundle").getSerializable("list")).get(0);
		assertEquals("25", voucher.getCashcoupon());
		assertEquals(LocalDate.now().toString(), voucher.getStarttime());
		assertEquals(LocalDate.now().plusMonths(6).toString(), voucher.getEndtime());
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
