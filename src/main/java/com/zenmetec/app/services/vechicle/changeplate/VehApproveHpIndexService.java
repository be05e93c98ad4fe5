/*
 * Client for the /m/appvehhpxh/index endpoint, taking a string map as request parameters. The
 * constructor builds the endpoint URL and hands it, with the parameters, to
 * TmriServicePacketExecutor. getResponseType supplies the generic type that the response is to be
 * read as.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiFourBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 初始化审批界面
 */
public class VehApproveHpIndexService extends TmriServicePacketExecutor<Map<String,String>,ResponseObject<MapResult<HuanPaiZeroBean,HuanPaiOneBean,HuanPaiTwoBean,HuanPaiThreeBean,HuanPaiFourBean>>> {
	
	/**
	 * Created once when the class is initialized and shared by every instance. Its Type carries
	 * the same arguments as the class's second superclass type argument, so the two have to be
	 * changed together.
	 */
	private static TypeToken<ResponseObject<MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean,
			HuanPaiThreeBean, HuanPaiFourBean>>> typeToken = new VehApproveHpIndexResultType();

	/**
	 * Relative path, joined to the accessServer string by AccessServer.append in the constructor.
	 */
	private static final String path = "/m/appvehhpxh/index"; 
	
	public VehApproveHpIndexService(String accessServer,IRequestParam<Map<String,String>> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		// Returns a parameterized Type, not a Class, so the nested generic arguments are not lost
		// to erasure.
		return typeToken.getType();
	}
}
