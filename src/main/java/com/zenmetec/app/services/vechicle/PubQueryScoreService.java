/*
 * Posts an ILicenseScoreParam request to the publicquery scores endpoint and decodes a single
 * score object. The request and result types come from the license entity packages, not the
 * vehicle ones.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseScoreParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseScoreResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.license.LicenseScoreResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 公众查询服务</h3>
 */
public class PubQueryScoreService
		extends
		TmriServicePacketExecutor<ILicenseScoreParam, ResponseObject<ILicenseScoreResult>> {
	
	private static final String scorePath = "/m/publicquery/scores"; 

	/**
	 * LicenseScoreResult is the concrete class Gson instantiates for the ILicenseScoreResult in
	 * the class signature.
	 */
	private static final TypeToken<ResponseObject<LicenseScoreResult>> responseTypeToken = new TypeToken<ResponseObject<LicenseScoreResult>>() {
	};

	public PubQueryScoreService(String wtServiceIp,
			IRequestParam<ILicenseScoreParam> requestParam) {
		super(AccessServer.append(wtServiceIp, scorePath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
