/*
 * Read-only view of one authentication attempt: credentials, token, role and a typed payload U.
 */
package com.zenmetec.app.common.auth;

public interface AuthRequest<U> {

    String getUserName();

    String getPassword();
    
    U getData();

    String getToken();

	String getRole();
}
