/*
 * Checks a vehicle's status and saves a plate application through two server calls. The check
 * turns the server result into a CheckVehStatusEntity, and the save returns the server's data
 * string. Both build their request before the try block, send the getAppSessionKey() value as
 * appid with business type "1" and the fzjg argument, and call AppConfig.blank. Unlike the other
 * managers, an ExecuteException is rewrapped by its cause rather than by itself.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.MakeUpHphmResultEntity;
import com.zenmetec.app.manager.entity.vehicle.ReasonResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateCheckStatusResult;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.vehicle.NumberPlateSaveFlowParam;
import com.zenmetec.app.services.entity.vehicle.VehBhlCVcheckStatusParam;
import com.zenmetec.app.services.vechicle.NumberPlateCheckStatusService;
import com.zenmetec.app.services.vechicle.NumberPlateSaveFlowService;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆-号牌
 */
public class VehNumberPlateManager extends VehicleCertBase {

	/**
	 * Uses function id "1002" and sends clsbdh and fzjg inside a VehBhlCVcheckStatusParam.
	 */
	public CheckVehStatusEntity getCheckVehStatus(String clsbdh, String fzjg) throws
			ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

		VehBhlCVcheckStatusParam vehBhlCVcheckStatusParam = new VehBhlCVcheckStatusParam
				(clsbdh, fzjg);

		IRequestParam requestParam = new RequestParamBuilder<>().withData(vehBhlCVcheckStatusParam)
				.withAppid(getAppSessionKey()).withBusinessType("1")
				.withBusinessTypeFzjg(fzjg).withGnid("1002").build();
		NumberPlateCheckStatusService service =
				new NumberPlateCheckStatusService(AppConfig.blank, requestParam);

		try {
			ResponseObject<INumberPlateCheckStatusResult<IAppYwyy>> response = service.execute();
			if (response.isSuccess()) {
				CheckVehStatusEntity checkVehStatusEntity = new CheckVehStatusEntity();
				INumberPlateCheckStatusResult<IAppYwyy> result = response.getData();
				checkVehStatusEntity.setNumberPlateCheckStatusResult(result);
				// gbf and lpgbf are copied onto the entity next to the full result, so callers can
				// read them without unwrapping it.
				checkVehStatusEntity.setGbf(result.getGbf());
				checkVehStatusEntity.setLpgbg(result.getLpgbf());

				List ywlxEntities = new ArrayList<>();
				// Entities are built only when ywyy is non-null and non-empty. Otherwise the empty
				// ArrayList created above is set, so the entity is never given a null list. The
				// trailing 1 is passed to the inherited buildYwlxEntities as is.
				if (null != result.getYwyy() && result.getYwyy().length() > 0) {
					ywlxEntities =
							buildYwlxEntities(result.getAppYwyy(), result.getYwyy(), result
									.getAppSqyy(), 1);
				}
				checkVehStatusEntity.setYwlxEntitys(ywlxEntities);
				return checkVehStatusEntity;
			} else {
				throw new ServiceResultException(response.getCode(), getErrorMessage(response));
			}
		} catch (ExecuteException e) {
			// Passes e.getCause() rather than e, so the wrapped exception drops the
			// ExecuteException layer. A null cause is passed on as null.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}

	}

	public MakeUpHphmResultEntity getMakeUpResult(String clsbdh) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return null;
	}

	public ReasonResultEntity getReasonResult3(String hphm) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Delegates straight to the inherited getReasonResult with the same hphm.
		return getReasonResult(hphm);
	}

	public String saveNumberPlateFlow(String vin, String fzjg, String hphm, String hpzl, String xm, String
			lxdh, String clxh, String sfzmhm, String yhlx, String ywlx, String sqyy, String bz,
									  String yzm, String gnid) throws
			ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

		// The constructor is positional and its order differs from this method's parameters,
		// starting with fzjg, vin, hpzl, hphm. Changing either list means realigning the other, or
		// values land in the wrong fields.
		NumberPlateSaveFlowParam numberPlateSaveFlowParam =
				new NumberPlateSaveFlowParam(fzjg, vin, hpzl, hphm, clxh, ywlx, sfzmhm, sqyy, bz,
						yhlx, hpzl, xm, lxdh);

		// gnid comes from the caller here instead of a fixed value, and yzm is set on the request
		// rather than inside the data object.
		IRequestParam requestParam = new RequestParamBuilder<NumberPlateSaveFlowParam>().withData
				(numberPlateSaveFlowParam).withYzm(yzm).withGnid(gnid).withAppid(getAppSessionKey())
				.withBusinessType("1").withBusinessTypeFzjg(fzjg)
				.build();

		NumberPlateSaveFlowService service = new NumberPlateSaveFlowService(AppConfig.blank,
				requestParam);

		try {
			ResponseObject<String> response = service.execute();
			if (response.isSuccess()) {
				// Only the data string of a successful response is returned; its code is not
				// passed back.
				return response.getData();
			} else {
				throw new ServiceResultException(response.getCode(), getErrorMessage(response));
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

}
