package com.zenmetec.app.ui.activity.repaircar;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.guide.GuideSearchActivity;
import com.zenmetec.app.ui.activity.work.WorkListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubs.server.StubServer;

/**
 * Applying for a replacement certificate (home grid items 10-12) against the stand-in server: the
 * vehicle, its check, the insurance form, a pick-up outlet, the SMS code, the record and 已办事项.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairCarTest {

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
		// a device whose location client is not running yet (the app exits through destroy)
		LocationProvider.destroy();
		login();
		// what the home page loads after the login: the account's vehicles
		AppUserContext.appIndexResult = Manager.INSTANCE.create(AppIndexManager.class).getAppIndex("", "");
	}

	/** The business's entry: the vehicle list, the business notice, the vehicle check, the form. */
	static <T extends Activity> T openForm(String business, String hphm, Class<T> form) throws InterruptedException {
		RepairCarHomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), RepairCarHomeActivity.class)
				.putExtra("entity", business));
		tapItem(home, R.id.repair_home_listview, hphm);
		ProtocolActivity notice = open(waitForStarted(ProtocolActivity.class));
		notice.onRead(null);
		RepairCarConfirmInfoActivity confirm = open(waitForStarted(RepairCarConfirmInfoActivity.class));
		assertEquals("小型汽车", text(confirm, R.id.repair_car_hpzl_tv));
		confirm.nextStep(null);
		return open(waitForStarted(form));
	}


	@Test
	public void certificateFormAsksForTheInsuranceStartDate() throws Exception {
		// the home grid's replacement items open the business "" (Home1Activity): the certificate's
		RepairCarSafeDataSubmitActivity insurance = openForm("", "京A12345", RepairCarSafeDataSubmitActivity.class);
		assertEquals("京A12345", text(insurance, R.id.repair_car_safe_hphm));
		insurance.confirm(null);
		assertEquals("请选择保险开始日期", toast());
	}

	/** The certificate applied for (insurance, a pick-up outlet, the SMS code): its record, and 已办事项 ends with it. */
	@Test
	public void certificateAppliedForIsListedLastInMyBusiness() throws Exception {
		RepairCarSafeDataSubmitActivity insurance = openForm("", "京A12345", RepairCarSafeDataSubmitActivity.class);
		insurance.selStartDate(null);
		tapText(insurance, "确定");
		// the policy's photo from the gallery, cropped
		insurance.onSelectPic(new Dialog(insurance));
		Intent pick = shadowOf(insurance).getNextStartedActivity();
		shadowOf(insurance).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("steps/picture.png"))));
		Intent crop = shadowOf(insurance).getNextStartedActivity();
		Files.copy(Paths.get("steps/picture.png"), Paths.get(((Uri) crop.getParcelableExtra("output")).getPath()),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(insurance).receiveResult(crop, Activity.RESULT_OK, new Intent());
		insurance.confirm(null);

		RepairCarWriteDatumHgzmFirstActivity form = open(waitForStarted(RepairCarWriteDatumHgzmFirstActivity.class));
		form.findViewById(R.id.mail_way_tv).performClick();
		tapText(form, "网点自取");
		form.selCkzq(null);
		Intent pickOutlet = shadowOf(form).getNextStartedActivityForResult().intent;
		RepairCarPickupOutletsListActivity outlets = open(pickOutlet);
		ListView sites = (ListView) outlets.findViewById(R.id.common_listview);
		waitFor(() -> sites.getAdapter().getCount() > 1);
		sites.getAdapter().getView(1, null, sites).findViewById(R.id.survey_iv).performClick();
		shadowOf(form).receiveResult(pickOutlet, Activity.RESULT_OK, shadowOf(outlets).getResultIntent());
		form.nextStep(null);

		RepairCarSubmitHgzmActivity submit = open(waitForStarted(RepairCarSubmitHgzmActivity.class));
		submit.getVerifyCode(null);
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(submit, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		submit.submit(null);
		RepairCarSuccessActivity success = open(waitForStarted(RepairCarSuccessActivity.class));
		String number = text(success, R.id.id_no_tv);
		success.onReadRecord(null);
		RepairCarRecordActivity record = open(waitForStarted(RepairCarRecordActivity.class));
		assertEquals("补领检验合格标志", text(record, R.id.repair_car_sqyw_tv));

		ListView works = (ListView) open(WorkListActivity.class).findViewById(R.id.list_view);
		waitFor(() -> works.getAdapter() != null && works.getAdapter().getCount() > 0);
		String last = texts(works.getAdapter().getView(works.getAdapter().getCount() - 1, null, works));
		assertTrue(last, !number.isEmpty() && last.contains(number) && last.contains("补领检验合格标志") && last.contains("京A12345"));
	}

	/** The outlet list after a screen that left the shared location client running (the guide search): it lists at once. */
	@Test
	public void outletListLoadsAfterAnotherScreenLeftLocationRunning() throws Exception {
		Robolectric.buildActivity(GuideSearchActivity.class).setup().destroy();
		RepairCarPickupOutletsListActivity outlets = open(RepairCarPickupOutletsListActivity.class);
		ListView sites = (ListView) outlets.findViewById(R.id.common_listview);
		waitFor(() -> sites.getAdapter().getCount() > 1);
	}

	/** The text of the app's toast (ToastUtils shows it in its own view). */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

}
