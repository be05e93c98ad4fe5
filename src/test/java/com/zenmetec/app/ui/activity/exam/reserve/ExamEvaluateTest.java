package com.zenmetec.app.ui.activity.exam.reserve;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.server.StubServer;

/** Rating a past exam: the server names the exam to rate before a new booking. */
@RunWith(RobolectricTestRunner.class)
public class ExamEvaluateTest {

	private static final Path CITY = Paths.get("stubs/server/data/m/yy/ksyycity.json");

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
	}

	@Test
	public void ratePastExamThenGoOnToBooking() throws Exception {
		byte[] booking = Files.readAllBytes(CITY);
		// the booking query answers with one past exam to rate (the data file is read per request)
		Files.write(CITY, ("{\"bdfzjg\":{\"fzjg\":\"京A\",\"fzjgStr\":\"北京市公安局公安交通管理局\"},"
				+ "\"items\":[{\"wwlsh\":\"W1100002026110200001\",\"kskmStr\":\"科目一\",\"ykrq\":\"2026-11-02\",\"kscx\":\"C1\"}]}")
				.getBytes(StandardCharsets.UTF_8));
		ExamEvaluateActivity rate;
		try {
			AppointmentYyCityTask.fetchYyCity(host());
			rate = open(waitForStarted(ExamEvaluateActivity.class));
		} finally {
			Files.write(CITY, booking);
		}
		ListView rows = (ListView) rate.findViewById(R.id.lv);
		assertEquals("科目一", text(rate, R.id.tv_kskm));

		tapText(rate, "提交评价");
		assertEquals("请选择满意度", lastToast());
		((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingBar)).setRating(5);
		tapText(rate, "提交评价");
		assertEquals("请输入评价意见", lastToast());
		((EditText) rows.getChildAt(0).findViewById(R.id.edt_pj)).setText("考官很耐心");
		tapText(rate, "提交评价");
		waitFor(() -> !"请输入评价意见".equals(lastToast()));
		assertEquals("提交评价信息成功", lastToast());
		waitForStarted(ExamSuccessActivity.class);
	}
}
