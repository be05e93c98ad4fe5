/*
 * Shared helpers for the vehicle managers: fetching the user's whole vehicle list in one request,
 * mapping a reason key to a fixed ReasonResultEntity, and turning the server's key strings into
 * YwlxEntity lists. The entry building runs in two stages: filterYwyyByKeys picks the entries
 * named by a key string one character at a time, then createYwlxEntities attaches to each picked
 * entry the reason entries named by its own key string.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.vehicle.ReasonResultEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.user.UserInfoVehsService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.List;

public class VehicleCertBase extends BaseUserService{
		
	public VehicleCertBase() {
		
	}
	
	public List<IVehicleInfo> getAllVehicles() throws ServiceResultException,ServiceExecuteException,ServiceNetworkFailedException{
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();

		try {
			HphmzlParam hphmzl = new HphmzlParam("","");
			// Page 1 with size 1000 asks for the whole list in one request, where listVehicles
			// asks for size 10.
			IRequestParam irp = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(hphmzl).withPage(1).withSize(1000).withAppid(appsessionkey).build();
			UserInfoVehsService uivs = new UserInfoVehsService(aid,irp,BufService.get());
			ResponseList<IVehicleInfo> vis = (ResponseList<IVehicleInfo>) uivs.execute();
			//不需要重新构建机动车查询缓存
			if(!vis.isSuccess()) {
				throw new ServiceResultException(vis.getCode(),getErrorMessage(vis));
			}
			List<IVehicleInfo> data = vis.getData();
			// An empty list is turned into ResponseCode C000015, so callers receive either at
			// least one vehicle or an exception.
			if(data.size() == 0){
				throw new ServiceResultException(ResponseCode.C000015.name(), ResponseCode.C000015.getMessage());
			}
			return data;
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e);
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	

	public ReasonResultEntity getReasonResult(String key){
		
		// Any key other than "1" or "2" returns null, and a null key throws NullPointerException
		// on this call.
		if(key.equals("1")){
			return new ReasonResultEntity("灭失", "无需交回", "自取");
		}else if(key.equals("2")){
			return new ReasonResultEntity("损毁", "需交回", "自取");
		}
		
		return null;
	}
	
	/**
	 * 根据可办业务键生成最终需要处理的业务列表
	 * @param ywyy
	 * @param yyKey
	 * @param sqyys
	 * @param tgcl
	 * @return
	 */
	protected List<YwlxEntity> buildYwlxEntities(List<IAppYwyy> ywyy, String yyKey, List<IAppYwyy> sqyys,int tgcl) {
		
		List<IAppYwyy> afterYwyy = filterYwyyByKeys(ywyy,yyKey);
		
		return createYwlxEntities(afterYwyy,sqyys,tgcl);
		
	}
	
	/**
	 * 根据服务器给出的可办业务模块键及所有业务模块列表，查询出本模块可办的业务列表
	 * @param ywyy  所有的业务模块列表
	 * @param key   服务器提供的可办业务键集合
	 * @return 可办理的业务模块集合
	 */
	private List<IAppYwyy> filterYwyyByKeys(List<IAppYwyy> ywyy,
			String key) {
		List<IAppYwyy> list = new ArrayList<IAppYwyy>();
		if (key != null && key.length() > 0) {
			char[] cs = key.toCharArray();
			// Output order follows the characters of key, not the order of ywyy, and a repeated
			// character adds its entry again. With key "21" and entries keyed "1" and "2", the
			// result is [entry "2", entry "1"].
			for (int i = 0; i < cs.length; i++) {
				for (IAppYwyy vo : ywyy) {
					// Each character is compared as a one-character string, so an entry whose
					// ywyyKey has two or more characters can never match.
					if (String.valueOf(cs[i]).equals(vo.getYwyyKey())) {
						list.add(vo);
					}
				}
			}
			return list;
		} else {
			return list;
		}
	}
	
	/**
	 * 生成业务流程信息列表
	 * @param afterywyy
	 * @param sqyys
	 * @param tgcl
	 * @return
	 */
	private List<YwlxEntity> createYwlxEntities(
			List<IAppYwyy> afterywyy, List<IAppYwyy> sqyys, int tgcl) {
		List<YwlxEntity> list = new ArrayList<YwlxEntity>();

		for (IAppYwyy vo : afterywyy) {
			
			YwlxEntity entity = new YwlxEntity();
			List<IAppYwyy> sqyy = new ArrayList<IAppYwyy>();
			// The list is attached before it is filled; the adds below reach the entity through
			// this shared reference.
			entity.setAppsqyyEntitys(sqyy);
			entity.setAppYwyy(vo);
			entity.setTgcl(tgcl);
			
			// 每个字符是一个申请原因键
			char[] sqyyk = vo.getSqyykey().toCharArray();
			if (sqyyk != null && sqyyk.length >= 1) {
				for (int i = 0; i < sqyyk.length; i++) {
					for (IAppYwyy vox : sqyys) {
						if (String.valueOf(sqyyk[i]).equals(
								vox.getYwyyKey())) {
							sqyy.add(vox);
						}
					}
				}
				// An entry is kept only if its own key string has at least one character, even
				// when none of its characters matches a reason; for sqyykey "" the entry is
				// dropped, and for "9" with no reason keyed "9" it is kept with an empty reason
				// list.
				list.add(entity);
			}
		}
		return list;
	}
}
