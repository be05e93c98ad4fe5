/*
 * Wraps the remote region-lookup services. Each public method builds an IRequestParam with
 * RequestParam.RequestParamBuilder, runs one service object against a base URL, and returns
 * entities or throws. Failures are translated the same way in every method: ExecuteException
 * becomes ServiceExecuteException carrying its cause, NetworkFialedException becomes
 * ServiceNetworkFailedException, and an unsuccessful response becomes ServiceResultException with
 * the server code and the getErrorMessage text inherited from BaseUserService. Only province data
 * touches the BufService buffer, which the fetch path expires first and then hands to
 * ProvinceService.
 */
package com.zenmetec.app.manager.service;

import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.CityParam;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.impl.ProvinceService;
import com.zenmetec.app.services.impl.CityByPositionNextService;
import com.zenmetec.app.services.impl.CityByPositionService;
import com.zenmetec.app.services.impl.CityLevelService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 城市相关manager.
 *
 */
public class CityManager extends BaseUserService {

	/**
	 * 获取省级信息
	 * <ul>
	 * <li>标志非空时读取缓存数据</li>
	 * <li>否则使缓存失效并获取服务数据</li>
	 * </ul>
	 * @param isuserMsg 更新数据标志
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public List<ProvinceLevel> getProvinceLevels(String isuserMsg) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// No data is attached to the province request; the builder is built empty.
			RequestParam.RequestParamBuilder<String> builder = new RequestParam.RequestParamBuilder<String>();
			IRequestParam requestParam = builder.build();
			List<ProvinceLevel> result;
			// Any non-blank flag, such as "1", returns the buffered province rows with no network
			// call; null, "" or whitespace takes the fetch path instead.
			if (StringUtils.isNotBlank(isuserMsg)) {
				result = BufService.get().bufdataes(ProvinceLevel.class);
			} else {
				// The buffered province rows are marked expired before the fetch, and the same
				// BufService instance is passed to ProvinceService below.
				BufService.get()
								.expireBuf(ProvinceLevel.class, true);
				ResponseList<ProvinceLevel> provincelevelResult;
				// AppConfig.blank is used when it is non-blank, otherwise AppConfig.asUrl;
				// getCityLevelByName makes the same choice.
				String url = StringUtils.isNotBlank(AppConfig.blank)?AppConfig.blank:AppConfig.asUrl;
				// fetchResponse is cast to ResponseList, so the ProvinceLevel element type is not
				// checked at compile time.
				provincelevelResult = (ResponseList<ProvinceLevel>) new ProvinceService(url,requestParam,
								BufService.get())
								.fetchResponse();
				if (!provincelevelResult.isSuccess()) {
					throw new ServiceResultException(provincelevelResult.getCode(),this.getErrorMessage(provincelevelResult));
				}
				result = provincelevelResult.getData();
			}
			return result;
		} catch (ExecuteException e) {
			// Only the cause is kept, so the ExecuteException wrapper itself is not part of the
			// new exception.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 获取省/直辖市信息
	 * @param code 省份编号
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public List<CityLevel> getCityLevels(String code,String url)
					throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {
		try {
			CityParam param = new CityParam(code);
			RequestParam.RequestParamBuilder<CityParam> builder = new RequestParam.RequestParamBuilder<CityParam>();
			IRequestParam requestParam = builder.withData(param).build();
			// A null or empty url falls back to AppConfig.asUrl; otherwise surrounding whitespace
			// is trimmed, so " x " is sent as "x".
			ResponseList<CityLevel> responseList = new CityLevelService(TextUtils.isEmpty(url)?AppConfig.asUrl:url.trim(),requestParam).execute();
			List<CityLevel> result;
			if (responseList.isSuccess()) {
				result = responseList.getData();
			} else if (ResponseCode.C100008.name().equals(responseList.getCode())) {
				result = new ArrayList<CityLevel>();
			} else {
				throw new ServiceResultException(responseList.getCode(),this.getErrorMessage(responseList));
			}
			return result;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 根据定位城市名称获取到城市详细信息
	 * @param varCity
	 */
	@SuppressWarnings("unchecked")
	public CityLevel getCityLevelByName(String varCity) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException{
		Map<String,String> data = new HashMap<String,String>();
		// The city name goes to the server under the key "csmc".
		data.put("csmc", varCity);
		RequestParam.RequestParamBuilder<Map<String,String>> builder = new RequestParam.RequestParamBuilder<Map<String,String>>();
		IRequestParam requestParam = builder.withData(data).build();
		try {
			ResponseObject<CityLevel> responseObject = null;
			// Same base URL rule as getProvinceLevels: AppConfig.asUrl only when AppConfig.blank
			// is blank.
			if(StringUtils.isBlank(AppConfig.blank)){
				CityByPositionService service = new CityByPositionService(AppConfig.asUrl,requestParam);
				responseObject = service.execute();
			}else{
				CityByPositionService service = new CityByPositionService(AppConfig.blank,requestParam);
				responseObject = service.execute();
			}
			if(responseObject==null || !responseObject.isSuccess()){
				throw new ServiceResultException(responseObject.getCode(),this.getErrorMessage(responseObject));
			}
			return responseObject.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 根据定位城市名称获取到城市详细信息
	 * @param code
	 * @param url
	 */
	@SuppressWarnings("unchecked")
	public CityLevel getCityLevelByCode(String code,String url) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException{
		Map<String,String> data = new HashMap<String,String>();
		// The code is sent under the same "csmc" key that getCityLevelByName uses, but to
		// CityByPositionNextService.
		data.put("csmc", code);
		RequestParam.RequestParamBuilder<Map<String,String>> builder = new RequestParam.RequestParamBuilder<Map<String,String>>();
		IRequestParam requestParam = builder.withData(data).build();
		try {
				// The caller's url is trimmed and used as is; unlike getCityLevels, there is no
				// AppConfig fallback.
				CityByPositionNextService service = new CityByPositionNextService(url.trim(),requestParam);
				ResponseObject<CityLevel> responseObject = service.execute();
			if(!responseObject.isSuccess()){
				throw new ServiceResultException(responseObject.getCode(),this.getErrorMessage(responseObject));
			}
			return responseObject.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
