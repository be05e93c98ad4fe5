package com.zenmetec.app.ui.activity.myillegal;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.AppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.Bean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * My violations: the cars grouped, one car's list from the server and one violation's detail with
 * its photos; the yearly statistics; adding a car to watch.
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

	private static AppIndexVehs car(String hphm, String hpzl) {
		AppIndexVehs veh = new AppIndexVehs();
		veh.setHphm(hphm);
		veh.setHpzl(hpzl);
		return veh;
	}

	@Test
	public void carsListedThenOneCarsViolationsThenTheDetailWithPhotos() throws Exception {
		login();
		List<AppIndexVehs> cars = new ArrayList<AppIndexVehs>();
		cars.add(car("京A12345", "02"));
		cars.add(car("京B6789X", "01"));
		MyIllegalListGroupByCarActivity group = open(MyIllegalListGroupByCarActivity.class, new Intent().putExtra("entity", new Bean(cars)));
		ListView carList = (ListView) group.findViewById(R.id.repair_home_listview);
		assertTrue(rows(carList).contains("京B6789X"));
		carList.performItemClick(null, 1, 0);

		MyIllegal4OneCarActivity oneCar = follow(MyIllegal4OneCarActivity.class);
		ListView list = (ListView) oneCar.findViewById(R.id.my_illegal_4_one_car_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertTrue(rows(list).contains("长安街与东单路口"));
		assertEquals("共3条，记9分", ((TextView) oneCar.findViewById(R.id.my_illtgal_4_one_car_listview_head_quchuli_tv)).getText().toString());

		// the tabs: handled but unpaid (the decision and the measure), paid (none of this car's listed)
		oneCar.findViewById(R.id.no_pay_tv).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(!rows(list).contains("朝阳路大黄庄路口"));
		oneCar.findViewById(R.id.pay_tv).performClick();
		waitFor(() -> oneCar.findViewById(R.id.my_illegal_4_one_car_no_weifa).getVisibility() == android.view.View.VISIBLE);
		oneCar.findViewById(R.id.all_tv).performClick();
		waitFor(() -> list.getVisibility() == android.view.View.VISIBLE && list.getAdapter().getCount() == 5);

		list.performItemClick(null, 0, 0);
		MyIllegal4OneCar1IllegalDetailActivity detail = follow(MyIllegal4OneCar1IllegalDetailActivity.class);
		waitFor(() -> ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().length() > 0);
		assertEquals("1/2", ((TextView) detail.findViewById(R.id.pic_pagenum_tv)).getText().toString());
		assertTrue(texts(detail.findViewById(R.id.one_car_1_illegal_address_tv)).contains("长安街与东单路口"));

		// another record: its own photo
		list.performItemClick(null, 1, 0);
		MyIllegal4OneCar1IllegalDetailActivity other = follow(MyIllegal4OneCar1IllegalDetailActivity.class);
		waitFor(() -> ((TextView) other.findViewById(R.id.pic_pagenum_tv)).getText().length() > 0);
		assertEquals("1/1", ((TextView) other.findViewById(R.id.pic_pagenum_tv)).getText().toString());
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
		waitFor(() -> stats.findViewById(R.id.layout_1).getVisibility() == android.view.View.VISIBLE);
		assertEquals("共违法3次", count.getText().toString());
		assertTrue(((TextView) stats.findViewById(R.id.text1)).getText().toString().contains("600"));
		// the year before (the next page) has its own totals
		android.support.v4.app.Fragment page = null;
		for (android.support.v4.app.Fragment f : stats.getSupportFragmentManager().getFragments()) {
			page = "2025".equals(f.getArguments().getString("year")) ? f : page;
		}
		android.view.View lastYearView = page.getView();
		TextView lastYear = (TextView) lastYearView.findViewById(R.id.text0);
		waitFor(() -> lastYearView.findViewById(R.id.layout_1).getVisibility() == android.view.View.VISIBLE);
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
		assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(add).getResultCode());
	}
}
