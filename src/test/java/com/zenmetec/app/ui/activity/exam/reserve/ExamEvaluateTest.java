package com.zenmetec.app.ui.activity.exam.reserve;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import stubs.server.StubServer;

/** Rating a past exam: the server lists the exam to rate before a new booking. */
@RunWith(RobolectricTestRunner.class)
public class ExamEvaluateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// a copy of the data in which the booking query names one past exam to rate
		Path from = Paths.get("stubs/server/data");
		Path to = Files.createTempDirectory("exam-data");
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(q);
				} else {
					Files.copy(p, q);
				}
			}
		}
		Files.write(to.resolve("m/yy/ksyycity.json"), ("{\"bdfzjg\":{\"fzjg\":\"京A\",\"fzjgStr\":\"北京市公安局公安交通管理局\"},"
				+ "\"items\":[{\"wwlsh\":\"W1100002026110200001\",\"kskmStr\":\"科目一\",\"ykrq\":\"2026-11-02\",\"kscx\":\"C1\"}]}")
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("stubs.server.data", to.toString());
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
		System.clearProperty("stubs.server.data");
	}

	@Test
	public void ratePastExamThenGoOnToBooking() throws Exception {
		login();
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
		waitForStarted(ExamSuccessActivity.class);
		assertEquals("提交评价信息成功", lastToast());
	}
}
