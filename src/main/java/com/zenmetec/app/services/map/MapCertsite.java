/*
 * Queries the /m/map/certsite path with a place-site list parameter, using the base packet
 * executor, and expects a list-shaped response.
 */
package com.zenmetec.app.services.map;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

import java.lang.reflect.Type;

/**
 * 证件办理网点信息查询
 *
 */
public class MapCertsite extends TmriServicePacketExecutor<IPlaceSiteListParam, ResponseList<IPlaceSiteListResult>> {

    private static final String certPath = "/m/map/certsite";
    /**
     * The token names the concrete PlaceSiteListResult rather than the IPlaceSiteListResult
     * interface in the class signature, which gives Gson a class it can instantiate for each list
     * element.
     */
    private static final TypeToken<ResponseList<PlaceSiteListResult>> responseType = new CertSiteListToken();

    public MapCertsite(String serverAddr, IRequestParam<IPlaceSiteListParam> requestParam) {
        super(AccessServer.append(serverAddr, certPath), requestParam);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
