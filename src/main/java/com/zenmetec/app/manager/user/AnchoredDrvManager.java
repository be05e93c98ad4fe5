/*
 * Manages the drivers linked to the current user: two list queries and two actions that link or
 * unlink a driver. Each method sends getAppSessionKey() as the app id to its own service object,
 * constructed with AppConfig.blank. The list queries always ask for page firstPage with size
 * pageSize and never for a later page. They treat a successful but null or empty list as an error
 * with code C100008, so callers get either a non-empty list or an exception. The link and unlink
 * methods return the server response code on success. Non-success responses become
 * ServiceResultException, and transport failures are wrapped in the service-layer exceptions.
 */
package com.zenmetec.app.manager.user;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvSubmitParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.services.entity.user.anchored.AnchoredDrvUnLinkParam;
import com.zenmetec.app.services.entity.user.anchored.AnchoredSearchKeyParam;
import com.zenmetec.app.services.user.UserAnchoredDrvListService;
import com.zenmetec.app.services.user.UserAnchoredLinkDrvService;
import com.zenmetec.app.services.user.UserAnchoredLinkTranspcorpsListService;
import com.zenmetec.app.services.user.UserAnchoredUnLinkDrvService;

import java.util.List;

/**
 * getAppSessionKey and getErrorMessage, used by every method below, come from the BaseUserService
 * hierarchy.
 */
public class AnchoredDrvManager extends BaseUserService {

    /**
     * <p>
     * 按关键词查找客运公司，结果为空时抛出 C100008
     * </p>
     * @param keywords
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public List<AnchoredTranspcorepsEntity> queryLinkedTranspcorps(String keywords) throws ServiceResultException,
            ServiceExecuteException, ServiceNetworkFailedException {
        // keywords is wrapped unchecked as the request data, so null or empty keywords are sent to
        // the server as they are.
        AnchoredSearchKeyParam searchParam = new AnchoredSearchKeyParam(keywords);
        // With the constants at the bottom, this asks for page 1 with 20 rows.
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(searchParam).withAppid(getAppSessionKey())
                .withPage(firstPage).withSize(pageSize).build();

        UserAnchoredLinkTranspcorpsListService searchTranspcorps = new UserAnchoredLinkTranspcorpsListService(
                AppConfig.blank, request);

        try {
            ResponseList<AnchoredTranspcorepsEntity> list = searchTranspcorps
                    .execute();

            // The success check runs before the empty check, so a server error code takes
            // precedence over C100008.
            if (!list.isSuccess()) {
                throw new ServiceResultException(list.getCode(), getErrorMessage(list));
            }

            // For example, a successful response whose data is [] gives C100008 instead of
            // returning an empty list, so callers never have to handle an empty result themselves.
            if (list.getData() == null || list.getData().size() == 0) {
                ResponseCode emptyResult = ResponseCode.C100008;
                throw new ServiceResultException(emptyResult.name(), emptyResult.getMessage());
            }
            return list.getData();
        } catch (ExecuteException e) {
            // The list queries wrap only the cause of the ExecuteException, while the link and
            // unlink methods below wrap the exception itself.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <p>
     * 查询已关联驾驶人列表，结果为空时抛出 C100008
     * </p>
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     * @throws ServiceResultException
     */
    public List<AnchoredDrvEntity> queryLinkedDrivers() throws ServiceExecuteException, ServiceNetworkFailedException,
            ServiceResultException {
        // Only the app id and the paging values are sent, and no data object is attached.
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withPage(firstPage)
                .withSize(pageSize).build();
        UserAnchoredDrvListService queryDrivers = new UserAnchoredDrvListService(AppConfig.blank,
                request);

        try {
            ResponseList<AnchoredDrvEntity> list = queryDrivers.execute();

            if (!list.isSuccess()) {
                throw new ServiceResultException(list.getCode(), getErrorMessage(list));
            }

            if (list.getData() == null || list.getData().size() == 0) {
                ResponseCode emptyResult = ResponseCode.C100008;
                throw new ServiceResultException(emptyResult.name(), emptyResult.getMessage());
            }
            return list.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <p>
     * 关联驾驶人
     * </p>
     * @param drvParam 驾驶人参数
     * @return 服务响应码
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public String linkDriver(IAnchoredDrvSubmitParam drvParam) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // drvParam is passed through as the request data without any check in this method.
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(drvParam).withAppid(getAppSessionKey()).build();
        UserAnchoredLinkDrvService linkDrv = new UserAnchoredLinkDrvService(AppConfig.blank, request);

        try {
            CommResponse response = linkDrv.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // The returned value is the success code itself, not any response data, so a normal
            // return already means the link succeeded.
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <p>
     * 取消绑定驾驶证
     * </p>
     * @param dabh
     * @param transpcorps
     * @return 服务响应码
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public String unlinkDriver(String dabh, String transpcorps) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // Both values are packed into one AnchoredDrvUnLinkParam, which becomes the request data.
        AnchoredDrvUnLinkParam unlinkParam = new AnchoredDrvUnLinkParam(dabh, transpcorps);
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(unlinkParam).withAppid(getAppSessionKey()).build();
        UserAnchoredUnLinkDrvService linkDrv = new UserAnchoredUnLinkDrvService(AppConfig.blank, request);

        try {
            CommResponse response = linkDrv.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * firstPage and pageSize are shared by both list queries, so changing either one changes every
     * paged request this class makes.
     */
    private static final int firstPage = 1;
    private static final int pageSize = 20;

}
