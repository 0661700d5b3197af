/*
 * Covers the car screens. It adds a car through the plate-prefix grid, the brand list and the
 * colour list, picks that car on the wash screen, and deletes it with a long press. It checks that
 * the brand list is in pinyin order and that its side bar jumps to a letter. It checks that
 * pulling down the company car list reloads it and closes the header again. CarApi shows what the
 * stub server holds, and headers are counted in every row count.
 */
package com.android.landlubber.main.activity;

import static com.android.landlubber.Touch.drag;
import static com.android.landlubber.Touch.longPress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.utils.PingYinUtil;
import com.android.landlubber.component.bean.BrandInfo;
import com.android.landlubber.component.bean.CompanyCarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import landlubber.stub.CarApi;

@RunWith(RobolectricTestRunner.class)
public class CarsTest extends ServerTestBase {

	/**
	 * Takes the brand name at row i, keeps its first character, and returns the first letter of
	 * its pinyin spelling.
	 */
	private static String initial(ListView brands, int i) {
		return PingYinUtil.converterToFirstSpell(((BrandInfo) brands.getAdapter().getItem(i)).getName().substring(0, 1));
	}

	@Test
	public void addCarWithBrandAndColourChooseItForTheWashThenDeleteIt() throws Exception {
		String user = signIn("13900050001", "pw5001");
		MyCarActivity cars = (MyCarActivity) open(MyCarActivity.class);
		AddMyCarActivity add = (AddMyCarActivity) tap(cars.findViewById(R.id.my_car_adapter_add));

		// Saving before any plate is entered is refused with a toast, and the form stays open.
		tap(add.findViewById(R.id.add_car_save));
		assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());

		tap(add.findViewById(R.id.province_text));
		GridView prefixes = (GridView) popup().findViewById(R.id.choose_province_gridview);
		// Cell 14 of the province grid is checked for layout. Its text size must fit inside the
		// width left after padding, and the line must be centred to within one pixel.
		TextView prefix = (TextView) prefixes.getChildAt(14).findViewById(R.id.a_adapter_text);
		int room = prefix.getWidth() - prefix.getTotalPaddingLeft() - prefix.getTotalPaddingRight();
		assertTrue("a glyph of the text size shows whole", prefix.getTextSize() <= room);
		assertEquals("centred", (room - prefix.getLayout().getLineWidth(0)) / 2, prefix.getLayout().getLineLeft(0), 1);
		// Cell 14 gives the prefix that the wash screen later shows in front of A5001, as 浙A5001.
		shadowOf(prefixes).performItemClick(14);
		((EditText) add.findViewById(R.id.input_car_edittext)).setText("A5001");
		Activity brands = tap(add.findViewById(R.id.choose_brand_layout));
		ListView brandList = (ListView) brands.findViewById(R.id.address_books_listview);
		// The brand's position depends on the sort order, so every row is scanned and the one
		// named 大众 is clicked.
		for (int i = 0; i < brandList.getCount(); i++) {
			if (((BrandInfo) brandList.getAdapter().getItem(i)).getName().equals("大众")) {
				shadowOf(brandList).performItemClick(i);
			}
		}
		host();
		Activity colours = tap(add.findViewById(R.id.add_car_color_layout));
		// Colour row 3 is the one shown later as 红色.
		shadowOf((ListView) colours.findViewById(R.id.my_car_color_listview)).performItemClick(3);
		host();
		tap(add.findViewById(R.id.add_car_save));
		// A good save closes the add form and leaves exactly one car for the user on the stub
		// server.
		assertTrue(add.isDestroyed());
		assertEquals(1, CarApi.cars(user).size());

		CarWashActivity wash = (CarWashActivity) open(CarWashActivity.class);
		cars = (MyCarActivity) tap(wash.findViewById(R.id.choose_car_layout));
		// Child 0 of the list is a header, so the car just added is child 1.
		ListView rows = list(cars, R.id.my_car_list);
		assertEquals("浙A5001  大众  红色", ((TextView) rows.getChildAt(1).findViewById(R.id.my_car_adapter_text)).getText().toString());
		tap(rows.getChildAt(1).findViewById(R.id.my_car_adapter_layout));
		assertEquals("浙A5001  大众  红色", ((TextView) wash.findViewById(R.id.choose_car_text)).getText().toString());

		cars = (MyCarActivity) tap(wash.findViewById(R.id.choose_car_layout));
		rows = list(cars, R.id.my_car_list);
		View row = rows.getChildAt(1);
		// The long press must open a confirmation dialog rather than pick the car and close the
		// list.
		longPress(row.findViewById(R.id.my_car_adapter_layout));
		assertFalse("a long press only asks to delete", cars.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(CarApi.cars(user).isEmpty());
		// Once the car is deleted, only the header rows are left.
		assertEquals(rows.getHeaderViewsCount(), rows.getCount());
	}

	@Test
	public void brandListInPinyinOrderJumpsToTheLetterTouchedOnTheSideBar() {
		Activity brands = open(BrandActivity.class);
		ListView list = (ListView) brands.findViewById(R.id.address_books_listview);
		char[] letters = new char[list.getCount()];
		for (int i = 0; i < letters.length; i++) {
			letters[i] = initial(list, i).charAt(0);
		}
		// If a sorted copy of the initials equals the original, the list is already ordered by
		// pinyin initial.
		char[] sorted = letters.clone();
		Arrays.sort(sorted);
		assertEquals(new String(sorted), new String(letters));

		View bar = brands.findViewById(R.id.address_books_sidebar);
		long t = SystemClock.uptimeMillis();
		// The bar is taken as 27 equal bands; a touch at 1.5/27 of its height lands in the middle
		// of the second band, which the next line expects to be B.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 27, 0));
		settle();
		assertEquals("B", ((TextView) brands.findViewById(R.id.address_books_dialog)).getText().toString());
		// The list must scroll so that the first brand with initial B is the first visible row.
		assertEquals(new String(letters).indexOf('B'), list.getFirstVisiblePosition());
	}

	@Test
	public void companyCarsPulledDownReloadAndTheHeaderCloses() {
		CompanyCarInfo company = new CompanyCarInfo();
		company.setProtocolcar_id("P1");
		// The company's protocolcar_id P1 is what the stub server keys the company's cars by, as
		// the count below shows.
		Activity cars = open(new Intent(RuntimeEnvironment.getApplication(), CompanyMyCarActivity.class).putExtra("list", company));
		ListView rows = list(cars, R.id.my_car_list);
		// Dragging from 10 to 400 pulls the list down far enough to start a reload.
		drag(cars.findViewById(R.id.my_car_list), 10, 400);
		settle();
		// After the reload, the list holds its headers plus every car the stub has for P1.
		assertEquals(rows.getHeaderViewsCount() + CarApi.cars("P1").size(), rows.getCount());
		// The header shows the pull prompt again, meaning it has closed after the reload.
		assertEquals("下拉刷新", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
