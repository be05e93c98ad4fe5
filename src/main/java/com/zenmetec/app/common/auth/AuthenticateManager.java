/*
 * Coordinates authentication for the whole process through one shared instance. init stores the
 * Android context and a callback, authenticate hands a request to that callback, and the callback
 * reports back through onSuccess or onFailure. Outcomes are posted on the manager's own event bus
 * as AuthSuccess, AuthException, AuthFailure or UserCredentials events for registered listeners. A
 * successful request stays in the shared AuthSession until logout clears it. getInstance refuses
 * to work until init has set a context.
 */
package com.zenmetec.app.common.auth;

import android.content.Context;

import com.zenmetec.app.common.event.EventBus;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;

public class AuthenticateManager {
	
	private static final String TAG = "AuthenticateManager";
    
	/**
	 * Each callback passed replaces the one before, so with several only the last is kept; a null
	 * or empty array keeps the current callback and only updates the context.
	 */
	public static AuthenticateManager init(Context context, AuthenticationCallback... callbacks) {
        AuthenticateManagerHolder.INSTANCE.manager.context = context;
		if (callbacks != null && callbacks.length > 0) {
			for (AuthenticationCallback callback : callbacks) {
				AuthenticateManagerHolder.INSTANCE.manager.setCallback(callback);
			}
		}
        return AuthenticateManagerHolder.INSTANCE.manager;
    }
	 
	public static AuthenticateManager getInstance() {
		// Callbacks report success and failure through this method, so they also throw here if
		// init was never called.
		if (AuthenticateManagerHolder.INSTANCE.manager.context == null) {
			throw new IllegalStateException(
					"you must init AuthenticateManager with context before you can use it.");
		}
        return AuthenticateManagerHolder.INSTANCE.manager;
    }

    // event bus
    private EventBus eventBus = new EventBus();
    
    // authentication callback abstraction, which can real used for some authentication server to do authentication
    private AuthenticationCallback callback;
    
    Context context;

    AuthenticateManager() {

    }
    
    /**
     * Holds a single callback; setting it again overwrites the previous one rather than adding to
     * it.
     */
    private void setCallback(AuthenticationCallback cb) {
    	this.callback = cb;
	}

	/**
     * <p>posts the error of authenticating to the event bus.</p>
     *
     * @param e
     */
	final void onFailure(Exception e) {
        AppConfig.logDebug("authenticate faiulre " + e.getMessage());
        // Wrapping keeps the original exception reachable through getThrowable for listeners that
        // need the cause.
        eventBus.postAndDispatch(AuthException.wrap(e));
    }
    /**
     * <p>lets the callback authenticate the request if it accepts it.</p>
     *
     * @param request
     */
	public final void authenticate(AuthRequest<?> request) {
        // A callback must have been set through init first; requests the callback declines are
        // dropped with no event posted.
        if (callback.canAuthenticate(request)) {
            callback.authenticate(request);
        }
    }
    /**
     * <p>delegate authentication successed event.</p>
     * <p>keep state</p>
     *
     * @param request
     */
	final void onSuccess(AuthRequest<?> request) {
    	// State is stored before posting, so listeners handling AuthSuccess already see
    	// AuthSession.hasState() return true.
    	AuthSession.getInstance().state = request;
        eventBus.postAndDispatch(AuthSuccess.create());
    }
	
	/**
	 * With begin true the callback's onStart runs first; in both cases the session state is
	 * cleared and AuthFailure is posted.
	 */
	public final void logout(boolean begin) {
		if (begin) {
			callback.begin();
		}
		AuthSession.getInstance().state = null;
		eventBus.postAndDispatch(AuthFailure.create());
	}

    public final boolean register(Listener listener) {
        return eventBus.register(listener);
    }

    public final boolean unregister(Listener listener) {
        return eventBus.unregister(listener);
    }
    
    public final void notifyCredentials(String username, String password) {
    	// Only publishes the credentials as an event; no authentication is started here.
    	eventBus.postAndDispatch(UserCredentials.of(username, password));
    }

}
