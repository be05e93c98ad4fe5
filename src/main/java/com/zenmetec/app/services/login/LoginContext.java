/*
 * Holds a user's credentials and, after login, the server result, and serves them through the
 * AuthRequest interface. getToken returns the region code and getRole returns the GPS value.
 * LoginTask reads both to build the login parameter.
 */
package com.zenmetec.app.services.login;

import com.zenmetec.app.common.auth.AuthRequest;
import com.zenmetec.app.services.entity.user.UserLoginResult;

public class LoginContext implements AuthRequest {

    private UserLoginResult loginResult;

    private String gps;

    private String password;

    private String account;

    private String regionCode;

    @Override
    public Object getData() {
        return getLoginResult();
    }

    public LoginContext() {
    }

    public LoginContext(String account, String password) {
        this.password = password;
        this.account = account;
    }

    public LoginContext(String account, String password, String regionCode) {
        this.password = password;
        this.account = account;
        this.regionCode  = regionCode;
    }

    @Override
    public String getUserName() {
        return account;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public UserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Package-private, so only login code in this package attaches results.
     */
    void setLoginResult(UserLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    void setAccount(String account) {
        this.account = account;
    }

    void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getToken() {
        // Returns the region code; there is no separate token field.
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public String getRole() {
        // Returns the GPS string set by setGps.
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
