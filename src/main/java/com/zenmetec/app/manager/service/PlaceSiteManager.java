/*
 * Queries service sites from the remote server and keeps a local history of search keywords.
 * getPlaceSiteEntities delegates to toPlaceSiteEntities, which sends city, page, filter, sequence
 * and an optional "longitude,latitude" string to PlaceSiteService and maps each result row onto a
 * ServiceMapEntity. getPlaceSiteList instead returns the raw rows from PlaceSiteListService. Both
 * queries attach the app session key from BaseUserService and turn an unsuccessful response into
 * ServiceResultException. The keyword history is the BufService table for GuideSearchBean,
 * written, read and cleared by the last three methods.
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
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.map.IServiceMapEntity;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.GuideSearchBean;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.services.impl.PlaceSiteListService;
import com.zenmetec.app.services.impl.PlaceSiteService;
import com.zenmetec.app.services.map.ServiceMapEntity;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 网点相关服务manager.
 *
 */
public class PlaceSiteManager extends BaseUserService {

	/**
	 * 周边网点信息查询
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param filterInfo 过滤条件
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public List<IServiceMapEntity> getPlaceSiteEntities(String longitude, String
		  latitude, String phone, String client_session,
		  String page_flag,
		  String filterInfo, String seq) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// The city is fixed at "陕C"; of the caller's arguments, only page_flag, filterInfo,
			// seq and the two coordinates reach the request.
			List<IServiceMapEntity> result = toPlaceSiteEntities("陕C",page_flag,filterInfo,seq,longitude,latitude);
			return result;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * Builds a site query and converts the returned rows, throwing the raw transport exceptions so
	 * that callers such as getPlaceSiteEntities translate them.
	 */
	public List<IServiceMapEntity> toPlaceSiteEntities(String
		   varCity,
		   String page,
		   String filterInfo, String
		  seq,
		  String longitude,
		  String latitude) throws ExecuteException, NetworkFialedException, ServiceResultException {
		String gps = "";
		// gps is filled only when both coordinates are non-blank: longitude "108.9" and latitude
		// "34.2" give "108.9,34.2", while one missing value leaves it "".
		if(StringUtils.isNotBlank(longitude) && StringUtils.isNotBlank(latitude)){
			gps = new StringBuilder(longitude).append(",").append(latitude).toString();
		}
		PlaceSiteListParam param = new PlaceSiteListParam(varCity,page,
			  filterInfo,
			  seq,gps);
		RequestParam.RequestParamBuilder<PlaceSiteListParam> builder = new RequestParam.RequestParamBuilder<PlaceSiteListParam>();
		IRequestParam requestParam = builder.withData(param).withAppid(this.getAppSessionKey()).build();
		// This request always goes to AppConfig.blank, with no AppConfig.asUrl fallback.
		ResponseList<IPlaceSiteListResult> responseList = new PlaceSiteService(AppConfig.blank,requestParam).execute();
		if(!responseList.isSuccess()){
			throw new ServiceResultException(responseList.getCode(),this.getErrorMessage(responseList));
		}
		List<IPlaceSiteListResult> list =responseList.getData();
		List<IServiceMapEntity> data = new ArrayList<IServiceMapEntity>();
		// A null data list still yields an empty list, not null.
		if(list != null){
			for(IPlaceSiteListResult place : list){
				ServiceMapEntity ent = new ServiceMapEntity();
				ent.setAddress(place.getLxdz());
				ent.setCompany(place.getWdmc());
				// Each row's gps is read as "longitude,latitude": for "108.9,34.2", index 0 sets
				// longitude 108.9 and index 1 sets latitude 34.2.
				String[] gpsTemp = place.getGps().split("[,]");
				ent.setLatitude(gpsTemp[1]);
				ent.setLongitude(gpsTemp[0]);
				ent.setScope(place.getYwfwms());
				ent.setWorkTime(place.getGzsjfw());
				// A null or empty distance becomes 0; otherwise it is parsed as a float, so "1.5"
				// gives 1.5f.
				if( place.getDistance()!=null && !place.getDistance().equals("")){
	                ent.setDistance(Float.parseFloat(place.getDistance()));
                }else{
	                ent.setDistance(0);
                }
				ent.setPhone(place.getLxdh());
				ent.setId(place.getWddm());
				data.add(ent);
			}
			return data;
		}
		return data;
	}
	
	/**
	 * 周边网点信息查询
	 * 
	 * @param param 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public List<IPlaceSiteListResult> getPlaceSiteList(IPlaceSiteListParam param, String url) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
		RequestParam.RequestParamBuilder<IPlaceSiteListParam> builder = new RequestParam.RequestParamBuilder<IPlaceSiteListParam>();
		// Unlike toPlaceSiteEntities, this request also sets a size, Integer.MAX_VALUE.
		IRequestParam requestParam = builder.withData(param).withSize(Integer.MAX_VALUE).withAppid(this.getAppSessionKey()).build();
		try {
			ResponseList<IPlaceSiteListResult> pResult;
		    // A non-null, non-empty url is used exactly as given, without trimming; otherwise
		    // AppConfig.blank is used.
		    if(url != null && !url.equals("")){
		    	pResult = new PlaceSiteListService(url,
					  requestParam).execute();
		    }else{
		    	pResult = new PlaceSiteListService(AppConfig.blank,
					  requestParam).execute();
		    }
			if(!pResult.isSuccess()){
				throw new ServiceResultException(pResult.getCode(),this.getErrorMessage(pResult));
			}
			return pResult.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	
	/**
	 * 保存已搜索的数据
	 * @param keyword
	 */
	public void saveGuideSearch(String keyword){
		// The keyword is passed as both constructor arguments of GuideSearchBean.
		GuideSearchBean bean = new GuideSearchBean(keyword, keyword);
		BufService.get().bufdata(GuideSearchBean.class, bean);
	}
	
	/**
	 * 加载已保存的搜索关键字
	 */
	public List<GuideSearchBean> getGuideSearches(){
		return BufService.get().bufdataes(GuideSearchBean.class);
	}
	
	/**
	 * 清理已保存的搜索关键字
	 */
	public void clearGuideSearches(){
		// Empties the whole GuideSearchBean table, not single entries.
		BufService.get().clearTables(GuideSearchBean.class);
	}
}
