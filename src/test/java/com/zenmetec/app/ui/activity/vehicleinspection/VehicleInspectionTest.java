/*
 * Books, checks and cancels a vehicle inspection through the app's screens against StubServer,
 * which is reset before each test. After login, each test stores the account's app index in
 * AppUserContext.appIndexResult before any screen opens. openSurveyForm walks both tests to the
 * survey form. pickDay, toast and shownView are local helpers for the calendar grid, the app's
 * toast view and the result pager.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.vehicle.NsyyListResvInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.adapter.calendar.CalendarAdapter;
import com.zenmetec.app.ui.view.GestureGridView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

/**
 * Booking a vehicle inspection against the stand-in server: the vehicle, its survey, the station,
 * day and time slot, the submission, the result tabs and cancelling the appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleInspectionTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void logIn() throws Exception {
		StubServer.reset();
		login();
		// what the home page loads after the login: the account's vehicles
		AppUserContext.appIndexResult = Manager.INSTANCE.create(AppIndexManager.class).getAppIndex("", "");
	}

	/** From the home list to the survey form of the bound vehicle. */
	static VehicleInspectionConfirmInformationActivity openSurveyForm() throws InterruptedException {
		// Walks the home list, the confirm screen and the survey form, waiting for each screen to
		// be started before opening it.
		VehicleInspectionHomeActivity home = open(VehicleInspectionHomeActivity.class);
		tapItem(home, R.id.vehicle_inspection_home_listview, "京A12345");
		VehInspectionConfirmInfoActivity confirm = open(waitForStarted(VehInspectionConfirmInfoActivity.class));
		assertEquals("张三", text(confirm, R.id.repair_car_syr));
		confirm.nextStep(null);
		VehicleInspectionConfirmInformationActivity form = open(waitForStarted(VehicleInspectionConfirmInformationActivity.class));
		// The form is returned only once cllxEntity is set, so callers can open the type picker at
		// once.
		waitFor(() -> form.cllxEntity != null);
		return form;
	}

	@Test
	public void bookStationDaySlotThenCancel() throws Exception {
		VehicleInspectionConfirmInformationActivity form = openSurveyForm();
		form.selCllx(null);
		tapText(form, "小型轿车");
		// Choosing 小型轿车 fills in the drive type by itself, and the test checks 两轮驱动 without
		// picking it.
		assertEquals("两轮驱动", text(form, R.id.vehicle_insp_qdlx_tv));
		form.selRylx(null);
		tapText(form, "汽油");
		form.nextStep(null);
		ProtocolActivity notice = open(waitForStarted(ProtocolActivity.class));
		notice.onRead(null);

		VehicleInspectionAppointmentSurveyActivity survey = open(waitForStarted(VehicleInspectionAppointmentSurveyActivity.class));
		// The station list is read only after the next-step button is shown.
		waitFor(() -> survey.findViewById(R.id.nextStepBtn).isShown());
		assertTrue(texts(survey.findViewById(R.id.common_listview)).contains("北京市东城机动车检测场"));
		survey.nextStep(null);

		VehicleInspectionAppointmentTimeActivity time = open(waitForStarted(VehicleInspectionAppointmentTimeActivity.class));
		waitFor(() -> time.findViewById(R.id.confirm_btn).isShown());
		// The bookable range shown here comes from the server, and 2026-12-29, picked below, lies
		// inside it.
		assertEquals("可预约日期：2026-12-28 至 2027-01-05", text(time, R.id.time_tv));
		pickDay(time.dayGrid, "2026-12-29");
		time.confirm(null);

		VehicleInspectionAppointmentTimequantumActivity slots = open(waitForStarted(VehicleInspectionAppointmentTimequantumActivity.class));
		waitFor(() -> slots.findViewById(R.id.nextStepBtn).isShown());
		tapItem(slots, R.id.common_listview, "09:30-10:30");
		slots.nextStep(null);

		VehicleInspectionSubmitActivity submit = open(waitForStarted(VehicleInspectionSubmitActivity.class));
		// The first ten characters of the appointment time are its date, in yyyy-MM-dd form.
		assertEquals("2026-12-29", text(submit, R.id.vehicle_insp_appoint_time_tv).substring(0, 10));
		waitFor(() -> StubServer.lastCaptcha() != null);
		type(submit, R.id.verification_code_edit, "0000");
		submit.confirm(null);
		// The wrong captcha 0000 is refused with this toast; the second waitFor then reads the
		// captcha the server last issued, and that one is typed in.
		waitFor(() -> "图形验证码错误".equals(lastToast()));
		waitFor(() -> StubServer.lastCaptcha() != null);
		type(submit, R.id.verification_code_edit, StubServer.lastCaptcha());
		submit.confirm(null);
		VehicleInspectionSuccessActivity success = open(waitForStarted(VehicleInspectionSuccessActivity.class));
		List<JsonObject> kept = StubServer.records("inspection");
		// There is exactly one inspection record because the server was reset before the test; its
		// station number and date are the ones chosen.
		assertEquals(1, kept.size());
		assertEquals("1101001", kept.get(0).get("jczbh").getAsString());
		assertEquals("2026-12-29", kept.get(0).get("yyrq").getAsString());

		success.appointmentResult(null);
		VehicleInspectionAppointmentResultActivity result = open(waitForStarted(VehicleInspectionAppointmentResultActivity.class));
		View pager = result.findViewById(R.id.vehicle_inspection_appointment_result_viewPager);
		waitFor(() -> texts(pager).contains("预约成功"));
		// the server keeps what the booking named: the slot and the station's address
		assertTrue(texts(pager).contains("检验时间：2026-12-29 09:30-10:30"));
		assertTrue(texts(pager).contains("检验地点：北京市东城区安定门外大街18号"));
		result.findViewById(R.id.vehicle_inspection_appointment_result_ywc_rb).performClick();
		waitFor(() -> texts(pager).contains("已完成检验"));

		// shownView returns the first cancel button in the pager that is shown, so a copy with the
		// same id on a hidden page is skipped.
		shownView(pager, R.id.vehicle_insp_qxyy_btn).performClick();
		VehicleInspectionCancelAppointmentActivity cancel = open(waitForStarted(VehicleInspectionCancelAppointmentActivity.class));
		assertEquals("预约车辆：京A12345", text(cancel, R.id.cancel_appointment_hphm_tv));
		waitFor(() -> StubServer.lastCaptcha() != null);
		type(cancel, R.id.verification_code_edit, StubServer.lastCaptcha());
		cancel.confirmCancel(null);
		// Cancelling with the last captcha finishes the cancel screen.
		waitFor(cancel::isFinishing);
	}

	@Test
	public void requiredChoicesAndCodeGetTheAppsMessages() throws Exception {
		VehicleInspectionConfirmInformationActivity form = openSurveyForm();
		form.nextStep(null);
		// The required choices are checked in order: the vehicle type comes first, and the drive
		// type cannot be picked before it.
		assertEquals("请选择车辆类型", toast());
		form.selQdlx(null);
		assertEquals("请先选择车辆类型", toast());
		form.selCllx(null);
		tapText(form, "小型普通客车");
		// this type has no vehicle attributes: the row goes away and is not asked for
		assertTrue(!form.findViewById(R.id.clsx_layout).isShown());
		form.nextStep(null);
		assertEquals("请选择燃油类型", toast());
		// With the fuel type still missing, the form shows its message and stays open.
		assertTrue(!form.isFinishing());

		// An empty NsyyListResvInfoResult is enough to reach the code check, which sets an error
		// on the field rather than showing a toast.
		VehicleInspectionCancelAppointmentActivity cancel = open(new Intent(host(), VehicleInspectionCancelAppointmentActivity.class)
				.putExtra("entity", new NsyyListResvInfoResult()));
		cancel.confirmCancel(null);
		assertEquals("请输入验证码", error(cancel, R.id.verification_code_edit));
	}

	/** Taps a day of the month grid as a finger does. */
	private static void pickDay(GestureGridView grid, String day) {
		// The adapter's item list gives each cell's day string; the index i serves as the
		// position, the id and the child to click.
		List<DateEntity> days = ((CalendarAdapter) grid.getAdapter()).getItemList();
		for (int i = 0; i < days.size(); i++) {
			if (day.equals(days.get(i).getDay())) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		}
		// If no cell holds the day, the test fails with this error.
		throw new AssertionError("no day " + day);
	}

	/** The text of the app's toast (ToastUtils shows it in its own view). */
	static String toast() {
		// Idles the main looper first so a toast that is still queued gets shown; null means there
		// was no toast at all.
		shadowOf(Looper.getMainLooper()).idle();
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

	private static View shownView(View v, int id) {
		// Checks v itself before its children, depth first, and returns null when no shown view
		// has the id.
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = shownView(((ViewGroup) v).getChildAt(i), id);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
