/*
 * Wraps the server's vehicle services for the logged-in user: binding, listing, detail lookup, two
 * status checks, updating and unbinding. Each public method builds an IRequestParam from the
 * session key supplied by BaseUserService plus a payload, runs one service object, and turns a
 * non-success response into ServiceResultException carrying the response code and error message.
 * ExecuteException and NetworkFialedException from the communication layer become
 * ServiceExecuteException and ServiceNetworkFailedException, so callers only see the three
 * manager-level exceptions. After a successful bind, update or unbind, the matching tables in the
 * shared BufService are cleared so later list reads do not return stale vehicles.
 */
package com.zenmetec.app.manager.user;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.RequestParam;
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
import com.zenmetec.app.services.user.UserInfoCheckVehStatusService;
import com.zenmetec.app.services.user.UserInfoUnbindVehService;
import com.zenmetec.app.services.user.UserInfoUpdateVehService;
import com.zenmetec.app.services.user.UserInfoVehdetailService;
import com.zenmetec.app.services.user.UserInfoVehsService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own, and every method reads the session key again through
 * getAppSessionKey, so one instance can serve repeated calls.
 */
public class VehicleUserManager extends BaseUserService{
	public VehicleUserManager() {
		
	}
	/**
	 * 绑定机动车
	 * @param fdjh 发动机号
	 * @param hphm 号牌号码
	 * @param hpzl 号牌种类
	 * @return 返回调用服务时的code
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String bindVehicle(String fdjh,String hphm,String hpzl) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		// The service's first constructor argument is always AppConfig.blank; the session key
		// reaches the server inside the request through withAppid, not through this argument.
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		// The plate is upper-cased before sending, so "abc123" and "ABC123" bind the same plate. A
		// null hphm throws NullPointerException here, before the try block, so it is not wrapped
		// in a manager exception.
		BindVehicleParam bvp = new BindVehicleParam(fdjh,hphm.toUpperCase(),hpzl);
		IRequestParam irp = new RequestParam.RequestParamBuilder<BindVehicleParam>().withAppid(appsessionkey).withData(bvp).build();
		try {
			UserInfoBindVehService biuv = new UserInfoBindVehService(aid, irp);
			CommResponse bvr = biuv.execute();
			// The success check comes before the cache clearing, so a rejected bind leaves the
			// buffered vehicle lists untouched.
			if(!bvr.isSuccess()) {
				throw new ServiceResultException(bvr.getCode(),getErrorMessage(bvr));
			}
			//clear查询机动车列表缓存
			BufService.get().clearTables(VehicleInfo.class,VehiclePlateAndTypeResult.class);
			//clear首页的查询机动车缓存
			BufService.get().clearTables(AppIndexResult.class);
			// On success the caller gets the response code, not any vehicle data.
			return bvr.getCode();
		}catch(ExecuteException e) {
			// Only the cause is wrapped, so the ExecuteException itself is not kept in the chain;
			// the vehicle managers in VehicleCertBase's subclasses wrap the exception object
			// instead.
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 查询用户绑定的机动车列表
	 * @return 返回机动车列表
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<IVehicleInfo> listVehicles() throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		try {
			// Plate and type are sent as empty strings rather than null.
			HphmzlParam hphmzl = new HphmzlParam("","");
			// Requests page 1 with size 10; getAllVehicles in VehicleCertBase calls the same
			// service with size 1000.
			IRequestParam irp = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(hphmzl).withPage(1).withSize(10).withAppid(appsessionkey).build();
			// Receives the shared BufService instance, the same one that bindVehicle,
			// updateBoundVehicle and unbindVehicle clear.
			UserInfoVehsService uivs = new UserInfoVehsService(aid,irp,BufService.get());
			ResponseList<IVehicleInfo> vis = (ResponseList<IVehicleInfo>) uivs.execute();
			//重新构建用户查询机动车的缓存
			AppIndexService as = new AppIndexService(aid,null,BufService.get());
			// The home-page buffer is rebuilt before the success check, so it runs even when the
			// list call reports failure. Its service gets a null request parameter.
			as.buildBufferedResponse();
			if(!vis.isSuccess()) {
				throw new ServiceResultException(vis.getCode(),getErrorMessage(vis));
			}
			// The list is returned as the server gave it; unlike getAllVehicles, an empty list is
			// not turned into an exception here.
			return vis.getData();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 获取特定车辆明细
	 * @param hphm 号牌号码
	 * @param hpzl 号牌种类
	 * @return 返回特定的机动车信息
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public IVehicleInfo getVehicleDetail(String hphm,String hpzl) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		
		try {
			HphmzlParam vdp = new HphmzlParam(hphm,hpzl);
			// Page and size are set exactly as in listVehicles, although a single vehicle is
			// requested.
			IRequestParam irp = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(vdp).withAppid(appsessionkey).withPage(1).withSize(10).build();
			UserInfoVehdetailService uivd = new UserInfoVehdetailService(aid,irp);
			ResponseObject<IVehicleInfo> vdr = (ResponseObject<IVehicleInfo>) uivd.execute();
			if(!vdr.isSuccess()) {
				throw new ServiceResultException(vdr.getCode(),getErrorMessage(vdr));
			}
			return vdr.getData();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 检查车辆状态
	 * @param str 未使用
	 * @param hphm 号牌号码
	 * @param hpzl 号牌种类
	 * @return
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public VehicleInfo checkVehicleStatus(String str,String hphm,String hpzl) throws ServiceExecuteException,ServiceResultException, ServiceNetworkFailedException{
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		
		try {
			// The payload is a plain map keyed "hphm" and "hpzl" rather than a parameter class,
			// and the plate is sent as given, without the upper-casing bindVehicle applies.
			Map<String,String> param = new HashMap<String,String>();
			param.put("hphm", hphm);
			param.put("hpzl", hpzl);
			IRequestParam irp = new RequestParam.RequestParamBuilder<Map<String,String>>().withData(param).withAppid(appsessionkey).withPage(1).withSize(10).build();
			UserInfoCheckVehStatusService ucvss = new UserInfoCheckVehStatusService(aid,irp);
			// The service returns a typed ResponseObject, so no cast is needed, unlike
			// listVehicles and getVehicleDetail.
			ResponseObject<VehicleInfo> ucvsr = ucvss.execute();
			if(!ucvsr.isSuccess()) {
				throw new ServiceResultException(ucvsr.getCode(),getErrorMessage(ucvsr));
			}
			return ucvsr.getData();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
		
		
	}
	/**
	 * 修改车辆
	 * @param updbvp 修改车辆所有参数
	 * @param yzm 验证码
	 * @return 返回调用接口结果
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String updateBoundVehicle(UpdateUserBoundVehParam updbvp,String yzm) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		
		try {
			// Besides the payload, the request carries gnid "1011" and the verification code yzm;
			// yzm travels in the request envelope, not inside updbvp.
			IRequestParam uivp = new RequestParam.RequestParamBuilder<UpdateUserBoundVehParam>().withData(updbvp).withGnid("1011").withAppid(appsessionkey).withYzm(yzm).build();
			UserInfoUpdateVehService uivs = new UserInfoUpdateVehService(aid,uivp);
			CommResponse ur = uivs.execute();
			if(!ur.isSuccess()) {
				throw new ServiceResultException(ur.getCode(),getErrorMessage(ur));
			}
			//clear查询机动车列表缓存
			BufService.get().clearTables(VehicleInfo.class,VehiclePlateAndTypeResult.class);
			return ur.getCode();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 解绑机动车
	 * @param hphm 号牌号码
	 * @param hpzl 号牌种类
	 * @return 返回调用结果
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String unbindVehicle(String hphm,String hpzl) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		
		try {
			// The plate is passed unchanged here, without the upper-casing done in bindVehicle.
			UnbindVehicleParam param = new UnbindVehicleParam(hphm,hpzl);
			IRequestParam irp = new RequestParam.RequestParamBuilder<UnbindVehicleParam>().withData(param).withAppid(appsessionkey).build();
			UserInfoUnbindVehService uiuvs = new UserInfoUnbindVehService(aid,irp);
			CommResponse uiuvr = uiuvs.execute();
			if(!uiuvr.isSuccess()) {
				throw new ServiceResultException(uiuvr.getCode(),getErrorMessage(uiuvr));
			}
			//clear查询机动车列表缓存
			BufService.get().clearTables(VehicleInfo.class,VehiclePlateAndTypeResult.class);
			//clear首页的查询机动车缓存
			BufService.get().clearTables(AppIndexResult.class);
			return uiuvr.getCode();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	/**
	 * 查询车辆行驶证信息变更状态
	 * @param hphm 号牌号码
	 * @param hpzl 号牌种类
	 * @return 返回调用服务时的code
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String checkVehUpdateStatus(String hphm,String hpzl) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		String aid = AppConfig.blank;
		String appsessionkey = getAppSessionKey();
		
		try {
			CheckVehUpdateStatusParam param = new CheckVehUpdateStatusParam(hphm,hpzl);
			// A read-only query: no page, size or gnid is set, and no buffer table is cleared
			// afterwards.
			IRequestParam irp = new RequestParam.RequestParamBuilder<CheckVehUpdateStatusParam>().withAppid(appsessionkey).withData(param).build();
			CheckVehUpdateStatusService cvss = new CheckVehUpdateStatusService(aid,irp);
			CommResponse r = cvss.execute();
			if(!r.isSuccess()) {
				throw new ServiceResultException(r.getCode(),getErrorMessage(r));
			}
			// Only the response code is returned; any data in the response is ignored.
			return r.getCode();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
