/*
 * Checks the business guide screens against StubServer, which is reset and logged into before each
 * test. Offices arrive from the server asynchronously, so each test waits for a named row before
 * using the list. The city picker runs as a separate SelAreaActivity, and its result intent is fed
 * back into the guide with receiveResult, because Robolectric does not deliver activity results by
 * itself. The search tests cover an empty key, a typed key, and a history entry whose key is
 * carried in the view's tag.
 */
package com.zenmetec.app.ui.activity.guide;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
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
		// Row 0 is built outside the ListView and its map button is clicked, so the first office
		// in the server's order is the one expected on the map screen.
		offices.getAdapter().getView(0, null, offices).findViewById(R.id.guide_item_map).performClick();
		WorkSiteActivity site = open(waitForStarted(WorkSiteActivity.class));
		// the office is shown once the location stand-in reports the position
		waitFor(() -> !text(site, R.id.progress_network_name).isEmpty());
		assertEquals("东城交通支队违法处理站", text(site, R.id.progress_network_name));
		assertTrue(text(site, R.id.progress_network_address).contains("东长安街1号"));
	}

	@Test
	public void officesFollowTheCityAndBusinessChosen() throws Exception {
		GuideActivity guide = open(GuideActivity.class);
		waitFor(() -> rows(guide, R.id.list_view).contains("东城交通支队违法处理站"));
		guide.findViewById(R.id.guide_bar_city_name).performClick();
		// The pending request is taken together with its intent, and that same intent is passed
		// back to receiveResult so the guide gets the result for the request it made.
		Intent pick = shadowOf(guide).getNextStartedActivityForResult().intent;
		SelAreaActivity areas = open(pick);
		waitFor(() -> rows(areas, R.id.province_listview).contains("河北省"));
		// Tapping a province reloads the same list with that province's cities, so the city is
		// awaited in province_listview as well.
		tapItem(areas, R.id.province_listview, "河北省");
		waitFor(() -> rows(areas, R.id.province_listview).contains("唐山市"));
		tapItem(areas, R.id.province_listview, "唐山市");
		shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
		waitFor(() -> rows(guide, R.id.list_view).contains("唐山市车辆管理所"));
		assertFalse(rows(guide, R.id.list_view).contains("东城交通支队违法处理站"));
		// the business 违法处理 chosen: that city's offices of it
		new GuideClickListener(guide).onClick(200, guide.dataManager.getHomeTypes().get(1));
		waitFor(() -> rows(guide, R.id.list_view).contains("唐山交警支队路北大队"));
		assertFalse(rows(guide, R.id.list_view).contains("唐山市车辆管理所"));
	}

	@Test
	public void searchNeedsAPlace() throws Exception {
		GuideActivity guide = open(GuideActivity.class);
		tapText(guide, "搜索网点");
		GuideSearchActivity search = open(waitForStarted(GuideSearchActivity.class));
		// searchBtn is called with a null view; with the field empty it toasts the prompt checked
		// below.
		search.searchBtn(null);
		assertEquals("请输入地点", lastToast());
		type(search, R.id.guide_search_et, "西城");
		search.searchBtn(null);
		waitFor(() -> rows(search, R.id.wd_lv).contains("西城车管分所"));
	}

	@Test
	public void searchTakesTheKeyOfATappedHistoryEntry() throws Exception {
		GuideActivity guide = open(GuideActivity.class);
		tapText(guide, "搜索网点");
		GuideSearchActivity search = open(waitForStarted(GuideSearchActivity.class));
		// A bare TextView tagged with the key takes the place of a history row. The asserts show
		// that onClick copies the tag into the search field and runs the search with it.
		TextView entry = new TextView(search);
		entry.setTag("西城");
		search.onClick(entry);
		assertEquals("西城", text(search, R.id.guide_search_et));
		waitFor(() -> rows(search, R.id.wd_lv).contains("西城车管分所"));
		assertFalse(rows(search, R.id.wd_lv).contains("东城交通支队违法处理站"));
	}
}
