/*
 * Tests MainActivity's Orders tab against the server. book() saves orders directly through the
 * app's order facade, ordersTab() opens the current or history sub-tab, and row() finds an order's
 * row by its car number. The tests cover refreshing, cancelling with refund, filtering the history
 * by date, rating, confirming a finished order and the wheel date picker. Wallet balances and
 * order states are read back from the server's State and OrderApi objects. For that reason book()
 * runs only after signIn() and a recharge that covers each charge of 25.
 */
package com.android.landlubber.order;

import static com.android.landlubber.Touch.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.main.activity.MainActivity;
import com.android.landlubber.order.activity.EvaluateOrderActivity;
import com.android.landlubber.order.activity.OrderTimePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import landlubber.stub.OrderApi;
import landlubber.stub.State;
import landlubber.stub.WalletApi;

/** The Orders tab's jobs, through MainActivity, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OrderJobsTest extends ServerTestBase {

	/** Books an order through the app's facade (paid from the wallet) and puts it in a status ("" = the clock's). */
	private static State.Order book(String user, LocalDate day, String time, String carno, String status) {
		// Each booking takes 25 from the wallet: after a 100 recharge, two bookings leave 50.
		FacadeFactory.getOrderFacade(new APIHandler()).SaveOrder("", user, day.toString(), "2", time, "留言", carno,
				"上海市上海市黄浦区人民路1号", "白", "25", "标准洗车", "", "", "大众", "", "", "打蜡");
		// Lets the save request finish before the saved order is looked up.
		settle();
		return OrderApi.at("", user, status, "", "");
	}

	private static MainActivity ordersTab(int subTab) {
		MainActivity main = (MainActivity) open(MainActivity.class);
		// Index 1 of the main indicator is the Orders tab.
		main.onIndicatorSelected(1);
		settle();
		// 0 selects the current orders; any other value selects the history.
		click(main, subTab == 0 ? "当前订单" : "历史订单");
		return main;
	}

	private static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches, and get(0) throws when no view shows the text.
		found.get(0).performClick();
		settle();
	}

	/** The shown order rows of a PullToRefreshListView, by car number. */
	private static View row(Activity activity, int listId, String carno) {
		// Settles first so that loads started by the last action have filled the list.
		settle();
		// The ListView sits inside the pull-to-refresh view under android.R.id.list.
		ListView list = (ListView) activity.findViewById(listId).findViewById(android.R.id.list);
		// Only rows laid out as children are searched, which is why the class asks for a tall
		// screen; an order scrolled out of view reads as missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView car = (TextView) list.getChildAt(i).findViewById(R.id.car_number);
			// Rows without a car_number view are skipped, and null means no shown row has that
			// car.
			if (car != null && carno.equals(car.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String title(AlertDialog dialog) {
		// String.valueOf makes the CharSequence title comparable with a String.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void pullingTheCurrentOrdersShowsOneBookedMeanwhile() {
		String user = signIn("13907000005", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		MainActivity main = ordersTab(0);
		book(user, LocalDate.now().plusDays(1), "10:00-12:00", "沪A70009", "");
		// The list was loaded before this booking, so the new order is not in it yet.
		assertNull(row(main, R.id.order_list, "沪A70009"));

		// Dragging down from 10 to 400 pulls the list to refresh, which fetches the new order.
		drag(main.findViewById(R.id.order_list), 10, 400);
		assertNotNull(row(main, R.id.order_list, "沪A70009"));
	}

	@Test
	public void cancellingABookedOrderRefundsItAndADispatchedOneIsRefused() {
		String user = signIn("13907000001", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		State.Order booked = book(user, LocalDate.now().plusDays(1), "10:00-12:00", "沪A70001", "");
		// Status "2" puts the order in the dispatched state.
		State.Order dispatched = book(user, LocalDate.now(), "08:00-10:00", "沪A70002", "2");
		// 100 - 25 - 25 leaves 50 after the two bookings.
		assertEquals(0, new BigDecimal("50").compareTo(State.wallet(user).amount));
		MainActivity main = ordersTab(0);

		row(main, R.id.order_list, "沪A70002").findViewById(R.id.order_btn).performClick();
		// A dispatched order cannot be cancelled, and only the dialog title explains why.
		assertEquals("您的订单已派单,无法取消,下次请提前取消!", title(ShadowAlertDialog.getLatestAlertDialog()));
		row(main, R.id.order_list, "沪A70001").findViewById(R.id.order_btn).performClick();
		// Confirms the cancel dialog for the booked order.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();

		assertEquals("订单已取消,金额已返回至钱包!", title(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(0, booked.status());
		assertEquals(2, dispatched.status());
		// The refund of 25 lifts the wallet from 50 to 75; the cancelled order reads status 0 and
		// leaves the list.
		assertEquals(0, new BigDecimal("75").compareTo(State.wallet(user).amount));
		assertNull(row(main, R.id.order_list, "沪A70001"));
		assertNotNull(row(main, R.id.order_list, "沪A70002"));
	}

	@Test
	public void historyListsTheOrdersBetweenThePickedDatesOnly() {
		String user = signIn("13907000002", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		book(user, LocalDate.of(2020, 3, 4), "08:00-10:00", "沪A70003", "4");
		book(user, LocalDate.of(2020, 3, 5), "08:00-10:00", "沪A70004", "4");
		book(user, LocalDate.of(2020, 3, 10), "08:00-10:00", "沪A70005", "4");
		book(user, LocalDate.of(2020, 3, 11), "08:00-10:00", "沪A70006", "4");
		MainActivity main = ordersTab(1);
		// Before any dates are picked, orders from March 2020 are not shown.
		assertNull(row(main, R.id.history_order_list, "沪A70004"));

		pick(main, R.id.start_date_text_layout, LocalDate.of(2020, 3, 5));
		// Both ends of the range count, so the 5th and 10th show and the 4th and 11th do not.
		pick(main, R.id.end_date_text_layout, LocalDate.of(2020, 3, 10));
		assertEquals("2020-03-05", ((TextView) main.findViewById(R.id.start_date_text)).getText().toString());
		assertNull(row(main, R.id.history_order_list, "沪A70003"));
		assertNotNull(row(main, R.id.history_order_list, "沪A70004"));
		assertNotNull(row(main, R.id.history_order_list, "沪A70005"));
		assertNull(row(main, R.id.history_order_list, "沪A70006"));

		pick(main, R.id.start_date_text_layout, LocalDate.of(2020, 3, 20));
		// A start on the 20th, after an end on the 10th, is refused, and the list keeps its last
		// result.
		assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		assertNotNull(row(main, R.id.history_order_list, "沪A70005"));
	}

	@Test
	public void ratingAFinishedOrderReachesTheServerAndDisablesItsButton() {
		String user = signIn("13907000003", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		// Five days past with the clock's status, the order is finished and offers 评价 in the
		// history.
		State.Order order = book(user, LocalDate.now().minusDays(5), "08:00-10:00", "沪A70007", "");
		MainActivity main = ordersTab(1);
		TextView button = (TextView) row(main, R.id.history_order_list, "沪A70007").findViewById(R.id.order_btn);
		assertEquals("评价", button.getText().toString());

		EvaluateOrderActivity evaluate = (EvaluateOrderActivity) tap(button);
		ListView items = (ListView) evaluate.findViewById(R.id.evaluate_order_listview);
		// Three rating rows are listed for the order.
		assertEquals(3, items.getChildCount());
		// Rates the rows 3, 4 and 5.
		for (int i = 0; i < 3; i++) {
			((RatingBar) items.getChildAt(i).findViewById(R.id.ratingbar)).setRating(i + 3);
		}
		tap(evaluate.findViewById(R.id.save));

		// The server receives one score per row, with ids 1 to 3 in list order.
		assertEquals("[{score_id=1, score=3}, {score_id=2, score=4}, {score_id=3, score=5}]", order.judge.toString());
		assertTrue(evaluate.isFinishing());
		button = (TextView) row(main, R.id.history_order_list, "沪A70007").findViewById(R.id.order_btn);
		assertEquals("已评价", button.getText().toString());
		// After rating, the row shows 已评价 and its button is disabled.
		assertFalse(button.isEnabled());
	}

	@Test
	public void aFinishedOrderAsksForConfirmationOnceHoweverOftenTheMainScreenShowsAndTheBookedOneInItsRowStaysCancellable() {
		String user = signIn("13907000004", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		State.Order order = book(user, LocalDate.now().minusDays(1), "08:00-10:00", "沪A70008", "");
		// Booked for tomorrow, this order stays cancellable in the current list.
		book(user, LocalDate.now().plusDays(1), "10:00", "沪A70010", "");
		MainActivity main = ordersTab(0);
		// Pausing and resuming shows the main screen a second time, and the finished order must
		// still ask only once.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		settle();
		assertEquals(1, showingDialogs());
		assertNotNull(row(main, R.id.order_list, "沪A70008"));

		// Confirming the dialog finishes the order: it gets status 4, the dialog closes and its
		// row leaves the current list.
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_sure).performClick();
		settle();

		assertEquals(4, order.status());
		assertEquals(0, showingDialogs());
		assertNull(row(main, R.id.order_list, "沪A70008"));
		assertTrue(row(main, R.id.order_list, "沪A70010").findViewById(R.id.order_btn).isEnabled());
	}

	@Test
	public void anAddressEndingInThePlaceNameShowsWholeInBothLists() {
		String user = signIn("13907000006", "123456");
		WalletApi.recharge(user, new BigDecimal("100"));
		// The address saved on the server is replaced by one ending in a place name, and both
		// lists must show it unshortened.
		book(user, LocalDate.now(), "08:00-10:00", "沪A70011", "2").sent.put("address", "浙江省嘉兴市海宁");
		MainActivity main = ordersTab(0);
		assertEquals("浙江省嘉兴市海宁", ((TextView) row(main, R.id.order_list, "沪A70011").findViewById(R.id.car_position)).getText().toString());
		click(main, "历史订单");
		assertEquals("浙江省嘉兴市海宁", ((TextView) row(main, R.id.history_order_list, "沪A70011").findViewById(R.id.car_position)).getText().toString());
	}

	private static long showingDialogs() {
		// The shown dialogs include ones dismissed since, so only those still showing are counted.
		return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
	}

	@Test
	public void theWheelPickerReturnsTheDateItShows() {
		Activity picker = open(OrderTimePickActivity.class);
		List<String> shown = new ArrayList<String>();
		for (int id : new int[] { R.id.year, R.id.month, R.id.day }) {
			WheelView wheel = (WheelView) picker.findViewById(id);
			// A wheel shows five items, so a fifth of its height is one item.
			float item = wheel.getHeight() / 5f;
			// Dragging down by two item heights turns each wheel two items back.
			drag(wheel, item, 3 * item);
			// Keeps only the digits of the shown text.
			shown.add(wheel.getCurrentTime(wheel.getCurrentItem()).replaceAll("\\D", ""));
		}
		picker.findViewById(R.id.sure).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals((LocalDate.now().getYear() - 2) + "-11-29", String.join("-", shown));
		// The result intent carries the same date text that the wheels show.
		assertEquals(String.join("-", shown), shadowOf(picker).getResultIntent().getStringExtra("data"));
	}

	@Test
	public void theDayWheelOffersTheDaysOfTheMonthTurnedTo() {
		Activity picker = open(OrderTimePickActivity.class);
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2023 - 1950);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(30);
		// Year index 2023 - 1950 selects 2023, as the year wheel starts at 1950, and day index 30
		// selects the 31st.
		WheelView month = (WheelView) picker.findViewById(R.id.month);
		float item = month.getHeight() / 5f;
		// Dragging up by one item turns the month to February, which has 28 days in 2023, so the
		// picked 31st drops to the 28th.
		drag(month, 2 * item, item);
		picker.findViewById(R.id.sure).performClick();

		assertEquals("2023-02-28", shadowOf(picker).getResultIntent().getStringExtra("data"));
	}
}
