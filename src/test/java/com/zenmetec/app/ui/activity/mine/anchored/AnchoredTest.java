/*
 * Checks the anchoring of vehicles to transport companies under Robolectric against StubServer,
 * with its own login and waitFor rather than shared helpers. One test adds a car through
 * AnchoredAddCarFragment hosted in a bare FragmentActivity; the other searches companies on
 * AnchoredTranspcorpsListActivity, opens the submit page with the chosen company, makes the type
 * choices by calling the dialog listeners directly and reads what the server stored under
 * "linkvehs". Both tests depend on login having reset the server, since they count records from
 * its starting data.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredVehUIEntity;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.fragment.mine.anchored.AnchoredAddCarFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Anchoring a vehicle to a transport company: searching the companies
 * (stubs/server/data/m/userinfo/linktranspcorps.json), choosing one and submitting the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchoredTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Polls up to 200 times, sleeping 50 ms and idling the main looper each time, so background
	 * results get posted back; after about ten seconds the final assertion fails.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The listeners are handed only this view, so its id is the one value the choice carries;
	 * choice(submit, 4) gives a view whose id is 4.
	 */
	private static View choice(Context c, int index) {
		View v = new View(c);
		v.setId(index);
		return v;
	}

	private static void login() throws Exception {
		StubServer.reset();
		// Built without an intent, unlike the shared login of the mine tests.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// a remembered account is emptied by the user's first edit
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText("");
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText("110101199001011234");
		((EditText) login.findViewById(R.id.password_edit)).setText("Test1234");
		// login takes a view argument it is not given here; the page finishes once the server
		// accepted the account.
		login.login(null);
		waitFor(login::isFinishing);
	}

	@Test
	public void bindACarOnTheAnchoredPageWithoutTheCodeRow() throws Exception {
		login();
		// A plain FragmentActivity hosts the fragment, and commitNow adds it at once so its view
		// can be filled straight after.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AnchoredAddCarFragment car = AnchoredAddCarFragment.newInstance(null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, car).commitNow();
		((TextView) car.getView().findViewById(R.id.hpzl_tv)).setText("小型汽车");
		((EditText) car.getView().findViewById(R.id.hphm_et)).setText("b54321");
		// an ordinary account (unit attribute not "1") has no code row: 绑定 sends the car as it is
		car.getView().findViewById(R.id.anchored_add_car_comfirm_btn).performClick();
		// After the reset the server already holds one vehicle, so a count of two means the new
		// car was sent.
		waitFor(() -> StubServer.records("vehs").size() == 2);
		// The stored plate is upper case with the province character in front of what was typed.
		assertEquals("京B54321", StubServer.records("vehs").get(1).get("hphm").getAsString());
	}

	@Test
	public void chooseACompanyAndSubmitTheVehicle() throws Exception {
		login();

		AnchoredVehUIEntity veh = new AnchoredVehUIEntity();
		// The vehicle is built from JSON with Gson and passed as the "entity" extra; the true flag
		// marks it as a vehicle.
		veh.setAnchoredVehEntity(new Gson().fromJson("{\"hphm\":\"京A12345\",\"hpzl\":\"02\",\"hpzlStr\":\"小型汽车\",\"xh\":\"1100000000001\"}", AnchoredVehEntity.class));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AnchoredTranspcorpsListActivity.class)
				.putExtra("entity", veh).putExtra("trueIsVehfalseIsDrv", true);
		AnchoredTranspcorpsListActivity list = Robolectric.buildActivity(AnchoredTranspcorpsListActivity.class, open).setup().get();

		// a keyword of fewer than two characters gets the app's message
		((EditText) list.findViewById(R.id.anchored_search_et)).setText("顺");
		// A one-character keyword is refused locally; only the presence of a toast is checked, not
		// its words.
		list.findViewById(R.id.anchored_search_iv).performClick();
		Toast toast = ShadowToast.getLatestToast();
		assertTrue(toast != null);

		((EditText) list.findViewById(R.id.anchored_search_et)).setText("顺达");
		list.findViewById(R.id.anchored_search_iv).performClick();
		ListView rows = (ListView) list.findViewById(R.id.anchored_trans_listview);
		// only the company whose name holds the keyword, of the data file's five
		waitFor(() -> rows.getCount() == 1);
		rows.performItemClick(null, 0, 0);
		// The list's own shadow is read here, since this test has no shared drain of started
		// activities.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(AnchoredVehSubmitActivity.class.getName(), next.getComponent().getClassName());

		AnchoredVehSubmitActivity submit = Robolectric.buildActivity(AnchoredVehSubmitActivity.class, next).setup().get();
		assertEquals("北京市顺达客运有限公司", ((TextView) submit.findViewById(R.id.anchored_dwmc_tv)).getText().toString());
		// without the operation type nothing is sent
		submit.commit(null);

		// The four listeners run in this order: vehicle type 4, then the first subcategory, the
		// first business and the first category; together they set the operation type shown below.
		new VehTypeDialogListener(submit).onClick(choice(submit, 4));
		new SubcategoryClickListener(submit).onClick(choice(submit, 0));
		new VehBusinessDialogListener(submit).onClick(choice(submit, 0));
		new CategoryClickListener(submit).onClick(choice(submit, 0));
		assertEquals("货运", ((TextView) submit.findViewById(R.id.anchored_yylx_tv)).getText().toString());
		// With the operation type now set, the same commit goes through and the page finishes once
		// the server answered.
		submit.commit(null);
		waitFor(submit::isFinishing);
		// the application names the vehicle, the company and the type chosen (货运, not the company's 公路客运)
		assertEquals(2, StubServer.records("linkvehs").size());
		// The starting data holds one anchoring record, so the new application is the second, at
		// index 1.
		JsonObject sent = StubServer.records("linkvehs").get(1);
		assertEquals("京A12345", sent.get("hphm").getAsString());
		assertEquals("110100000001", sent.get("qybh").getAsString());
		// The chosen type travels as the code "F", not as its label.
		assertEquals("F", sent.get("yylx").getAsString());
	}
}
