package com.zenmetec.app.ui.activity.chooseplate.appointment;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.EditText;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Booking a time to collect the new plate: vehicle, site, date, time interval, confirmation with an
 * SMS code; the booking is then listed among the results.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateAppointmentTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	private static void tap(AbsListView list, int position) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void bookSiteDateAndTimeThenSeeTheResult() throws Exception {
		StubServer.reset();
		login();
		AppointVehListActivity vehicles = open(AppointVehListActivity.class);
		AbsListView list = (AbsListView) vehicles.findViewById(R.id.list_view);
		tap(list, 0);
		ProtocolActivity protocol = waitForScreen(ProtocolActivity.class);
		protocol.onRead(null);

		AppointChooseSiteActivity sites = waitForScreen(AppointChooseSiteActivity.class);
		sites.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请选择网点地址"));
		tapInDialog("确定");
		tap((AbsListView) sites.findViewById(R.id.list_view), 1);
		sites.findViewById(R.id.next_btn).performClick();

		AppointChooseDateActivity dates = waitForScreen(AppointChooseDateActivity.class);
		waitFor(() -> text(dates, R.id.yysjfw_tv).contains("2026-12-16至2026-12-18"));
		// 2026-12-16 is a Wednesday: three blank cells come first.
		tap((AbsListView) dates.findViewById(R.id.gridview), 3);
		dates.findViewById(R.id.next_btn).performClick();

		AppointTimeIntervalActivity times = waitForScreen(AppointTimeIntervalActivity.class);
		assertEquals("2026-12-16", text(times, R.id.yyrq_TextView));
		tap((AbsListView) times.findViewById(R.id.my_listView), 0);
		times.findViewById(R.id.next_btn).performClick();

		AppointInfoConfirmActivity confirm = waitForScreen(AppointInfoConfirmActivity.class);
		assertEquals("朝阳车管分所", text(confirm, R.id.yywd_TextView));
		confirm.findViewById(R.id.next_btn).performClick();
		assertEquals("请输入验证码", String.valueOf(((EditText) confirm.findViewById(R.id.mobile_verify_et)).getError()));
		typeSmsCode(confirm);
		confirm.findViewById(R.id.next_btn).performClick();

		AppointChangeFinishActivity done = waitForScreen(AppointChangeFinishActivity.class);
		assertEquals(1, StubServer.records("plates").size());
		assertEquals(StubServer.records("plates").get(0).get("lsh").getAsString(), text(done, R.id.yym_tv));

		AppointChangeResultActivity results = open(AppointChangeResultActivity.class);
		AbsListView booked = (AbsListView) results.findViewById(R.id.list_view);
		waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getCount() == 1);
	}
}
