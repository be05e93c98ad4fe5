/*
 * Wraps the mail-address back-end calls for the signed-in user. These cover region lookup from
 * province down to district, listing, adding, updating and deleting addresses, choosing the
 * default, pricing delivery and finding service points. Each call builds an IRequestParam with the
 * session key, runs one service against AppConfig.blank, and maps ExecuteException and
 * NetworkFialedException to the manager's own exceptions. Responses pass through check, which
 * rejects failures, or through checkList, which also turns a null or empty list into code C100008.
 * As a result, every method here that returns a List either returns at least one element or
 * throws.
 */
package com.zenmetec.app.manager.service.address;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.address.EmsAreaEntity;
import com.zenmetec.app.manager.entity.address.EmsCityEntity;
import com.zenmetec.app.manager.entity.address.EmsProvinceEntity;
import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.user.IUASaveParam;
import com.zenmetec.app.serverservices.entity.user.IUASubCityResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.services.entity.XzqhParam;
import com.zenmetec.app.services.entity.map.MapPlaceSiteParam;
import com.zenmetec.app.services.entity.user.UAGetPriceParam;
import com.zenmetec.app.services.entity.user.UAResult;
import com.zenmetec.app.services.entity.user.UASaveParam;
import com.zenmetec.app.services.entity.user.UAXHParam;
import com.zenmetec.app.services.impl.PlaceSiteService;
import com.zenmetec.app.services.map.MapPlaceSiteService;
import com.zenmetec.app.services.user.UADeleteService;
import com.zenmetec.app.services.user.UAGetPriceService;
import com.zenmetec.app.services.user.UAListService;
import com.zenmetec.app.services.user.UASaveService;
import com.zenmetec.app.services.user.UASubCityService;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮寄地址业务：省、市、区县的选择，地址的查询、新增、修改、删除，默认地址，邮寄费用及网点信息
 */
public class AddressService extends BaseUserService {

	/**
	 * 省份列表（行政区划为空时返回的下级区划即省份）
	 */
	public List<EmsProvinceEntity> getProvinceList() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		List<EmsProvinceEntity> list = new ArrayList<EmsProvinceEntity>();
		// Each item's key becomes the province id and its value the display name, in the order the
		// server sent them.
		for (IUASubCityResult item : getSubCities("")) {
			EmsProvinceEntity province = new EmsProvinceEntity();
			province.setProvinceId(item.getKey());
			province.setProvinceName(item.getValue());
			list.add(province);
		}
		return list;
	}

	/**
	 * 某省的城市列表
	 */
	public List<EmsCityEntity> getCityList(String provinceId) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		List<EmsCityEntity> list = new ArrayList<EmsCityEntity>();
		// A null provinceId reaches getSubCities and is sent as an empty code, so the call would
		// return provinces rather than cities.
		for (IUASubCityResult item : getSubCities(provinceId)) {
			EmsCityEntity city = new EmsCityEntity();
			city.setCityId(item.getKey());
			city.setCityName(item.getValue());
			list.add(city);
		}
		return list;
	}

	/**
	 * 某市的区县列表，无区县时抛出 C100008
	 */
	public List<EmsAreaEntity> getAreaList(String cityId) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		List<EmsAreaEntity> list = new ArrayList<EmsAreaEntity>();
		// Key and value map to id and name exactly as for provinces and cities; an empty answer
		// throws instead of returning an empty list.
		for (IUASubCityResult item : getSubCities(cityId)) {
			EmsAreaEntity area = new EmsAreaEntity();
			area.setAreaId(item.getKey());
			area.setAreaName(item.getValue());
			list.add(area);
		}
		return list;
	}

	/**
	 * Region lookup shared by every level: the parent code chooses which children the server
	 * returns.
	 */
	private List<IUASubCityResult> getSubCities(String xzqh) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Null is turned into an empty string, so null and "" ask for the same top-level list.
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(new XzqhParam(xzqh == null ? "" : xzqh))
				.withAppid(getAppSessionKey()).build();
		try {
			ResponseList<IUASubCityResult> response = new UASubCityService(AppConfig.blank, request).execute();
			// checkList throws on failure or on an empty list, so none of the three public region
			// methods ever hands back an empty list.
			return checkList(response);
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 查询邮寄地址列表
	 * @param page 页码，为空时取第一页
	 */
	public List<IUAResult> queryAddresses(String fzjg, String businessType, String gnid, String page)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// page is parsed with Integer.parseInt before the try block, so a non-numeric value throws
		// NumberFormatException unwrapped. Page size is fixed at 20, and a null page asks for page
		// 1.
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
				.withPage(page == null ? 1 : Integer.parseInt(page)).withSize(20)
				.withBusinessTypeFzjg(fzjg).withBusinessType(businessType).withGnid(gnid).build();
		try {
			@SuppressWarnings("unchecked")
			ResponseList<IUAResult> response = (ResponseList<IUAResult>) new UAListService(AppConfig.blank, request).execute();
			return checkList(response);
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 默认邮寄地址：标记为默认的地址，没有时取第一条
	 */
	public IUAResult getDefaultAddress(String fzjg, String businessType, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Only the first page of 20 addresses is searched, so a default address beyond it is not
		// found here.
		List<IUAResult> list = queryAddresses(fzjg, businessType, gnid, null);
		for (IUAResult address : list) {
			// Comparing with "1".equals means a null flag simply counts as not default.
			if ("1".equals(address.getMrdz())) {
				return address;
			}
		}
		// If no address is flagged, the first one is returned; queryAddresses never returns an
		// empty list, so get(0) cannot run out of items.
		return list.get(0);
	}

	/**
	 * 新增邮寄地址
	 */
	public IUAResult addAddress(String username, String name, String phone, String provinceId, String provinceName,
			String cityId, String cityName, String areaId, String areaName, String street, String postalCode,
			String fixedPhone, String ltbmbh, boolean defaultAddress, String fzjg, String businessType, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The full address joins province, city, district and street names with no separators, so
		// "P", "C", "D" and "S" give "PCDS". The default flag becomes "1" or "0", and a null fzjg
		// is sent as an empty string.
		UASaveParam param = new UASaveParam(cityName, cityId, street, areaName, areaId, provinceName, provinceId,
				fzjg == null ? "" : fzjg, ltbmbh, defaultAddress ? "1" : "0", provinceName + cityName + areaName + street,
				fixedPhone, postalCode, "");
		save(param, fzjg, businessType, gnid);
		// The returned entity is built from the arguments rather than read back from the server,
		// so any field not set below keeps its default value.
		UAResult result = new UAResult();
		result.setDqsf(provinceName);
		result.setDqsfxzqh(provinceId);
		result.setDqcs(cityName);
		result.setDqcsxzqh(cityId);
		result.setDqqh(areaName);
		result.setDqqhxzqh(areaId);
		result.setDqjd(street);
		result.setSjrdz(provinceName + cityName + areaName + street);
		result.setSjrxm(name);
		result.setSjrsjh(phone);
		result.setSjryzbm(postalCode);
		result.setMrdz(defaultAddress ? "1" : "0");
		return result;
	}

	/**
	 * 修改邮寄地址
	 */
	public String updateAddress(IUASaveParam param, String fzjg, String businessType, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Runs the same save call that addAddress uses, but the caller supplies the prepared
		// IUASaveParam and receives the response code.
		return save(param, fzjg, businessType, gnid);
	}

	/**
	 * Returns the code from check; a failed save throws ServiceResultException before anything is
	 * returned.
	 */
	private String save(IUASaveParam param, String fzjg, String businessType, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(param).withAppid(getAppSessionKey())
				.withBusinessTypeFzjg(fzjg).withBusinessType(businessType).withGnid(gnid).build();
		try {
			return check(new UASaveService(AppConfig.blank, request).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 删除邮寄地址
	 */
	public String deleteAddress(String sxh, String fzjg, String businessType, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// sxh picks the address to delete and travels in a UAXHParam; the result is the success
		// code from check.
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(new UAXHParam(sxh)).withAppid(getAppSessionKey())
				.withBusinessTypeFzjg(fzjg).withBusinessType(businessType).withGnid(gnid).build();
		try {
			return check(new UADeleteService(AppConfig.blank, request).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 邮寄费用
	 * @param dqcs 到达城市
	 * @param ydlx 邮递类型
	 * @param sfdm 省份代码
	 * @param fzjg 发证机关
	 * @param yjlx 邮寄类型
	 * @param gnid 业务功能
	 */
	public ExpressFeeEntity getExpressFee(String dqcs, String ydlx, String sfdm, String fzjg, String yjlx, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The constructor order differs from the method's: dqcs, fzjg, sfdm, yjlx. ydlx is set
		// separately afterwards.
		UAGetPriceParam param = new UAGetPriceParam(dqcs, fzjg, sfdm, yjlx);
		param.setYdlx(ydlx);
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(param).withAppid(getAppSessionKey())
				.withGnid(gnid).build();
		try {
			ResponseObject<String> response = new UAGetPriceService(AppConfig.blank, request).execute();
			// check throws on failure, so the fee is read only from a successful response, and its
			// data string is stored without parsing.
			check(response);
			ExpressFeeEntity fee = new ExpressFeeEntity();
			fee.setFee(response.getData());
			return fee;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 网点详情
	 */
	public IMapPlaceSiteResult getDriverPoint(String wddm, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(new MapPlaceSiteParam(wddm))
				.withAppid(getAppSessionKey()).withGnid(gnid).build();
		try {
			ResponseObject<IMapPlaceSiteResult> response = new MapPlaceSiteService(AppConfig.blank, request).execute();
			// After check the data is returned as it is, so a successful response with no data
			// yields null.
			check(response);
			return response.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 当前位置周边的网点
	 */
	public List<IPlaceSiteListResult> getDriverPointList(String longitude, String latitude)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Only the position is filled: the four leading fields are empty and the last one is
		// "longitude,latitude", for example "116.3,39.9". A null longitude makes the StringBuilder
		// constructor throw NullPointerException.
		PlaceSiteListParam param = new PlaceSiteListParam("", "", "", "",
				new StringBuilder(longitude).append(",").append(latitude).toString());
		IRequestParam request = new RequestParam.RequestParamBuilder<>().withData(param).withAppid(getAppSessionKey()).build();
		try {
			return checkList(new PlaceSiteService(AppConfig.blank, request).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * On failure the code comes from the response and the message from getErrorMessage in the base
	 * class; on success the response code itself is returned.
	 */
	private String check(CommResponse response) throws ServiceResultException {
		if (!response.isSuccess()) {
			throw new ServiceResultException(response.getCode(), getErrorMessage(response));
		}
		return response.getCode();
	}

	/**
	 * Runs check first, so a failed response reports its own code; only a successful but null or
	 * empty list becomes C100008, built from the enum name and its message.
	 */
	private <T> List<T> checkList(ResponseList<T> response) throws ServiceResultException {
		check(response);
		if (response.getData() == null || response.getData().size() == 0) {
			ResponseCode emptyResult = ResponseCode.C100008;
			throw new ServiceResultException(emptyResult.name(), emptyResult.getMessage());
		}
		return response.getData();
	}
}
