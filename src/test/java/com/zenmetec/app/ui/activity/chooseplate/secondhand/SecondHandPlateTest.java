/*
 * Covers the second-hand transfer plate in two tests. The first walks from the section screen
 * through the city screen, the notice and the details form to the confirmation. It checks the
 * form's validation message, the details carried to the confirmation, the 30-day validity and the
 * one application record the server keeps. The second builds an XhTotalEntity by hand and opens
 * the finish screen from an intent, with no server call. It checks that the next button is hidden
 * for business type "1022" even though record.sfyy is "1".
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehxhComleteBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.carplate.VehChooseCityActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateConfirmActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateFinishActivity;
import com.zenmetec.app.ui.activity.carplate.VehSectionActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubs.server.StubServer;

/** A plate for a second-hand car: vehicle and seller details checked and submitted. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandPlateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void vehicleAndSellerDetailsAreSubmitted() throws Exception {
		StubServer.reset();
		login();
		VehSectionActivity section = open(VehSectionActivity.class);
		// The second-hand transfer entry leads to the city screen with its own title.
		section.findViewById(R.id.layout_esczy).performClick();
		VehChooseCityActivity city = waitForScreen(VehChooseCityActivity.class);
		assertEquals("二手车转移登记选号", city.getTitleText());
		city.findViewById(R.id.btn_next).performClick();
		ProtocolActivity protocol = waitForScreen(ProtocolActivity.class);
		protocol.onRead(null);
		VehShPlateInfoActivity info = waitForScreen(VehShPlateInfoActivity.class);
		assertEquals("张三", text(info, R.id.tv_syr));
		assertEquals("A居民身份证", text(info, R.id.tv_mfsfzmmc));

		type(info, R.id.et_djzsbh, "110012345678");
		type(info, R.id.et_clsbdh, "LFV3A23C9H3098765");
		// With the registration number and vehicle identification number typed but no seller ID
		// number, next stops at a toast asking for the seller's ID number.
		info.findViewById(R.id.btn_next).performClick();
		assertEquals("请填写卖方身份证明号码", toast());

		type(info, R.id.et_mfsfzmhm, "110101198001011111");
		type(info, R.id.et_mfxm, "李四");
		info.findViewById(R.id.btn_next).performClick();
		// The vehicle type dialog must be confirmed before the confirmation screen opens.
		waitFor(() -> dialogText().contains("小型汽车"));
		tapInDialog("确定");
		VehPlateConfirmActivity confirm = waitForScreen(VehPlateConfirmActivity.class);
		assertEquals("LFV3A23C9H3098765", text(confirm, R.id.tv_clsbdh));
		assertEquals("110012345678", text(confirm, R.id.tv_zmsbh));
		// the plate's validity, as the confirmation gives it (30 days on)
		assertTrue(text(confirm, R.id.tv_fwsm).endsWith("号牌有效期：" + LocalDate.now().plusDays(30)));
		// Reset at the start of the test makes this the only application record.
		assertEquals(1, StubServer.records("applications").size());
	}

	/** A second-hand car's finished page offers no collection booking (a new-energy change's alone). */
	@Test
	public void theFinishedPageOffersNoCollectionBooking() throws Exception {
		// The static business type decides how the finish screen treats the entity, so it is set
		// before the screen opens.
		XuanHaoManager.businessType = "1022";
		XhTotalEntity done = new XhTotalEntity();
		done.three = new XuanHaoThreeBean();
		done.three.record = new VehxhComleteBean();
		done.three.record.sfyy = "1";
		// The hand-built entity travels as the "entity" extra, the way the finish screen receives
		// it.
		VehPlateFinishActivity finish = open(new Intent(RuntimeEnvironment.getApplication(), VehPlateFinishActivity.class).putExtra("entity", done));
		assertEquals(View.GONE, finish.findViewById(R.id.btn_next).getVisibility());
	}
}
