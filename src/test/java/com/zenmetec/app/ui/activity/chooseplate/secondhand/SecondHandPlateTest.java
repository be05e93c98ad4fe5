package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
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
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/** A plate for a second-hand car: vehicle and seller details checked and submitted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR codes are read from their pixels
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
		info.findViewById(R.id.btn_next).performClick();
		assertEquals("请填写卖方身份证明号码", toast());

		type(info, R.id.et_mfsfzmhm, "110101198001011111");
		type(info, R.id.et_mfxm, "李四");
		info.findViewById(R.id.btn_next).performClick();
		waitFor(() -> dialogText().contains("小型汽车"));
		tapInDialog("确定");
		VehPlateConfirmActivity confirm = waitForScreen(VehPlateConfirmActivity.class);
		assertEquals("LFV3A23C9H3098765", text(confirm, R.id.tv_clsbdh));
		assertEquals("110012345678", text(confirm, R.id.tv_zmsbh));
		// the plate's validity, as the confirmation gives it (30 days on)
		assertTrue(text(confirm, R.id.tv_fwsm).endsWith("号牌有效期：" + java.time.LocalDate.now().plusDays(30)));
		assertEquals(1, StubServer.records("applications").size());
	}

	/** A drawn plate is confirmed in its own business, shown as a QR code of it; a plate not drawn is refused. */
	@Test
	public void drawnPlatesAreConfirmedPerBusinessEachWithItsQrCode() throws Exception {
		StubServer.reset();
		login();
		XuanHaoManager plates = Manager.INSTANCE.create(XuanHaoManager.class);
		XuanHaoManager.businessType = "1022";
		String secondHand = plates.drawLottery(new VehLotteryParam()).dxhp.split(",")[0];
		try {
			plates.getConfirmRandomHphm("AZZZZ9");
			fail("a plate not drawn was confirmed");
		} catch (ServiceResultException refused) {
			assertTrue(refused.getMessage().contains("AZZZZ9"));
		}
		XhTotalEntity done = new XhTotalEntity();
		done.three = plates.getConfirmRandomHphm(secondHand);
		// its finished page offers no collection booking (a new-energy change's alone)
		VehPlateFinishActivity finish = open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				VehPlateFinishActivity.class).putExtra("entity", done));
		assertEquals(android.view.View.GONE, finish.findViewById(R.id.btn_next).getVisibility());

		// the new car's selection is its own: not begun yet (one), not the second-hand car's invoice
		XuanHaoManager.businessType = "1001";
		assertTrue(plates.getIndexInfo() instanceof XuanHaoOneBean);
		String newCar = plates.drawLottery(new VehLotteryParam()).dxhp.split(",")[1];
		plates.getConfirmRandomHphm(newCar);
		assertEquals("京" + secondHand + "|02", qrText(plates.createBarcode(secondHand, "02")));
		assertEquals("京" + newCar + "|02", qrText(plates.createBarcode(newCar, "02")));
	}
}
