/*
 * Drives doorstep wash booking end to end under Robolectric. Each test signs in through
 * WashTestBase.main and taps through the wash, time-picker and voucher screens. It then checks
 * either what the stub server received, via lastOrder, or what the screens and the latest toast
 * show. The voucher test builds a VoucharPopupWindow directly and scrolls its list so rows are
 * reused, then compares the shared ticked array with the checkboxes on screen. Wherever UI work is
 * posted, the main looper is idled before asserting.
 */
package com.android.landlubber.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.Launch;
import com.android.landlubber.R;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.main.popupwindow.VoucharPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import landlubber.stub.State.Order;
import landlubber.stub.WalletApi;

/** Booking a doorstep wash from the Home tile: a free order with a voucher, a full slot, no car. */
@RunWith(RobolectricTestRunner.class)
public class CarWashTest extends WashTestBase {

	@Test
	public void freeOrderWithAVoucherShowsUpInTheOrdersTab() {
		// Passing a plate stores a remembered car, address and parking place, so the wash screen
		// can pay without the user choosing a car.
		Activity main = main("13900060001", "浙F60001");
		WalletApi.voucher(user, "25");
		// Getting the main screen back means the order went through and every screen above main
		// closed; per book's doc, the R.id.today tab books tomorrow.
		assertSame(main, book(main, R.id.today, 0, true));
		Order order = lastOrder();
		// The user's voucher of 25 brings the price sent to the server down to "0".
		assertEquals("0", order.sent.get("price"));
		// Tomorrow's date, as the today tab of the picker books one day ahead.
		assertEquals(DateUtil.getAfterDate("1"), order.sent.get("bookdate"));
		assertEquals("08:00-10:00", order.sent.get("booktime"));
		assertTrue(order.coupon != null);
		assertTrue(Launch.texts(main).contains("浙F60001"));
	}

	@Test
	public void aFullSlotCantBePickedAndNoCarIsRefused() {
		// Another user's order fills the 18:00-20:00 slot two days ahead, so cell 5 of the
		// picker's tomorrow tab must show as unavailable below.
		FacadeFactory.getOrderFacade(new APIHandler()).SaveOrder("", signIn("13900060009", "123456"),
				DateUtil.getAfterDate("2"), "0", "18:00-20:00", "", "浙F60009", "浙江省嘉兴市海宁市", "", "25", "标准洗车", "",
				"", "", "", "6", "无");
		// A null plate seeds no car, so nothing is chosen when pay is tapped.
		Activity main = main("13900060002", null);
		Activity wash = tap(main.findViewById(R.id.car_wash_img));
		Activity picker = tap(wash.findViewById(R.id.car_wash_time_layout));
		tap(picker.findViewById(R.id.tomorrow));
		assertFalse(cell(picker, 5).isEnabled());
		// Tapping a free cell closes the picker and returns to the wash screen, which now shows
		// the slot.
		assertSame(wash, tap(cell(picker, 0)));
		assertEquals("08:00-10:00", text(wash, R.id.car_wash_time_text));
		assertSame(wash, tap(wash.findViewById(R.id.pay_btn)));
		// With no car, pay stays on the wash screen and only shows a toast.
		assertEquals("请选择清洗车辆", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTickedExtraStaysInTheTotalWhenThePackageIsAnsweredAfterTheTick() {
		CarWashActivity wash = (CarWashActivity) tap(main("13900060011", null).findViewById(R.id.car_wash_img));
		// The extra is ticked before the package answer arrives; getTask then asks again, and
		// host() lets the answer be handled, which must not drop the ticked extra from ￥35.
		tap(wash.findViewById(R.id.car_wash_extra));
		wash.getTask();
		host();
		assertEquals("￥35", text(wash, R.id.how_money));
	}

	@Test
	public void theVoucherListKeepsOneTickedVoucherAsItsRowsAreReused() {
		Activity main = main("13900060010", null);
		List<VoucharInfo> vouchers = new ArrayList<VoucharInfo>();
		// Voucher i is worth i, so the voucher at list position p is worth p + 1.
		for (int i = 1; i <= 20; i++) {
			VoucharInfo voucher = new VoucharInfo();
			voucher.setCashcoupon(String.valueOf(i));
			vouchers.add(voucher);
		}
		// The window writes the tick state into this array and the total into discount, so both
		// can be read back after each tap.
		boolean[] ticked = new boolean[20];
		TextView discount = new TextView(main);
		VoucharPopupWindow window = new VoucharPopupWindow(main, vouchers, ticked, discount, new TextView(main));
		window.showAtLocation((View) main.findViewById(R.id.car_wash_img), Gravity.CENTER, 0, 0);
		ListView list = (ListView) window.getContentView().findViewById(R.id.voucher_listview);
		// Idling lets the popup's list lay out its first rows before they are looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tick(list, 1);
		// Scrolling to row 12 moves row 1 off screen, so its view is reused for a later position;
		// this is where a stale tick would show.
		list.setSelection(12);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ticked[1]);
		// Position 1 holds the voucher worth 2, so the total is ￥2.
		assertEquals("￥2", discount.getText().toString());
		// Ticking position 14, worth 15, must untick position 1: only one voucher stays ticked.
		tick(list, 14);
		// Every reused row on screen must show the tick state of the position it now stands for,
		// not that of the position it was built for.
		for (int i = 0; i < list.getChildCount(); i++) {
			boolean shown = ((CheckBox) list.getChildAt(i).findViewById(R.id.voucher_checkbox)).isChecked();
			assertEquals(ticked[list.getFirstVisiblePosition() + i], shown);
		}
		for (int i = 0; i < ticked.length; i++) {
			assertEquals(i == 14, ticked[i]);
		}
		assertEquals("￥15", discount.getText().toString());
	}

	/** Taps the checkbox of the list's row at that position, which must be on screen. */
	private static void tick(ListView list, int position) {
		// getChildAt counts only visible rows, so the first visible position is subtracted;
		// position 14 with row 12 first on screen is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		row.findViewById(R.id.voucher_checkbox).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
