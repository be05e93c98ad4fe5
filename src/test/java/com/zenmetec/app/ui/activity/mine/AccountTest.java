/*
 * Drives the account screens end to end under Robolectric against StubServer, which runs once for
 * the whole class and is reset and logged into before each test. Each test opens a screen through
 * AccountSupport, fills its fields, calls the screen's click handlers directly (mostly with a null
 * view) and checks what comes back: a field's error, the latest toast, the next started activity,
 * or the SMS codes and data the server kept. Requests run in the background, so every check that
 * depends on one polls through waitFor, which idles the main looper between tries. After each test
 * the serial AsyncTask queue is drained so that a load started by one test cannot finish inside
 * the next.
 */
package com.zenmetec.app.ui.activity.mine;

import static com.zenmetec.app.ui.activity.mine.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmetec.app.host.AppHost;
import com.zenmetec.app.services.SecurityPhotoDownloader;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.GestureLockActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.activity.mine.setting.AboutActivity;
import com.zenmetec.app.ui.activity.mine.setting.SettingActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.service.UploadAvatarService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.CountDownLatch;

import stubs.server.StubServer;

/**
 * My account against the stand-in server: my information, the password, the bound phone number,
 * pausing the account, the settings and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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
		// The reset comes before the login so that the login sees the server's starting data and
		// not what an earlier test changed, such as a new password, a paused account or a deleted
		// one.
		StubServer.reset();
		login();
	}

	/** A screen's loads still running (the pages' AsyncTasks run one after another) end in the test that started them. */
	@After
	public void letTheLoadsEnd() throws Exception {
		// A task on SERIAL_EXECUTOR runs only after every task queued before it has ended, so once
		// this latch reaches zero the earlier page loads are done; waitFor gives up with a failed
		// assertion after 200 tries of 50 ms, about ten seconds.
		CountDownLatch reached = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(reached::countDown);
		waitFor(() -> reached.getCount() == 0);
		// The finished tasks may have posted their results to the main thread; this idle runs
		// those callbacks while this test still owns the activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myInfoShowsTheAccountAndEditsTheAddress() throws Exception {
		MyInfoActivity info = open(MyInfoActivity.class);
		// The name view stays empty until the profile request returns, so its first non-empty text
		// marks the end of the load.
		waitFor(() -> !text(info, R.id.name_text_view).isEmpty());
		assertEquals("张三", text(info, R.id.name_text_view));
		assertEquals("zhangsan@example.com", text(info, R.id.email_edit_text));

		// the e-mail can only be edited once there is a contact address
		info.findViewById(R.id.email_edit_text).performClick();
		// The tap is handled synchronously, so the toast is already the latest one and needs no
		// wait.
		assertEquals("请先完善您的联系地址信息", lastToast());

		info.findViewById(R.id.address_edit_text).performClick();
		// Robolectric records a started activity but does not create it; waitForStarted drains the
		// recorded intents and keeps the one for the editor, which is then built by hand from that
		// intent so it gets the extras the app put in.
		Intent edit = waitForStarted(MyInfoEditActivity.class);
		MyInfoEditActivity editor = Robolectric.buildActivity(MyInfoEditActivity.class, edit).setup().get();
		UserInfoSaveClickListener save = new UserInfoSaveClickListener(editor);
		// The first save runs with the field still empty and must be refused with a toast, not
		// sent.
		save.onClick(null);
		assertEquals("请输入正确的信息", lastToast());
		// The editor's single input has the platform id android.R.id.edit, not an id of the app's
		// own resources.
		type(editor, android.R.id.edit, "北京市东城区东长安街1号");
		save.onClick(null);
		// The editor finishes only after the server accepted the save, so finishing is the signal
		// to read the success toast.
		waitFor(editor::isFinishing);
		assertEquals("保存成功", lastToast());
		// the save's broadcast reloads my information: it shows the new address
		waitFor(() -> text(info, R.id.address_edit_text).equals("北京市东城区东长安街1号"));
	}

	@Test
	public void defaultCityOpensTheAreaPicker() throws Exception {
		MineActivity mine = open(MineActivity.class);
		mine.findViewById(R.id.default_city_layout).performClick();
		// login drained the activities it started, so the first recorded start after this tap is
		// the one the tap caused.
		assertEquals(SelAreaActivity.class.getName(), nextStarted());
	}

	@Test
	public void changePasswordChecksTheFieldsThenGoesBackToLogIn() throws Exception {
		ChangePasswordActivity page = open(ChangePasswordActivity.class);
		// Each onConfirm stops at the first rule that fails and puts the error on that field: the
		// empty old password first, then a new password equal to the old one, then a confirmation
		// that differs by one character.
		page.onConfirm(null);
		assertEquals("请输入密码", error(page, R.id.old_pwd_et));

		type(page, R.id.old_pwd_et, "Test1234");
		type(page, R.id.new_pwd_et, "Test1234");
		page.onConfirm(null);
		assertEquals("新密码不能与原密码相同", error(page, R.id.new_pwd_et));

		type(page, R.id.new_pwd_et, "Abcd5678");
		type(page, R.id.new_pwd_confirm_et, "Abcd5679");
		page.onConfirm(null);
		assertEquals("两次输入的密码不一致", error(page, R.id.new_pwd_confirm_et));

		type(page, R.id.new_pwd_confirm_et, "Abcd5678");
		page.onConfirm(null);
		waitFor(page::isFinishing);
		// A changed password ends the session, so the page finishes and sends the user back to
		// LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextStarted());
	}

	@Test
	public void changePhoneUnbindsWithTheSmsCodeThenOpensBinding() throws Exception {
		ChangePhoneNumberUnbindActivity unbind = open(ChangePhoneNumberUnbindActivity.class);
		unbind.onVerification(null);
		assertEquals("请输入验证码", error(unbind, R.id.mobile_verify_edit_text));

		// The handler is given a new, unattached TextView as the tapped view; the code request
		// goes to the server for the account's number PHONE.
		unbind.OnGetVerifyCode(new TextView(unbind));
		// StubServer remembers the last code sent to each number; until one exists the request has
		// not reached it.
		waitFor(() -> StubServer.lastSmsCode(PHONE) != null);
		type(unbind, R.id.mobile_verify_edit_text, StubServer.lastSmsCode(PHONE));
		unbind.onVerification(null);
		waitFor(unbind::isFinishing);
		assertEquals(ChangePhoneNumberBindingActivity.class.getName(), nextStarted());
	}

	@Test
	public void changeGestureLockAsksForTheLoginPassword() throws Exception {
		ChangeGestureLockActivity page = open(ChangeGestureLockActivity.class);
		page.onNext(null);
		assertEquals("请输入密码", error(page, R.id.password_edit));
		type(page, R.id.password_edit, "Wrong999");
		page.onNext(null);
		assertEquals("原密码不正确", error(page, R.id.password_edit));
		type(page, R.id.password_edit, "Test1234");
		page.onNext(null);
		assertEquals(GestureLockActivity.class.getName(), nextStarted());
	}

	@Test
	public void pauseThenResumeInTwoSteps() throws Exception {
		MyAccountPauseActivity pause = open(MyAccountPauseActivity.class);
		pause.onSave(null);
		assertEquals("验证码不正确", error(pause, R.id.mobile_verify_edit_text));

		// The code request is made only after the page has loaded and shown the bound phone
		// number.
		waitFor(() -> !text(pause, R.id.phone_number_text_view).isEmpty());
		pause.onGetVerifyCode(null);
		waitFor(() -> StubServer.lastSmsCode(PHONE) != null);
		String pauseCode = StubServer.lastSmsCode(PHONE);
		type(pause, R.id.mobile_verify_edit_text, pauseCode);
		pause.onSave(null);
		waitFor(pause::isFinishing);
		assertEquals("暂停账号成功", lastToast());
		// A paused account is logged out, so LoginActivity follows the success toast.
		assertEquals(LoginActivity.class.getName(), nextStarted());

		MyAccountResumeActivity resume = open(MyAccountResumeActivity.class);
		resume.onNextStep(null);
		// The resume form checks the identity number before its other fields, so that error shows
		// first.
		assertEquals("请输入证件号码！", error(resume, R.id.account_resume_number_et));
		type(resume, R.id.account_resume_number_et, ID);
		type(resume, R.id.account_resume_name_et, "张三");
		type(resume, R.id.account_resume_password_et, "Test1234");
		type(resume, R.id.account_resume_mobile_et, PHONE);
		resume.onNextStep(null);
		Intent second = waitForStarted(MyAccountResumeSecondActivity.class);

		MyAccountResumeSecondActivity check = Robolectric.buildActivity(MyAccountResumeSecondActivity.class, second).setup().get();
		check.onCheck(null);
		assertEquals("请输入验证码", error(check, R.id.mobile_verify_et));
		// The code sent while pausing is still the last one for PHONE; the second step's request
		// must replace it, so the wait compares against it rather than against null.
		String before = StubServer.lastSmsCode(PHONE);
		check.getVerifyCode(null);
		waitFor(() -> !StubServer.lastSmsCode(PHONE).equals(before));
		type(check, R.id.mobile_verify_et, StubServer.lastSmsCode(PHONE));
		check.onCheck(null);
		waitFor(check::isFinishing);
		assertEquals("账号启用成功！", lastToast());
	}

	@Test
	public void deleteAccountWithTheSmsCode() throws Exception {
		MyAccountDelActivity delete = open(MyAccountDelActivity.class);
		// The deletion page opens with a fixed reason already filled in.
		assertEquals("账户停用", text(delete, R.id.scyy_tv));
		delete.onSave(null);
		assertEquals("请输入验证码", error(delete, R.id.mobile_verify_edit_text));

		waitFor(() -> !text(delete, R.id.phone_number_text_view).isEmpty());
		delete.onGetVerifyCode(null);
		waitFor(() -> StubServer.lastSmsCode(PHONE) != null);
		type(delete, R.id.mobile_verify_edit_text, StubServer.lastSmsCode(PHONE));
		delete.onSave(null);
		waitFor(delete::isFinishing);
		assertEquals("删除账号成功", lastToast());
	}

	@Test
	public void aCameraPhotoCroppedIsUploadedAsTheAvatar() throws Exception {
		AppHost.addCamera(RuntimeEnvironment.getApplication()); // the device's camera app

		MineActivity mine = open(MineActivity.class);
		// onTakePic starts the camera for a result; the shadow hands back that request and
		// receiveResult answers it as if the camera returned RESULT_OK, which makes the page start
		// the crop next.
		mine.onTakePic(new Dialog(mine));
		ShadowActivity.IntentForResult capture = shadowOf(mine).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(mine).receiveResult(capture.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(mine).getNextStartedActivityForResult();
		// the system's crop answers return-data with the cropped bitmap
		assertTrue(crop.intent.getBooleanExtra("return-data", false));
		// The crop's answer carries a 64 by 64 bitmap in the "data" extra, the size checked after
		// the round trip.
		shadowOf(mine).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));

		Intent upload;
		// Started services are read in order and skipped until the upload one turns up.
		do { // the log-in started the device report first
			upload = shadowOf(mine).getNextStartedService();
		} while (!UploadAvatarService.class.getName().equals(upload.getComponent().getClassName()));
		// handleIntent runs the IntentService's work on the test thread, so the upload has reached
		// the server when it returns.
		Robolectric.buildIntentService(UploadAvatarService.class, upload).create().handleIntent();
		// fetched back as the avatar views load it (the stream past its 5-byte header)
		Bitmap avatar = BitmapFactory.decodeStream(new SecurityPhotoDownloader(mine).getStream(FetchProfileService.getProfileUrl(), null));
		// A width of 64 shows that the server now serves the very bitmap the crop returned.
		assertEquals(64, avatar.getWidth());
	}

	@Test
	public void settingsKeepThePushSwitchAndAboutShowsTheVersion() throws Exception {
		SettingActivity setting = open(SettingActivity.class);
		CheckBox push = (CheckBox) setting.findViewById(R.id.push_switch_tb);
		boolean before = push.isChecked();
		push.performClick();
		// A second SettingActivity reads the switch again from the stored preferences, so the
		// flipped value proves it was saved, not just shown.
		SettingActivity again = open(SettingActivity.class);
		assertEquals(!before, ((CheckBox) again.findViewById(R.id.push_switch_tb)).isChecked());

		AboutActivity about = open(AboutActivity.class);
		// Only the leading "v" is checked, so the test holds for any version number.
		assertTrue(text(about, R.id.current_version_tv).startsWith("v"));
	}
}
