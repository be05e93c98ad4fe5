/*
 * Runs the same check-then-submit workflow as BhlCertManager against a separate pair of services.
 * The status check sends gnid "1004" and tags built entries with tgcl 2, while saveFlow takes its
 * gnid from the caller instead of a fixed value. Both methods wrap failure codes and communication
 * exceptions in the manager exceptions the same way. getReasonResult2 exposes the base class's
 * key-to-reason lookup under a signature that declares the manager exceptions.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.MakeUpHphmResultEntity;
import com.zenmetec.app.manager.entity.vehicle.ReasonResultEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.vehicle.VehBhlCVcheckStatusParam;
import com.zenmetec.app.services.entity.vehicle.VehBhlSaveflowParam;
import com.zenmetec.app.services.vechicle.VehBhlTravelCardCheckStatusService;
import com.zenmetec.app.services.vechicle.VehBhlTravelCardSaveflowService;

import java.util.ArrayList;
import java.util.List;

public class TravelCardManager extends VehicleCertBase{

	
	public TravelCardManager(){
		
	}
	
	/**
	 * 检测车辆状态接口
	 * @param clsbdh
	 * @param hpzl
	 * @return
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public CheckVehStatusEntity checkCertStatus(String clsbdh, String hpzl) throws ServiceExecuteException,ServiceResultException, ServiceNetworkFailedException {
		
			try {
				
				VehBhlCVcheckStatusParam param = new VehBhlCVcheckStatusParam(clsbdh, hpzl);
				// Uses gnid "1004" where BhlCertManager uses "1005"; businessTypeFzjg again
				// receives hpzl.
				IRequestParam irp = new RequestParam.RequestParamBuilder<VehBhlCVcheckStatusParam>()
							.withData(param)
							.withAppid(this.getAppSessionKey())
							.withBusinessType("1")
							.withGnid("1004")
							.withBusinessTypeFzjg(hpzl)
							.build();
				
				VehBhlTravelCardCheckStatusService vbvcss = new VehBhlTravelCardCheckStatusService(AppConfig.blank, irp);
				ResponseObject<IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend>> vbvcssr = vbvcss.execute();
				if(!vbvcssr.isSuccess()) {
					throw new ServiceResultException(vbvcssr.getCode(),getErrorMessage(vbvcssr));
				}
				
				IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend> checkStatus = vbvcssr.getData();
				
				CheckVehStatusEntity entity = new CheckVehStatusEntity();
				// Both the whole result and its gbf value are stored, the same data BhlCertManager
				// sets, in the opposite order.
				entity.setVehBhlCheckStatusResult(checkStatus);
				entity.setGbf(checkStatus.getGbf());
				
				List<YwlxEntity> ywlxEntities = new ArrayList<YwlxEntity>();
				
				// Without a non-empty key string the entity keeps an empty list rather than null.
				if(checkStatus.getYwyy() != null && checkStatus.getYwyy().length() > 0){
					// tgcl 2 marks these entries apart from the 0 used by BhlCertManager.
					ywlxEntities = this.buildYwlxEntities(checkStatus.getAppywyy(), checkStatus.getYwyy(),checkStatus.getAppsqyy(), 2);
				}
				
				entity.setYwlxEntitys(ywlxEntities);
				
				return entity;
			}catch(ExecuteException e) {
				throw new ServiceExecuteException(e);
			}catch(NetworkFialedException e) {
				throw new ServiceNetworkFailedException(e);
			}
	}

	/**
	 * 报失请求提交接口
	 * @param clsbdh
	 * @param hphm
	 * @param hpzl
	 * @param hpzl2
	 * @param year
	 * @param dabh
	 * @param sckl
	 * @param sjhm
	 * @param yzm
	 * @param gnId
	 * @return
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String saveFlow(String clsbdh, String hphm, String hpzl,
			String hpzl2, String year, String dabh, String sckl, String sjhm,
			String yzm, String gnId) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {

		
		try {
			
			
			// Same reordering as BhlCertManager.saveFlow: sjhm moves ahead of dabh and sckl to
			// match the constructor.
			VehBhlSaveflowParam param = new VehBhlSaveflowParam(clsbdh,
					hphm, hpzl, hpzl2, year, sjhm, dabh, sckl);
			
			// The gnid comes from the caller, so the same submission path can be sent with
			// whatever function id the screen supplies.
			IRequestParam irp = new RequestParam.RequestParamBuilder<VehBhlSaveflowParam>()
					.withData(param)
					.withAppid(this.getAppSessionKey())
					.withYzm(yzm)
					.withGnid(gnId)
					.withBusinessType("1")
					.withBusinessTypeFzjg(clsbdh)
					.build();
			
			VehBhlTravelCardSaveflowService vbcss = new VehBhlTravelCardSaveflowService(
					AppConfig.blank, irp);
			@SuppressWarnings("unchecked")
			ResponseObject<String> result = vbcss
					.execute();
			
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(),
						getErrorMessage(result));
			}
			// Returns the response data string on success, not the code.
			return result.getData();
		}catch(ExecuteException e) {
			throw new ServiceExecuteException(e);
		}catch(NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	public MakeUpHphmResultEntity getMakeUpHphmResult(String hphm) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException {
		return null;
	}

	/**
	 * Delegates to getReasonResult: key "1" or "2" gives a fixed entity, any other key gives null,
	 * and a null key throws NullPointerException.
	 */
	public ReasonResultEntity getReasonResult2(String key) throws ServiceExecuteException,ServiceResultException,
     ServiceNetworkFailedException{
		return this.getReasonResult(key);
	}
}
