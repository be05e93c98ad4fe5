/*
 * Fetches one VioStaResult from /m/uservio/viosta for the hphm and year in the request, and keeps
 * it in the DataBuffer. shouldSkipBuffer chooses the server or the buffer. cacheResponse saves the
 * single result object, and readBuffer returns the stored object, which parseBuffer wraps in a
 * ResponseObject. plateNumber and year are set only by the constructor that takes a DataBuffer.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IMonthVioBean;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IVioStaParam;
import com.zenmetec.app.serverservices.entity.IVioStaResult;
import com.zenmetec.app.serverservices.entity.IWfflBean;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.MonthVioBean;
import com.zenmetec.app.services.entity.VioStaResult;
import com.zenmetec.app.services.entity.WfflBean;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVioVioStaService  extends TmriBufablePostServiceClientExecutor {

    private static final String vioStaPath = "/m/uservio/viosta";
    private static final TypeToken<ResponseObject<VioStaResult<WfflBean, MonthVioBean>>> responseType = new VioStaResponseToken();

    private String plateNumber;
    /**
     * Used only together with plateNumber as the second filter in shouldSkipBuffer.
     */
    private String year;

    @Override
    protected CommResponse parseBuffer(Object data) {
        return createResponse(data);
    }

    @Override
    protected void cacheResponse(CommResponse response) {
        cacheStaResult((ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) response);
    }

    public UserVioVioStaService(String prefix, IRequestParam param) {
        super(AccessServer.append(prefix, vioStaPath), param);
    }

    public UserVioVioStaService(String prefix, IRequestParam param, DataBuffer buffer) {
        super(AccessServer.append(prefix, vioStaPath), param, buffer);
        // The request data must be an IVioStaParam for both reads, or the cast throws
        // ClassCastException.
        this.plateNumber = ((IVioStaParam)param.getData()).getHphm();
        this.year = ((IVioStaParam)param.getData()).getYear();
    }

    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // When offline, this returns false (the buffer) even if it is empty. When online, it
        // returns true (the server) for no buffer, a null plateNumber, a failed query, or no row
        // matching both hphm and year. For example, stored rows for the same hphm with a different
        // year still send the call to the server.
        if (NetworkMonitor.getInstance().isDisconnected()) {
            // 如果无网络,则请求缓存
            return false;
        } else if (buffer == null || this.plateNumber==null) {
            return true;
        } else {
            Dao<VioStaResult, Long> staDao= (Dao<VioStaResult, Long>) buffer.getdao(VioStaResult.class);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hphm", plateNumber);
            map.put("year", year);
            try {
                List<VioStaResult> list = staDao.queryForFieldValues(map);
                if (list != null && list.size()>0) {
                    return false;
                } else {
                    return true;
                }

            } catch (SQLException e) {
                return true;
            }
        }
    }
    /**
     * Saves only the single result object through bufdata; nothing is stored when noBuffer is set
     * or the reply data is null.
     */
    protected void cacheStaResult(ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> response) {
            if (!noBuffer) {
                IVioStaResult<IWfflBean, IMonthVioBean> data = response.getData();
                if (data != null) {
                    VioStaResult resultList = (VioStaResult) data;
                    buffer.bufdata(VioStaResult.class, resultList);
                }
            }
        }

    /**
     * Wraps resultData in a new instance of the raw ResponseObject class of responseType; on
     * failure it prints the exception and returns null.
     */
    protected ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> createResponse(Object resultData) {
        ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> response = null;
        try {
            response = (ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) responseType.getRawType().newInstance();
            response.setData((IVioStaResult<IWfflBean, IMonthVioBean>) resultData);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected Object readBuffer() {
        // Neither plateNumber nor year is used here; the value is whatever bufdata returns for the
        // VioStaResult class.
        return buffer.bufdata(VioStaResult.class);
    }
}
