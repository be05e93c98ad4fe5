package com.zenmetec.app.ui.activity.mine;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.tapText;
import static com.zenmetec.app.ui.activity.mine.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.SpaceImageDetailActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.contact.BindCarListActivity;
import com.zenmetec.app.ui.activity.contact.ModifyContactActivity;
import com.zenmetec.app.ui.activity.home.Home1Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubs.server.StubServer;

/**
 * My vehicles and driving licence (the account of stubs/server/data/users.json), unbinding a car,
 * and changing a vehicle's contact details from the vehicle list.
 */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** Logs in and does what the home page does then: load the account's index (vehicles, licence). */
	private static void loginAndLoadHome() throws Exception {
		StubServer.reset();
		login();
		Thread home = new Thread(() -> {
			try {
				AppUserContext.appIndexResult = new AppIndexManager().getAppIndex(null, "");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		home.start();
		home.join();
		assertTrue(AppUserContext.hasAppIndex());
		AppPreferences.getInstance().setBindJsz(AppUserContext.hasDrivers());
	}

	@Test
	public void vehiclesLicenceAndContactDetails() throws Exception {
		loginAndLoadHome();

		MyVehicleActivity vehicles = open(MyVehicleActivity.class);
		ListView rows = (ListView) vehicles.findViewById(R.id.list_view);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("京A12345", ((TextView) row.findViewById(R.id.vehicle_no_tv)).getText().toString());

		MyDringLicenceActivity licence = open(MyDringLicenceActivity.class);
		ListView licences = (ListView) licence.findViewById(R.id.list_view);
		View card = licences.getAdapter().getView(0, null, licences);
		assertTrue(((TextView) card.findViewById(R.id.driving_licence_tv)).getText().toString().startsWith("驾驶证号：110"));
		assertEquals("C1", ((TextView) card.findViewById(R.id.driving_cars_tv)).getText().toString());

		// the contact page opens from the vehicle list with the vehicle's details from the server
		BindCarListActivity list = Robolectric.buildActivity(BindCarListActivity.class,
				new Intent().putExtra("TITLE", "修改机动车联系方式")).setup().get();
		ListView cars = (ListView) list.findViewById(R.id.repair_home_listview);
		assertEquals(2, cars.getCount());
		cars.performItemClick(null, 1, 1);
		Intent protocol = waitForStarted(ProtocolActivity.class);

		ModifyContactActivity contact = Robolectric.buildActivity(ModifyContactActivity.class, protocol).setup().get();
		assertEquals("京A12345", text(contact, R.id.car_hphm_tv));
		type(contact, R.id.contact_code_et, "1000");
		contact.save(null);
		assertEquals("邮政编码格式不正确", error(contact, R.id.contact_code_et));
		type(contact, R.id.contact_code_et, "100010");
		type(contact, R.id.contact_address_et, "北京市东城区东长安街1号");
		contact.save(null);
		assertEquals("请输入验证码", error(contact, R.id.mobile_verify_et));
	}

	/** 我的机动车: the car unbound (its delete, 确定) leaves the list once the home page has reloaded the account's cars. */
	@Test
	public void unboundCarLeavesMyVehicles() throws Exception {
		loginAndLoadHome();
		open(Home1Activity.class); // the home tab, which reloads the cars when told to
		MyVehicleActivity vehicles = open(MyVehicleActivity.class);
		ListView rows = (ListView) vehicles.findViewById(R.id.list_view);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_delete).performClick();
		tapText(vehicles, "确定");
		waitFor(() -> rows.getAdapter().getCount() == 0);
	}

	@Test
	public void myLicenceItsContactDetailsAndItsPhoto() throws Exception {
		loginAndLoadHome();
		MyDringLicenceActivity licence = open(MyDringLicenceActivity.class);
		assertEquals(1, ((ListView) licence.findViewById(R.id.list_view)).getCount());

		// 联系方式: the contact page loads the bound licence's details itself
		licence.goContactWay(null);
		MyDrivingLicenceContactWayActivity contact = Robolectric.buildActivity(MyDrivingLicenceContactWayActivity.class,
				waitForStarted(MyDrivingLicenceContactWayActivity.class)).setup().get();
		waitFor(() -> text(contact, R.id.contact_address_et).length() > 0);
		assertEquals("北京市东城区东长安街14号", text(contact, R.id.contact_address_et));
		// a new address and postal code, saved with the SMS code (a wrong one refused), read back on the page opened again
		type(contact, R.id.contact_address_et, "上海市浦东新区世纪大道100号");
		type(contact, R.id.contact_code_et, "200120");
		contact.getVerifyCode(new TextView(contact));
		waitFor(() -> StubServer.lastSmsCode(PHONE) != null);
		type(contact, R.id.mobile_verify_et, "000000");
		contact.save(null);
		waitFor(() -> "手机短信验证码错误".equals(lastToast()));
		type(contact, R.id.mobile_verify_et, StubServer.lastSmsCode(PHONE));
		contact.save(null);
		String saved = contact.getString(R.string.save_succeed);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(saved));
		MyDrivingLicenceContactWayActivity again = open(MyDrivingLicenceContactWayActivity.class);
		waitFor(() -> text(again, R.id.contact_code_et).equals("200120"));
		assertEquals("上海市浦东新区世纪大道100号", text(again, R.id.contact_address_et));

		// 上传照片: refused without a picture, then the uploaded one is listed as submitted
		new DrivingLicenceQueryClickListener(licence).onClick(null);
		UploadDLPictureActivity upload = Robolectric.buildActivity(UploadDLPictureActivity.class,
				waitForStarted(UploadDLPictureActivity.class)).setup().get();
		upload.onConfirm(null);
		assertEquals("请选择驾驶证图片", lastToast());
		// a chosen photo, tapped: the viewer with its delete, whose result clears the choice
		upload.findViewById(R.id.img).setTag(Boolean.TRUE);
		upload.findViewById(R.id.img).performClick();
		Intent viewer = Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(SpaceImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
		File photo = File.createTempFile("jsz", ".png");
		Files.copy(Paths.get("stubs/server/data/pic/wf1.png"), photo.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		upload.uploadPicture(photo.getPath());
		waitFor(() -> text(upload, R.id.lsh_tv).length() > 0);
		assertEquals("已提交，待审核", text(upload, R.id.zt_tv));
	}
}
