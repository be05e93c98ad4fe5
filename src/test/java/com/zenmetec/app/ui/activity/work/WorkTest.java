/*
 * Walks the business screens against a StubServer. The work list is awaited until it holds its
 * four applications, and tests then pick a row by its position. A detail's steps offer links to
 * the delivery, the receipt or the exam voucher, and clickAction finds a link by its text.
 * openViolationApplication opens the third row's progress screen for the two progress tests. Every
 * test logs in before it opens the list.
 */
package com.zenmetec.app.ui.activity.work;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * My business: the list of applications, one application's steps, its EMS delivery and its
 * receipt; a violation application's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** The action text of the step row that offers the given link, clicked. */
	private static void clickAction(ListView list, String action) {
		// Each row is built afresh and only its second text view is read; the first visible link
		// with matching text is clicked, so a hidden link with the same text is skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text2);
			if (action.equals(text.getText().toString()) && text.getVisibility() == View.VISIBLE) {
				text.performClick();
				return;
			}
		}
		// If no visible link matches, the test fails with the text of every row, which shows the
		// links that were offered.
		throw new AssertionError(action + " not offered: " + rows(list));
	}

	@Test
	public void applicationsListedThenOneWithItsDeliveryAndReceipt() throws Exception {
		login();
		WorkListActivity works = open(WorkListActivity.class, new Intent());
		ListView list = (ListView) works.findViewById(R.id.list_view);
		// The wait is for exactly four rows, because the tests pick rows by position and need the
		// full list first.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertTrue(rows(list).contains("驾驶证期满换证"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		WorkDetailActivity detail = follow(WorkDetailActivity.class);
		ListView steps = (ListView) detail.findViewById(R.id.list_view);
		waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3);
		assertTrue(rows(steps).contains("第2步：制证邮寄"));

		// Both links are found on the same step list, so each click starts its screen from the
		// detail activity.
		clickAction(steps, "查看物流");
		WorkEmsActivity ems = follow(WorkEmsActivity.class);
		assertEquals("快递单号：1190000000001", ((TextView) ems.findViewById(android.R.id.text1)).getText().toString());
		ListView traces = (ListView) ems.findViewById(R.id.list_view);
		waitFor(() -> traces.getAdapter() != null && traces.getAdapter().getCount() == 2);
		assertTrue(rows(traces).contains("已妥投"));

		clickAction(steps, "查看回执");
		WorkReceiptActivity receipt = follow(WorkReceiptActivity.class);
		TextView body = (TextView) receipt.findViewById(android.R.id.text2);
		// The receipt body loads after the screen opens, and the wait on part of its text ensures
		// the page is filled before it is checked.
		waitFor(() -> body.getText().toString().contains("出国（境）"));
		assertEquals("驾驶证期满换证回执", ((TextView) receipt.findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void examApplicationOpensItsReceipt() throws Exception {
		login();
		WorkListActivity works = open(WorkListActivity.class, new Intent());
		ListView list = (ListView) works.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// Position 3, the last of the four rows, is the exam booking.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 0);

		WorkDetailActivity detail = follow(WorkDetailActivity.class);
		ListView steps = (ListView) detail.findViewById(R.id.list_view);
		waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3);
		assertTrue(rows(steps).contains("第3步：参加考试"));
		clickAction(steps, "查看凭证");
		ExamReceipActivity receipt = follow(ExamReceipActivity.class);
		// The default of 0 applies when the extra is absent, so the check fails if the link sends
		// no type.
		assertEquals(2, receipt.getIntent().getIntExtra(ExamReceipActivity.TYPE_EXTRA, 0));
		// the booking's own subject and site
		TextView info = (TextView) receipt.findViewById(R.id.progress_exam_base_info);
		waitFor(() -> info.getText().toString().contains("北京市第二考场"));
		assertTrue(info.getText().toString(), info.getText().toString().contains("科目二"));
	}

	@Test
	public void violationApplicationShowsItsProgress() throws Exception {
		WorkIllegalActivity progress = openViolationApplication();
		assertEquals("罚款：200元", ((TextView) progress.findViewById(R.id.illedal_penalize)).getText().toString());
		assertTrue(rows((ListView) progress.findViewById(R.id.string_list_listview)).contains("1101011000000003"));
		assertTrue(rows((ListView) progress.findViewById(R.id.progress_listview)).contains("在线支付"));
	}

	/** Logs in and opens the violation application of the work list (its third row). */
	private static WorkIllegalActivity openViolationApplication() throws Exception {
		login();
		WorkListActivity works = open(WorkListActivity.class, new Intent());
		ListView list = (ListView) works.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// The third row is the violation application; its start is awaited before follow reads it.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		waitFor(() -> shadowOf(works).peekNextStartedActivity() != null);
		return follow(WorkIllegalActivity.class);
	}

	@Test
	public void middleStepOnARecycledFirstRowShowsBothLines() throws Exception {
		WorkIllegalActivity progress = openViolationApplication();
		ListView steps = (ListView) progress.findViewById(R.id.progress_listview);
		// Three steps give a first, a middle and a last row.
		assertEquals(3, steps.getAdapter().getCount());
		View row = steps.getAdapter().getView(0, null, steps);
		// Row 0's view is handed back as convertView for row 1, so whatever the first row set on
		// that view must be reset, leaving both lines drawn in the line colour for a middle step.
		steps.getAdapter().getView(1, row, steps);
		int line = progress.getResources().getColor(R.color.line_color);
		assertEquals(line, ((ColorDrawable) row.findViewById(R.id.process_top_line).getBackground()).getColor());
		assertEquals(line, ((ColorDrawable) row.findViewById(R.id.process_bottom_line).getBackground()).getColor());
	}
}
