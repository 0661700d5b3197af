package com.android.landlubber.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import landlubber.stub.OrderApi;
import landlubber.stub.State.Order;

/**
 * Drives the wash and payment screens from the main screen, doing the system's part: every activity started is
 * opened on top, and one that finishes is closed and its result handed to the one that asked for it.
 */
public abstract class WashTestBase extends ServerTestBase {
	private final List<ActivityController<? extends Activity>> open = new ArrayList<ActivityController<? extends Activity>>();
	private final Map<Activity, Object[]> askedBy = new HashMap<Activity, Object[]>();
	protected String user;

	@Before
	public void reset() {
		ActivityStack.getInstance().popAllActivity();
		PayTask.paid = false;
		WXAPIFactory.paid = false;
	}

	@After
	public void closeAll() {
		for (int i = open.size() - 1; i >= 0; i--) {
			open.get(i).pause().stop().destroy();
		}
	}

	/** Signs the phone in and opens the main screen; with a plate, as a user whose car, address and parking place earlier bookings left remembered. */
	protected Activity main(String phone, String carno) {
		user = signIn(phone, "123456");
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
		open.add(Robolectric.buildActivity(MainActivity.class).setup());
		return host();
	}

	/** Taps the view; returns the top activity once the requests and screens have settled. */
	protected Activity tap(View view) {
		view.performClick();
		return host();
	}

	private Activity host() {
		settle();
		for (boolean changed = true; changed; settle()) {
			changed = false;
			IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
			if (started != null) {
				Activity caller = top();
				open.add(Robolectric.buildActivity(activityClass(started.intent), started.intent).setup());
				askedBy.put(top(), new Object[] { caller, started });
				changed = true;
			}
			for (ActivityController<? extends Activity> each : new ArrayList<ActivityController<? extends Activity>>(open)) {
				Activity done = each.get();
				if (done.isFinishing()) {
					Object[] asked = askedBy.remove(done);
					if (asked != null && ((IntentForResult) asked[1]).requestCode >= 0) {
						shadowOf((Activity) asked[0]).receiveResult(((IntentForResult) asked[1]).intent,
								shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
					}
					each.pause().stop().destroy();
					open.remove(each);
					changed = true;
				}
			}
		}
		return top();
	}

	private Activity top() {
		return open.get(open.size() - 1).get();
	}

	/** The time slot cell of the picker's grid, as the grid shows it. */
	protected static TextView cell(Activity picker, int index) {
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		return (TextView) grid.getAdapter().getView(index, null, grid).findViewById(R.id.gridview_text);
	}

	/** Picks the first voucher of the voucher screen; returns the top activity. */
	protected Activity firstVoucher(Activity vouchers) {
		ListView list = (ListView) vouchers.findViewById(R.id.voucher_listview);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return host();
	}

	/** From the main screen: books a wash on the day tab (R.id.today: tomorrow, R.id.tomorrow: the day after) in the slot, with the first voucher or none, and taps pay. */
	protected Activity book(Activity main, int dayTab, int slot, boolean voucher) {
		Activity wash = tap(main.findViewById(R.id.car_wash_img));
		Activity picker = tap(wash.findViewById(R.id.car_wash_time_layout));
		tap(picker.findViewById(dayTab));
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
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.input_carno)).setText(carno);
		tap(popup.findViewById(R.id.delete_sure));
	}

	/** The user's latest order on the server, or null. */
	protected Order lastOrder() {
		return OrderApi.at("", user, "", "", "");
	}

}
