/*
 * Fetches the user's tags from the server and, when a list arrives, saves them as push tags and
 * refreshes the push setup. queryUserTags sends a request with a fixed app id in place of the
 * session key. A failed response becomes ServiceResultException; otherwise the method returns the
 * list, which may be null.
 */
package com.zenmetec.app.manager.service;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.pushservice.Utils;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.user.UserInfoTagsService;
import com.zenmetec.app.support.AppPreferences;

import java.util.List;

public class UserTagsManager extends BaseUserService {

    public List<String> queryUserTags() throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        List<String> results = null;
        IRequestParam params = new RequestParam.RequestParamBuilder<>().withAppid(
                "110000").build();
        UserInfoTagsService apiServie = new UserInfoTagsService(
                AppConfig.blank, params);
        try {
            ResponseList<String> response = apiServie.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            results = response.getData();
            // A null list skips the preference update and leaves the previously stored tags in
            // place.
            if (results != null) {
                AppPreferences instance = AppPreferences.getInstance();
                // Utils.getTagsList flattens the list into one string before it is stored, and
                // updateTags is called only after the new string has been saved.
                String tagList = Utils.getTagsList(results);
                instance.setBaiduPushTags(tagList);
                instance.getPushInitial().updateTags();
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
        return results;
    }
}
