/*
 * Covers the licence screens and the licence and user managers against StubServer. The server is
 * reset before each test and a fresh login follows, so the counts and texts checked start from the
 * server's own data. Screens are opened directly or taken from the intent the previous one
 * started, through ExamSupport's helpers.
 */
package com.zenmetec.app.ui.activity.scores;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.BoundLicenseManager;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.ui.activity.mine.MineActivity;

import com.zenmetec.app.ui.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** My licence: its points and their details, binding it with the SMS code, my learning record. */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenceTest {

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

	@Test
	public void bindALicenceWithTheSmsCode() throws Exception {
		// The count is taken before binding, so the end can check that exactly one licence record
		// was added.
		int bound = StubServer.records("drvs").size();
		BindingDrivingLicenceActivity bind = open(BindingDrivingLicenceActivity.class);
		tapText(bind, "绑定");
		// Tapping 绑定 with empty fields only sets this error on the archive number.
		assertEquals("请输入正确的档案编号", error(bind, R.id.et_archive_no));

		type(bind, R.id.et_driving_no, "110101199001011234");
		type(bind, R.id.et_archive_no, "110001234567");
		tapText(bind, "获取验证码");
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(bind, R.id.mobile_verify_et, "000000");
		tapText(bind, "绑定");
		// The server refuses the wrong code 000000 with this toast.
		waitFor(() -> "手机短信验证码错误".equals(lastToast()));
		type(bind, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
		// the code was asked for with another archive number: its checksum does not match
		type(bind, R.id.et_archive_no, "110100654321");
		tapText(bind, "绑定");
		// The server refuses this pair with this toast; the matching archive number is then typed
		// back in.
		waitFor(() -> "档案编号与驾驶人信息不一致".equals(lastToast()));
		type(bind, R.id.et_archive_no, "110001234567");
		tapText(bind, "绑定");
		// Binding succeeds and finishes the screen; the success toast is checked afterwards.
		waitFor(bind::isFinishing);
		assertEquals("绑定成功", lastToast());
		assertEquals(bound + 1, StubServer.records("drvs").size());
	}

	@Test
	public void thePointsDetailsListEachViolationWithItsAddress() throws Exception {
		// the home page's index (the licence and its service messages), which the screen reads from the buffer
		Manager.INSTANCE.create(AppIndexManager.class).getAppIndex("", "");
		DrivingLicenceCreditsActivity credits = open(DrivingLicenceCreditsActivity.class);
		// The wheel gets its click listener only after opening, so the test waits for one before
		// clicking.
		waitFor(() -> credits.findViewById(R.id.progress_wheel).hasOnClickListeners());
		credits.findViewById(R.id.progress_wheel).performClick();
		DrivingLicenceCreditsDetailActivity detail = open(waitForStarted(DrivingLicenceCreditsDetailActivity.class));
		assertTrue(rows(detail, R.id.list_view).contains("地址：长安街与东单路口"));
	}

	@Test
	public void myLearningRecordShowsTheCertificateAndItsQrCode() throws Exception {
		// The @Before login used the default account; this second login switches to another one.
		login("110101198707071234"); // another account: its own certificate
		MineActivity mine = open(MineActivity.class);
		mine.findViewById(R.id.learn_info_text_view).performClick();
		DrivingLearnInfoActivity info = open(waitForStarted(DrivingLearnInfoActivity.class));
		// Every text of the window's decor view is searched for the certificate number.
		assertTrue(texts(info.getWindow().getDecorView()).contains("1100000000027"));
		assertNotNull(((ImageView) info.findViewById(R.id.qrcode_image)).getDrawable());
	}

	@Test
	public void syncedContactDetailsShowOnTheKeptLicence() throws Exception {
		BoundLicenseManager licence = Manager.INSTANCE.create(BoundLicenseManager.class);
		// The address before the update is read through the same manager as the address after it.
		assertEquals("北京市东城区东长安街14号", licence.getBoundLicenseInfo("").getLxzsxxdz());
		UserInfo me = new UserInfo();
		me.setYjdz("北京市海淀区中关村大街27号");
		me.setYzbm("100080");
		UserManager users = Manager.INSTANCE.create(UserManager.class);
		// The user info sent carries only the address and the postcode.
		users.updateUserInfo(me);
		// 更新驾驶证联系方式 (update/alldrv): the licence read next has my information's address
		users.updateCarLicense("2");
		assertEquals("北京市海淀区中关村大街27号", licence.getBoundLicenseInfo("").getLxzsxxdz());
	}
}
