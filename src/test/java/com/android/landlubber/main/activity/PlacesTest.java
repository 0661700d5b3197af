/*
 * Covers how the wash screen gets its address and parking place. The address can come from the
 * province-to-village pickers or be fed in directly. Fixed spots are added, chosen and deleted
 * through the spot list, and the area map's page offers spots through its JavaScript bridge. The
 * Me tab's own spot screen is covered too. Helpers open the parking sheet and the spot add form in
 * the order the app needs, so several tests share that path.
 */
package com.android.landlubber.main.activity;

import static com.android.landlubber.Touch.longPress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.database.UserDBManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends ServerTestBase {

	/** The wash screen of a signed-in user, opened from the Home tab. */
	private CarWashActivity washScreen(String phone) {
		// Signs in with the password made from "pw" followed by the phone.
		signIn(phone, "pw" + phone);
		// The main screen is opened first so the wash screen sits above it in the activity stack,
		// as in the app.
		open(MainActivity.class);
		return (CarWashActivity) open(CarWashActivity.class);
	}

	/** The address as ChooseVillageActivity hands it over. */
	private static void address(CarWashActivity wash, String villageId, String village) {
		AddressInfo address = new AddressInfo();
		address.setVillage_id(villageId);
		address.setVillage(village);
		// Hands the address over without the pickers; the text shown is the fixed region prefix
		// followed by the village name.
		wash.setChooseAddressText("浙江省嘉兴市海宁市" + village, address);
	}

	/** The screen the parking sheet opens for the choice. */
	private Activity parking(CarWashActivity wash, int choice) throws Exception {
		tap(wash.findViewById(R.id.car_wash_position_layout));
		// The parking sheet is a popup, and choice is the id of one of its options, such as
		// R.id.fixed_parking or R.id.temporary_parking.
		return tap(popup().findViewById(choice));
	}

	/** The add form of the fixed spot list. */
	private Activity spotForm(Activity spots) throws Exception {
		return tap(spots.findViewById(R.id.my_car_adapter_add));
	}

	/** Adds a spot in the 苑 of that row of the form, through the add form of the fixed spot list. */
	private void addSpot(Activity spots, int yuan, String number) throws Exception {
		Activity add = spotForm(spots);
		// yuan_text opens the list of 苑 for the current village; the chosen row and the typed
		// number are then saved together.
		add.findViewById(R.id.yuan_text).performClick();
		shadowOf((ListView) add.findViewById(R.id.add_car_position_listview)).performItemClick(yuan);
		((EditText) add.findViewById(R.id.yuan_editext)).setText(number);
		tap(add.findViewById(R.id.save));
	}

	/** The 苑 the add form offers. */
	private static String yuans(Activity add) {
		ListView list = (ListView) add.findViewById(R.id.add_car_position_listview);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			names.append(list.getAdapter().getItem(i)).append(' ');
		}
		// The names are joined by spaces with the last space trimmed, for example "东苑 西苑".
		return names.toString().trim();
	}

	@Test
	public void addressChosenDownToTheVillageReachesTheWashScreen() throws Exception {
		CarWashActivity wash = washScreen("13900050011");
		Activity picker = tap(wash.findViewById(R.id.choose_address_layout));
		// Province row 1, then three city-list levels taking rows 1, 1 and 2. Each level opens a
		// new picker, which host() returns.
		shadowOf(list(picker, R.id.a_province_list)).performItemClick(1);
		for (int level = 0; level < 3; level++) {
			picker = host();
			shadowOf(list(picker, R.id.a_city_list)).performItemClick(level < 2 ? 1 : 2);
		}
		host();
		assertEquals("浙江省嘉兴市海宁市金色家园", text(wash, R.id.choose_address_text));
		assertNull("every picker closed", ActivityStack.getInstance().getNextActivity(2));
	}

	@Test
	public void addressAndSpotAreShownForAUserWithNoStoredRecord() throws Exception {
		// The stored user record is deleted right after sign-in, so the wash screen has to show
		// the address and spot without one.
		UserDBManage.getInstance().delUserInfoByUserId(signIn("13900050016", "pw13900050016"));
		open(MainActivity.class);
		CarWashActivity wash = (CarWashActivity) open(CarWashActivity.class);
		address(wash, "V1", "碧云花园");
		wash.setChooseCarPositionText("A区:3", 1);
		assertEquals("浙江省嘉兴市海宁市碧云花园", text(wash, R.id.choose_address_text));
		assertEquals("A区:3", text(wash, R.id.choose_car_position_text));
	}

	@Test
	public void fixedSpotAddedChosenAndDeleted() throws Exception {
		CarWashActivity wash = washScreen("13900050012");
		address(wash, "V1", "碧云花园");
		Activity spots = parking(wash, R.id.fixed_parking);
		// Row 1 of the 苑 for V1 is 西苑, so the spot becomes 西苑:088; saving also closes the spot
		// list.
		addSpot(spots, 1, "088");
		assertEquals("西苑:088", text(wash, R.id.choose_car_position_text));
		assertTrue(spots.isDestroyed());

		((TextView) wash.findViewById(R.id.choose_car_position_text)).setText("");
		spots = parking(wash, R.id.fixed_parking);
		// Child 0 is a header, so child 1 is the spot just added.
		tap(list(spots, R.id.my_car_list).getChildAt(1).findViewById(R.id.my_car_adapter_layout));
		assertEquals("西苑:088", text(wash, R.id.choose_car_position_text));

		spots = parking(wash, R.id.fixed_parking);
		ListView rows = list(spots, R.id.my_car_list);
		longPress(rows.getChildAt(1).findViewById(R.id.my_car_adapter_layout));
		assertFalse("a long press only asks to delete", spots.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// After the delete, only the header rows are left.
		assertEquals(rows.getHeaderViewsCount(), rows.getCount());
	}

	@Test
	public void areaMapOffersItsSpotsAndTheChosenOneReachesTheWashScreen() throws Exception {
		CarWashActivity wash = washScreen("13900050013");
		address(wash, "V2", "金色家园");
		Activity area = parking(wash, R.id.temporary_parking);
		tap(area.findViewById(R.id.area_layout));
		// The first row of V2's area popup is B区.
		shadowOf((ListView) popup().findViewById(R.id.add_car_position_listview)).performItemClick(0);
		assertEquals("B区", text(area, R.id.area_text));
		CarMapActivity map = (CarMapActivity) tap(area.findViewById(R.id.save));
		WebView web = (WebView) map.findViewById(R.id.webview);
		// Reads the whole page the WebView last loaded; the \A delimiter makes the Scanner return
		// the stream as a single token.
		String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The page offers area B's spots B201 and B202 and nothing from another area, such as A11.
		assertTrue(page, page.contains("android.clickOnAndroid('B201')") && page.contains("clickOnAndroid('B202')"));
		assertFalse(page, page.contains("A11"));

		final CarMapActivity.DemoJavaScriptInterface android = (CarMapActivity.DemoJavaScriptInterface) shadowOf(web)
				.getJavascriptInterface("android");
		// The page calls in on the WebView's own thread.
		Thread bridge = new Thread(() -> android.clickOnAndroid("B202"));
		// join makes sure the call has finished before host() lets the main thread run what it
		// posted.
		bridge.start();
		bridge.join();
		host();
		assertEquals("B区:B202", text(wash, R.id.choose_car_position_text));
		// Choosing a spot on the map closes both the map and the area screen.
		assertTrue(area.isDestroyed() && map.isDestroyed());
	}

	@Test
	public void spotAddedFromTheMeTabShowsInItsListAndGoesOnDelete() throws Exception {
		String user = signIn("13900050015", "pw13900050015");
		AddressInfo village = new AddressInfo();
		village.setVillage_id("V1");
		village.setVillage("碧云花园");
		// Stores village V1 locally and gives the user its address, so the Me tab's spot form
		// knows which 苑 to offer.
		AddressDBManage.getInstance().batchInsertAddressInfo(Collections.singletonList(village));
		UserInfo info = UserDBManage.getInstance().getUserInfo(user);
		info.setAddress("浙江省嘉兴市海宁市碧云花园");
		UserDBManage.getInstance().UpdateUserInfo(info);
		MainActivity main = (MainActivity) open(MainActivity.class);
		// Tab 2 is the Me tab; row 1 of its list opens the spot list.
		main.onIndicatorSelected(2);
		settle();
		shadowOf((ListView) main.findViewById(R.id.my_listview)).performItemClick(1);
		Activity spots = host();
		// Adds spot 066 in the first 苑 offered for V1.
		addSpot(spots, 0, "066");
		ListView rows = list(spots, R.id.my_car_list);
		assertEquals(rows.getHeaderViewsCount() + 1, rows.getCount());

		// The my package's spot screen, which deletes a spot on a long press.
		spots = open(com.android.landlubber.my.activity.MyCarPositionActivity.class);
		rows = list(spots, R.id.my_car_list);
		longPress(rows.getChildAt(1).findViewById(R.id.my_car_adapter_layout));
		assertFalse("a long press only asks to delete", spots.isFinishing());
		// This screen confirms the delete with its own dialog's delete_sure button, not an
		// AlertDialog button.
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_sure).performClick();
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// With the spot gone, row 1 shows the add entry instead of a spot.
		assertTrue(rows.getChildAt(1).findViewById(R.id.my_car_adapter_add).isShown());
	}

	@Test
	public void spotFormOffersThe苑OfTheChosenVillageAfterAnotherOne() throws Exception {
		CarWashActivity wash = washScreen("13900050014");
		address(wash, "V3", "紫薇小区");
		Activity spots = parking(wash, R.id.fixed_parking);
		Activity add = spotForm(spots);
		// Village V3 offers only 中苑. After the form and list are closed and the village changes to
		// V1, the form must offer V1's 苑 instead of V3's.
		assertEquals("中苑", yuans(add));
		add.finish();
		spots.finish();
		host();
		address(wash, "V1", "碧云花园");
		assertEquals("东苑 西苑", yuans(spotForm(parking(wash, R.id.fixed_parking))));
	}
}
