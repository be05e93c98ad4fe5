/*
 * Wraps the server calls for a user's vehicles: binding, unbinding, updating and checking the
 * update status of a bound vehicle, and reading vehicle details, the bound-vehicle list and the
 * vehicles on the index screen. Each method builds an IRequestParam with the session key from the
 * base class, hands it to one service object, and turns the reply into a return value or a
 * ServiceResultException. ExecuteException and NetworkFialedException from the communication layer
 * become the matching Service exceptions. The shared BufService buffer ties the methods together:
 * the index and list reads use it, and a successful update clears two of its tables.
 */
package com.zenmetec.app.manager.vehicle;

import android.annotation.SuppressLint;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.vehicle.VehicleEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.CheckVehUpdateStatusParam;
import com.zenmetec.app.services.entity.VehiclePlateAndTypeResult;
import com.zenmetec.app.services.entity.vehicle.BindVehicleParam;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.entity.vehicle.UnbindVehicleParam;
import com.zenmetec.app.services.entity.vehicle.UpdateUserBoundVehParam;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.services.impl.CheckVehUpdateStatusService;
import com.zenmetec.app.services.user.AppIndexService;
import com.zenmetec.app.services.user.UserInfoBindVehService;
import com.zenmetec.app.services.user.UserInfoUnbindVehService;
import com.zenmetec.app.services.user.UserInfoUpdateVehService;
import com.zenmetec.app.services.user.UserInfoVehdetailService;
import com.zenmetec.app.services.user.UserInfoVehsService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.List;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 车辆信息业务逻辑层<br>
 */
public class VehicleManager extends BaseUserService {




	/**
	 * 绑定车辆<br/>
	 * @param sjhm
	 * @param hphm
	 * @param hpzl
     */
	@SuppressLint("DefaultLocale")
	public String bindVehicle(String sjhm, String hphm, String hpzl,String yzm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// The plate number is uppercased with the default locale, which the annotation above
			// lets through lint; a null hphm throws NullPointerException here, before any request
			// is sent.
			BindVehicleParam ReqParam = new BindVehicleParam(sjhm,hphm.toUpperCase(),hpzl);
			// Besides the session key and data, this request carries the caller's yzm and function
			// id "9041"; the session key is fetched on each call, not stored.
			IRequestParam param = new RequestParamBuilder<BindVehicleParam>()
					.withAppid(getAppSessionKey()).withData(ReqParam).withYzm(yzm).withGnid("9041").build();
			UserInfoBindVehService service = new UserInfoBindVehService(AppConfig.blank, param);
			ResponseObject<Void> responseObj=service.execute();
			// A failed reply becomes a ServiceResultException holding the server code and the base
			// class's error text; on success only the code string is returned, because the reply
			// carries no data.
			if (!responseObj.isSuccess()) {
				throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
			}else{
				return responseObj.getCode();
			}
		} catch (ExecuteException e) {
			// Only the cause of the ExecuteException is kept, while the network exception below is
			// wrapped whole; every method in this class follows the same pattern.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 获取首页车辆列表(首页做本地数据缓存)<br/>
	 */
	public List<IAppIndexVehs> getAppIndexVehicles(String jgbm, boolean isUseCache) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException  {
		try {
			HphmzlParam hxParam=new HphmzlParam("","");
			
			// 构造的请求参数未传给服务
			new RequestParamBuilder<HphmzlParam>().withData(hxParam).withPage(1).withSize(1000).withAppid(getAppSessionKey()).build();
			// The second argument to expireBuf is the inverse of isUseCache: isUseCache true
			// passes false, and isUseCache false passes true.
			if (isUseCache) {
				BufService.get().expireBuf(AppIndexResult.class, false);
			} else {
				BufService.get().expireBuf(AppIndexResult.class, true);
			}
			
	 		// The service gets a null request and the shared BufService instance, so the expireBuf
	 		// call above must run first to affect this fetch.
	 		AppIndexService service = new AppIndexService(AppConfig.blank, null, BufService.get());
			// The cast is unchecked; fetchResponse returns a general type, and the index result is
			// a combined reply holding drivers, vehicles and violations.
			ResponseObject<IAppIndexResult<IAppIndexDrvs,IAppIndexVehs,IAppIndexVios>> responseObj=(ResponseObject<IAppIndexResult<IAppIndexDrvs,IAppIndexVehs,IAppIndexVios>>)service.fetchResponse();
	        if(!responseObj.isSuccess()){
	            throw new ServiceResultException(responseObj.getCode(),getErrorMessage(responseObj));
	        }
	        // Only the vehicles part of the combined index result goes back; the drivers and
	        // violations in the same reply are not returned.
	        return responseObj.getData().getVehs();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 从服务器端获取车辆详细基础信息<br/>
	 */
	public VehicleEntity getVehicleDetail(String hphm, String hpzl) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			HphmzlParam hxParam = new HphmzlParam(hphm,hpzl);
			// The detail query asks for page 1 with size 10, keyed by the plate number and type
			// the caller gave.
			IRequestParam reqParam = new RequestParamBuilder<HphmzlParam>().withData(hxParam).withAppid(getAppSessionKey()).withPage(1).withSize(10).build();

			UserInfoVehdetailService service = new UserInfoVehdetailService(AppConfig.blank, reqParam);
			ResponseObject<IVehicleInfo> responseObj = (ResponseObject<IVehicleInfo>) service.fetchResponse();

			if (!responseObj.isSuccess()) {
				throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
			}
			IVehicleInfo vehEntity= responseObj.getData();
			VehicleEntity vehicleEntity=new VehicleEntity();
			vehicleEntity.setVehicleInfo(vehEntity);
			// Contact address and postal code start null here. updateVehicle sends its lxdz
			// argument and the entity's own yzbm, so yzbm must be set on the entity before it is
			// passed for an update.
			vehicleEntity.setLxdz(null);
			// The expiry value is turned into a "yyyy-MM-dd HH:mm:ss" string; when the server
			// sends none, the entity's yxqz is left unset.
			if (vehEntity.getYxqz()!=null) {
				String yxqz= DateFormatUtils.format(vehEntity.getYxqz(),"yyyy-MM-dd HH:mm:ss");
				vehicleEntity.setYxqz(yxqz);
			}
			vehicleEntity.setYzbm(null);
			// The status is copied across separately, next to the full IVehicleInfo already stored
			// on the entity.
			vehicleEntity.setZt(vehEntity.getZt());
			return vehicleEntity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 修改绑定车辆<br/>
	 */
	public String updateVehicle(VehicleEntity vehicleEntity,String yzm,String lxdz) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// The update data comes from the entity's nested IVehicleInfo (plate type, plate
			// number, dzyx, sjhm), plus the entity's own yzbm and the lxdz argument; a null
			// getVehicleInfo() throws NullPointerException here.
			UpdateUserBoundVehParam ReqParam = new UpdateUserBoundVehParam(vehicleEntity.getVehicleInfo().getHpzl(),
					vehicleEntity.getVehicleInfo().getHphm(),vehicleEntity.getVehicleInfo().getDzyx(), 
					vehicleEntity.getVehicleInfo().getSjhm(), vehicleEntity.getYzbm(),
					lxdz);

			// This request uses function id "1011" and the caller's yzm, unlike the unbind and
			// status-check calls, which send neither.
			IRequestParam param = new RequestParamBuilder<UpdateUserBoundVehParam>().withData(ReqParam).withGnid("1011").withAppid(getAppSessionKey()).withYzm(yzm).build();

			UserInfoUpdateVehService service = new UserInfoUpdateVehService(AppConfig.blank, param);
			CommResponse responseObj=service.execute();
			if (!responseObj.isSuccess()) {
				throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
			}else{
				//修改成功需清楚原首页车辆记录
				BufService.get().clearTables(VehicleInfo.class,VehiclePlateAndTypeResult.class);
				return responseObj.getCode();
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 解绑车辆<br/>
	 */
	public String unbindVehicle(String sjhm,String hpzl) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {

			// The unbind request carries only sjhm and hpzl, with no plate number, yzm or function
			// id.
			UnbindVehicleParam ReqParam = new UnbindVehicleParam(sjhm,hpzl);
			IRequestParam param = new RequestParamBuilder<UnbindVehicleParam>().withData(ReqParam).withAppid(getAppSessionKey()).build();
			UserInfoUnbindVehService service = new UserInfoUnbindVehService(AppConfig.blank, param);
			ResponseObject<Void> responseObj=service.execute();
			if (!responseObj.isSuccess()) {
				throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
			}else{
				return responseObj.getCode();
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 验证车辆信息是否存在未完结的修改<br/>
	 * 
	 * @param hpzl
	 * @param hphm
	 */
	public String checkVehicleUpdateStatus(String xm,String hpzl,String hphm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException  {
		try {
			// The pending-update check is keyed by plate type and plate number; its success reply
			// is reduced to the code string.
			CheckVehUpdateStatusParam ReqParam=new CheckVehUpdateStatusParam(hpzl,hphm);
			IRequestParam reqParam = new RequestParamBuilder<CheckVehUpdateStatusParam>().withAppid(getAppSessionKey()).withData(ReqParam).build();

			CheckVehUpdateStatusService service = new CheckVehUpdateStatusService(AppConfig.blank, reqParam);
			CommResponse responseObj=service.execute();

			if (!responseObj.isSuccess()) {
				throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
			}else{
				return responseObj.getCode();
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 获取绑定车辆信息<br/>
	 */
	public List<IVehicleInfo> getVehicleList(String xm)throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException{
		try {
			HphmzlParam hxParam=new HphmzlParam("","");
			// Blank plate number and type with page 1 and size 1000 ask for the whole bound list
			// in one page.
			IRequestParam reqParam = new RequestParamBuilder<HphmzlParam>().withData(hxParam).withPage(1).withSize(1000).withAppid(getAppSessionKey()).build();

			// The shared buffer goes to this service as well, so the VehicleInfo table that
			// updateVehicle clears lives in the same BufService instance.
			UserInfoVehsService service = new UserInfoVehsService(AppConfig.blank,reqParam,BufService.get());
			ResponseList<IVehicleInfo> responseObj = (ResponseList<IVehicleInfo>) service.fetchResponse();
			if(!responseObj.isSuccess()){
				throw new ServiceResultException(responseObj.getCode(),getErrorMessage(responseObj));
			}
			return responseObj.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 重新获取首页车辆记录<br/>
	 *
	 * @param jgbm
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<IAppIndexVehs> reloadAppIndexVehicles(String jgbm, boolean isUseCache) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Passes both arguments through unchanged, so a reload with isUseCache false expires the
		// index buffer in the same way as a direct call.
		return getAppIndexVehicles(jgbm,isUseCache);
	}

}
