/*
 * Walks the plate change for a vehicle from the city screen to the finished plate, with StubServer
 * started once for the class and reset at the start of the test. XuanHaoManager.businessType is a
 * static field set before the city screen opens; with it set, that screen's next button leads to
 * the vehicle change list. Refusals are checked first: no vehicle chosen, then an ineligible one.
 * The list is then reopened, row 0 is taken, and the flow goes through confirmation, the SMS code
 * and the random draw. The drawn text is compared with the finished plate number.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.carplate.VehChooseCityActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateFinishActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Changing the plate of a new-energy car: vehicle list, confirmation, SMS code, random number,
 * finished choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePlateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void chooseVehicleThenRandomNumber() throws Exception {
		StubServer.reset();
		login();
		// Being static, the value holds for every screen opened later in the process until
		// something sets it again.
		XuanHaoManager.businessType = "1019";
		VehChooseCityActivity city = open(VehChooseCityActivity.class);
		city.findViewById(R.id.btn_next).performClick();
		VehChangeCarListActivity cars = waitForScreen(VehChangeCarListActivity.class);
		ListView list = (ListView) cars.findViewById(R.id.list_view);
		// Both vehicles must have loaded before getView is asked for row 1.
		waitFor(() -> list.getAdapter().getCount() == 2);

		// Nothing chosen yet: the app's own message.
		cars.findViewById(R.id.next_btn).performClick();
		assertEquals("请选择换牌车辆", toast());
		// A vehicle that cannot change plates shows why and goes no further.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		cars.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("未处理的交通违法"));
		tapInDialog("确定");

		// A freshly opened list is used rather than the one whose second row was chosen and
		// refused.
		cars = open(VehChangeCarListActivity.class);
		ListView list2 = (ListView) cars.findViewById(R.id.list_view);
		waitFor(() -> list2.getAdapter().getCount() == 2);
		list2.performItemClick(list2.getAdapter().getView(0, null, list2), 0, 0);
		cars.findViewById(R.id.next_btn).performClick();
		VehChangeConfirmActivity confirm = waitForScreen(VehChangeConfirmActivity.class);
		assertEquals("张三", text(confirm, R.id.tv_xm));
		// The service text carries the deadline from the server's data.
		assertTrue(text(confirm, R.id.tv_fwsm).contains("2026-12-31 17:30:00"));

		confirm.findViewById(R.id.btn_next).performClick();
		VehChangeCheckMessageActivity sms = waitForScreen(VehChangeCheckMessageActivity.class);
		typeSmsCode(sms);
		// The next step is invoked directly, with null as the clicked view.
		sms.onNextStep(null);
		VehChangeRandomActivity random = waitForScreen(VehChangeRandomActivity.class);
		random.findViewById(R.id.btn_first_start).performClick();
		GridView drawn = (GridView) random.findViewById(R.id.gv_random_page);
		// After the first start the grid fills with six drawn numbers.
		waitFor(() -> drawn.getAdapter().getCount() == 6);
		// The text is read before the tap, so it can be matched once the tap has moved it into
		// batchItems at position 0.
		String picked = random.randomItems.get(1).text;
		drawn.performItemClick(drawn.getAdapter().getView(1, null, drawn), 1, 1);
		waitFor(() -> picked.equals(random.batchItems.get(0).text));
		GridView kept = (GridView) random.findViewById(R.id.gv_pre_plate);
		// The kept entry in the pre-plate grid is chosen before confirming.
		kept.performItemClick(kept.getAdapter().getView(0, null, kept), 0, 0);
		random.findViewById(R.id.btn_confirm).performClick();

		VehPlateFinishActivity finish = waitForScreen(VehPlateFinishActivity.class);
		// The finished plate is the "京A" prefix followed by the number picked from the draw.
		assertEquals("京A" + picked, text(finish, R.id.tv_cphm));
	}
}
