/*
 * Tests the violation screens under Robolectric against StubServer using ViolationSupport's
 * helpers. The first test opens a violation's detail from the handling screen by the camera icon
 * of the row whose text names a place and checks the photo counter; the second adds a car to watch
 * and checks the field error before the plate is given; the third opens the map of handling places
 * with a place that has no address and taps where its marker should stand. Only the first two log
 * in.
 */
package com.zenmetec.app.ui.activity.myillegal;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.zenmetec.app.services.entity.SurveilProcessAddressEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.Bean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StubServer;

/**
 * My violations: one violation's detail with its photos (from the handling screen); adding a car
 * to watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIllegalTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** The camera icon of the car's unhandled record at the place (the handling screen) opens its detail. */
	private static MyIllegal4OneCar1IllegalDetailActivity detailOf(String place) throws Exception {
		// Rows are built through the adapter's getView rather than read from the list on screen,
		// so rows that are not laid out can still be searched.
		ListView list = (ListView) unhandled().getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Every row whose text contains the place gets its camera icon clicked, not just the
			// first match.
			if (texts(row).contains(place)) {
				row.findViewById(R.id.radio_wfjl_item_sxt_iv).performClick();
			}
		}
		// follow then yields the detail page opened by the click.
		return follow(MyIllegal4OneCar1IllegalDetailActivity.class);
	}

	@Test
	public void aViolationsDetailFromTheHandlingScreenShowsItsOwnPhotos() throws Exception {
		login();
		MyIllegal4OneCar1IllegalDetailActivity detail = detailOf("长安街与东单路口");
		waitFor(() -> ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().length() > 0);
		// "1/2" shows that this violation has two photos, with the first on view.
		assertEquals("1/2", ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().toString());
		assertTrue(texts(detail.findViewById(R.id.one_car_1_illegal_address_tv)).contains("长安街与东单路口"));
	}


	@Test
	public void addingACarNeedsThePlateThenBindsIt() throws Exception {
		login();
		MyIllegalAddCarActivity add = open(MyIllegalAddCarActivity.class, new Intent());
		EditText plate = (EditText) add.findViewById(R.id.hphm_et);
		add.confirm(null);
		// String.valueOf turns a missing error into "null", so a null error fails the comparison
		// instead of throwing.
		assertEquals("请输入号牌号码", String.valueOf(plate.getError()));

		// The plate is typed in lower case, mixed with digits.
		plate.setText("c3456d");
		((EditText) add.findViewById(R.id.fdjh_tv)).setText("123456");
		add.confirm(null);
		waitFor(add::isFinishing);
		// The page finishes with RESULT_OK once the car was bound, which is what the caller of
		// this page reads.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	@Test
	public void aHandlingPlaceWithoutAnAddressShowsItsInfoWindowWhenTapped() throws Exception {
		SurveilProcessAddressEntity place = new SurveilProcessAddressEntity();
		place.setCompany_name("东城区违法处理点");
		// An empty address is the case under test: the info window must still appear.
		place.setCompany_address("");
		place.setLatitude("39.915119");
		place.setLongitude("116.403963");
		MyIllegalHandleAddressMapActivity screen = open(MyIllegalHandleAddressMapActivity.class,
				new Intent().putExtra("entity", new Bean(new ArrayList<>(Arrays.asList(place)))));
		MapView map = (MapView) screen.findViewById(R.id.mapView);
		// The test waits until autoLocate has turned off and the map has a width, so the touch
		// below lands on a laid-out map.
		waitFor(() -> !screen.autoLocate && map.getWidth() > 0);
		// the fix centres the map on the place: its marker stands on the centre
		long t = SystemClock.uptimeMillis();
		// Down and up 50 ms apart, 2 pixels above the centre, make a tap on the marker drawn at
		// the centre.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f - 2, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f - 2, 0));
		// The info window is added to the MapView as its last child, an ImageView.
		assertTrue(map.getChildAt(map.getChildCount() - 1) instanceof ImageView);
	}
}
