/*
 * Opens the main screens as a visitor, without any server. The tab host is built and its tab specs
 * inspected, then each tab's activity is built separately from the intent its spec carries. Tagged
 * items are clicked to check which activity the app starts next. The VISTOR extra goes from the
 * host's intent into the home tab's intent, so the home activity built from that intent runs as a
 * visitor's.
 */
package com.zenmetec.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.H5FromServerActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.ExamNewsPublishListActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.activity.roadcondition.RoadconditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main tabs as a visitor opens them: the home page with its items, the discover tab, and the
 * road-condition page; the more page's items. Robolectric does not start a tab's activity itself, so each is started
 * from the intent its tab holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	private static Intent tabIntent(TabHost tabs, String tag) {
		// Reads the content intent behind a tab spec through Robolectric's shadows, since TabHost
		// gives no public access to it.
		return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
	}

	@Test
	public void tabsHoldTheHomePageWhoseItemsOpenTheirScreens() {
		Application app = RuntimeEnvironment.getApplication();
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class,
				new Intent(app, MainTabHostActivity.class).putExtra("VISTOR", true)).setup().get();
		TabHost tabs = host.getTabHost();
		// tab1 must be the current tab right after the host starts.
		assertEquals("tab1", tabs.getCurrentTabTag());
		Intent homeIntent = tabIntent(tabs, "tab1");
		assertEquals(Home1Activity.class.getName(), homeIntent.getComponent().getClassName());
		// The default of false makes a home intent without the VISTOR extra fail this check.
		assertTrue(homeIntent.getBooleanExtra("VISTOR", false));
		assertEquals(H5FromServerActivity.class.getName(), tabIntent(tabs, "tab4").getComponent().getClassName());

		// "考试信息公布" (item 42) is open to visitors
		Home1Activity home = Robolectric.buildActivity(Home1Activity.class, homeIntent).setup().get();
		// findViewWithTag compares with equals, so the item's tag must be the Integer 42. A String
		// tag or an item outside home_main_bottom_ll would not be found.
		home.findViewById(R.id.home_main_bottom_ll).findViewWithTag(42).performClick();
		assertEquals(ExamNewsPublishListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void morePageItemsOpenWhatTheHomeGridOpens() {
		// item 73, violation handling: without a bound car the add-car screen opens first
		Application app = RuntimeEnvironment.getApplication();
		HomeMoreActivity more = Robolectric.buildActivity(HomeMoreActivity.class, new Intent(app, HomeMoreActivity.class)).setup().get();
		// The same lookup by Integer tag is used here, under the more page's rootView.
		more.findViewById(R.id.rootView).findViewWithTag(73).performClick();
		assertEquals(MyIllegalAddCarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void roadConditionPageOpens() {
		Application app = RuntimeEnvironment.getApplication();
		RoadconditionActivity road = Robolectric.buildActivity(RoadconditionActivity.class,
				new Intent(app, RoadconditionActivity.class)).setup().get();
		// This only checks that the layout inflated something into the content view.
		assertTrue(((ViewGroup) road.findViewById(android.R.id.content)).getChildCount() > 0);
	}

	@Test
	public void visitorsHomePageTakesTheDataRefreshBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		Home1Activity home = Robolectric.buildActivity(Home1Activity.class,
				new Intent(app, Home1Activity.class).putExtra("VISTOR", true)).setup().get();
		// The broadcast goes through the application and is handled once the main looper idles.
		// After that, the visitor's home must still hide the car-number view.
		app.sendBroadcast(new Intent(Home1Activity.ACTION_REFRESH_DATA_BROADCAST));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, home.findViewById(R.id.my_car_num_textview).getVisibility());
	}
}
