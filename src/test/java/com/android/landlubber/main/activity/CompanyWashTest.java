/*
 * Covers the company wash reached from the Home tile's company code screen. A wrong code is
 * refused. GS2002 opens the form where the company pays, and GS1001 opens the one where the user
 * pays. In the user-paid case the first order is made free by a voucher and the next is paid from
 * the wallet. Orders are checked through what the stub server received and the wallet balance it
 * holds.
 */
package com.android.landlubber.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.landlubber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import landlubber.stub.State;
import landlubber.stub.State.Order;
import landlubber.stub.WalletApi;

/** The company wash from the Home tile: a wrong code, the company paying, the user paying (free and from the wallet), the extra. */
@RunWith(RobolectricTestRunner.class)
public class CompanyWashTest extends WashTestBase {

	@Test
	public void aWrongCompanyCodeIsRefused() {
		Activity main = main("13900060006", null);
		// A wrong code keeps the user on the code screen and only shows a toast.
		assertTrue(companyCode(main, "GS0000") instanceof CompanyCarWashActivity);
		assertEquals("协议码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCompanyPaysTheOrder() {
		Activity main = main("13900060007", null);
		Activity form = companyCode(main, "GS2002");
		plate(form, "浙F67890");
		// When the company pays, tapping pay goes straight back to the main screen, with protocol
		// P2 and fee type "3" sent.
		assertSame(main, tap(form.findViewById(R.id.pay_btn)));
		Order order = lastOrder();
		assertEquals("P2", order.sent.get("protocolcar_id"));
		assertEquals("浙F67890", order.sent.get("carno"));
		assertEquals("3", order.sent.get("feetype"));
	}

	@Test
	public void theUserPaysAFreeOrderWithAVoucherThenOneFromTheWallet() {
		Activity main = main("13900060008", null);
		// Gives the user a voucher of 25 and a wallet of 30 for the two orders below.
		WalletApi.voucher(user, "25");
		WalletApi.recharge(user, new BigDecimal("30"));
		Activity form = companyCode(main, "GS1001");
		plate(form, "浙F12345");
		// Choosing the first voucher makes the first order cost nothing.
		firstVoucher(tap(form.findViewById(R.id.voucher_layout)));
		Activity code = tap(form.findViewById(R.id.pay_btn));
		// After a free order the code screen comes back, so another order can start from next.
		assertTrue(code instanceof CompanyCarWashActivity);
		assertEquals("0", lastOrder().sent.get("price"));
		assertTrue(lastOrder().coupon != null);

		form = tap(code.findViewById(R.id.next));
		plate(form, "浙F23456");
		// The second pay opens the payment choice, and the wallet option is tapped on it.
		Activity wallet = tap(tap(form.findViewById(R.id.pay_btn)).findViewById(R.id.app_money_pay_layout));
		assertSame(main, tap(wallet.findViewById(R.id.pay_btn)));
		assertEquals("P1", lastOrder().sent.get("protocolcar_id"));
		assertEquals("浙F23456", lastOrder().sent.get("carno"));
		// The wallet drops from 30 to 5, so this order took 25 from it.
		assertEquals(new BigDecimal("5"), State.wallet(user).amount);
	}

	@Test
	public void theTickedExtraStaysInTheTotalWhenThePackageIsAnsweredAfterTheTick() {
		Activity main = main("13900060012", null);
		// GS2002 leads to the company-paid form and GS1001 to the self-paid one below; both must
		// keep the ticked extra in the ￥35 total when the package answer arrives late.
		CompanyCarWashActivityCompanyPay form = (CompanyCarWashActivityCompanyPay) companyCode(main, "GS2002");
		tap(form.findViewById(R.id.car_wash_extra));
		form.getTask();
		host();
		assertEquals("￥35", text(form, R.id.how_money));

		CompanyCarWashActivitySelfPay self = (CompanyCarWashActivitySelfPay) companyCode(main, "GS1001");
		tap(self.findViewById(R.id.car_wash_extra));
		self.getTask();
		host();
		assertEquals("￥35", text(self, R.id.how_money));
	}
}
