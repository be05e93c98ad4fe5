/*
 * Overrides hooks of a buffering post executor for the /m/useraddress/list path, which is appended
 * to the caller's base URL. shouldSkipBuffer reports whether there is no DataBuffer or whether its
 * UAResult entry has expired. readBuffer fetches the cached UAResult list, and parseBuffer wraps
 * it in an empty ResponseList built by reflection. cacheResponse writes a successful server list
 * back under UAResult.class, or expires the existing entry when the reply failed or had no data.
 * These hooks share the inherited buffer and noBuffer fields.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.user.UAResult;

import java.lang.reflect.Type;
import java.util.List;

public class UAListService extends TmriBufablePostServiceClientExecutor {

    private static final String listPath = "/m/useraddress/list";
    /**
     * The token's full generic type describes the reply, and toResponseList instantiates its raw
     * type, so that class needs an accessible no-argument constructor.
     */
    private static TypeToken<ResponseList<UAResult>> responseType = new UAResultListType();

    @Override
    protected CommResponse parseBuffer(final Object buffer) {
        return toResponseList(buffer);
    }

    @Override
    protected void cacheResponse(final CommResponse response) {
        cacheResultList((ResponseList<IUAResult>) response);
    }

    public UAListService(final String url, final IRequestParam param) {
        super(AccessServer.append(url, listPath), param);
    }

    public UAListService(final String url, final IRequestParam param, final DataBuffer dataBuffer) {
        super(AccessServer.append(url, listPath), param, dataBuffer);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // True when no DataBuffer is set, or when the buffer reports the UAResult entry as
        // expired.
        return buffer == null ? true : buffer.isExpireBuf(UAResult.class);
    }

    /**
     * 缓存查询结果.
     * 
     * @param response
     */
    @SuppressWarnings("unchecked")
    protected void cacheResultList(final ResponseList<IUAResult> response) {
        if (!noBuffer) {
            List<IUAResult> datas = response.getData();
            // Only a successful reply with a non-null list is cached, and an empty list still
            // counts as data.
            if (datas != null && response.isSuccess()) {
                buffer.bufdataes(UAResult.class, (List) datas, true);
            } else if (buffer.bufdata(UAResult.class) != null) {
                buffer.expireBuf(UAResult.class, false);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected ResponseList<IUAResult> toResponseList(final Object buffer) {
        ResponseList<IUAResult> t = null;

        try {
            // If reflection throws, the trace is printed and null is returned because t is still
            // null.
            t = (ResponseList<IUAResult>) responseType.getRawType().newInstance();
            t.setData((List<IUAResult>) buffer);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    protected Object readBuffer() {
        return buffer.bufdataes(UAResult.class);
    }
}
