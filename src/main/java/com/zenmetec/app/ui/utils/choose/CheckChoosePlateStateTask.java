/*
 * Runs a selection-state query in the background and opens the screen that matches the returned
 * bean type, passing the bean along as the entity extra. The caller supplies the query key as the
 * first execute parameter. runRequest stores it in the static ChooseService.queryKey, where
 * CommitChooseActivity later reads it for its verification layout. When the task was started from
 * a ProtocolActivity, that activity is finished before the next one opens.
 */
package com.zenmetec.app.ui.utils.choose;

import android.content.Context;
import android.content.Intent;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.ServiceLocator;
import com.zenmetec.app.manager.business.chooseplate.ChooseService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.activity.chooseplate.CheckShotMessageActivity;
import com.zenmetec.app.ui.activity.chooseplate.ChooseFinishActivity;
import com.zenmetec.app.ui.activity.chooseplate.ChoosePlateActivity;
import com.zenmetec.app.ui.activity.chooseplate.CommitChooseActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 获取已锁定的号牌号码的状态
 * 
 */
public class CheckChoosePlateStateTask extends BaseAsyncTask<String, Integer, Object> {
    private ChooseService chooseService;

    public CheckChoosePlateStateTask(Context context) {
        super(context);
        // The service is looked up once for each task instance.
        chooseService = ServiceLocator.INSTANCE.getService(ChooseService.class);
    }

    @Override
    protected Object runRequest(String... params)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // Writes shared static state before the request, so later tasks and screens see this key;
        // params must hold at least one value.
        ChooseService.queryKey = params[0];
        return chooseService.checkPlateState();
    }

    @Override
    protected void onSuccess(ResponseObject<Object> responseObject) {
        // There is no navigation when either the response or its data is null.
        if (responseObject == null || responseObject.getData() == null) {
            return;
        }

        Object result = responseObject.getData();
        Intent intent = null;
        if (result instanceof XuanHaoZeroBean) {
            XuanHaoZeroBean bean = (XuanHaoZeroBean) result;
            intent = new Intent(context, ChoosePlateActivity.class);
            intent.putExtra("entity", bean);
        } else if (result instanceof XuanHaoOneBean) {
            XuanHaoOneBean bean = (XuanHaoOneBean) result;
            // Unlike CommitChooseActivity.navigateByState, a XuanHaoOneBean leads to
            // CheckShotMessageActivity here.
            intent = new Intent(context, CheckShotMessageActivity.class);
            intent.putExtra("entity", bean);
        } else if (result instanceof XuanHaoTwoBean) {
            XuanHaoTwoBean bean = (XuanHaoTwoBean) result;
            intent = new Intent(context, ChooseFinishActivity.class);
            intent.putExtra("entity", bean);
        } else if (result instanceof XuanHaoThreeBean) {
            XuanHaoThreeBean bean = (XuanHaoThreeBean) result;
            intent = new Intent(context, CommitChooseActivity.class);
            intent.putExtra("entity", bean);
        }

        // Unlike navigateByState, no CLEAR_TOP flag is set, and an unmatched type is only logged,
        // with no toast.
        if (intent != null) {
            if (context instanceof ProtocolActivity) {
                ((ProtocolActivity) context).finish();
            }
            context.startActivity(intent);
        } else {
            AppConfig.logDebug("CheckChoosePlateStateTask fail! result:" + result);
        }
    }

    @Override
    protected void onFailure(ResponseObject<Object> responseObject) {
    	
    	// Shows the server message as it is, with no fallback text.
    	ToastUtils.show(context, responseObject.getMessage());
        
    }
}
