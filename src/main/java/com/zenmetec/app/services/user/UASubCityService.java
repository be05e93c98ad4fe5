/*
 * Sends an IXzqhParam request to the /m/useraddress/subcity path under the base URL and reads the
 * reply as a ResponseList.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXzqhParam;
import com.zenmetec.app.serverservices.entity.user.IUASubCityResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.UASubCityResult;

import java.lang.reflect.Type;

public class UASubCityService extends TmriServicePacketExecutor<IXzqhParam, ResponseList<IUASubCityResult>> {

    private static final String subCityPath = "/m/useraddress/subcity";
    /**
     * The token names the concrete UASubCityResult, while the class's declared result type is
     * ResponseList<IUASubCityResult>. The base is therefore given a concrete element class, and
     * callers see the list through the interface.
     */
    private static TypeToken<ResponseList<UASubCityResult>> responseType = new SubCityListResponseType();

    public UASubCityService(final String url, final IRequestParam<IXzqhParam> param) {
        super(AccessServer.append(url, subCityPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
