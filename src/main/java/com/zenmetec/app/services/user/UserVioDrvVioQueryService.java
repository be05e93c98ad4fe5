/*
 * Queries /m/uservio/drvvioquery and keeps LicenseVioResult rows in the DataBuffer so they can be
 * served while offline. shouldSkipBuffer sends every call to the server while the network is up.
 * cacheResponse stores each reply. When offline, readBuffer returns the stored rows whose jszh
 * matches idCardNo, and parseBuffer wraps them in a ResponseList.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioQueryParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.license.LicenseVioResult;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class UserVioDrvVioQueryService extends TmriBufablePostServiceClientExecutor {

    private static final String drvVioQueryPath = "/m/uservio/drvvioquery";

    private static final TypeToken<ResponseList<LicenseVioResult>> responseType = new LicenseVioListToken();

    /**
     * Set only by the buffered constructor, from getSfzmhm of the request data; readBuffer matches
     * it against the jszh column.
     */
    private String idCardNo;
    private boolean dirty;

    @Override
    protected CommResponse parseBuffer(Object data) {
        return createResponse(data);
    }

    @Override
    protected void cacheResponse(CommResponse response){
        cacheLicenseVios((ResponseList<ILicenseVioResult>) response);
    }

    public UserVioDrvVioQueryService(String prefix, IRequestParam param) {
        // Passes a null DataBuffer explicitly and leaves idCardNo unset.
        super(AccessServer.append(prefix, drvVioQueryPath), param, null);
    }

    public UserVioDrvVioQueryService(String prefix, IRequestParam param, DataBuffer buffer) {
        super(AccessServer.append(prefix, drvVioQueryPath), param, buffer);
        // The request data must be an ILicenseVioQueryParam, or this cast throws
        // ClassCastException.
        this.idCardNo = ((ILicenseVioQueryParam)param.getData()).getSfzmhm();
    }

    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }

    /**
     * Unlike the other buffered services here, this does not check whether the buffer already
     * holds rows; connectivity alone decides.
     */
    @Override
    protected boolean shouldSkipBuffer() {

        // 只有网络可用时，才能下载历史记录
        return !NetworkMonitor.getInstance().isDisconnected();
    }

    /**
     * Stores nothing when noBuffer is set or the reply has no data list; the list goes to
     * bufdataes with true as its third argument.
     */
    protected void cacheLicenseVios(ResponseList<ILicenseVioResult> response){
        if(!noBuffer){
            List<? extends ILicenseVioResult> data = response.getData();
            if(data != null){
                List<LicenseVioResult> list = (List<LicenseVioResult>) data;
                // Results are stored by class alone; readBuffer picks the licence's rows by jszh.
                buffer.bufdataes(LicenseVioResult.class,list,true);
            }
        }
    }

    /**
     * Wraps a list in a new instance of the raw ResponseList class from responseType; if
     * instantiation fails, the exception is printed and null is returned.
     */
    protected ResponseList<ILicenseVioResult> createResponse(Object data){
        ResponseList<ILicenseVioResult> response = null;
        try {
            response = (ResponseList<ILicenseVioResult>) UserVioDrvVioQueryService.responseType.getRawType().newInstance();
            response.setData((List<ILicenseVioResult>)data);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected Object readBuffer(){
        // Returns the buffered LicenseVioResult rows of the licence asked (jszh), null when there
        // are none.
        List<LicenseVioResult> list = null;
        try {
            // A SQLException is printed and leaves list null, so that case also ends in null.
            list = ((Dao<LicenseVioResult, Long>) buffer.getdao(LicenseVioResult.class)).queryForEq("jszh", idCardNo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Gives callers the same rows as readBuffer, unwrapped, with the same null rule for no rows or
     * a failed query.
     */
    public List<LicenseVioResult> buildBufferedResponse(){
        return (List<LicenseVioResult>) readBuffer();
    }
}
