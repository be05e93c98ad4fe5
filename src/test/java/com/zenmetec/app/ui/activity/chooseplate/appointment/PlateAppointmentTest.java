/*
 * Drives the plate-collection booking screens under Robolectric against StubServer, checking both
 * what the screens show and the records the server keeps. One server runs for the whole class: it
 * is started in @BeforeClass and stopped in @AfterClass. Each booking test begins with
 * StubServer.reset() and a login. Control moves forward by tapping list rows through tap, pressing
 * next buttons and waiting for the next activity. times and chooseLastPlace bundle that path so
 * the full-slot test can hold two confirmation screens at once. The empty-dates test restarts the
 * server on a temporary copy of its data and brings the default server back in its finally block.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.EditText;

import com.zenmetec.app.support.StubData;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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

	/**
	 * Rows arrive from the server in the background, so this waits until the adapter exists and
	 * holds more than position rows; asking getView for a missing row would fail. It then builds
	 * that row's view and passes it to performItemClick, with position used as both position and
	 * id, the same call a finger tap makes.
	 */
	private static void tap(AbsListView list, int position) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void bookSiteDateAndTimeThenSeeTheResult() throws Exception {
		// Resetting first makes the "plates" record count below start from zero, so one booking
		// gives exactly 1.
		StubServer.reset();
		login();
		AppointVehListActivity vehicles = open(AppointVehListActivity.class);
		AbsListView list = (AbsListView) vehicles.findViewById(R.id.list_view);
		tap(list, 0);
		ProtocolActivity protocol = waitForScreen(ProtocolActivity.class);
		// Accepts the notice directly, with null as the clicked view.
		protocol.onRead(null);

		AppointChooseSiteActivity sites = waitForScreen(AppointChooseSiteActivity.class);
		// Pressing next before any site is chosen must raise the dialog asking for a site. It is
		// dismissed before row 1, the site the confirmation screen names, is picked.
		sites.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请选择网点地址"));
		tapInDialog("确定");
		tap((AbsListView) sites.findViewById(R.id.list_view), 1);
		sites.findViewById(R.id.next_btn).performClick();

		AppointChooseDateActivity dates = waitForScreen(AppointChooseDateActivity.class);
		// The grid is tapped only after the bookable range has come from the server, so its cells
		// hold that range's dates.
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
		// Without a code, next sets an error on the verify field instead of moving on.
		// String.valueOf turns a null error into "null", which fails this assertion.
		assertEquals("请输入验证码", String.valueOf(((EditText) confirm.findViewById(R.id.mobile_verify_et)).getError()));
		typeSmsCode(confirm);
		confirm.findViewById(R.id.next_btn).performClick();

		AppointChangeFinishActivity done = waitForScreen(AppointChangeFinishActivity.class);
		// Exactly one booking is kept, and the finish screen shows that record's lsh value as the
		// booking code.
		assertEquals(1, StubServer.records("plates").size());
		assertEquals(StubServer.records("plates").get(0).get("lsh").getAsString(), text(done, R.id.yym_tv));

		AppointChangeResultActivity results = open(AppointChangeResultActivity.class);
		AbsListView booked = (AbsListView) results.findViewById(R.id.list_view);
		// The results list loads in the background; it must settle at exactly the one booking made
		// above.
		waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getCount() == 1);

		// a list loaded after the booking: the booked car is taken to the change of its booking
		AppointVehListActivity fresh = open(AppointVehListActivity.class);
		tap((AbsListView) fresh.findViewById(R.id.list_view), 0);
		// Tapping the already booked car raises the dialog about changing the existing booking.
		// Confirming leads back to the notice screen, not to a new booking.
		waitFor(() -> dialogText().contains("该车辆已预约，确定后将修改原预约"));
		tapInDialog("确定");
		waitForScreen(ProtocolActivity.class);
	}

	/** From the vehicle list to the time intervals of 朝阳车管分所 on 2026-12-17 for a vehicle. */
	private static AppointTimeIntervalActivity times(int vehicle) throws Exception {
		AppointVehListActivity vehicles = open(AppointVehListActivity.class);
		tap((AbsListView) vehicles.findViewById(R.id.list_view), vehicle);
		waitForScreen(ProtocolActivity.class).onRead(null);
		AppointChooseSiteActivity sites = waitForScreen(AppointChooseSiteActivity.class);
		tap((AbsListView) sites.findViewById(R.id.list_view), 1);
		sites.findViewById(R.id.next_btn).performClick();
		AppointChooseDateActivity dates = waitForScreen(AppointChooseDateActivity.class);
		// Position 3 holds 2026-12-16 (three blank cells first), so position 4 is 2026-12-17.
		tap((AbsListView) dates.findViewById(R.id.gridview), 4);
		dates.findViewById(R.id.next_btn).performClick();
		AppointTimeIntervalActivity times = waitForScreen(AppointTimeIntervalActivity.class);
		// The intervals load after the screen opens. All three must be in times.times before
		// position 2, the 17:00 - 17:30 slot, can be tapped.
		waitFor(() -> times.times != null && times.times.size() == 3);
		return times;
	}

	private static AppointInfoConfirmActivity chooseLastPlace(AppointTimeIntervalActivity times) throws Exception {
		tap((AbsListView) times.findViewById(R.id.my_listView), 2);
		times.findViewById(R.id.next_btn).performClick();
		return waitForScreen(AppointInfoConfirmActivity.class);
	}

	@Test
	public void aFullSlotIsShownFullAndItsBookingRefused() throws Exception {
		StubServer.reset();
		login();
		// 17:00 - 17:30 has one place: the second car takes it while the first has it on its page
		AppointInfoConfirmActivity late = chooseLastPlace(times(0));
		AppointInfoConfirmActivity first = chooseLastPlace(times(1));
		typeSmsCode(first);
		first.findViewById(R.id.next_btn).performClick();
		waitForScreen(AppointChangeFinishActivity.class);

		// The intervals are opened anew for car 0 after the slot is taken. Tapping the full slot
		// only shows a toast and does not advance.
		AppointTimeIntervalActivity full = times(0);
		tap((AbsListView) full.findViewById(R.id.my_listView), 2);
		assertEquals("当前时段的名额已满", toast());
		typeSmsCode(late); // the first booking used up the code sent before it
		late.findViewById(R.id.next_btn).performClick();
		// The older confirmation page still submits, and the server refuses it with the full-slot
		// message in a dialog.
		waitFor(() -> dialogText().contains("当前时段的名额已满"));
	}

	/**
	 * A fresh folder for each test, removed after it, holds the changed copy of the server's data.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void aSiteWithoutOpenDatesShowsNoDate() throws Exception {
		// a copy of the server's data where the site has no open date
		Path data = StubData.copyInto(dir.newFolder("data").toPath());
		// An empty JSON array as the dates response leaves the site with no open date.
		Files.write(data.resolve("m/appvehhpxh/yy/getXnyHpyyDates.json"), "[]".getBytes(StandardCharsets.UTF_8));
		// The server is stopped before the property is set, so the restart below reads its data
		// from the copy.
		StubServer.stop();
		System.setProperty("stubs.server.data", data.toString());
		try {
			StubServer.start();
			login();
			AppointVehListActivity vehicles = open(AppointVehListActivity.class);
			tap((AbsListView) vehicles.findViewById(R.id.list_view), 0);
			waitForScreen(ProtocolActivity.class).onRead(null);
			AppointChooseSiteActivity sites = waitForScreen(AppointChooseSiteActivity.class);
			tap((AbsListView) sites.findViewById(R.id.list_view), 0);
			sites.findViewById(R.id.next_btn).performClick();
			AppointChooseDateActivity dates = waitForScreen(AppointChooseDateActivity.class);
			// Next is pressed only after the latest dialog has closed, so the dialog checked below
			// is the one the next button raises.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			dates.findViewById(R.id.next_btn).performClick();
			assertTrue(dialogText().contains("请选择日期"));
		} finally {
			// The server restarts on its default data, because the property is cleared first.
			// Later tests in the class need it running, and @AfterClass expects to stop it.
			StubServer.stop();
			System.clearProperty("stubs.server.data");
			StubServer.start();
		}
	}
}
