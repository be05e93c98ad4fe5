/*
 * Walks the new-car plate choice against StubServer, which starts once per class and is reset and
 * logged into before each test. detailsConfirmed drives the steps every test shares: menu, city,
 * agreement and the details form. It checks the form's own validation messages on the way and
 * returns the confirmation screen. The tests then go on to a random draw, a number typed on the
 * app's plate keyboard, or a new-energy plate type. The answer helper supplies picker results, and
 * key finds keyboard keys by their tag.
 */
package com.zenmetec.app.ui.activity.carplate;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.chooseplate.VehBrandListActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.LocalDate;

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
		// Before anything is typed, the owner, office and vehicle type are already filled in on
		// the form.
		assertEquals("张三", text(info, R.id.tv_syr));
		assertEquals("北京市公安局公安交通管理局车辆管理所", text(info, R.id.tv_cgs));
		assertEquals("小型汽车", text(info, R.id.tv_clzl));

		// An empty required field gets the app's own message and nothing is sent.
		info.findViewById(R.id.btn_next).performClick();
		// With every field empty, the first message is about the vehicle voucher.
		assertEquals("请选择车辆凭证", toast());

		type(info, R.id.tv_clpz, "机动车合格证书");
		type(info, R.id.et_zmsbh, "110001234567");
		type(info, R.id.tv_clpp, "大众");
		type(info, R.id.tv_clxh, "FV7146");
		// This identification code has 16 characters, one short, so the length check refuses it.
		type(info, R.id.et_clsbdh, "LSVAA2180E212345");
		info.findViewById(R.id.btn_next).performClick();
		assertEquals("车辆识别代号必须为17个字符", toast());

		// Adding "6" makes 17 characters and passes the check, and the details are then sent.
		type(info, R.id.et_clsbdh, "LSVAA2180E2123456");
		info.findViewById(R.id.btn_next).performClick();
		// The server's answer comes back in a dialog listing the details, and tapping "确定" in it
		// starts the confirmation screen.
		waitFor(() -> dialogText().contains("小型汽车"));
		tapInDialog("确定");
		return waitForScreen(VehPlateConfirmActivity.class);
	}

	@Test
	public void randomDrawThenConfirmWithSmsCode() throws Exception {
		VehPlateConfirmActivity confirm = detailsConfirmed();
		assertEquals("张三", text(confirm, R.id.tv_xm));
		assertEquals("LSVAA2180E2123456", text(confirm, R.id.tv_clsbdh));
		// The service note includes a date and time given by the server's data.
		assertTrue(text(confirm, R.id.tv_fwsm).contains("2026-12-01 08:30:00"));
		confirm.findViewById(R.id.btn_next).performClick();
		CheckPlateMessageActivity sms = waitForScreen(CheckPlateMessageActivity.class);
		sms.onNextStep(null);
		// An empty code is reported as an error on the code field itself, not as a toast.
		assertEquals("请输入验证码", String.valueOf(((EditText) sms.findViewById(R.id.mobile_verify_et)).getError()));
		typeSmsCode(sms);
		sms.onNextStep(null);
		VehPlateChooseActivity choose = waitForScreen(VehPlateChooseActivity.class);

		choose.findViewById(R.id.btn_first_start).performClick();
		GridView drawn = (GridView) choose.findViewById(R.id.gv_random_page);
		// The first draw fills the random grid with 6 plates.
		waitFor(() -> drawn.getAdapter().getCount() == 6);
		String picked = ((VehPlateRandomFragment.PlateSlot) drawn.getAdapter().getItem(1)).plate;
		// Clicking slot 1 moves its plate to the kept grid, where the test waits to see it in slot
		// 0. Slot 0 is then selected and confirmed.
		drawn.performItemClick(drawn.getAdapter().getView(1, null, drawn), 1, 1);
		GridView kept = (GridView) choose.findViewById(R.id.gv_pre_plate);
		waitFor(() -> picked.equals(((VehPlateRandomFragment.PlateSlot) kept.getAdapter().getItem(0)).plate));
		kept.performItemClick(kept.getAdapter().getView(0, null, kept), 0, 0);
		choose.findViewById(R.id.btn_confirm).performClick();

		VehPlateFinishActivity finish = waitForScreen(VehPlateFinishActivity.class);
		// The finished plate is the drawn number with the "京" prefix.
		assertEquals("京" + picked, text(finish, R.id.tv_cphm));
		assertEquals("LSVAA2180E2123456", text(finish, R.id.tv_clsbdh));
		assertEquals("张三", text(finish, R.id.tv_syr));
	}

	/** Taps a view that asks a screen for a result and answers it as that screen would. */
	private static void answer(Activity a, int viewId, Intent result) {
		// The click starts the picker, and its intent is taken from the started list so that the
		// result is delivered against it. This way the picker is never opened.
		a.findViewById(viewId).performClick();
		Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

	@Test
	public void newEnergyTypeIsNamedAndGetsItsBrandsModels() throws Exception {
		VehSectionActivity section = open(VehSectionActivity.class);
		section.findViewById(R.id.layout_xcxh).performClick();
		waitForScreen(VehChooseCityActivity.class).findViewById(R.id.btn_next).performClick();
		waitForScreen(ProtocolActivity.class).onRead(null);
		VehPlateInfoActivity info = waitForScreen(VehPlateInfoActivity.class);
		// Index 1 of the plate types is shown on the form as "小型新能源汽车".
		answer(info, R.id.tv_clzl, new Intent().putExtra("HPZL_INDEX", 1));
		assertEquals("小型新能源汽车", text(info, R.id.tv_clzl));
		// VehBrand is an inner class, so it needs an outer VehXHDefaultContactResult instance to
		// be created.
		VehXHDefaultContactResult.VehBrand brand = new VehXHDefaultContactResult().new VehBrand();
		brand.clpp = "丰田";
		answer(info, R.id.tv_clpp, new Intent().putExtra("ItemEntity", brand));
		// the brand's models load in the background into the selection the page carries
		waitFor(() -> ((XhTotalEntity) info.getIntent().getSerializableExtra("entity")).modelList != null);
		// the models offered are those of the brand chosen
		info.findViewById(R.id.tv_clxh).performClick();
		ListView rows = (ListView) waitForScreen(VehBrandListActivity.class).findViewById(R.id.common_listview);
		// The model list has 2 rows, and the row at index 1 carries the chosen brand.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("丰田", ((VehXHDefaultContactResult.VehBrand) rows.getAdapter().getItem(1)).clpp);

		// The remaining fields are typed directly, and the model is set by hand rather than picked
		// from the list.
		type(info, R.id.tv_clpz, "进口货物证明书");
		type(info, R.id.et_zmsbh, "JK2026778812");
		type(info, R.id.tv_clxh, "GTM7200");
		type(info, R.id.et_clsbdh, "JTDBT923771234567");
		info.findViewById(R.id.btn_next).performClick();
		waitFor(() -> dialogText().contains("小型新能源汽车"));
		tapInDialog("确定");
		VehPlateConfirmActivity confirm = waitForScreen(VehPlateConfirmActivity.class);
		assertEquals("小型新能源汽车", text(confirm, R.id.tv_hpzl));
	}

	/** The key of the app's plate keyboard that types the given character. */
	private static View key(View v, String c) {
		// Depth-first search for the view whose tag equals the character. It returns the first
		// match, or null if no view in the tree has that tag.
		if (c.equals(v.getTag())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View k = key(((ViewGroup) v).getChildAt(i), c);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	/** From the details to the own choice (自编选号) page with its keyboard open. */
	private VehPlateManuallyFragment ownChoice() throws Exception {
		VehPlateConfirmActivity confirm = detailsConfirmed();
		confirm.findViewById(R.id.btn_next).performClick();
		CheckPlateMessageActivity sms = waitForScreen(CheckPlateMessageActivity.class);
		typeSmsCode(sms);
		sms.onNextStep(null);
		VehPlateChooseActivity choose = waitForScreen(VehPlateChooseActivity.class);
		choose.findViewById(R.id.rb_veh_manually).performClick();
		VehPlateManuallyFragment own = null;
		// The fragment list is scanned for the own-choice page. If there are several, the last one
		// found is kept.
		for (Fragment f : choose.getSupportFragmentManager().getFragments()) {
			if (f instanceof VehPlateManuallyFragment) {
				own = (VehPlateManuallyFragment) f;
			}
		}
		// A copy that is never reassigned, so the lambda below may capture it.
		VehPlateManuallyFragment typing = own;
		// Nothing typed yet: the app's own message, nothing is sent.
		own.getView().findViewById(R.id.btn_confirm).performClick();
		assertEquals("请确认至少编辑一个完整号牌", toast());
		own.getView().findViewById(R.id.tv_number).performClick();
		// The keyboard is ready once an enabled "A" key exists in it.
		waitFor(() -> key(typing.keyboardView, "A") != null && key(typing.keyboardView, "A").isEnabled());
		return own;
	}

	private static void typeOwn(VehPlateManuallyFragment own, String plate) throws Exception {
		// split("") gives one string per character, so "AB39Q8" means six key clicks. A character
		// with no key makes key return null, and its click throws.
		for (String c : plate.split("")) {
			key(own.keyboardView, c).performClick();
		}
		assertEquals(plate, ((TextView) own.getView().findViewById(R.id.tv_number)).getText().toString());
		own.getView().findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void numberOfMyOwnIsCheckedThenChosenAndKept() throws Exception {
		typeOwn(ownChoice(), "AB39Q8");
		VehPlateFinishActivity finish = waitForScreen(VehPlateFinishActivity.class);
		assertEquals("京AB39Q8", text(finish, R.id.tv_cphm));
		// confirmed now, valid for some days after
		assertTrue(text(finish, R.id.tv_yxsj).startsWith(LocalDate.now().toString()));
		// Both values are compared as strings, which orders dates written in the same yyyy-MM-dd
		// form.
		assertTrue(text(finish, R.id.tv_hpyxq).compareTo(text(finish, R.id.tv_yxsj)) > 0);

		// 新车选号 again: the selection is kept, the invoice of its car is asked for
		VehChooseCityActivity city = open(VehChooseCityActivity.class);
		city.findViewById(R.id.btn_next).performClick();
		VehUploadInvoiceActivity invoice = waitForScreen(VehUploadInvoiceActivity.class);
		assertEquals("LSVAA2180E2123456", text(invoice, R.id.tv_clsbdh));
	}

	@Test
	public void numberOfMyOwnNotOfTheTypesFormIsRefused() throws Exception {
		VehPlateManuallyFragment own = ownChoice();
		// a plate of another office's letter: refused by the check, one try less
		typeOwn(own, "BB39Q8");
		waitFor(() -> dialogText().contains("不可选"));
		// After one refused plate, the try counter on the page reads "2".
		assertEquals("2", ((TextView) own.getView().findViewById(R.id.tv_zbcs)).getText().toString());
	}
}
