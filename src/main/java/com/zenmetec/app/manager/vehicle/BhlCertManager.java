/*
 * Drives a two-step vehicle workflow against the server: checkCertStatus asks which business
 * entries apply to a vehicle, and saveFlow submits the user's request. saveInsureWithFile uploads
 * a local file together with contact and vehicle fields. Every call sends the session key, gnid
 * "1005" and business type "1", runs one service, and maps failure codes and communication
 * exceptions to the manager exceptions, wrapping the caught exception itself. checkCertStatus
 * passes the server's key string through buildYwlxEntities from VehicleCertBase with tgcl 0, the
 * value that marks these entries apart from TravelCardManager's 2.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.MakeUpHphmResultEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.vehicle.VehBhCertSaveInSureParam;
import com.zenmetec.app.services.entity.vehicle.VehBhlCVcheckStatusParam;
import com.zenmetec.app.services.entity.vehicle.VehBhlSaveflowParam;
import com.zenmetec.app.services.vechicle.VehBhCertSaveInSureService;
import com.zenmetec.app.services.vechicle.VehBhlCertCheckStatusService;
import com.zenmetec.app.services.vechicle.VehBhlCertSaveflowService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the session handling of BaseUserService and the vehicle list, reason and entry-building
 * helpers of VehicleCertBase.
 */
public class BhlCertManager extends VehicleCertBase{
	
	public BhlCertManager(){
		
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
	public CheckVehStatusEntity checkCertStatus(String clsbdh, String hpzl) throws ServiceExecuteException,ServiceResultException,ServiceNetworkFailedException{
		
		try {
			
			VehBhlCVcheckStatusParam param = new VehBhlCVcheckStatusParam(clsbdh, hpzl);
			// withBusinessTypeFzjg receives hpzl here, while saveFlow passes clsbdh to the same
			// builder method.
			IRequestParam irp = new RequestParam.RequestParamBuilder<VehBhlCVcheckStatusParam>()
						.withData(param)
						.withAppid(this.getAppSessionKey())
						.withBusinessType("1")
						.withBusinessTypeFzjg(hpzl)
						.withGnid("1005")
						.build();
			
			
			VehBhlCertCheckStatusService vbvcss = new VehBhlCertCheckStatusService(AppConfig.blank, irp);
			ResponseObject<IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend>> vbvcssr = vbvcss.execute();
			if(!vbvcssr.isSuccess()) {
				throw new ServiceResultException(vbvcssr.getCode(),getErrorMessage(vbvcssr));
			}
			
			IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend> checkStatus = vbvcssr.getData();
			CheckVehStatusEntity entity = new CheckVehStatusEntity();
			// The result object is kept whole on the entity as well, so callers can reach fields
			// not copied out here.
			entity.setGbf(checkStatus.getGbf());
			
			entity.setVehBhlCheckStatusResult(checkStatus);
			
			List<YwlxEntity> ywlxEntities = new ArrayList<YwlxEntity>();
			// Entries are only built when the server's key string is non-empty; otherwise the
			// entity carries an empty list, not null. For a key "13", the entries whose ywyyKey is
			// "1" and then "3" are selected.
			if(checkStatus.getYwyy() != null && checkStatus.getYwyy().length() > 0){
				// tgcl 0 is stored on every built entry; TravelCardManager passes 2 for its own
				// entries.
				ywlxEntities = this.buildYwlxEntities(checkStatus.getAppywyy(), checkStatus.getYwyy(),checkStatus.getAppsqyy(), 0);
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
	 * 报失请求提交
	 * @param clsbdh
	 * @param hphm
	 * @param hpzl
	 * @param hpzl2
	 * @param year
	 * @param dabh
	 * @param sckl
	 * @param sjhm
	 * @param yzm
	 * @return
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String saveFlow(String clsbdh, String hphm, String hpzl,
			String hpzl2, String year, String dabh, String sckl, String sjhm,
			String yzm) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		try {
			// The constructor takes sjhm before dabh and sckl, while this method receives dabh,
			// sckl, sjhm, so the arguments are reordered here; keep both orders in mind when
			// changing either signature.
			VehBhlSaveflowParam param = new VehBhlSaveflowParam(clsbdh,
					hphm, hpzl, hpzl2, year, sjhm, dabh, sckl);
			// The verification code yzm goes into the request envelope, not into the payload.
			IRequestParam irp = new RequestParam.RequestParamBuilder<VehBhlSaveflowParam>()
					.withData(param)
					.withAppid(this.getAppSessionKey())
					.withGnid("1005")
					.withYzm(yzm)
					.withBusinessType("1")
					.withBusinessTypeFzjg(clsbdh)
					.build();

			VehBhlCertSaveflowService vbcss = new VehBhlCertSaveflowService(
					AppConfig.blank, irp);
			@SuppressWarnings("unchecked")
			ResponseObject<String> result = vbcss
					.execute();
		
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(),
						getErrorMessage(result));
			}
			// Returns the response data string, whereas saveInsureWithFile returns the response
			// code.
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
	 * 处理暂无保险业务 
	 * @param ywlx
	 * @param hphm
	 * @param hpzl
	 * @param clsbhm
	 * @param fdjh
	 * @param path
	 * @param lxr
	 * @param lxdh
	 * @param sqrq
	 * @param hpzl2
	 * @return
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String saveInsureWithFile(String ywlx,String hphm, String hpzl, String clsbhm,String fdjh, 
			String path,String lxr,String lxdh, String sqrq, String hpzl2) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

		// The constructor order (hphm, fdjh, ywlx, hpzl, clsbhm, sqrq, lxdh, lxr) differs from the
		// method's parameter order. hpzl2 is not part of the payload; it only feeds
		// withBusinessTypeFzjg.
		VehBhCertSaveInSureParam param = new VehBhCertSaveInSureParam(hphm,fdjh,ywlx,hpzl,clsbhm,sqrq,lxdh,lxr);
		IRequestParam irp = new RequestParam.RequestParamBuilder<VehBhCertSaveInSureParam>()
				.withData(param)
				.withAppid(this.getAppSessionKey())
				.withGnid("1005")
				.withBusinessType("1")
				.withBusinessTypeFzjg(hpzl2)
				.build();
		
		// The file is checked before any network call; a path that does not exist ends in
		// ResponseCode A100003.
		File file = new File(path);
		if(!file.exists()){
			throw new ServiceResultException(ResponseCode.A100003.name(), ResponseCode.A100003.getMessage());
		}
		FileInputStream inputStream;
		
		if(file == null){
			throw new ServiceResultException(ResponseCode.A100003.name(), ResponseCode.A100003.getMessage());
		}else{
			try {
				// FileInputStream also throws FileNotFoundException when the path exists but
				// cannot be opened for reading, for example a directory; that case is reported as
				// A100002 instead of A100003.
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
			}
		}
		
		

		
		// The open stream, the type from getPacketFileType and the bare file name are handed to
		// the upload service together with the request.
		VehBhCertSaveInSureService vbvss = new VehBhCertSaveInSureService(AppConfig.blank, irp,inputStream,getPacketFileType(file),file.getName());
		try {
			CommResponse vbvssr = vbvss.execute();
			if(!vbvssr.isSuccess()) {
				throw new ServiceResultException(vbvssr.getCode(),getErrorMessage(vbvssr));
			}
			return vbvssr.getCode();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}

	}
}
