/*
 * Resets a password through the three find-password screens against StubServer. The server is
 * started and reset once for the class because the one test needs the accounts from its data
 * files. Each step is built with Robolectric from the intent the previous step started, picked up
 * by nextScreen, so the screens run in order. Step two types the SMS code the server recorded for
 * the mobile number. Wrong input is checked at each step: an empty identity field, a mismatched
 * name, and two different passwords.
 */
package com.zenmetec.app.ui.activity.findpwd;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.lastToast;
import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * A forgotten password is found in three steps against the stand-in server (account of
 * stubs/server/data/users.json): identity, the SMS code, the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

	/**
	 * These are the identity number and mobile of the account in the server data. MOBILE is also
	 * the key that lastSmsCode looks the sent code up by.
	 */
	private static final String ID = "110101199001011234";
	private static final String MOBILE = "13800138000";

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
		// accounts as in stubs/server/data/users.json, whatever ran before
		StubServer.reset();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds in all. Each round idles the main looper so
	 * that callbacks posted when the server replies can run and start the next activity. The test
	 * fails at assertNotNull if nothing has started by the end.
	 */
	private static Intent nextScreen(Application app) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(next);
		return next;
	}

	/**
	 * Sets the text directly, without simulating key input.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void passwordIsResetInThreeSteps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FindPwdFirstStepActivity first = Robolectric.buildActivity(FindPwdFirstStepActivity.class,
				new Intent(app, FindPwdFirstStepActivity.class)).setup().get();
		// With nothing typed, nextStep puts the error checked below on the identity field.
		first.nextStep(null);
		assertEquals("请输入身份证明号码！", ((EditText) first.findViewById(R.id.find_pwd_prove_et)).getError().toString());
		type(first, R.id.find_pwd_prove_et, ID);
		type(first, R.id.find_pwd_name_edit, "王五");
		first.nextStep(null);
		// The wrong name is checked by the server, so its toast arrives asynchronously and is
		// awaited rather than asserted at once.
		waitFor(() -> "用户验证失败".equals(lastToast()));
		type(first, R.id.find_pwd_name_edit, "张三");
		first.nextStep(null);

		Intent second = nextScreen(app);
		assertEquals(FindPwdSecondStepActivity.class.getName(), second.getComponent().getClassName());
		FindPwdSecondStepActivity step2 = Robolectric.buildActivity(FindPwdSecondStepActivity.class, second).setup().get();
		step2.getVerifyCode(null);
		// This is the same 10-second poll as nextScreen, but it waits for the server to record an
		// SMS code for MOBILE. If none is recorded, the loop simply ends and the step goes on.
		for (int i = 0; i < 200 && StubServer.lastSmsCode(MOBILE) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		type(step2, R.id.mobile_verify_et, StubServer.lastSmsCode(MOBILE));
		step2.nextStep(null);

		Intent third = nextScreen(app);
		assertEquals(FindPwdThreeStepActivity.class.getName(), third.getComponent().getClassName());
		FindPwdThreeStepActivity step3 = Robolectric.buildActivity(FindPwdThreeStepActivity.class, third).setup().get();
		type(step3, R.id.find_pwd_edit, "Newpass99");
		// A confirmation that differs by one character must be refused with an error on the
		// confirm field.
		type(step3, R.id.find_pwd_confirm_pwd_edit, "Newpass98");
		step3.confirm(null);
		assertEquals("两次输入的密码不一致", ((EditText) step3.findViewById(R.id.find_pwd_confirm_pwd_edit)).getError().toString());
		type(step3, R.id.find_pwd_confirm_pwd_edit, "Newpass99");
		step3.confirm(null);

		// A successful reset ends by starting the login screen.
		assertEquals(LoginActivity.class.getName(), nextScreen(app).getComponent().getClassName());
	}
}
