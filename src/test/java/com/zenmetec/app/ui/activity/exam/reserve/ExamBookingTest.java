/*
 * Drives the driving exam booking screens under Robolectric against StubServer through the helpers
 * of ExamSupport. Screens are built with open from the intents the app starts, picked out by
 * waitForStarted and tapped by their visible text. The server starts once for the class, and
 * before each test it is reset and the default account logs in. Every flow begins at the booked
 * list that openBookedList reaches by running the city query from a bare host activity. Results of
 * picker screens are handed back by hand through receiveResult, with the picker's result intent.
 * The "exam" records on the server confirm bookings and cancellations.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.appointment.AppointSelectCityActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoCancelActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelExamAddressActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StubServer;

/**
 * Booking a driving exam against the stand-in server: the booked list, subject, exam site, date
 * with its places, the SMS check and the result; cancelling a booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamBookingTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Runs before each test, so every test sees the server's initial bookings and a logged-in
	 * account.
	 */
	@Before
	public void logIn() throws Exception {
		StubServer.reset();
		login();
	}

	/** The home page's exam booking: the city query, then the status check opens the booked list. */
	static ExamSuccessActivity openBookedList() throws InterruptedException {
		// The city query runs with a plain activity as its context. waitForStarted then drains the
		// intents the app started and keeps the last one for the booked list, and open builds that
		// screen from it.
		AppointmentYyCityTask.fetchYyCity(host());
		ExamSuccessActivity list = open(waitForStarted(ExamSuccessActivity.class));
		// texts joins the text of every TextView under the list, each followed by a space, so
		// contains finds the subject on any row laid out.
		assertTrue(texts(list.findViewById(R.id.lv)).contains("科目一"));
		return list;
	}

	/** The business notice screen, read and accepted, opens the screen it names. */
	static Activity acceptNotice(Intent notice) throws InterruptedException {
		// Opens the notice from the app's intent and accepts it, then reads the intent's "class"
		// extra to know which screen to wait for. The screen is returned as a plain Activity, and
		// callers cast it to the type they expect.
		ProtocolActivity protocol = open(notice);
		protocol.onRead(null);
		Class<?> next = (Class<?>) notice.getSerializableExtra("class");
		return open(waitForStarted(next));
	}

	@Test
	public void bookSubjectSiteDateThenSmsCheck() throws Exception {
		ExamSuccessActivity list = openBookedList();
		// the footer under the booked list: go on to the next subject
		ListView booked = (ListView) list.findViewById(R.id.lv);
		// The last adapter position is the footer. Its view is clicked directly rather than
		// through an item click.
		booked.getAdapter().getView(booked.getAdapter().getCount() - 1, null, booked).performClick();
		ExamSubjectActivity subject = open(waitForStarted(ExamSubjectActivity.class));
		assertEquals("张三", text(subject, R.id.tv_xm));
		assertEquals("北京市公安局公安交通管理局", text(subject, R.id.tv_city));

		// tapText clicks the nearest clickable parent of the shown text and idles the main looper,
		// so the validation toast is posted before lastToast reads it.
		tapText(subject, "下一步");
		assertEquals("请选择考试科目", lastToast());
		subject.findViewById(R.id.tv_kskm).performClick();
		// tapText searches a showing dialog before the screen, so the option is found wherever the
		// chooser shows it.
		tapText(subject, "科目二");
		tapText(subject, "下一步");

		ExamSiteActivity site = open(waitForStarted(ExamSiteActivity.class));
		assertEquals("2026-12-15至2026-12-31", text(site, R.id.tv_date));
		tapText(site, "查询考试计划");
		assertEquals("请选择考场", lastToast());
		site.findViewById(R.id.tv_site).performClick();
		// The site picker is started for a result. Its intent is taken, opened, tapped, and its
		// result intent is passed back to the site screen with RESULT_OK.
		Intent pick = shadowOf(site).getNextStartedActivityForResult().intent;
		AppointAutoSelExamAddressActivity sites = open(pick);
		tapText(sites, "北京市第二考场");
		shadowOf(site).receiveResult(pick, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
		assertEquals("北京市第二考场", text(site, R.id.tv_site));
		tapText(site, "查询考试计划");

		// With a site chosen, querying the plan starts the notice screen, and accepting it opens
		// the date screen.
		ExamDateActivity date = (ExamDateActivity) acceptNotice(waitForStarted(ProtocolActivity.class));
		tapText(date, "下一步");
		assertEquals("请选择预约日期和场次", lastToast());
		ListView sessions = (ListView) date.findViewById(R.id.listView);
		// the site's own days; each session shows the rank a booking takes (after its 8 booked)
		assertEquals("已报学员中您排名 9", ((TextView) sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.tv_pm)).getText().toString());
		sessions.performItemClick(sessions.getAdapter().getView(0, null, sessions), 0, 0);
		// A single session tap leaves exactly one selected entry.
		assertEquals(1, date.selectedGrids.size());
		tapText(date, "下一步");

		ExamCheckMessageActivity check = open(waitForStarted(ExamCheckMessageActivity.class));
		tapText(check, "确认提交");
		// error returns the field's error text, or null when none is set.
		assertEquals("请输入验证码", error(check, R.id.mobile_verify_et));
		tapText(check, "获取验证码");
		// waitFor checks up to 400 times, 50 ms apart with the main looper idled each time (about
		// 20 seconds), until the server has sent a code to this number.
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(check, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		tapText(check, "确认提交");
		waitForStarted(ExamSuccessActivity.class);
		List<JsonObject> kept = StubServer.records("exam");
		assertEquals(1, kept.size());
		// The kept booking names the session chosen from the server's plan data.
		assertEquals("J2026122011", kept.get(0).get("jhxhs").getAsString());
	}

	@Test
	public void cancelABookingWithTheSmsCode() throws Exception {
		ExamSuccessActivity list = openBookedList();
		tapText(list, "取消预约");
		AppointAutoCancelActivity cancel = (AppointAutoCancelActivity) acceptNotice(waitForStarted(ProtocolActivity.class));
		assertEquals("张三", text(cancel, R.id.tv_xm));
		tapText(cancel, "确认取消预约");
		assertEquals("请输入验证码", error(cancel, R.id.mobile_verify_et));
		tapText(cancel, "获取验证码");
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(cancel, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		tapText(cancel, "确认取消预约");
		// The latest dialog may be null until the cancel response arrives, so it is checked before
		// its texts are read.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消预约成功"));
	}

	@Test
	public void anotherCitysSiteIsBookedAndListed() throws Exception {
		ListView booked = (ListView) openBookedList().findViewById(R.id.lv);
		booked.getAdapter().getView(booked.getAdapter().getCount() - 1, null, booked).performClick();
		ExamSubjectActivity subject = open(waitForStarted(ExamSubjectActivity.class));
		subject.findViewById(R.id.tv_city).performClick();
		// The city picker is started for a result. The city chosen there is handed back before the
		// subject is picked.
		Intent pickCity = shadowOf(subject).getNextStartedActivityForResult().intent;
		AppointSelectCityActivity cities = open(pickCity);
		// tapItem builds each row with getView and item-clicks the first row whose texts contain
		// the city.
		tapItem(cities, R.id.lv, "石家庄市公安局交通管理局");
		// The picker's result intent is only checked once it has been set.
		waitFor(() -> shadowOf(cities).getResultIntent() != null);
		shadowOf(subject).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		subject.findViewById(R.id.tv_kskm).performClick();
		tapText(subject, "科目三");
		tapText(subject, "下一步");

		ExamSiteActivity site = open(waitForStarted(ExamSiteActivity.class));
		site.findViewById(R.id.tv_site).performClick();
		Intent pick = shadowOf(site).getNextStartedActivityForResult().intent;
		AppointAutoSelExamAddressActivity sites = open(pick);
		// The site list holds that city's sites, which shows the city result reached the site
		// screen.
		assertTrue(texts(sites.getWindow().getDecorView()).contains("石家庄市长安考场"));
		tapText(sites, "石家庄市桥西考场");
		shadowOf(site).receiveResult(pick, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
		tapText(site, "查询考试计划");

		ExamDateActivity date = (ExamDateActivity) acceptNotice(waitForStarted(ProtocolActivity.class));
		ListView sessions = (ListView) date.findViewById(R.id.listView);
		sessions.performItemClick(sessions.getAdapter().getView(1, null, sessions), 1, 1);
		tapText(date, "下一步");
		ExamCheckMessageActivity check = open(waitForStarted(ExamCheckMessageActivity.class));
		tapText(check, "获取验证码");
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(check, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		tapText(check, "确认提交");
		ExamSuccessActivity list = open(waitForStarted(ExamSuccessActivity.class));
		// Row 0 is built with getView, and texts joins its TextView texts with single spaces,
		// giving this exact prefix.
		assertTrue(texts(((ListView) list.findViewById(R.id.lv)).getAdapter().getView(0, null, null))
				.startsWith("科目三 受理中 姓名 张三 考试场地 石家庄市桥西考场 考试日期场次 2026-12-28  下午场 13:30-16:30 "));
		// its notice is that city's; its cancel takes the other city's paths (2022) and removes it
		tapText(list, "注意事项");
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("石家庄市异地考试预约须知"));
		// The dialog is dismissed so tapText, which prefers a showing dialog, finds the cancel
		// button on the screen.
		ShadowDialog.getLatestDialog().dismiss();
		tapText(list, "取消预约");
		Intent notice = waitForStarted(ProtocolActivity.class);
		assertEquals("2022", notice.getStringExtra("featureId"));
		AppointAutoCancelActivity cancel = (AppointAutoCancelActivity) acceptNotice(notice);
		tapText(cancel, "获取验证码");
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(cancel, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		tapText(cancel, "确认取消预约");
		// Cancelling removes the only booking record.
		waitFor(() -> StubServer.records("exam").isEmpty());
	}

	@Test
	public void navigationOpensTheBookedSite() throws Exception {
		ExamSuccessActivity list = openBookedList();
		tapText(list, "考场导航");
		Intent site = waitForStarted(WorkSiteActivity.class);
		// The navigation intent carries a PointEntity whose title is the booked site.
		assertEquals("北京市第一考场", ((PointEntity) site.getSerializableExtra("entity")).title);
	}

	@Test
	public void theCityQueryWithoutAScreenIsCancelled() throws Exception {
		// Built with a null activity, the task must end cancelled and start no screen; waitFor
		// idles the main looper until it has finished.
		AppointmentYyCityTask task = new AppointmentYyCityTask(null);
		task.execute();
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(task.isCancelled());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
