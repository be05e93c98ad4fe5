/*
 * Client for /m/surveil/processVeh that sends an IHphmzlParam and reads a CommResponse. The
 * constructor fixes the URL, and getResponseType returns the type of a static
 * CommResponseBackupToken, held as a TypeToken of CommResponse and shared by all instances.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 车辆是否未处理监控信息
 */
public class CheckSurveilProcessService extends TmriServicePacketExecutor<IHphmzlParam,CommResponse> {
	/**
	 * Created once, when the class is initialized.
	 */
	private static TypeToken<CommResponse> typeToken = new CommResponseBackupToken();

	private static final String path =  "/m/surveil/processVeh";
	
	public CheckSurveilProcessService(String accessServer,IRequestParam<IHphmzlParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
