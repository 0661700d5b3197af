/*
 * Shared setup for the wash and payment tests. main() signs a phone in and can seed a remembered
 * car, address and parking place before opening the main screen. The helpers then drive the
 * booking in order: wash screen, time picker, slot, optional voucher, pay; or, for the company
 * wash, the company code screen and the plate popup. lastOrder reads the stub server's latest
 * order for the user that main() stored.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;

import landlubber.stub.OrderApi;
import landlubber.stub.State.Order;

/**
 * The wash and payment screens from the main screen: a signed-in user with or without a remembered
 * car, the booking steps, and the user's latest order on the server.
 */
public abstract class WashTestBase extends ServerTestBase {
	/**
	 * Set by each main() call; lastOrder and the tests use it for the stub server's records.
	 */
	protected String user;

	@Before
	public void reset() {
		// The payment SDK classes keep their paid flags as static fields, so they are cleared
		// before every test to keep one test's payment out of the next.
		PayTask.paid = false;
		WXAPIFactory.paid = false;
	}

	/** Signs the phone in and opens the main screen; with a plate, as a user whose car, address and parking place earlier bookings left remembered. */
	protected Activity main(String phone, String carno) {
		user = signIn(phone, "123456");
		// With no plate, nothing is seeded, and the test has to pick or enter a car itself.
		if (carno != null) {
			CarInfo car = new CarInfo();
			car.setAppuser_id(user);
			car.setCarnumber(carno);
			car.setBrand("大众");
			car.setColor("白色");
			CarDBManage.getInstance().insertCarInfo(car);
			UserInfo info = UserDBManage.getInstance().getUserInfo(user);
			info.setAddress("浙江省嘉兴市海宁市海洲街道");
			info.setCar_position("B区:12");
			UserDBManage.getInstance().UpdateUserInfo(info);
		}
		return open(MainActivity.class);
	}

	/** The time slot cell of the picker's grid, as the grid shows it. */
	protected static TextView cell(Activity picker, int index) {
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// The cell is built fresh from the adapter, with no view to reuse, so its enabled state
		// can be read even when the grid has not laid the cell out.
		return (TextView) grid.getAdapter().getView(index, null, grid).findViewById(R.id.gridview_text);
	}

	/** Picks the first voucher of the voucher screen; returns the top activity. */
	protected Activity firstVoucher(Activity vouchers) {
		ListView list = (ListView) vouchers.findViewById(R.id.voucher_listview);
		// Clicks row 0 through a freshly built row view; host() then returns whatever screen is on
		// top once the voucher screen has handled the click.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return host();
	}

	/** From the main screen: books a wash on the day tab (R.id.today: tomorrow, R.id.tomorrow: the day after) in the slot, with the first voucher or none, and taps pay. */
	protected Activity book(Activity main, int dayTab, int slot, boolean voucher) {
		Activity wash = tap(main.findViewById(R.id.car_wash_img));
		Activity picker = tap(wash.findViewById(R.id.car_wash_time_layout));
		tap(picker.findViewById(dayTab));
		// The slot is picked after the day tab, because the cells shown depend on the tab.
		tap(cell(picker, slot));
		if (voucher) {
			firstVoucher(tap(wash.findViewById(R.id.voucher_layout)));
		}
		return tap(wash.findViewById(R.id.pay_btn));
	}

	/** From the main screen: enters the company code and taps next; returns the top activity. */
	protected Activity companyCode(Activity main, String code) {
		Activity screen = tap(main.findViewById(R.id.company_car_wash_img));
		((EditText) screen.findViewById(R.id.protocol_edittext)).setText(code);
		return tap(screen.findViewById(R.id.next));
	}

	/** Enters the plate in the company wash's plate popup. */
	protected void plate(Activity form, String carno) {
		tap(form.findViewById(R.id.choose_car_layout));
		View popup = popup();
		((EditText) popup.findViewById(R.id.input_carno)).setText(carno);
		// delete_sure is the popup's confirm button; it puts the typed plate on the form.
		tap(popup.findViewById(R.id.delete_sure));
	}

	/** The user's latest order on the server, or null. */
	protected Order lastOrder() {
		return OrderApi.at("", user, "", "", "");
	}

}
