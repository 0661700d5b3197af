/*
 * Books a wash through WashTestBase and pays for it each way the pay screen offers. Each test then
 * reads the server's wallet and last saved order to see what was charged and which feetype was
 * sent. Alipay and WeChat payments succeed only after the test sets their SDK's paid flag.
 */
package com.android.landlubber.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.R;
import com.android.landlubber.main.activity.WashTestBase;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import landlubber.stub.State;
import landlubber.stub.WalletApi;

/** Paying for a booked wash: from the wallet, with eggs, with Alipay and with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends WashTestBase {

	@Test
	public void theWalletPaysThePriceAndAShortWalletIsRefused() {
		Activity main = main("13900060003", "浙F60003");
		// 30 covers one wash of 25 and leaves 5.
		WalletApi.recharge(user, new BigDecimal("30"));
		Activity wallet = tap(book(main, R.id.today, 1, false).findViewById(R.id.app_money_pay_layout));
		assertEquals("￥25", text(wallet, R.id.pay_money));
		assertEquals("30.00", text(wallet, R.id.balance));
		assertSame(main, tap(wallet.findViewById(R.id.pay_btn)));
		// 30 - 25 = 5, and feetype 2 marks a wallet payment.
		assertEquals(new BigDecimal("5"), State.wallet(user).amount);
		assertEquals("2", lastOrder().sent.get("feetype"));

		wallet = tap(book(main, R.id.today, 3, false).findViewById(R.id.app_money_pay_layout));
		// With 5 left, a second wash is refused and the wallet screen stays on top.
		assertSame(wallet, tap(wallet.findViewById(R.id.pay_btn)));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// The last saved order is still the first one, whose slot index 1 sent cleantime_id 2.
		assertEquals("2", lastOrder().sent.get("cleantime_id"));
		assertEquals(new BigDecimal("5"), State.wallet(user).amount);
	}

	@Test
	public void eggsPayThePrice() {
		Activity main = main("13900060004", "浙F60004");
		State.wallet(user).egg = new BigDecimal("30");
		Activity pay = book(main, R.id.today, 3, false);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.egg_pay_layout).getVisibility());
		Activity eggs = tap(pay.findViewById(R.id.egg_pay_layout));
		assertEquals("30", text(eggs, R.id.balance));
		assertSame(main, tap(eggs.findViewById(R.id.pay_btn)));
		// 30 eggs less a price of 25 leaves 5, and feetype 4 marks payment with eggs.
		assertEquals(new BigDecimal("5"), State.wallet(user).egg);
		assertEquals("4", lastOrder().sent.get("feetype"));
	}

	@Test
	public void alipayAndWeChatSaveTheOrderOnlyWhenPaid() {
		Activity main = main("13900060005", "浙F60005");
		Activity pay = book(main, R.id.tomorrow, 0, false);
		tap(pay.findViewById(R.id.alipay_pay_layout));
		assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
		tap(pay.findViewById(R.id.weixin_pay_layout));
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		// Neither cancelled payment saved an order.
		assertNull(lastOrder());

		PayTask.paid = true;
		assertSame(main, tap(pay.findViewById(R.id.alipay_pay_layout)));
		// Alipay sends feetype 0 and WeChat sends 1.
		assertEquals("0", lastOrder().sent.get("feetype"));
		WXAPIFactory.paid = true;
		assertSame(main, tap(book(main, R.id.tomorrow, 1, false).findViewById(R.id.weixin_pay_layout)));
		assertEquals("1", lastOrder().sent.get("feetype"));
		assertEquals("2", lastOrder().sent.get("cleantime_id"));
	}
}
