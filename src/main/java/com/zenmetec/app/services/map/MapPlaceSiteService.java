/*
 * Queries the /m/map/placesite path and reads the reply as a single-object response envelope, not
 * a list, through one static token shared by every instance.
 */
package com.zenmetec.app.services.map;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteParam;
import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.map.MapPlaceSiteResult;

import java.lang.reflect.Type;

public class MapPlaceSiteService extends TmriServicePacketExecutor<IMapPlaceSiteParam, ResponseObject<IMapPlaceSiteResult>> {
    private static final String placeSitePath = "/m/map/placesite";
    /**
     * Parsing targets the concrete MapPlaceSiteResult while callers see the IMapPlaceSiteResult
     * interface, because Gson needs a class it can build.
     */
    private static final TypeToken<ResponseObject<MapPlaceSiteResult>> responseType = new PlaceSiteResultToken();

    public MapPlaceSiteService(String serverAddr, IRequestParam<IMapPlaceSiteParam> requestParam) {
        super(AccessServer.append(serverAddr, placeSitePath), requestParam);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
