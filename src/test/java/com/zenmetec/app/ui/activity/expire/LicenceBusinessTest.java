/*
 * Runs the licence businesses started from the home page, with Robolectric and StubServer.
 * openForm repeats the home page's sequence: a status check, the two notice screens and the
 * details screen, then it returns the business's form. The renewal, delay and over-age tests tap
 * next on that form with nothing filled in. Other tests call DriveBusinessHelper.commitSucceed
 * directly to reach the finish page and its record, and drive the pick-up office list and the
 * over-age commit screen. The server is started once per class, then reset and logged into before
 * each test.
 */
package com.zenmetec.app.ui.activity.expire;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.delay.DelayFillInfoActivity;
import com.zenmetec.app.ui.activity.guide.GuideSearchActivity;
import com.zenmetec.app.ui.activity.overage.OverageCommitActivity;
import com.zenmetec.app.ui.activity.overage.OverageFillInfoActivity;
import com.zenmetec.app.ui.activity.overage.OverageProposeRecordActivity;
import com.zenmetec.app.ui.utils.DeliveryCode;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Licence business from the home page: the status check, the business and user notices, the
 * details, then the form of renewing an expiring licence, delaying and an over-age licence.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceBusinessTest {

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
		StubServer.reset();
		login();
	}

	/** As the home page does: check the status, then open the notices and the details to the form. */
	static <T extends Activity> T openForm(BusinessCode code, Class<T> form) throws InterruptedException {
		Activity home = host();
		// The success callback passes the status and code straight to startBusiness, which starts
		// the ProtocolActivity awaited below. onFailure does nothing, so after a failed check no
		// such screen is started.
		CheckStatusTask.start(home, new CheckStatusTask.CheckStatusCallback() {
			@Override
			public void onSuccess(CheckStatusResultEntity result, BusinessCode c) {
				DriveBusinessHelper.startBusiness(home, c, result);
			}

			@Override
			public void onFailure(ResponseObject<CheckStatusResultEntity> response, BusinessCode c) {
			}
		}, code);
		ProtocolActivity protocol = open(waitForStarted(ProtocolActivity.class));
		// onRead is called with a null view, and each read notice is followed by a wait for the
		// next screen it starts.
		protocol.onRead(null);
		UserNoticeActivity notice = open(waitForStarted(UserNoticeActivity.class));
		notice.onRead(null);
		ConfirmInfoActivity confirm = open(waitForStarted(ConfirmInfoActivity.class));
		// The details screen shows the account's name from the server data, so changing that data
		// changes this expected value.
		assertEquals("张三", text(confirm, R.id.name_tv));
		tapText(confirm, "下一步");
		return open(waitForStarted(form));
	}

	@Test
	public void renewAnExpiringLicenceAsksForTheAddress() throws Exception {
		FillInfoActivity fill = openForm(BusinessCode.EXPIRE, FillInfoActivity.class);
		// With no address chosen, next must stay on the form and toast the prompt.
		tapText(fill, "下一步");
		assertEquals("请选择邮寄地址", lastToast());
	}

	@Test
	public void delayAsksForTheProofPhoto() throws Exception {
		DelayFillInfoActivity fill = openForm(BusinessCode.DELAYED_RENEWAL, DelayFillInfoActivity.class);
		tapText(fill, "下一步");
		assertEquals("请选择照片", lastToast());
	}

	@Test
	public void overageAsksForTheAddress() throws Exception {
		OverageFillInfoActivity fill = openForm(BusinessCode.OVERAGE, OverageFillInfoActivity.class);
		tapText(fill, "下一步");
		assertEquals("请选择邮寄地址", lastToast());
	}

	@Test
	public void theFinishPageOpensItsRecord() throws Exception {
		// A one-element array lets the anonymous callback store a result in an effectively final
		// local. The test then polls it until the asynchronous check has answered.
		CheckStatusResultEntity[] status = new CheckStatusResultEntity[1];
		CheckStatusTask.start(host(), new CheckStatusTask.CheckStatusCallback() {
			@Override
			public void onSuccess(CheckStatusResultEntity result, BusinessCode c) {
				status[0] = result;
			}

			@Override
			public void onFailure(ResponseObject<CheckStatusResultEntity> response, BusinessCode c) {
			}
		}, BusinessCode.EXPIRE);
		waitFor(() -> status[0] != null);
		// The status from the real check is passed to commitSucceed together with an id string.
		// The finish page it starts links to the record opened next.
		DriveBusinessHelper.commitSucceed(host(), BusinessCode.EXPIRE, status[0], "1006");
		tapText(open(waitForStarted(ExpireFinishActivity.class)), "查看申请记录");
		ProposeRecordActivity record = open(waitForStarted(ProposeRecordActivity.class));
		assertEquals("张三", text(record, R.id.name_tv));
	}

	@Test
	public void overageRecordShowsTheClassHeldAndTheOneAppliedFor() throws Exception {
		OverageFillInfoActivity fill = openForm(BusinessCode.OVERAGE, OverageFillInfoActivity.class);
		// the fill page's original class is the licence's, the one its record shows
		assertEquals("C1", text(fill, R.id.degrade_tv_1));
		// Clicking the description layout comes before C2 is tapped, which picks the class applied
		// for.
		fill.findViewById(R.id.overage_info_desc_layout).performClick();
		tapText(fill, "C2");
		tapText(fill, "下一步");
		// The fill page was started with the check result in its status extra. Reusing it makes
		// the record come from the same status the form used.
		CheckStatusResultEntity status = (CheckStatusResultEntity) fill.getIntent().getSerializableExtra("status");
		DriveBusinessHelper.commitSucceed(host(), BusinessCode.OVERAGE, status, "1007");
		tapText(open(waitForStarted(ExpireFinishActivity.class)), "查看申请记录");
		OverageProposeRecordActivity record = open(waitForStarted(OverageProposeRecordActivity.class));
		assertEquals("C1", text(record, R.id.degrade_tv_1));
		assertEquals("C2", text(record, R.id.degrade_tv_2));
	}

	/** The pick-up offices after a screen that left the shared location client running (the guide search): listed at once. */
	@Test
	public void pointListLoadsAfterAnotherScreenLeftLocationRunning() throws Exception {
		// The guide search is built and destroyed before the office list opens, and only that
		// finished lifecycle matters; the instance is not kept.
		Robolectric.buildActivity(GuideSearchActivity.class).setup().destroy();
		ListView points = (ListView) open(PointListActivity.class).findViewById(R.id.list_view);
		waitFor(() -> points.getAdapter() != null && points.getAdapter().getCount() > 0);
	}

	/** A row scrolled out of sight and shown again for another office: tapped, it returns that office. */
	@Test
	public void aRecycledOfficeRowReturnsTheOfficeItShows() throws Exception {
		PointListActivity list = open(PointListActivity.class);
		ListView points = (ListView) list.findViewById(R.id.list_view);
		waitFor(() -> points.getAdapter() != null && points.getAdapter().getCount() > 1);
		// Row 0 is built fresh and then passed as convertView for row 1. The click on the reused
		// view must therefore return the second office in the server's order, not the first.
		View row = points.getAdapter().getView(0, null, points);
		points.getAdapter().getView(1, row, points).performClick();
		// The chosen office comes back as the serializable data extra of the activity's result
		// intent.
		IPlaceSiteListResult site = (IPlaceSiteListResult) shadowOf(list).getResultIntent().getSerializableExtra("data");
		assertEquals("西城交通支队违法处理站", site.getWdmc());
	}

	/** The over-age commit opened for pick-up at an office with none chosen yet: shown, and 提交申请 asks for one. */
	@Test
	public void overageCommitWithoutAnOfficeAsksForOne() throws Exception {
		// The extras give the business code and the self pick-up delivery mode, and nothing sets
		// an office, which is the case tested.
		OverageCommitActivity commit = open(new Intent(host(), OverageCommitActivity.class)
				.putExtra("business", BusinessCode.OVERAGE).putExtra("delivery", DeliveryCode.SELF_MODE));
		type(commit, R.id.code_et, "123456");
		// The verification code is typed first, so the office is the only missing input when
		// onFinish runs with a null view.
		commit.onFinish(null);
		assertEquals("选择网点", lastToast());
	}
}
