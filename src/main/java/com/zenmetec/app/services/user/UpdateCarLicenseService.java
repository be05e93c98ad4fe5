/*
 * Posts a request with no typed payload (Void) to an update path under the base URL and reads the
 * reply as a ResponseObject<String>.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UpdateCarLicenseService extends TmriServicePacketExecutor<Void, ResponseObject<String>>{
	
    /**
     * Both paths are public so callers can pass either one, or any other path, to the
     * three-argument constructor; the two-argument constructor always targets allVehPath.
     */
    public static final String allVehPath = "/m/userinfo/update/allveh";
    public static final String allDrvPath = "/m/userinfo/update/alldrv";
    private static final TypeToken<ResponseObject<String>> responseType = new StringResponseAlt3Type();
    
    public UpdateCarLicenseService(final String url, final IRequestParam<Void> param) {
        super(AccessServer.append(url, allVehPath), param);
    }
    
    /**
     * The given path is appended as is, so a null or wrong path goes straight into the URL.
     */
    public UpdateCarLicenseService(final String url, final IRequestParam<Void> param,String path) {
        super(AccessServer.append(url, path), param);
    }
    

    
    @Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
