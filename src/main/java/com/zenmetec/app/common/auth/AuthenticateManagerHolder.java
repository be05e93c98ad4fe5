/*
 * Enum singleton that creates the one AuthenticateManager shared across the process.
 */
package com.zenmetec.app.common.auth;

enum AuthenticateManagerHolder {
    INSTANCE;
    AuthenticateManager manager = new AuthenticateManager();
}
