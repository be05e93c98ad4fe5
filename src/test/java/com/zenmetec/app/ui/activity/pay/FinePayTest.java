/*
 * Drives the fine-payment screens in Robolectric against StubServer using ViolationSupport's
 * helpers. Each test logs in, opens or follows a screen, then polls with waitFor until the
 * server's answer shows. StubServer runs for the whole class and is not reset between tests, so
 * all three tests read the same server data. Screens the app starts are taken with follow, which
 * consumes the next started intent and checks its class.
 */
package com.zenmetec.app.ui.activity.pay;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.home.Home1Activity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandlePayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Paying fines: the unpaid decisions listed, two chosen and confirmed with their total, a channel
 * chosen and its payment page opened; the pay record, still unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FinePayTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void unpaidFinesAreConfirmedAndAChannelOpensThePayment() throws Exception {
		login();
		// the home grid's fine payment (item 72)
		Home1Activity home = open(Home1Activity.class, new Intent());
		// The tag is the boxed Integer 72, and findViewWithTag compares with equals, so the grid
		// item must carry an Integer tag, not the string "72".
		home.findViewById(R.id.home_main_bottom_ll).findViewWithTag(72).performClick();
		// peekNextStartedActivity leaves the intent in place, so follow on the next line can still
		// take it.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		VehIllegalListActivity unpaid = follow(VehIllegalListActivity.class);
		ListView list = ((PullToRefreshListView) unpaid.findViewById(R.id.veh_illegal_list_layout)).getRefreshableView();
		// More than two rows are needed because rows 1 and 2 are chosen below.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		unpaid.findViewById(R.id.confirm_btn).performClick();
		// With no row chosen, confirm only shows this toast; trim drops the space that texts adds
		// after each TextView.
		assertEquals("请选择需要处理的罚款记录", lastToast().trim());

		list.performItemClick(null, 1, 0);
		list.performItemClick(null, 2, 0);
		unpaid.findViewById(R.id.confirm_btn).performClick();
		waitFor(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
		ProtocolActivity notice = follow(ProtocolActivity.class);
		notice.onRead(null);

		VehIllegalConfirmActivity confirm = follow(VehIllegalConfirmActivity.class);
		CheckBox agree = (CheckBox) confirm.findViewById(R.id.agree_cb);
		// The label is passed as the message, so a failed check shows the total the label did
		// carry.
		assertTrue(agree.getText().toString(), agree.getText().toString().contains("365.50元"));
		agree.setChecked(true);
		confirm.confirmAndPay(null);
		waitFor(confirm::isFinishing);

		VehIllegalSelectChannelActivity channel = follow(VehIllegalSelectChannelActivity.class);
		assertTrue(rows((ListView) channel.findViewById(R.id.veh_title_listview)).contains("365.50元"));
		assertTrue(rows((ListView) channel.findViewById(R.id.veh_select_pay_listview)).contains("银联在线支付"));
		channel.goToPay(null);
		waitFor(channel::isFinishing);
		// This takes the intent the channel screen started when goToPay finished it; the intent is
		// only checked, not started.
		Intent pay = shadowOf(channel).getNextStartedActivity();
		assertEquals(VehIllegaHandlePayActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getStringExtra("uri").endsWith("/m/static/page/12123.html"));
	}

	@Test
	public void aFineIsFoundByItsDecisionNumber() throws Exception {
		login();
		VehIllegalPayActivity search = open(VehIllegalPayActivity.class, new Intent());
		EditText number = (EditText) search.findViewById(R.id.veh_illegal_pay_search_et);
		number.setText("110101100000000");
		search.findViewById(R.id.veh_illegal_pay_search_img).performClick();
		// A 15-digit number is refused with a toast right on the click, so this assertion needs no
		// waitFor.
		assertEquals("决定书编号必须16位", lastToast().trim());

		number.setText("1101011000000003");
		search.findViewById(R.id.veh_illegal_pay_search_img).performClick();
		TextView plate = (TextView) search.findViewById(R.id.hphm_textView);
		// The 16-digit number is looked up, and the plate field is polled until it shows the
		// result.
		waitFor(() -> "京B6789X".equals(plate.getText().toString()));
		assertEquals("100 元", ((TextView) search.findViewById(R.id.fkje_textView)).getText().toString());

		number.setText("1101019999999999");
		search.findViewById(R.id.veh_illegal_pay_search_img).performClick();
		// A number the server does not know makes nothingView visible.
		waitFor(() -> search.findViewById(R.id.nothingView).getVisibility() == View.VISIBLE);
	}

	@Test
	public void payRecordListsTheOrdersAsUnpaid() throws Exception {
		login();
		VehIllegalPayRecordActivity record = open(VehIllegalPayRecordActivity.class, new Intent());
		ListView list = (ListView) record.findViewById(R.id.list_view);
		// rows renders every adapter row through getView, so rows off screen are checked too.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		String shown = rows(list);
		assertTrue(shown, shown.contains("110101200000001") && shown.contains("待缴款"));
	}
}
