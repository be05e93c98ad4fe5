/*
 * Requests the detailed city list. The constructor appends a fixed path to the base URL and passes
 * the parameters to JsonPacketExecutor, which decodes the reply as ResponseList<CityLevel> using
 * the type from getResponseType.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.CityParam;

import java.lang.reflect.Type;

public class CityLevelService extends JsonPacketExecutor<CityParam, ResponseList<CityLevel>> {
    private static final String DETAIL_CITY_PATH = "/m/user/getDetailcity";
    
    private static final String TAG = CityLevelService.class.getSimpleName();
    
    /**
     * Shared static token; each call to getResponseType() returns the same captured generic Type.
     */
    private static final TypeToken<ResponseList<CityLevel>> cityLevelTypeToken = new CityLevelListToken();
    
    public CityLevelService(String baseUrl, IRequestParam<CityParam> param) {
        super(AccessServer.append(baseUrl, DETAIL_CITY_PATH), param);
    }
    
    /**
     * Hands the executor the captured element type, so list entries become CityLevel objects and
     * not generic maps.
     */
    @Override
    protected Type getResponseType() {
        return cityLevelTypeToken.getType();
    }
}
