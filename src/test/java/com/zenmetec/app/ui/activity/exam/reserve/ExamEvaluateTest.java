/*
 * Logs in with the account whose past exam awaits rating, runs the city query and expects the
 * evaluation screen instead of the booked list. The two validation toasts come first, then the
 * rating and comment that are saved on the server.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Rating a past exam: the server names the account's exam to rate before a new booking. */
@RunWith(RobolectricTestRunner.class)
public class ExamEvaluateTest {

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
		// the account whose finished 科目一 exam awaits rating (users.json, ksyypj)
		login("110101198203031234");
	}

	@Test
	public void ratePastExamThenGoOnToBooking() throws Exception {
		AppointmentYyCityTask.fetchYyCity(host());
		ExamEvaluateActivity rate = open(waitForStarted(ExamEvaluateActivity.class));
		ListView rows = (ListView) rate.findViewById(R.id.lv);
		assertEquals("科目一", text(rate, R.id.tv_kskm));

		tapText(rate, "提交评价");
		assertEquals("请选择满意度", lastToast());
		((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingBar)).setRating(5);
		tapText(rate, "提交评价");
		assertEquals("请输入评价意见", lastToast());
		((EditText) rows.getChildAt(0).findViewById(R.id.edt_pj)).setText("考官很耐心");
		tapText(rate, "提交评价");
		// The submit response arrives through the looper; waiting until the earlier validation
		// toast is replaced keeps the next check from reading a stale toast.
		waitFor(() -> !"请输入评价意见".equals(lastToast()));
		assertEquals("提交评价信息成功", lastToast());
		waitForStarted(ExamSuccessActivity.class);
		// The first "ksyypj" record holds the submitted satisfaction and comment.
		JsonObject rated = StubServer.records("ksyypj").get(0);
		assertEquals("5", rated.get("myd").getAsString());
		assertEquals("考官很耐心", rated.get("pjyj").getAsString());
	}
}
