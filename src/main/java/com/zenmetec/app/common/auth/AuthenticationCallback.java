/*
 * Base class for a pluggable authenticator. The manager first checks canAuthenticate, then
 * authenticate runs the subclass's onAuthenticate and turns any exception it throws into a failure
 * event, while success has to be reported explicitly through reportSuccess.
 */
package com.zenmetec.app.common.auth;

/**
 * 定义一个完全未指定登录类型(包含用户名，密码)的认证接口，即为一个抽象类
 */
public abstract class AuthenticationCallback {
    /**
     * <p>调用<code>onAuthenticate</code>执行认证，发生异常时交给<code>reportFailure</code>处理</p>
     *
     * @param request
     */
    public final void authenticate(final AuthRequest<?> request) {
        // Only exceptions thrown on the calling thread are caught here; work done on other threads
        // must call reportFailure itself.
        try {
            onAuthenticate(request);
        } catch (Exception e) {
            reportFailure(e);
        }
    }

    protected abstract void onAuthenticate(AuthRequest<?> request);

    protected final void reportSuccess(final AuthRequest<?> request) {
        // Goes through getInstance, so the manager must have been initialised with a context
        // before this runs.
        AuthenticateManager.getInstance().onSuccess(request);
    }

    /**
     * return <code>true<code> if pre-conditions passed.
     * @param request
     * @return boolean
     */
    public abstract boolean canAuthenticate(AuthRequest<?> request);

    protected abstract void onStart();

	public final void begin() {
		onStart();
	}

    public final void reportFailure(Exception e) {
        AuthenticateManager.getInstance().onFailure(e);
    }
}
