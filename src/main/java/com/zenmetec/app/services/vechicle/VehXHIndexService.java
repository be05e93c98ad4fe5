/*
 * Service call for the VehXH index path that takes no request data, since its parameter type is
 * Void, and expects a ResponseObject wrapping a MapResult. The MapResult's first two type
 * arguments are String and a list of VehXHIndexResult, and the other three are Void. The static
 * TypeToken preserves this nested type so getResponseType can hand it back for parsing.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

import java.lang.reflect.Type;
import java.util.List;

public class VehXHIndexService extends TmriServicePacketExecutor<Void, ResponseObject<MapResult<String, List<VehXHIndexResult>, Void, Void, Void>>> {
	private static TypeToken<ResponseObject<MapResult<String, List<VehXHIndexResult>, Void, Void, Void>>> responseType = new TypeToken<ResponseObject<MapResult<String, List<VehXHIndexResult>, Void, Void, Void>>>() {
	};
	private static final String path = "/m/appvehxh/index";
	public VehXHIndexService(String url, IRequestParam<Void> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
