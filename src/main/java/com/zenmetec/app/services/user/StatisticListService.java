/*
 * Posts an IStatisticParam to the statistics path and has the reply parsed as a ResponseObject
 * holding an IStatisticListResult.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IStatisticListResult;
import com.zenmetec.app.serverservices.entity.IStatisticParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.StatisticListResult;

import java.lang.reflect.Type;

/**
 * 用户原子服务：统计记录器
 * @ClassName StatisticListService
 */
public class StatisticListService
		extends TmriServicePacketExecutor<IStatisticParam, ResponseObject<IStatisticListResult>> {

	/**
	 * 用户原子服务：统计记录器类的URL路径
	 */
	private static final String PATH = "/m/uservio/viosta";

	public StatisticListService(String baseUrl,
			IRequestParam<IStatisticParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * Names the concrete StatisticListResult, because Gson cannot create the declared interface
	 * type when parsing.
	 */
	private static final TypeToken<ResponseObject<StatisticListResult>> RESULT_TYPE = new StatisticListResponseType();

}
