/*
 * Tests the area picker views against StubServer, started once for the class. ProvinceView loads
 * provinces into its list and passes its click listener a view tagged with the tapped
 * ProvinceLevel. CityView, built from that province, lists its cities the same way.
 * SelAreaActivity swaps a city list in over the province list, and its back control restores the
 * same province ListView. The last two tests follow the located-city row, whose tag becomes an
 * AreaSelType once a location is matched to a server city. This includes the case where another
 * screen left location running.
 */
package com.zenmetec.app.ui.view.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.guide.GuideSearchActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The area picker lists the provinces and then the cities of the one tapped, from the stand-in
 * server; its located-city row carries the server's city of that name.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerTest {

	/**
	 * No test changes the server's data, so one server for the whole class is enough.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds, running main-looper tasks between checks.
	 * It fails if the condition never holds.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Builds each row through the adapter instead of reading the visible children, so rows off
	 * screen are found too. It clicks the first row whose name matches, passing the index as both
	 * position and id, and fails if no row matches.
	 */
	private static void tap(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.area_item_name)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	/**
	 * Cities with only csmc set, for tests that need no server data.
	 */
	private static List<CityLevel> citiesNamed(String... names) {
		List<CityLevel> list = new ArrayList<CityLevel>();
		for (String name : names) {
			CityLevel city = new CityLevel();
			city.setCsmc(name);
			list.add(city);
		}
		return list;
	}

	@Test
	public void pickingAProvinceThenACityHandsBackBoth() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Object> picked = new ArrayList<Object>();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picked.add(v.getTag());
			}
		};

		ProvinceView provinces = new ProvinceView(activity, 2);
		provinces.setOnClickListener(listener);
		activity.setContentView(provinces);
		final ListView provinceList = (ListView) provinces.findViewById(R.id.province_listview);
		// The list fills from the server off the test thread, so the test waits for the adapter to
		// have rows.
		waitFor(() -> provinceList.getAdapter().getCount() > 0);
		tap(provinceList, "河北省");
		// The first recorded tag is the tapped row's ProvinceLevel, and CityView is built from it
		// next.
		ProvinceLevel province = (ProvinceLevel) picked.get(0);
		assertEquals("河北省", province.getSfmc());

		CityView cities = new CityView(activity, province);
		cities.setOnClickListener(listener);
		activity.setContentView(cities);
		// CityView's own list uses the same province_listview id.
		final ListView cityList = (ListView) cities.findViewById(R.id.province_listview);
		waitFor(() -> cityList.getAdapter().getCount() > 0);
		tap(cityList, "唐山市");
		CityLevel city = (CityLevel) picked.get(1);
		assertEquals("冀B", city.getFzjg());
		// The server's city links back to the tapped province through the province's ym.
		assertEquals(province.getYm(), city.getParentYm());
	}

	@Test
	public void anotherProvincesCitiesReplaceTheShownOnes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built straight from a list, without the server. setCityCode then replaces the two cities
		// with one, so only 广州市 remains.
		CityView cities = new CityView(activity, "hb", citiesNamed("石家庄市", "唐山市"));
		cities.setCityCode("44", "gd", citiesNamed("广州市"));
		ListView list = (ListView) cities.findViewById(R.id.province_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("广州市", ((CityLevel) list.getAdapter().getItem(0)).getCsmc());
	}

	@Test
	public void theCityListsBackGoesBackToTheProvinces() throws Exception {
		SelAreaActivity picker = Robolectric.buildActivity(SelAreaActivity.class).setup().get();
		final ListView provinceList = (ListView) picker.findViewById(R.id.province_listview);
		waitFor(() -> provinceList.getAdapter().getCount() > 0);
		tap(provinceList, "河北省");
		// After a province tap, the province_listview id resolves to a different ListView, the
		// city list.
		assertNotSame(provinceList, picker.findViewById(R.id.province_listview));
		picker.findViewById(R.id.province_back).performClick();
		// Back restores the very same ListView instance, not a rebuilt one.
		assertSame(provinceList, picker.findViewById(R.id.province_listview));
	}

	@Test
	public void locatedCityRowTakesTheServersCityOfThatName() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ProvinceView provinces = new ProvinceView(activity);
		activity.setContentView(provinces);
		// Waits until the province list has entries before a location is pushed.
		waitFor(() -> !provinces.provinceList.isEmpty());
		// a fix arriving after the server's cities (the location stand-in's 北京市)
		final Object before = provinces.locationView.getTag();
		LocationClient.moveTo(39.915119, 116.403963);
		// The tag is compared by identity, so any new tag object set after the move ends the wait.
		waitFor(() -> provinces.locationView.getTag() != before);
		AreaSelType located = (AreaSelType) provinces.locationView.getTag();
		assertEquals("京A", located.fzjg);
		assertEquals(AppConfig.asUrl, located.hostUrl);
		provinces.release();
	}

	/** The located city after a screen that left the shared location client running (the guide search): shown at once. */
	@Test
	public void locatedCityShowsAfterAnotherScreenLeftLocationRunning() throws Exception {
		// The guide search activity is set up and destroyed first, leaving location running. No
		// moveTo follows, so the row must get its AreaSelType from that location alone.
		Robolectric.buildActivity(GuideSearchActivity.class).setup().destroy();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ProvinceView provinces = new ProvinceView(activity);
		activity.setContentView(provinces);
		waitFor(() -> provinces.locationView.getTag() instanceof AreaSelType);
		provinces.release();
	}
}
