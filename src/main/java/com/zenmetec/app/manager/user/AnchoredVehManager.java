/*
 * Manages the vehicles linked to the current user: listing them, checking whether one may be
 * linked, linking and unlinking. Each call sends a request with getAppSessionKey() as the app id
 * to its own service object, constructed with AppConfig.blank. The vehicle list asks for page 1
 * with size 20 and turns a null or empty result into code C100008. The check, link and unlink
 * calls return the server response code on success. The public static option tables pair codes
 * with display labels, and no method in this class reads them.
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
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehSubmitParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.CommCarParam;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.services.entity.user.anchored.AnchoredVehUnLinkParam;
import com.zenmetec.app.services.user.UserAnchoredLinkVehService;
import com.zenmetec.app.services.user.UserAnchoredUnLinkVehService;
import com.zenmetec.app.services.user.UserAnchoredVehLinkCheckService;
import com.zenmetec.app.services.user.UserAnchoredVehListService;

import java.util.List;

public class AnchoredVehManager extends BaseUserService {

    /**
     * Each table holds two parallel rows, codes in row 0 and labels in row 1 at the same index.
     * For example, typeOptions[0][4] "F" pairs with typeOptions[1][4] "货运", so both rows must keep
     * the same length and order.
     */
    public static String[][] typeOptions = {
                    {"B","C", "D","E","F","R","Q"},
                    {"公路客运","公交客运","出租客运","旅游客运","货运","危险品运输","校车"},
            };
    /**
     * yesNoOptions and confirmOptions hold identical entries: "1" for 是 and "2" for 否.
     */
    public static String[][] yesNoOptions = {
                    {"1","2"},
                    {"是","否"},
            };
    public static String[][] confirmOptions = {
                    {"1","2"},
                    {"是","否"},
            };
    /**
     * Same two-row layout: code "1" goes with 省内 and "2" with 省际.
     */
    public static String[][] regionOptions = {
                    {"1","2"},
                    {"省内","省际"},
            };

    /**
     * <p>
     * 查询已关联的车辆，结果为空时抛出 C100008
     * </p>
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     * @throws ServiceExecuteException
     */
    public List<AnchoredVehEntity> queryLinkedVehicles() throws ServiceResultException, ServiceNetworkFailedException,
            ServiceExecuteException {
        // Only the app id and paging are sent, with no data object, and paging comes from the
        // firstPage and pageSize constants.
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withPage(firstPage)
                .withSize(pageSize).build();

        UserAnchoredVehListService linkedVehList = new UserAnchoredVehListService(AppConfig.blank,
                request);

        try {
            ResponseList<AnchoredVehEntity> list = linkedVehList.execute();

            // Server errors are raised before the empty check, so their codes take precedence over
            // C100008.
            if (!list.isSuccess()) {
                throw new ServiceResultException(list.getCode(), getErrorMessage(list));
            }

            // For example, a successful response with null data or an empty list becomes C100008,
            // so a caller never receives an empty list.
            if (list.getData() == null || list.getData().size() == 0) {
                ResponseCode emptyResult = ResponseCode.C100008;
                throw new ServiceResultException(emptyResult.name(), emptyResult.getMessage());
            }
            return list.getData();
        } catch (ExecuteException e) {
            // Here only the cause of the ExecuteException is wrapped, while the three methods
            // below wrap the exception itself.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }

    /**
     * <p>
     * 验证车辆是否可以关联
     * </p>
     * @param hphm
     * @param hpzl
     * @return 服务响应码
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public String checkVehicleLink(String hphm, String hpzl) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // hphm and hpzl are wrapped unchecked in a CommCarParam and sent as the request data.
        CommCarParam carParam = new CommCarParam(hphm, hpzl);
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(carParam).withAppid(getAppSessionKey()).build();

        UserAnchoredVehLinkCheckService checkedService = new UserAnchoredVehLinkCheckService(AppConfig.blank, request);
        try {
            // A normal return means the check passed. The method hands back the code as received,
            // and any refusal arrives as ServiceResultException.
            CommResponse response = checkedService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getCode();
        }catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    
    /**
     * <p>
     * 关联车辆
     * </p>
     * @param vehParam
     * @return 服务响应码
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public String linkVehicle(IAnchoredVehSubmitParam vehParam) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // vehParam is sent as the request data unchanged, and nothing here requires
        // checkVehicleLink to have been called first.
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(vehParam).withAppid(getAppSessionKey()).build();

        UserAnchoredLinkVehService linkVehService = new UserAnchoredLinkVehService(AppConfig.blank, request);

        try {
            CommResponse response = linkVehService.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // Returns the server's success code, not data, matching the other actions in this
            // class.
            return response.getCode();
        }catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    
    /**
     * <p>
     * 取消关联
     * </p>
     * @param hphm
     * @param hpzl
     * @return 服务响应码
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public String unlinkVehicle(String hphm, String hpzl) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // The same two values that checkVehicleLink takes are packed into an
        // AnchoredVehUnLinkParam.
        AnchoredVehUnLinkParam vehUnlinkParam = new AnchoredVehUnLinkParam(hphm, hpzl);
        IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(vehUnlinkParam).withAppid(getAppSessionKey())
                .build();
        UserAnchoredUnLinkVehService unlinkedVehService = new UserAnchoredUnLinkVehService(AppConfig.blank, request);

        try {
            CommResponse response = unlinkedVehService.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getCode();
        }catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Used only by queryLinkedVehicles, so each listing covers page 1 with 20 rows.
     */
    private static final int firstPage = 1;
    private static final int pageSize = 20;

}
