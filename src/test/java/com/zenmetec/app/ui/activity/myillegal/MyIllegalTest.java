package com.zenmetec.app.ui.activity.myillegal;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4OneCarActivity;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.fragment.vehillegalhandle.VehIllegalCheckboxWfjlFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StubServer;

/**
 * My violations: one violation's detail with its photos (from the handling screen); the yearly
 * statistics; adding a car to watch.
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
		VehIllegalHandleEntity car = new VehIllegalHandleEntity();
		car.setHphm("京A12345");
		car.setHpzl("02");
		VehIllegalHandle4OneCarActivity handle = open(VehIllegalHandle4OneCarActivity.class, new Intent().putExtra("entity", car));
		Fragment unhandled = null;
		for (Fragment f : handle.getSupportFragmentManager().getFragments()) {
			unhandled = f instanceof VehIllegalCheckboxWfjlFragment ? f : unhandled;
		}
		ListView list = (ListView) unhandled.getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(place)) {
				row.findViewById(R.id.radio_wfjl_item_sxt_iv).performClick();
			}
		}
		return follow(MyIllegal4OneCar1IllegalDetailActivity.class);
	}

	@Test
	public void aViolationsDetailFromTheHandlingScreenShowsItsOwnPhotos() throws Exception {
		login();
		MyIllegal4OneCar1IllegalDetailActivity detail = detailOf("长安街与东单路口");
		waitFor(() -> ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().length() > 0);
		assertEquals("1/2", ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().toString());
		assertTrue(texts(detail.findViewById(R.id.one_car_1_illegal_address_tv)).contains("长安街与东单路口"));
	}

	@Test
	public void aKindTappedOnThePieListsOnlyThatKind() throws Exception {
		login();
		MyIllegal4OneCarGeneralActivity stats = open(MyIllegal4OneCarGeneralActivity.class,
				new Intent().putExtra("hphm", "京A12345").putExtra("hpzl", "02"));
		View page = null;
		for (Fragment f : stats.getSupportFragmentManager().getFragments()) {
			page = "2026".equals(f.getArguments().getString("year")) ? f.getView() : page;
		}
		View view = page;
		waitFor(() -> view.findViewById(R.id.layout_1).getVisibility() == View.VISIBLE);
		View pie = view.findViewById(R.id.pie);
		TextView kind = (TextView) view.findViewById(R.id.text2);
		// the user taps around the ring until the slice of 闯红灯 is chosen
		for (int a = 0; a < 360 && !kind.getText().toString().startsWith("闯红灯"); a += 15) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			float r = pie.getWidth() * 0.36f;
			pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
					pie.getWidth() / 2f + r * (float) Math.cos(Math.toRadians(a)), pie.getHeight() / 2f + r * (float) Math.sin(Math.toRadians(a)), 0));
		}
		assertTrue(kind.getText().toString(), kind.getText().toString().startsWith("闯红灯"));
		kind.performClick();

		MyIllegalViostaDetail detail = follow(MyIllegalViostaDetail.class);
		ListView list = (ListView) detail.findViewById(R.id.lv);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		String shown = rows(list);
		assertTrue(shown, shown.contains("二环路安定门桥") && !shown.contains("长安街与东单路口"));
	}

	@Test
	public void statisticsShowTheYearsCountAndFines() throws Exception {
		login();
		MyIllegal4OneCarGeneralActivity stats = open(MyIllegal4OneCarGeneralActivity.class,
				new Intent().putExtra("hphm", "京A12345").putExtra("hpzl", "02"));
		TextView count = (TextView) stats.findViewById(R.id.text0);
		// a page shows its totals as 0 until its load answers: wait for the loaded rows
		waitFor(() -> stats.findViewById(R.id.layout_1).getVisibility() == View.VISIBLE);
		assertEquals("共违法3次", count.getText().toString());
		assertTrue(((TextView) stats.findViewById(R.id.text1)).getText().toString().contains("600"));
		// the year before (the next page) has its own totals
		Fragment page = null;
		for (Fragment f : stats.getSupportFragmentManager().getFragments()) {
			page = "2025".equals(f.getArguments().getString("year")) ? f : page;
		}
		View lastYearView = page.getView();
		TextView lastYear = (TextView) lastYearView.findViewById(R.id.text0);
		waitFor(() -> lastYearView.findViewById(R.id.layout_1).getVisibility() == View.VISIBLE);
		assertEquals("共违法1次", lastYear.getText().toString());
	}

	@Test
	public void addingACarNeedsThePlateThenBindsIt() throws Exception {
		login();
		MyIllegalAddCarActivity add = open(MyIllegalAddCarActivity.class, new Intent());
		EditText plate = (EditText) add.findViewById(R.id.hphm_et);
		add.confirm(null);
		assertEquals("请输入号牌号码", String.valueOf(plate.getError()));

		plate.setText("c3456d");
		((EditText) add.findViewById(R.id.fdjh_tv)).setText("123456");
		add.confirm(null);
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}
}
