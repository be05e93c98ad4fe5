/*
 * Runs a whole exam booking under Robolectric against StubServer, which starts once for the class
 * and is reset and logged into before each test. The test moves screen by screen: the success
 * list, the subject, the site with an area returned by the area picker, the agreement, the date
 * left to the system, the SMS check, and back to the success list. Each screen is opened from the
 * intent the app itself started, so every step relies on the previous screen having launched the
 * next one.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamCheckMessageActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamDateActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSiteActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSubjectActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSuccessActivity;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** An exam booked by the app: a subject examined by area, its area, the sessions left to the system. */
@RunWith(RobolectricTestRunner.class)
public class AppointAutoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void logIn() throws Exception {
		// The server is reset before logging in, so each test starts from the server's initial
		// data and logs in against it.
		StubServer.reset();
		login();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void areaAndSystemArrangedSessionsAreBooked() throws Exception {
		AppointmentYyCityTask.fetchYyCity(host());
		ListView booked = (ListView) open(waitForStarted(ExamSuccessActivity.class)).findViewById(R.id.lv);
		// The adapter builds the row view for the last index, count - 1, and the click on that row
		// leads on to the subject screen.
		booked.getAdapter().getView(booked.getAdapter().getCount() - 1, null, booked).performClick();
		ExamSubjectActivity subject = open(waitForStarted(ExamSubjectActivity.class));
		subject.findViewById(R.id.tv_kskm).performClick();
		tapText(subject, "科目三");
		tapText(subject, "下一步");

		ExamSiteActivity site = open(waitForStarted(ExamSiteActivity.class));
		site.findViewById(R.id.tv_site).performClick();
		// The area picker is started for a result, and Robolectric does not run it. The test opens
		// it from the same intent and hands its result intent back to the site screen with
		// RESULT_OK.
		Intent pick = shadowOf(site).getNextStartedActivityForResult().intent;
		AppointAutoSelAreasActivity areas = open(pick);
		tapText(areas, "朝阳区考试区域");
		shadowOf(site).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
		// The site field shows the area name that came back in the picker's result.
		assertEquals("朝阳区考试区域", text(site, R.id.tv_site));
		tapText(site, "查询考试计划");

		Intent notice = waitForStarted(ProtocolActivity.class);
		((ProtocolActivity) open(notice)).onRead(null);
		ExamDateActivity date = open(waitForStarted(ExamDateActivity.class));
		tapText(date, "服从系统安排");
		tapText(date, "下一步");
		ExamCheckMessageActivity check = open(waitForStarted(ExamCheckMessageActivity.class));
		tapText(check, "获取验证码");
		// The code is typed only after the server has recorded one for the account's phone, and it
		// is the code the server sent.
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(check, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		tapText(check, "确认提交");
		ListView list = (ListView) open(waitForStarted(ExamSuccessActivity.class)).findViewById(R.id.lv);
		// the new booking is listed with its area and the sessions left to the system
		String row = texts(list.getAdapter().getView(1, null, list));
		// The row's text is the assertion message, so a failure shows what the row held.
		assertTrue(row, row.contains("朝阳区考试区域") && row.contains("服从系统安排"));
	}
}
