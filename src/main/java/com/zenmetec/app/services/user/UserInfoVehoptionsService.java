/*
 * Fetches a list of VehiclePlateAndTypeResult entries from the vehoptions path and mirrors the
 * whole list in an optional DataBuffer under that class. readBuffer returns the buffered list and
 * parseBuffer wraps it into a ResponseList through wrapList. cacheResponse hands a reply to
 * cacheList, which stores its list unless noBuffer is set. shouldSkipBuffer is true with no buffer
 * or when isExpireBuf reports the list expired.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IVehiclePlateAndTypeResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.VehiclePlateAndTypeResult;

import java.lang.reflect.Type;
import java.util.List;

public class UserInfoVehoptionsService extends TmriBufablePostServiceClientExecutor {
    private static final String path = "/m/userinfo/vehoptions";
    /**
     * An instance field, so each service builds its own anonymous TypeToken; the anonymous
     * subclass is what lets Gson capture the full generic ResponseList type.
     */
    private TypeToken<ResponseList<VehiclePlateAndTypeResult>> responseType = new TypeToken<ResponseList<VehiclePlateAndTypeResult>>() {
    };

    @Override
    protected CommResponse parseBuffer(Object data) {
        return wrapList(data);
    }

    @Override
    protected void cacheResponse(CommResponse response) {
        cacheList((ResponseList<IVehiclePlateAndTypeResult>) response);

    }

    public UserInfoVehoptionsService(String host, IRequestParam params) {
        super(AccessServer.append(host, path), params);
    }

    public UserInfoVehoptionsService(String host, IRequestParam params, DataBuffer dataBuffer) {
        super(AccessServer.append(host, path), params, dataBuffer);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

    @Override
    protected boolean shouldSkipBuffer() {
        return buffer == null ? true : buffer.isExpireBuf(VehiclePlateAndTypeResult.class);
    }

    protected void cacheList(ResponseList<IVehiclePlateAndTypeResult> response) {
        if (!noBuffer) {
            List<IVehiclePlateAndTypeResult> list = response.getData();
            if (list != null) {
                // The raw List cast drops the element type so the interface-typed list can be
                // passed alongside the concrete class key. A null list stores nothing, while an
                // empty list is still passed on.
                buffer.bufdataes(VehiclePlateAndTypeResult.class, (List) list, true);
            }
        }
    }

    protected ResponseList<IVehiclePlateAndTypeResult> wrapList(Object cdata) {
        ResponseList<IVehiclePlateAndTypeResult> list = null;
        try {
            // The raw ResponseList class is built through its no-argument constructor, and cdata
            // must be a List or null; on either reflection exception the trace is printed and null
            // is returned.
            list = (ResponseList<IVehiclePlateAndTypeResult>) responseType.getRawType().newInstance();
            list.setData((List<IVehiclePlateAndTypeResult>) cdata);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    protected Object readBuffer() {
        return buffer.bufdataes(VehiclePlateAndTypeResult.class);
    }
}
