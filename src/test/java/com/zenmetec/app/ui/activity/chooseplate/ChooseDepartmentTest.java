/*
 * Tests the plate preselection screens: the department screen and a selection timer that runs out
 * after its screen has closed. The first test logs in and gets an XhTotalEntity from the agreement
 * the city screen starts. It passes that entity to CheckTimeActivity, then checks the department
 * screen's office and plate type and the agreement it leads to. The second test builds its own
 * entity and needs neither a server reset nor a login.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.login;
import static com.zenmetec.app.ui.activity.carplate.PlateSupport.open;
import static com.zenmetec.app.ui.activity.carplate.PlateSupport.text;
import static com.zenmetec.app.ui.activity.carplate.PlateSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.carplate.VehChooseCityActivity;
import com.zenmetec.app.ui.entity.Bean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The plate preselection's navigation screen with the offices open: the department screen shows the
 * first office and plate type, and submitting them leads to the preselection's agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseDepartmentTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void departmentIsSubmittedThenTheAgreementOpens() throws Exception {
		// This class has no @Before, so the reset and the login happen here.
		StubServer.reset();
		login();
		// The business type is set in this static field before the city screen starts.
		XuanHaoManager.businessType = "1001";
		open(VehChooseCityActivity.class).findViewById(R.id.btn_next).performClick();
		// The agreement's intent carries a Bean whose obj is the selection entity. It is reused to
		// open CheckTimeActivity directly, skipping the agreement.
		Bean index = (Bean) waitForScreen(ProtocolActivity.class).getIntent().getSerializableExtra("entity");

		CheckTimeActivity time = open(new Intent(RuntimeEnvironment.getApplication(), CheckTimeActivity.class)
				.putExtra("entity", (XhTotalEntity) index.getObj()));
		time.onNextStep(null);
		ChooseDepartment department = waitForScreen(ChooseDepartment.class);
		assertEquals("北京市公安局公安交通管理局车辆管理所", text(department, R.id.choose_tv));
		assertEquals("小型汽车", text(department, R.id.choose_car_tv));

		department.onNext(null);
		ProtocolActivity agreement = waitForScreen(ProtocolActivity.class);
		// The new agreement's "class" extra holds ChoosePlateActivity.
		assertEquals(ChoosePlateActivity.class, agreement.getIntent().getSerializableExtra("class"));
	}

	/** The selection time (1 s) runs out after the SMS check screen was left: nothing is shown on the closed screen. */
	@Test
	public void timeUpAfterTheSmsCheckWasLeftShowsNoDialog() throws Exception {
		XhTotalEntity entity = new XhTotalEntity();
		entity.two = new XuanHaoTwoBean();
		entity.two.xhsjmax = "1";
		// The screen is taken through pause, stop and destroy at once, so it is closed before its
		// 1 s timer can end.
		Robolectric.buildActivity(CheckShotMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				CheckShotMessageActivity.class).putExtra("entity", entity)).setup().pause().stop().destroy();
		// 1500 ms is longer than the 1 s limit. Idling the main looper afterwards runs anything
		// the timer posted.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// No dialog may have been shown after the screen was destroyed.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
