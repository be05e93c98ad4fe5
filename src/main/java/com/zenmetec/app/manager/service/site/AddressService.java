/*
 * Queries sites near a coordinate for a given fzjg in two variants that follow one pattern. Each
 * variant builds a request from the caller's coordinates joined as "longitude,latitude", the gnid
 * and the session key as appid. It then runs the matching remote service and passes the response
 * through check(). ExecuteException and NetworkFialedException are rewrapped as
 * ServiceExecuteException and ServiceNetworkFailedException with the original as cause. An
 * unsuccessful response becomes a ServiceResultException that carries the server's code and
 * message.
 */
package com.zenmetec.app.manager.service.site;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.map.IMapPlateSiteParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.services.entity.map.MapPlateSiteParam;
import com.zenmetec.app.services.impl.PlaceSiteListService;
import com.zenmetec.app.services.map.MapPlaceSiteService2;

import java.util.List;

/**
 * 领取证件、号牌的网点：按发证机关查询当前位置周边的网点
 */
public class AddressService extends BaseUserService {

	/**
	 * 可领取号牌的网点
	 */
	public List<IPlaceSiteListResult> queryPlateSites(String longitude, String latitude, String fzjg, String ywfw,
			String gnid) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The coordinates travel as one string with longitude first; for example 113.2 and 23.1
		// become "113.2,23.1".
		IRequestParam<IMapPlateSiteParam> param = new RequestParam.RequestParamBuilder<IMapPlateSiteParam>()
				.withData(new MapPlateSiteParam(fzjg, longitude + "," + latitude)).withGnid(gnid)
				.withAppid(getAppSessionKey()).build();
		try {
			return check(new MapPlaceSiteService2(AppConfig.blank, param).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 办理该业务范围的网点
	 */
	public List<IPlaceSiteListResult> querySites(String longitude, String latitude, String fzjg, String ywfw,
			String gnid) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Besides fzjg and the coordinate pair, this variant sends ywfw in the third position; the
		// second and fourth arguments are empty strings.
		IRequestParam<IPlaceSiteListParam> param = new RequestParam.RequestParamBuilder<IPlaceSiteListParam>()
				.withData(new PlaceSiteListParam(fzjg, "", ywfw, "", longitude + "," + latitude)).withGnid(gnid)
				.withAppid(getAppSessionKey()).build();
		try {
			return check(new PlaceSiteListService(AppConfig.blank, param).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * Both queries use this gate: a failed response throws with its code and the message from
	 * getErrorMessage, and a successful one yields its data list as the response holds it.
	 */
	private List<IPlaceSiteListResult> check(ResponseList<IPlaceSiteListResult> response) throws ServiceResultException {
		if (!response.isSuccess()) {
			throw new ServiceResultException(response.getCode(), getErrorMessage(response));
		}
		return response.getData();
	}
}
