package com.zenmetec.app.ui.picknumber;

import static com.zenmetec.app.ui.activity.carplate.PlateSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Plates released for picking: the office's released segments, then the returned plates. */
@RunWith(RobolectricTestRunner.class)
public class PickNumberReleaseTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void releasedSegmentsThenReturnedPlates() throws Exception {
		PickNumberReleaseActivity release = openReleased();
		ListView list = (ListView) release.findViewById(R.id.string_list_listview);
		assertEquals("近60天投放的号段如下，投放后即可在网上选号。", text(release, R.id.pick_desc));
		assertEquals("北京市公安局公安交通管理局车辆管理所", release.addressText.getText().toString());
		assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mid_tv))
				.getText().toString().contains("N0001"));

		// The filter's third choice lists plates returned for picking again.
		release.modeRadioGroup.check(R.id.radio2);
		filterOk(release);
		waitFor(() -> list.getAdapter().getCount() > 0 && "京AB39Q1".equals(((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.mid_tv)).getText().toString()));
	}

	@Test
	public void chosenDateRangeIsQueried() throws Exception {
		PickNumberReleaseActivity release = openReleased();
		ListView list = (ListView) release.findViewById(R.id.string_list_listview);

		// 筛选, 投放时间, 起始日期 2026-11-20, 确定: back at the panel, whose 确定 queries that range
		release.toRight(release.findViewById(R.id.pick_desc));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.pick1_date_layout).performClick();
		popup.getContentView().findViewById(R.id.date_range_start).performClick();
		((DatePicker) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_layout)).getChildAt(0))
				.updateDate(2026, 10, 20);
		tapInDialog("确定");
		popup.getContentView().findViewById(R.id.date_range_ok).performClick();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.pick1_ok).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mid_tv))
				.getText().toString().contains("N0001"));
	}

	@Test
	public void failedQueryShowsItsError() throws Exception {
		PickNumberReleaseActivity release = openReleased();

		// The server cannot be reached: the filter's 确定 queries again, and the failure is told.
		StubServer.stop();
		try {
			filterOk(release);
			waitFor(() -> "网络连接失败或超时".equals(toast()));
		} finally {
			StubServer.start();
		}
	}

	/** Logs in and opens the released segments, waiting for the two the server lists. */
	private static PickNumberReleaseActivity openReleased() throws Exception {
		StubServer.reset();
		login();
		PickNumberReleaseActivity release = open(PickNumberReleaseActivity.class);
		ListView list = (ListView) release.findViewById(R.id.string_list_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return release;
	}

	/** The filter panel's 确定, as its button's click reaches the screen. */
	private static void filterOk(PickNumberReleaseActivity release) {
		View ok = new View(release);
		ok.setId(R.id.pick1_ok);
		release.onClick(ok);
	}
}
