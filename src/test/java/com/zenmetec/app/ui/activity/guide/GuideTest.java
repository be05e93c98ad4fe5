package com.zenmetec.app.ui.activity.guide;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The business guide: its offices from the server, the search, and an office with the route to it. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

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
	public void guideListsOfficesAndOpensTheRouteToOne() throws Exception {
		GuideActivity guide = open(GuideActivity.class);
		waitFor(() -> rows(guide, R.id.list_view).contains("东城交通支队违法处理站"));
		// the distance beside the office opens it on the map
		ListView offices = (ListView) guide.findViewById(R.id.list_view);
		offices.getAdapter().getView(0, null, offices).findViewById(R.id.guide_item_map).performClick();
		WorkSiteActivity site = open(waitForStarted(WorkSiteActivity.class));
		// the office is shown once the location stand-in reports the position
		waitFor(() -> !text(site, R.id.progress_network_name).isEmpty());
		assertEquals("东城交通支队违法处理站", text(site, R.id.progress_network_name));
		assertTrue(text(site, R.id.progress_network_address).contains("东长安街1号"));
	}

	@Test
	public void searchNeedsAPlace() throws Exception {
		GuideActivity guide = open(GuideActivity.class);
		tapText(guide, "搜索网点");
		GuideSearchActivity search = open(waitForStarted(GuideSearchActivity.class));
		search.searchBtn(null);
		assertEquals("请输入地点", lastToast());
		type(search, R.id.guide_search_et, "西城");
		search.searchBtn(null);
		waitFor(() -> rows(search, R.id.wd_lv).contains("西城车管分所"));
	}
}
