/*
 * Checks the published exam information menu against StubServer: each menu entry starts its own
 * list screen, and a site or a route opens a detail page. Lists fill from background requests, so
 * every check goes through waitFor. The last test sets the plan filter fields directly and
 * requeries, then expects a toast and an emptied list. The server starts once per class and is
 * reset and logged into before each test.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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
		// Resetting before login keeps each test independent of what an earlier test changed on
		// the server.
		StubServer.reset();
		login();
	}

	@Test
	public void newsMenuOpensExaminersSitesAndRoutes() throws Exception {
		ExamNewsPublishListActivity news = open(ExamNewsPublishListActivity.class);
		tapItem(news, R.id.exam_news_listview, "考试员信息");
		ExamPersonListActivity persons = open(waitForStarted(ExamPersonListActivity.class));
		// Rows come from a background request, so the test waits until the examiner code appears
		// in the list text.
		waitFor(() -> rows(persons, R.id.examiner_listview).contains("010234"));

		// The menu screen stays open, so it is tapped again for the next entry, and waitForStarted
		// picks up the screen that this tap starts.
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
		// Once the first site has appeared the rows are loaded, so the plan date is checked
		// without waiting.
		assertTrue(rows(plans, R.id.exam_publish_lv).contains("2026-12-20"));
	}

	@Test
	public void aSiteAndARouteOpenTheirOwnPages() throws Exception {
		ExamNewsPublishListActivity news = open(ExamNewsPublishListActivity.class);
		tapItem(news, R.id.exam_news_listview, "考试场地信息");
		ExamSiteListActivity sites = open(waitForStarted(ExamSiteListActivity.class));
		waitFor(() -> rows(sites, R.id.examiner_listview).contains("北京市第二考场"));
		tapItem(sites, R.id.examiner_listview, "北京市第二考场");
		ExamDetailWebViewActivity site = open(waitForStarted(ExamDetailWebViewActivity.class));
		// The detail page loads its content with loadDataWithBaseURL. The test waits until the
		// WebView shadow has recorded such a call, then looks for the site's name in the loaded
		// data.
		waitFor(() -> shadowOf((WebView) site.findViewById(R.id.pay_wv)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) site.findViewById(R.id.pay_wv)).getLastLoadDataWithBaseURL().data.contains("北京市第二考场"));

		tapItem(news, R.id.exam_news_listview, "自学直考路线信息");
		ExamSelfRouteActivity routes = open(waitForStarted(ExamSelfRouteActivity.class));
		waitFor(() -> rows(routes, R.id.examiner_listview).contains("朝阳区自学直考路线三"));
		tapItem(routes, R.id.examiner_listview, "朝阳区自学直考路线三");
		ExamDetailWebViewActivity route = open(waitForStarted(ExamDetailWebViewActivity.class));
		waitFor(() -> shadowOf((WebView) route.findViewById(R.id.pay_wv)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) route.findViewById(R.id.pay_wv)).getLastLoadDataWithBaseURL().data.contains("朝阳区自学直考路线三"));
	}

	@Test
	public void aFilterThatFindsNoPlanEmptiesTheListWithANotice() throws Exception {
		ExamNewsPublishListActivity news = open(ExamNewsPublishListActivity.class);
		tapItem(news, R.id.exam_news_listview, "本地考试计划公布");
		AppointPublishPlanActivity plans = open(waitForStarted(AppointPublishPlanActivity.class));
		waitFor(() -> rows(plans, R.id.exam_publish_lv).contains("北京市第一考场"));
		// The filter fields are set directly, bypassing their pickers, before the query is run
		// again.
		plans.subjectCode = "2";
		plans.planCode = "110103001";
		plans.startDate = "2026-12-26";
		plans.queryPlans(1);
		waitFor(() -> "未查询到符合条件的考试计划信息".equals(lastToast()));
		// The earlier rows must be gone after a query that finds nothing, not left in place beside
		// the notice.
		assertFalse(rows(plans, R.id.exam_publish_lv).contains("北京市第一考场"));
	}
}
