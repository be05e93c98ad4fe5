package com.zenmetec.app.ui.activity.repaircar;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Applying for a replacement certificate (home grid items 10-12) against the stand-in server: the
 * vehicle, its check, the insurance form.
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

	/** The text of the app's toast (ToastUtils shows it in its own view). */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

}
