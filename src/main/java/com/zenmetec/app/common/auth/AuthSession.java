/*
 * Holds the one process-wide session, whose state is the request last reported as successful, or
 * null before any success and after logout.
 */
package com.zenmetec.app.common.auth;

public class AuthSession {
    AuthRequest<?> state;

    public static AuthSession getInstance() {
        return AuthSessionHolder.INSTANCE.getSession();
    }

    public boolean hasState() {
        return state != null;
    }

    @SuppressWarnings("unchecked")
	public <T> AuthRequest<T> getState() {
        // Unchecked cast: T is never verified, so a wrong T fails only when getData's result is
        // used.
        return (AuthRequest<T>)state;
    }
}
