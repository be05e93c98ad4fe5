/*
 * Checks the accident record list and where each kind of row leads, against the shared stub
 * server. openList logs in and returns the list once at least three rows have loaded. Tests then
 * click rows by position, so they rely on the order of the server's records: the first row opens a
 * detail screen, the second continues to the handling choice, and the third answers with a notice.
 * One test creates an accident through AccidentManager before listing and expects it as the last
 * row. AccidentManager.accidentNo is checked after clicks that continue a record.
 */
package com.zenmetec.app.ui.activity.accident;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * My accident records: the list, one record's detail and its conclusion; a record that is not
 * yet the user's turn shows its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentRecordsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Requires at least three rows, not exactly three, because the server is started once per
	 * class and a test here creates further accidents on it.
	 */
	private static ListView openList() throws Exception {
		login();
		AccidentRecordListActivity records = open(AccidentRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter().getCount() >= 3);
		return list;
	}

	@Test
	public void recordsListedThenDetailAndConclusion() throws Exception {
		ListView list = openList();
		assertTrue(rows(list).contains("广州市天河区天河路与体育东路交叉口"));
		assertTrue(rows(list).contains("已办结"));
		// Clicks the first row; the detail screen it opens must show accident 440100202611020001.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		AccidentDetailInfoActivity detail = follow(AccidentDetailInfoActivity.class);
		TextView number = (TextView) detail.findViewById(R.id.number_TextView);
		// The wait also requires the view to be shown, so a value set on a hidden view does not
		// satisfy it.
		waitFor(() -> number != null && number.isShown() && "440100202611020001".equals(number.getText().toString()));
		TextView left = (TextView) detail.findViewById(R.id.btn_left);
		// For this record the left button offers the agreement, and clicking it opens the
		// conclusion screen.
		assertEquals("自行协商协议书", left.getText().toString());
		left.performClick();
		AccidentConclusionActivity conclusion = follow(AccidentConclusionActivity.class);
		WebView page = (WebView) conclusion.findViewById(R.id.web_view);
		// The conclusion is a web page whose URL ends with the agreement path and the accident
		// number as the jbbh parameter. String.valueOf turns a not-yet-loaded null URL into
		// "null", so the wait keeps polling instead of throwing.
		waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/m/processing/page/xys.html?jbbh=440100202611020001"));
	}

	@Test
	public void keptAccidentListedAtItsStepAndContinued() throws Exception {
		login();
		AccidentManager manager = Manager.INSTANCE.create(AccidentManager.class);
		// Creates an accident through the manager rather than the screens; its returned jbbh
		// identifies the row it gets in the list.
		String jbbh = manager.selectSite("上海市黄浦区人民大道200号", "121.4737,31.2304", ID, "1", "2", "0").jbbh;
		ListView list = openList();
		// The new accident is expected as the last row, so this relies on the server listing
		// records in creation order.
		int last = list.getAdapter().getCount() - 1;
		// The trailing space matches the whole number, not a longer number that begins with it.
		assertTrue(texts(list.getAdapter().getView(last, null, list)).contains(jbbh + " "));
		assertTrue(texts(list.getAdapter().getView(last, null, list)).contains("待上传现场照片"));
		list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
		// Clicking a kept accident makes it the current one through the static
		// AccidentManager.accidentNo.
		assertEquals(jbbh, AccidentManager.accidentNo);
	}

	@Test
	public void fileRecordContinuedAsItself() throws Exception {
		ListView list = openList();
		// Row 1 continues to the handling choice, and the current number must become that row's
		// own, not one left by an earlier test.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		follow(SelectDealTypeActivity.class);
		assertEquals("440100202611150002", AccidentManager.accidentNo);
	}

	@Test
	public void recordNotOpenToTheUserShowsItsNotice() throws Exception {
		ListView list = openList();
		// Row 2 opens no screen; its dialog is awaited until it is showing before its text is
		// read.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("现场照片正在审核，请稍后再试"));
	}
}
