package com.zenmetec.app.ui.activity.mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
	@Test
	public void t() throws Exception {
		StubServer.start();
		AccountSupport.login();
		try {
			System.out.println("DEBUG RESULT " + new com.zenmetec.app.manager.user.UserManager().forgotPassword(AccountSupport.ID, "张三", AccountSupport.PHONE, "Test1234"));
		} catch (Exception e) {
			e.printStackTrace(System.out);
			Throwable c = e.getCause();
			while (c != null) { System.out.println("DEBUG CAUSE " + c); c.printStackTrace(System.out); c = c.getCause(); }
		}
		StubServer.stop();
	}
}
