package com.zenmetec.app.ui.activity.repaircar;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.work.WorkListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/**
 * Applying for a replacement vehicle licence against the stand-in server: the vehicle, the form,
 * a pick-up outlet, the SMS code, the success screen and the record.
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

	/** The "更多" page's entry: the vehicle list, the business notice, the vehicle check, the form. */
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
	public void renewTheSecondVehiclesLicenceWithPickupOutletThenRecord() throws Exception {
		// a second vehicle bound with its SMS code, as the add-car page does
		Manager.INSTANCE.create(YzmManager.class).getBindCarYzmMessage("02", "粤B67890", "13800138000", "9041");
		Manager.INSTANCE.create(VehicleManager.class).bindVehicle("02", "粤B67890", "5678", StubServer.lastSmsCode("13800138000"));
		AppUserContext.appIndexResult = Manager.INSTANCE.create(AppIndexManager.class).getAppIndex("", "");

		RepairCarWriteDatumXszFirstActivity form = openForm("补换行驶证", "粤B67890", RepairCarWriteDatumXszFirstActivity.class);
		form.findViewById(R.id.check2).performClick();
		assertEquals("行驶证损毁", text(form, R.id.repair_xsz_sqyy_tv));
		form.findViewById(R.id.mail_way_tv).performClick();
		tapText(form, "网点自取");
		form.nextStep(null);
		assertEquals("请选择行驶证自取网点", toast());

		form.selZqwd(null);
		Intent pick = waitForStarted(RepairCarPickupOutletsListActivity.class);
		RepairCarPickupOutletsListActivity outlets = open(pick);
		View list = outlets.findViewById(R.id.common_listview);
		waitFor(() -> texts(list).contains("西城车管分所"));
		shownView(((ViewGroup) list).getChildAt(1), R.id.survey_iv).performClick();
		assertTrue(outlets.isFinishing());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(outlets).getResultIntent());
		assertEquals("西城车管分所", text(form, R.id.xsz_ckjd_tv));
		form.nextStep(null);

		RepairCarSubmitXszActivity submit = open(waitForStarted(RepairCarSubmitXszActivity.class));
		assertEquals("10元", text(submit, R.id.repair_car_gbf));
		assertTrue(texts(submit.findViewById(R.id.repair_xsz_ckzq_or_yzjd_layout)).contains("西城车管分所"));
		submit.submit(null);
		assertEquals("请输入验证码", error(submit, R.id.mobile_verify_et));
		submit.findViewById(R.id.hqyzm_tv).performClick();
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(submit, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		submit.submit(null);

		RepairCarSuccessActivity success = open(waitForStarted(RepairCarSuccessActivity.class));
		List<JsonObject> kept = StubServer.records("applications");
		assertEquals(1, kept.size());
		assertEquals("/m/vehBhl/travelCard/saveflows", kept.get(0).get("path").getAsString());
		assertEquals(kept.get(0).get("wwlsh").getAsString(), text(success, R.id.id_no_tv));

		success.onReadRecord(null);
		RepairCarRecordActivity record = open(waitForStarted(RepairCarRecordActivity.class));
		assertEquals("换领行驶证", text(record, R.id.repair_car_sqyw_tv));
		assertTrue(texts(record.findViewById(R.id.repair_car_record_qjfs_layout)).contains("西城车管分所"));

		// 已办事项 lists it last, named and plated
		ListView works = (ListView) open(WorkListActivity.class).findViewById(R.id.list_view);
		waitFor(() -> works.getAdapter() != null && works.getAdapter().getCount() > 0);
		String row = texts(works.getAdapter().getView(works.getAdapter().getCount() - 1, null, works));
		assertTrue(row, row.contains("换领行驶证") && row.contains("粤B67890"));
	}

	@Test
	public void plateAndCertificateFormsAskForWhatIsMissing() throws Exception {
		RepairCarWriteDatumCarFirstActivity plate = openForm("补换号牌", "京A12345", RepairCarWriteDatumCarFirstActivity.class);
		assertEquals("号牌丢失", text(plate, R.id.repair_car_sqyy_tv));
		assertEquals("邮政寄递", text(plate, R.id.repair_car_lqfs_tv));
		// the form's default address loads behind its request dialog and its answer sets the pick-up row
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		plate.findViewById(R.id.repair_car_lqfs_tv).performClick();
		tapText(plate, "网点自取");
		assertEquals("请选择自取网点", text(plate, R.id.repair_car_qjfs_tv));
		plate.nextStep(null);
		assertEquals("请选择号牌自取网点", toast());

		RepairCarSafeDataSubmitActivity insurance = openForm("补合格标志", "京A12345", RepairCarSafeDataSubmitActivity.class);
		assertEquals("京A12345", text(insurance, R.id.repair_car_safe_hphm));
		insurance.confirm(null);
		assertEquals("请选择保险开始日期", toast());
	}

	/** The text of the app's toast (ToastUtils shows it in its own view). */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

	private static View shownView(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = shownView(((ViewGroup) v).getChildAt(i), id);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
