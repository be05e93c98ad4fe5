/*
 * Drives the violation-handling screens under Robolectric against a StubServer started once for
 * the class. Most tests log in, open a screen, then wait for the server's reply to fill a list or
 * start the next activity before asserting on the text shown. The choose helper chains the
 * unhandled list, the notice and the confirm page, and two tests build on it. The other tests open
 * a single screen, build an adapter by hand, or recreate an activity to check that it still works.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.qrText;
import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenmetec.app.services.entity.violation.SurveilConfirmCashier;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;
import com.zenmetec.app.services.entity.violation.SurveilInfoBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BlankAvtivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Handling violations: one record chosen, the notice read, the handling confirmed; the handling
 * record and its decision; the places to handle them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the decision's QR code is read from its pixels
@RunWith(RobolectricTestRunner.class)
public class VehIllegalHandleTest {

	/**
	 * The server is started once for the whole class and never reset here, so every test in this
	 * class shares the same server state.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** Opens the car's unhandled list, chooses the record at the place, reads the notice: the confirm page. */
	private static VehIllegalHandle4CheckboxActivity choose(String place) throws Exception {
		// The host activity is kept because pressing handle later either finishes it or starts the
		// notice, and the wait below watches for either one.
		Fragment wfjl = unhandled();
		ListView list = (ListView) wfjl.getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		Activity handle = wfjl.getActivity();
		// Handle is pressed with nothing ticked, and the press must be refused with a toast; this
		// proves that the second press acts on the selection.
		wfjl.getView().findViewById(R.id.handle_btn).performClick();
		assertEquals("您还没有选择要处理的违法。", lastToast().trim());

		// Every row whose text includes the place is ticked, so a place shared by several rows
		// selects all of them, and no match selects nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row just so its text can be read.
			if (texts(list.getAdapter().getView(i, null, list)).contains(place)) {
				// performItemClick with a null view still reaches the list's item-click listener,
				// which records the choice.
				list.performItemClick(null, i, 0);
			}
		}
		wfjl.getView().findViewById(R.id.handle_btn).performClick();
		waitFor(() -> handle.isFinishing() || shadowOf(handle).peekNextStartedActivity() != null);
		ProtocolActivity notice = follow(ProtocolActivity.class);
		// onRead is called directly, as the read control would call it, so the notice starts the
		// confirm page that is awaited next.
		notice.onRead(null);
		waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
		return follow(VehIllegalHandle4CheckboxActivity.class);
	}

	@Test
	public void chosenRecordIsConfirmedAndHandled() throws Exception {
		login();
		VehIllegalHandle4CheckboxActivity confirm = choose("长安街与东单路口");
		String shown = texts(confirm.findViewById(R.id.veh_checkbox_body_layout));
		// Only the chosen record may be listed: the other place from the same unhandled list must
		// be absent.
		assertTrue(shown, shown.contains("长安街与东单路口") && !shown.contains("二环路安定门桥"));
		((CheckBox) confirm.findViewById(R.id.agree_cb)).setChecked(true);
		// The agreement tick is what enables confirm, so this checks that link before confirming.
		assertTrue(confirm.findViewById(R.id.confirm_btn).isEnabled());
		confirm.confirmAndPay(null);
		waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		// This record leads to the no-pay page, not the channel choice reached in the online test,
		// and that page must name the office and the new number.
		VelIllegaHandleNoPayPlatform done = follow(VelIllegaHandleNoPayPlatform.class);
		shown = texts(done.findViewById(R.id.veh_checkbox_body_layout));
		assertTrue(shown, shown.contains("东城交通支队") && shown.contains("1101013000000001"));

		// handled: listed in the handling record, after the data file's orders
		VehIllegalHandleCljlActivity record = open(VehIllegalHandleCljlActivity.class,
				new Intent().putExtra("hphm", "京A12345").putExtra("hpzl", "02"));
		ListView orders = (ListView) record.findViewById(R.id.list_view);
		// A count above two means the new order has arrived after the orders the server starts
		// with.
		waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 2);
		// With a limit of 3 the split makes at most three parts, and the last part holds every row
		// from the third on, so the check passes wherever the new order sits after the first two.
		assertTrue(rows(orders).split("\n", 3)[2].contains("1101013000000001"));
	}

	@Test
	public void recordWithoutPointsIsChosenAsZeroPoints() throws Exception {
		login();
		Fragment wfjl = unhandled();
		ListView list = (ListView) wfjl.getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains("长安街与东单路口")) {
				((SurveilInfoBean) list.getAdapter().getItem(i)).setWfjfs("");
				list.performItemClick(null, i, 0);
			}
		}
		assertEquals("马上处理(0分)", texts(wfjl.getView().findViewById(R.id.handle_btn)).trim());
	}

	@Test
	public void onlinePayableRecordReachesItsPaymentUnpaid() throws Exception {
		login();
		VehIllegalHandle4CheckboxActivity confirm = choose("朝阳路大黄庄路口");
		((CheckBox) confirm.findViewById(R.id.agree_cb)).setChecked(true);
		confirm.confirmAndPay(null);
		VehIllegalSelectPayActivity pay = follow(VehIllegalSelectPayActivity.class);
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// reads it.
		pay.goToPay(null);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent page = shadowOf(pay).getNextStartedActivity();
		assertEquals(VehIllegaHandlePayActivity.class.getName(), page.getComponent().getClassName());
		// Only the end of the uri is checked, so the test holds whatever host the server address
		// supplies.
		assertTrue(page.getStringExtra("uri").endsWith("/m/static/page/12123.html"));
	}

	@Test
	public void handlingRecordOpensTheDecision() throws Exception {
		login();
		VehIllegalHandleCljlActivity record = open(VehIllegalHandleCljlActivity.class,
				new Intent().putExtra("hphm", "京A12345").putExtra("hpzl", "02"));
		ListView list = (ListView) record.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row).contains("110101200000001"));
		// The receipt number inside the row is tapped, not the row itself, to open the decision.
		row.findViewById(R.id.illegal_receipt_number).performClick();

		VehIllegaHandleJdsDetail decision = follow(VehIllegaHandleJdsDetail.class);
		// The decision's fields fill in after the page opens, so the wait checks the party name
		// before the other fields are read.
		waitFor(() -> texts(decision.findViewById(R.id.bcfr_tv)).contains("张三"));
		assertTrue(texts(decision.findViewById(R.id.wfdd_tv)).contains("长安街与东单路口"));
		assertEquals("2026-11-02 08:30:00", texts(decision.findViewById(R.id.wfsj_tv)).trim());
		ImageView qr = (ImageView) decision.findViewById(R.id.qr_code_img);
		// The QR bitmap arrives later than the text, and qrText reads it back from its pixels,
		// which needs the NATIVE graphics mode set on the class.
		waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
		assertEquals("110101200000001", qrText(((BitmapDrawable) qr.getDrawable()).getBitmap()));
	}

	@Test
	public void placesToHandleAreListedAndShownOnTheMap() throws Exception {
		login();
		VehIllegaHandleGetBankOrWfclwdList places = open(VehIllegaHandleGetBankOrWfclwdList.class,
				new Intent().putExtra("wdlxdm", VehIllegaHandleGetBankOrWfclwdList.VIOLATION_TYPE_CODE).putExtra("fzjg", "京A"));
		ListView list = (ListView) places.findViewById(R.id.veh_illegal_checkbox_cljl_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertTrue(rows(list).contains("东城交通支队违法处理站"));
		// toRight is called directly and must start the map screen, which is checked by its class
		// name as a string.
		places.toRight(null);
		assertEquals("com.zenmetec.app.ui.activity.pointMap.GuideStationActivity",
				shadowOf(places).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void orderWithoutDetailsIsListed() throws Exception {
		IllegalReceiptAdapter adapter = new IllegalReceiptAdapter(RuntimeEnvironment.getApplication());
		SurveilOrderResult<SurveilOrderBean> order = new SurveilOrderResult<SurveilOrderBean>();
		order.setDdh("1101010000000009");
		// An empty details list is the edge case here: getView must still build a row for the
		// order.
		order.setDetails(new ArrayList<SurveilOrderBean>());
		adapter.setReceipts(new ArrayList<SurveilOrderResult<SurveilOrderBean>>(Arrays.asList(order)));
		assertTrue(adapter.getView(0, null, null) != null);
	}

	@Test
	public void processedTabShowsItsNoticeAfterTheScreenIsRecreated() throws Exception {
		login();
		VehIllegalHandleEntity car = new VehIllegalHandleEntity();
		car.setHphm("京A12345");
		car.setHpzl("02");
		ActivityController<VehIllegalHandle4OneCarActivity> screen = Robolectric.buildActivity(VehIllegalHandle4OneCarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VehIllegalHandle4OneCarActivity.class).putExtra("entity", car)).setup();
		// The activity is recreated before the tab is switched, so the tab's listener and its
		// dialog must work on the new instance.
		screen.recreate();
		((RadioButton) screen.get().findViewById(R.id.veh_illegal_handle_cljl_rb)).setChecked(true);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("以缴费页面显示记分和应缴金额为准"));
	}

	@Test
	public void paymentWithoutChannelsAsksForOne() throws Exception {
		login();
		SurveilConfirmResult confirm = new SurveilConfirmResult();
		// With an empty cashier list there is no channel to pick, so goToPay must stop at a toast.
		confirm.setCashiers(new ArrayList<SurveilConfirmCashier>());
		VehIllegalSelectPayActivity pay = open(VehIllegalSelectPayActivity.class,
				new Intent().putExtra("surveilConfirmResult", confirm).putExtra("ljfkje", 200).putExtra("fzjg", "京A"));
		pay.goToPay(null);
		assertEquals("请选择缴款渠道", lastToast().trim());
	}

	@Test
	public void failureReasonsScreenKeepsItsTextWhenRecreated() {
		// A bare activity serves as the caller; launch queues an intent there, and the next line
		// turns it into a real BlankAvtivity.
		Activity record = Robolectric.buildActivity(Activity.class).setup().get();
		TextView reasons = new TextView(record);
		reasons.setText("如有疑问，请与当地车管所联系。");
		BlankAvtivity.launch(record, "处罚凭证", reasons);
		ActivityController<BlankAvtivity> screen = Robolectric.buildActivity(BlankAvtivity.class, shadowOf(record).getNextStartedActivity()).setup();
		// After recreate, the view that was handed to launch must still be shown in the new
		// instance's window.
		screen.recreate();
		assertTrue(texts(screen.get().getWindow().getDecorView()).contains("如有疑问"));
	}

	@Test
	public void twoFailureReasonsScreensOpenedInTurnBothClose() {
		Activity record = Robolectric.buildActivity(Activity.class).setup().get();
		BlankAvtivity.launch(record, "处罚凭证", new TextView(record));
		// Each intent is taken right after its launch, so each controller gets its own intent.
		ActivityController<BlankAvtivity> first = Robolectric.buildActivity(BlankAvtivity.class, shadowOf(record).getNextStartedActivity()).setup();
		BlankAvtivity.launch(record, "处罚凭证", new TextView(record));
		ActivityController<BlankAvtivity> second = Robolectric.buildActivity(BlankAvtivity.class, shadowOf(record).getNextStartedActivity()).setup();
		// The second screen is destroyed before the first, and the first must still reach
		// destroyed afterward.
		second.pause().stop().destroy();
		first.pause().stop().destroy();
		assertTrue(first.get().isDestroyed());
	}
}
