/*
 * Generic BaseAsyncTask subclass that passes the context to the base class and overrides the
 * request and result hooks with the same three type parameters.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;

public class ServiceAsyncTask<Params, Progress, Result> extends BaseAsyncTask <Params, Progress, Result>{

    public ServiceAsyncTask(final Context context, final BaseUserService service) {
        super(context);
        // Reads the class of service first, so service must be non-null or this throws
        // NullPointerException; that class goes to Manager.INSTANCE.create.
        BaseUserService userService = Manager.INSTANCE.create(service.getClass());
    }

    @Override
    protected Result runRequest(Params... serviceParams) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        return null;
    }

    @Override
    protected void onSuccess(ResponseObject<Result> result) {

    }

    @Override
    protected void onFailure(ResponseObject<Result> error) {

    }
}
