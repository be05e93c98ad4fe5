/*
 * Drives AuthenticateManager with a stub callback and watches the events it posts through a queue.
 * Authentication may finish on another thread, so next() waits for each event. The test then
 * checks the shared AuthSession singleton for the stored request.
 */
package com.zenmetec.app.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.FilteredListener;
import com.zenmetec.app.services.login.LoginContext;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The session follows the authentication outcome: success stores the request and posts
 * AuthSuccess, a failing callback posts AuthException and leaves the session, logout clears it.
 */
public class AuthenticateManagerTest {

	/**
	 * A blocking queue, because events can arrive on another thread while the test waits in
	 * next().
	 */
	private final BlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
	private final FilteredListener<Event> listener = new FilteredListener<Event>() {
		@Override
		protected void handle(Event e) {
			events.add(e);
		}
	};
	/**
	 * JUnit makes a new instance for each test, so this count covers only the current test.
	 */
	private int starts;

	/** Accepts the password "secret", refuses requests without a user name. */
	private final AuthenticationCallback callback = new AuthenticationCallback() {
		@Override
		protected void onAuthenticate(AuthRequest<?> request) {
			// The thrown exception is not seen by the test directly; the manager turns it into an
			// AuthException carrying its message and the exception itself.
			if (!"secret".equals(request.getPassword())) {
				throw new IllegalArgumentException("登录用户名或密码不匹配");
			}
			reportSuccess(request);
		}

		@Override
		public boolean canAuthenticate(AuthRequest<?> request) {
			// A request with a null user name is refused here, so onAuthenticate never runs for
			// it.
			return request.getUserName() != null;
		}

		@Override
		protected void onStart() {
			starts++;
		}
	};

	private AuthenticateManager manager;

	@Before
	public void setUp() {
		manager = AuthenticateManager.init(new ContextWrapper(null), callback);
		// AuthSession is one shared instance, so any session left by an earlier test is cleared
		// first.
		manager.logout(false);
		manager.register(listener);
	}

	@After
	public void tearDown() {
		// Removes this test's listener so it does not go on collecting events from the shared
		// manager.
		manager.unregister(listener);
	}

	private Event next() throws InterruptedException {
		// poll gives null after five seconds, so a missing event fails the next assertion instead
		// of hanging the test.
		return events.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void successStoresTheRequestAndLogoutClearsIt() throws Exception {
		LoginContext request = new LoginContext("110101199001011234", "secret");
		manager.authenticate(request);
		assertTrue(next() instanceof AuthSuccess);
		// assertSame: the session holds the very request object passed in, not a copy.
		assertSame(request, AuthSession.getInstance().getState());

		manager.logout(true);
		assertTrue(next() instanceof AuthFailure);
		assertFalse(AuthSession.getInstance().hasState());
		// One start for the single authenticate call; logout does not run onStart.
		assertEquals(1, starts);
	}

	@Test
	public void failureIsPostedAndLeavesNoSession() throws Exception {
		manager.authenticate(new LoginContext("110101199001011234", "wrong"));
		Event e = next();
		assertTrue(e instanceof AuthException);
		assertEquals("登录用户名或密码不匹配", ((AuthException) e).getMessage());
		assertTrue(((AuthException) e).getThrowable() instanceof IllegalArgumentException);
		assertFalse(AuthSession.getInstance().hasState());

		// a request the callback does not accept is not authenticated at all
		manager.authenticate(new LoginContext(null, "secret"));
		// A short wait that must end with null: a refused request posts no event at all.
		assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
		assertFalse(AuthSession.getInstance().hasState());
	}
}
