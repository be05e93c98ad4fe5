/*
 * Walks one postal address through its life in a single test, which resets the server and logs in
 * itself. The region is built by tapping the first row three times on SelectAddressActivity
 * (province, city, district), and the result intent that page finishes with is later fed to
 * AddAddressActivity as if its own region picker had returned it. Saving is checked through the
 * records StubServer keeps under "address", and the same records show the removal from
 * AddressActivity.
 */
package com.zenmetec.app.ui.activity.mine;

import static com.zenmetec.app.ui.activity.mine.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/**
 * Postal addresses: choosing province, city and district (stubs/server/data/m/useraddress/subcity.json),
 * adding an address, the list and removing it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** Taps the first row of the list the current page shows. */
	private static void tapFirst(Activity a) throws InterruptedException {
		// Idling first lets the previous tap's work run before the list is looked at; the wait
		// then needs the list to exist and hold at least one row, since each level is loaded from
		// the server.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> a.findViewById(R.id.list_view) != null && ((ListView) a.findViewById(R.id.list_view)).getCount() > 0);
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// The click goes to position 0 with a null row view and id 0, enough for the list's item
		// listener.
		list.performItemClick(null, 0, 0);
	}

	@Test
	public void addChooseAndRemoveAnAddress() throws Exception {
		StubServer.reset();
		login();

		// province, city and district, each from the server
		SelectAddressActivity select = open(SelectAddressActivity.class);
		tapFirst(select);
		waitFor(() -> text(select, R.id.province).equals("广东省"));
		tapFirst(select);
		waitFor(() -> text(select, R.id.city).length() > 0);
		tapFirst(select);
		// The district is the last level, so the third tap ends the page with its result.
		waitFor(select::isFinishing);
		ShadowActivity shadowSelect = shadowOf(select);
		assertEquals(Activity.RESULT_OK, shadowSelect.getResultCode());
		Intent region = shadowSelect.getResultIntent();

		// the new address: the region and the street are required
		AddAddressActivity add = open(AddAddressActivity.class);
		waitFor(() -> text(add, R.id.name_tv).length() > 0);
		add.onSave(null);
		// The region is checked before the street, so an empty form reports the missing region
		// first.
		assertEquals("请选择所在地区", lastToast());
		add.onSelectRegion(null);
		// The picker that onSelectRegion started is not run again; the earlier result intent is
		// handed back for it with RESULT_OK.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, region);
		add.onSave(null);
		assertEquals("请输入街道地址", error(add, R.id.address));
		type(add, R.id.address, "官渡路88号大院");
		type(add, R.id.postal_code, "525000");
		add.onSave(null);
		waitFor(add::isFinishing);
		// After the reset the server holds no address, so exactly one record means exactly one
		// save; its "dqjd" field carries the street typed above.
		assertEquals(1, StubServer.records("address").size());
		assertEquals("官渡路88号大院", StubServer.records("address").get(0).get("dqjd").getAsString());

		// listed back, then removed
		AddressActivity list = open(AddressActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		// The list fills in the background, so the row is read only once the count reaches one.
		waitFor(() -> rows.getCount() == 1);
		list.deleteAddress((IUAResult) rows.getItemAtPosition(0));
		waitFor(() -> StubServer.records("address").isEmpty());
	}
}
