package com.zenmetec.app.ui.activity.appointment.publishplan;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertTrue;

import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The published exam information: examiners, exam sites, self-study routes and the exam plans. */
@RunWith(RobolectricTestRunner.class)
public class ExamPublishTest {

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
	public void newsMenuOpensExaminersSitesAndRoutes() throws Exception {
		ExamNewsPublishListActivity news = open(ExamNewsPublishListActivity.class);
		tapItem(news, R.id.exam_news_listview, "考试员信息");
		ExamPersonListActivity persons = open(waitForStarted(ExamPersonListActivity.class));
		waitFor(() -> rows(persons, R.id.examiner_listview).contains("010234"));

		tapItem(news, R.id.exam_news_listview, "考试场地信息");
		ExamSiteListActivity sites = open(waitForStarted(ExamSiteListActivity.class));
		waitFor(() -> rows(sites, R.id.examiner_listview).contains("北京市第一考场"));

		tapItem(news, R.id.exam_news_listview, "自学直考路线信息");
		ExamSelfRouteActivity routes = open(waitForStarted(ExamSelfRouteActivity.class));
		waitFor(() -> rows(routes, R.id.examiner_listview).contains("东城区自学直考路线一"));
	}

	@Test
	public void examPlansAreListed() throws Exception {
		ExamNewsPublishListActivity news = open(ExamNewsPublishListActivity.class);
		tapItem(news, R.id.exam_news_listview, "本地考试计划公布");
		AppointPublishPlanActivity plans = open(waitForStarted(AppointPublishPlanActivity.class));
		waitFor(() -> rows(plans, R.id.exam_publish_lv).contains("北京市第一考场"));
		assertTrue(rows(plans, R.id.exam_publish_lv).contains("2026-12-20"));
	}
}
