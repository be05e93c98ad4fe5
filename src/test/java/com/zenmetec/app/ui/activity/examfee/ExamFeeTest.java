/*
 * Drives the exam-fee screens with Robolectric against StubServer. The server is started once for
 * the class, then reset and logged into before each test. One test first taps the pay buttons with
 * nothing chosen and checks each refusal, then picks a fee and follows the chain of started
 * activities to the payment page. Another opens the paid tab and its ticket. The last pays two
 * fees, then makes a paid-list row built for the two-fee order be reused for the one-fee order.
 */
package com.zenmetec.app.ui.activity.examfee;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Exam fees: the unpaid list, paying selected fees through a channel, the paid list and its ticket. */
@RunWith(RobolectricTestRunner.class)
public class ExamFeeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void logIn() throws Exception {
		// Server data is reset before each login because paying changes which fees are listed as
		// paid, as the last test relies on.
		StubServer.reset();
		login();
	}

	@Test
	public void payUnpaidFeesThroughAChannel() throws Exception {
		ExamPaymentListActivity fees = open(ExamPaymentListActivity.class);
		// The wait for the first fee's row means the toast checked next comes from an empty
		// selection, not from a list that has not loaded yet.
		waitFor(() -> texts(fees.findViewById(R.id.veh_illegal_checkbox_wfjl_listview)).contains("科目一考试费"));
		tapText(fees, "去缴费");
		assertEquals("请选择要缴纳的费用", lastToast());
		tapItem(fees, R.id.veh_illegal_checkbox_wfjl_listview, "科目二考试费");
		tapText(fees, "去缴费");

		ExamPaymentChannelActivity channel = open(waitForStarted(ExamPaymentChannelActivity.class));
		// The total covers only the one fee tapped in the list, so it changes if the amount served
		// for that fee changes.
		assertEquals("合计：160.00 元", text(channel, R.id.zje_textView));
		waitFor(() -> ((ListView) channel.findViewById(R.id.veh_select_pay_listview)).getCount() == 2);
		tapText(channel, "确认支付");
		assertEquals("请选择支付渠道", lastToast());
		tapItem(channel, R.id.veh_select_pay_listview, "支付宝");
		tapText(channel, "确认支付");
		Intent pay = waitForStarted(ExamGotoPayActivity.class);
		assertTrue(pay.getStringExtra("uri").endsWith("/m/static/page/12123.html"));
	}

	@Test
	public void paidFeesShowTheirTicket() throws Exception {
		ExamPaymentListActivity fees = open(ExamPaymentListActivity.class);
		tapText(fees, "已缴费");
		waitFor(() -> texts(fees.getWindow().getDecorView()).contains("支付完成"));
		tapText(fees, "查看凭证");
		ExamPaymentTicketActivity ticket = open(waitForStarted(ExamPaymentTicketActivity.class));
		assertEquals("D2026111500001", text(ticket, R.id.zfddh_textView));
		assertEquals("50元", text(ticket, R.id.zje_textView));
	}

	/** A paid-list row reused from a two-fee order for a one-fee order shows that order's fee only. */
	@Test
	public void reusedPaidRowShowsOnlyItsOwnFees() throws Exception {
		ExamPaymentListActivity fees = open(ExamPaymentListActivity.class);
		waitFor(() -> texts(fees.findViewById(R.id.veh_illegal_checkbox_wfjl_listview)).contains("科目一考试费"));
		tapItem(fees, R.id.veh_illegal_checkbox_wfjl_listview, "科目一考试费");
		tapItem(fees, R.id.veh_illegal_checkbox_wfjl_listview, "科目二考试费");
		tapText(fees, "去缴费");
		ExamPaymentChannelActivity channel = open(waitForStarted(ExamPaymentChannelActivity.class));
		waitFor(() -> ((ListView) channel.findViewById(R.id.veh_select_pay_listview)).getCount() == 2);
		tapItem(channel, R.id.veh_select_pay_listview, "支付宝");
		tapText(channel, "确认支付");
		waitForStarted(ExamGotoPayActivity.class);

		ExamPaymentListActivity paid = open(ExamPaymentListActivity.class);
		tapText(paid, "已缴费");
		waitFor(() -> texts(paid.getWindow().getDecorView()).contains("支付中"));
		// The paid list is inside an ExamPaymentFragment, not the activity's own layout, so the
		// fragment manager is searched for it. If no such fragment exists, list stays null and the
		// adapter call below throws.
		ListView list = null;
		for (Fragment f : paid.getSupportFragmentManager().getFragments()) {
			if (f instanceof ExamPaymentFragment) {
				list = (ListView) f.getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
			}
		}
		ListAdapter adapter = list.getAdapter();
		// These are the row positions of the one-fee order, found by its order number, and of the
		// order listing both fees. Each stays -1 when its row is not found.
		int one = -1, two = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			String row = texts(adapter.getView(i, null, list));
			if (row.contains("D2026111500001")) {
				one = i;
			} else if (row.contains("科目一考试费") && row.contains("科目二考试费")) {
				two = i;
			}
		}
		// The one-fee order's row is built with the two-fee row handed in as convertView, as a
		// ListView does when it recycles a scrolled-off row. An adapter that only adds fee lines
		// to a reused view would still show the second fee.
		View row = adapter.getView(one, adapter.getView(two, null, list), list);
		assertTrue(texts(row), texts(row).contains("D2026111500001") && texts(row).contains("科目一考试费"));
		assertFalse(texts(row), texts(row).contains("科目二考试费"));
	}
}
