package com.zenmetec.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.H5FromServerActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.ExamNewsPublishListActivity;
import com.zenmetec.app.ui.activity.roadcondition.RoadconditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main tabs as a visitor opens them: the home page with its items, the discover tab, and the
 * road-condition page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Test
	public void tabsHoldTheHomePageWhoseItemsOpenTheirScreens() {
		Application app = RuntimeEnvironment.getApplication();
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class,
				new Intent(app, MainTabHostActivity.class).putExtra("VISTOR", true)).setup().get();
		TabHost tabs = host.getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		Activity home = host.getLocalActivityManager().getActivity("tab1");
		assertTrue(home instanceof Home1Activity);

		// "考试信息公布" (item 42) is open to visitors
		home.findViewById(R.id.home_main_bottom_ll).findViewWithTag(42).performClick();
		assertEquals(ExamNewsPublishListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		tabs.setCurrentTab(3);
		assertTrue(host.getLocalActivityManager().getActivity("tab4") instanceof H5FromServerActivity);
	}

	@Test
	public void roadConditionPageOpens() {
		Application app = RuntimeEnvironment.getApplication();
		RoadconditionActivity road = Robolectric.buildActivity(RoadconditionActivity.class,
				new Intent(app, RoadconditionActivity.class)).setup().get();
		assertTrue(road.findViewById(android.R.id.content).isShown());
		assertTrue(((android.view.ViewGroup) road.findViewById(android.R.id.content)).getChildCount() > 0);
	}
}
