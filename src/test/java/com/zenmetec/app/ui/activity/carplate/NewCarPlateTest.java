package com.zenmetec.app.ui.activity.carplate;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Choosing a plate for a new car: city, office and vehicle details, the agreement, then a random
 * draw, an SMS code and the finished choice.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarPlateTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void signIn() throws Exception {
		StubServer.reset();
		login();
	}

	/** From the business menu to the confirmation of the details the server accepted. */
	private VehPlateConfirmActivity detailsConfirmed() throws Exception {
		VehSectionActivity section = open(VehSectionActivity.class);
		section.findViewById(R.id.layout_xcxh).performClick();
		VehChooseCityActivity city = waitForScreen(VehChooseCityActivity.class);
		city.findViewById(R.id.btn_next).performClick();
		ProtocolActivity protocol = waitForScreen(ProtocolActivity.class);
		protocol.onRead(null);
		VehPlateInfoActivity info = waitForScreen(VehPlateInfoActivity.class);
		assertEquals("张三", text(info, R.id.tv_syr));
		assertEquals("北京市公安局公安交通管理局车辆管理所", text(info, R.id.tv_cgs));
		assertEquals("小型汽车", text(info, R.id.tv_clzl));

		// An empty required field gets the app's own message and nothing is sent.
		info.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择车辆凭证", toast());

		type(info, R.id.tv_clpz, "机动车合格证书");
		type(info, R.id.et_zmsbh, "110001234567");
		type(info, R.id.tv_clpp, "大众");
		type(info, R.id.tv_clxh, "FV7146");
		type(info, R.id.et_clsbdh, "LSVAA2180E212345");
		info.findViewById(R.id.btn_next).performClick();
		assertEquals("车辆识别代号必须为17个字符", toast());

		type(info, R.id.et_clsbdh, "LSVAA2180E2123456");
		info.findViewById(R.id.btn_next).performClick();
		waitFor(() -> dialogText().contains("小型汽车"));
		tapInDialog("确定");
		VehPlateConfirmActivity confirm = waitForScreen(VehPlateConfirmActivity.class);
		assertEquals(1, StubServer.records("applications").size());
		return confirm;
	}

	@Test
	public void detailsAreCheckedAndSubmitted() throws Exception {
		VehPlateConfirmActivity confirm = detailsConfirmed();
		assertEquals("张三", text(confirm, R.id.tv_xm));
		assertEquals("LSVAA2180E2123456", text(confirm, R.id.tv_clsbdh));
		assertTrue(text(confirm, R.id.tv_fwsm).contains("2026-12-01 08:30:00"));
	}

	@Test
	public void randomDrawThenConfirmWithSmsCode() throws Exception {
		VehPlateConfirmActivity confirm = detailsConfirmed();
		confirm.findViewById(R.id.btn_next).performClick();
		CheckPlateMessageActivity sms = waitForScreen(CheckPlateMessageActivity.class);
		sms.onNextStep(null);
		assertEquals("请输入验证码", String.valueOf(((EditText) sms.findViewById(R.id.mobile_verify_et)).getError()));
		typeSmsCode(sms);
		sms.onNextStep(null);
		VehPlateChooseActivity choose = waitForScreen(VehPlateChooseActivity.class);

		choose.findViewById(R.id.btn_first_start).performClick();
		GridView drawn = (GridView) choose.findViewById(R.id.gv_random_page);
		waitFor(() -> drawn.getAdapter().getCount() == 6);
		String picked = ((VehPlateRandomFragment.PlateSlot) drawn.getAdapter().getItem(1)).plate;
		drawn.performItemClick(drawn.getAdapter().getView(1, null, drawn), 1, 1);
		GridView kept = (GridView) choose.findViewById(R.id.gv_pre_plate);
		waitFor(() -> picked.equals(((VehPlateRandomFragment.PlateSlot) kept.getAdapter().getItem(0)).plate));
		kept.performItemClick(kept.getAdapter().getView(0, null, kept), 0, 0);
		choose.findViewById(R.id.btn_confirm).performClick();

		VehPlateFinishActivity finish = waitForScreen(VehPlateFinishActivity.class);
		assertEquals("京" + picked, text(finish, R.id.tv_cphm));
		assertEquals("LSVAA2180E2123456", text(finish, R.id.tv_clsbdh));
		assertEquals("张三", text(finish, R.id.tv_syr));
	}

	/** The key of the app's plate keyboard that types the given character. */
	private static android.view.View key(android.view.View v, String c) {
		if (c.equals(v.getTag())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View k = key(((android.view.ViewGroup) v).getChildAt(i), c);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	@Test
	public void numberOfMyOwnIsCheckedThenChosen() throws Exception {
		VehPlateConfirmActivity confirm = detailsConfirmed();
		confirm.findViewById(R.id.btn_next).performClick();
		CheckPlateMessageActivity sms = waitForScreen(CheckPlateMessageActivity.class);
		typeSmsCode(sms);
		sms.onNextStep(null);
		VehPlateChooseActivity choose = waitForScreen(VehPlateChooseActivity.class);
		choose.findViewById(R.id.rb_veh_manually).performClick();
		VehPlateManuallyFragment own = null;
		for (android.support.v4.app.Fragment f : choose.getSupportFragmentManager().getFragments()) {
			if (f instanceof VehPlateManuallyFragment) {
				own = (VehPlateManuallyFragment) f;
			}
		}
		android.view.View page = own.getView();

		// Nothing typed yet: the app's own message, nothing is sent.
		page.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请确认至少编辑一个完整号牌", toast());

		page.findViewById(R.id.tv_number).performClick();
		VehPlateManuallyFragment typing = own;
		waitFor(() -> key(typing.keyboardView, "A") != null && key(typing.keyboardView, "A").isEnabled());
		for (String c : new String[] { "A", "B", "3", "9", "Q", "1" }) {
			waitFor(() -> key(typing.keyboardView, c).isEnabled());
			key(typing.keyboardView, c).performClick();
		}
		assertEquals("AB39Q1", ((android.widget.TextView) page.findViewById(R.id.tv_number)).getText().toString());
		page.findViewById(R.id.btn_confirm).performClick();
		VehPlateFinishActivity finish = waitForScreen(VehPlateFinishActivity.class);
		assertEquals("京AB39Q1", text(finish, R.id.tv_cphm));
	}
}
