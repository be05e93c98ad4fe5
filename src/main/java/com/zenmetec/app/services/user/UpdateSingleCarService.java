/*
 * Posts a string-to-string map of parameters to an update path under the base URL and reads the
 * reply as a ResponseObject<String> typed by StringResponseAlt4Type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class UpdateSingleCarService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>>{
	
    private static final String reSyncContactPath = "/m/userinfo/update/reSyncContact";
    private static final TypeToken<ResponseObject<String>> responseType = new StringResponseAlt4Type();
    
    public UpdateSingleCarService(final String url, final IRequestParam<Map<String, String>> param) {
        super(AccessServer.append(url, reSyncContactPath), param);
    }
    
    /**
     * The caller's path fully replaces reSyncContactPath. That constant is private, so callers
     * using this constructor must supply their own path string.
     */
    public UpdateSingleCarService(final String url, final IRequestParam<Map<String, String>> param,String path) {
        super(AccessServer.append(url, path), param);
    }
    

    
    @Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
