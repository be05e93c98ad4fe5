/*
 * Enum singleton that creates the shared AuthSession once, on first use of the holder.
 */
package com.zenmetec.app.common.auth;

enum AuthSessionHolder{
    INSTANCE;

    private AuthSession session = new AuthSession();
    AuthSession getSession() {
        return session;
    }
}
