/*
 * Queries the /m/map/placeList path with a map site parameter and returns the same list shape as
 * the certsite query.
 */
package com.zenmetec.app.services.map;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.map.IMapPlateSiteParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

import java.lang.reflect.Type;

public class MapPlaceSiteService2 extends TmriServicePacketExecutor<IMapPlateSiteParam, ResponseList<IPlaceSiteListResult>> {
    private static final String placeListPath = "/m/map/placeList";
    /**
     * This is a separate token class from the one the certsite query uses, but it captures the
     * identical ResponseList<PlaceSiteListResult> type, so elements are built as
     * PlaceSiteListResult.
     */
    private static final TypeToken<ResponseList<PlaceSiteListResult>> responseType = new PlaceListToken();

    public MapPlaceSiteService2(String serverAddr, IRequestParam<IMapPlateSiteParam> requestParam) {
        super(AccessServer.append(serverAddr, placeListPath), requestParam);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
