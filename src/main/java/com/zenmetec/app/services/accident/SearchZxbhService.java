/*
 * Queries one fixed path with a string map and expects a ResponseObject wrapping SearchZxbhResult.
 * The constructor joins the caller's server URL and the static path through AccessServer.append
 * before passing them to the base executor, and getResponseType returns the type captured by a
 * static token.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;

import java.lang.reflect.Type;
import java.util.Map;

public class SearchZxbhService extends
        TmriServicePacketExecutor<Map<String, String>, ResponseObject<SearchZxbhResult>> {
    public SearchZxbhService(String serverUrl,
            IRequestParam<Map<String, String>> params) {
        super(AccessServer.append(serverUrl, endpointPath), params);
    }
    
    /**
     * Declared after the constructor but set during class initialization, so it is always
     * available before any instance is built.
     */
    private static final String endpointPath = "/m/processing/search/zxbh";
    private static final TypeToken<ResponseObject<SearchZxbhResult>> responseType = new SearchZxbhResultType();
    
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
