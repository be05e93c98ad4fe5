/*
 * Runs the real LoginTask behind AuthenticateManager against StubServer, which is started once for
 * the whole class. setUp initialises config, preferences, device info, the network monitor and the
 * BufService tables before registering a listener that copies every event into a blocking queue.
 * login() authenticates on a separate thread and then takes one event from the queue. The wrong
 * password is tried first, so the session can be checked empty before the right password fills it.
 */
package com.zenmetec.app.services.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenmetec.app.common.auth.AuthException;
import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.auth.AuthSuccess;
import com.zenmetec.app.common.auth.AuthenticateManager;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.FilteredListener;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.DeviceInfo;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * LoginTask as DemoApplication installs it, against the stand-in server: a good password puts the
 * login result into the session and the user into the buffer, a wrong one is posted as
 * AuthException with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTaskTest {

	private static final String ID = "110101199001011234";

	/**
	 * Filled on whichever thread posts the event and drained on the test thread, so a blocking
	 * thread-safe queue is used.
	 */
	private final BlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
	private final FilteredListener<Event> listener = new FilteredListener<Event>() {
		@Override
		protected void handle(Event e) {
			events.add(e);
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		new AppConfig().loadConfig();
		AppPreferences.init(app);
		AppInfo.init(app);
		DeviceInfo.setContext(app);
		NetworkMonitor.init(app);
		// the buffer is set up once per process; the buffer test registers the same tables
		BufService.onCreate(app, Arrays.<Class>asList(PushMsgEntity.class, UserInfo.class));
		// init returns the manager the listener registers on. tearDown unregisters it so listeners
		// do not pile up across tests.
		AuthenticateManager.init(app, new LoginTask()).register(listener);
	}

	@After
	public void tearDown() {
		AuthenticateManager.getInstance().unregister(listener);
	}

	/** The background path of LoginTask: authenticate from a thread other than the main one. */
	private Event login(String password) throws Exception {
		Thread t = new Thread(() -> AuthenticateManager.getInstance().authenticate(new LoginContext(ID, password)));
		t.start();
		// The wait is bounded so a hung login fails the test instead of blocking it. The event may
		// be posted after join returns, which the timed poll below allows for.
		t.join(20000);
		// Returns null if no event arrives within five seconds, which then fails the instanceof
		// checks.
		return events.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void passwordCheckDecidesTheSession() throws Exception {
		Event wrong = login("Wrong999");
		assertTrue(wrong instanceof AuthException);
		assertFalse(((AuthException) wrong).getMessage().isEmpty());
		// A failed login must leave no session state; this is checked before the successful login
		// sets one.
		assertFalse(AuthSession.getInstance().hasState());

		assertTrue(login("Test1234") instanceof AuthSuccess);
		LoginContext session = (LoginContext) AuthSession.getInstance().getState();
		assertEquals(ID, session.getUserName());
		assertEquals("张三", session.getLoginResult().getUserinfo().getXm());
		// The same user info is also expected in the BufService buffer, and the sid flag is
		// expected to be enabled in preferences.
		assertEquals("张三", BufService.get().bufdata(UserInfo.class).getXm());
		assertTrue(AppPreferences.getInstance().isSidEnable());
	}
}
