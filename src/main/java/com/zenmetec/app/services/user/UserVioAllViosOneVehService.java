/*
 * Fetches every record for one vehicle from /m/uservio/allViosOneVeh and mirrors the reply in
 * three ORMLite tables, VioBean, ForsBean and SuvBean, each filtered by an hphm column. The
 * overridden hooks of TmriBufablePostServiceClientExecutor work as a set. shouldSkipBuffer picks
 * between the server and the local tables, and cacheResponse replaces this vehicle's stored rows
 * with a reply. readBuffer loads the stored rows back, and parseBuffer wraps them into the same
 * ResponseObject shape that a server reply has. The field plateNumber is the key for every query,
 * and only the constructor that takes a DataBuffer sets it.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IForsBean;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.ISuvBean;
import com.zenmetec.app.serverservices.entity.IVioBean;
import com.zenmetec.app.serverservices.entity.IVioResult;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.ForsBean;
import com.zenmetec.app.services.entity.SuvBean;
import com.zenmetec.app.services.entity.VioBean;
import com.zenmetec.app.services.entity.ViosResult;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据车牌查询车辆所有违法信息服务
 *
 */
public class UserVioAllViosOneVehService extends TmriBufablePostServiceClientExecutor {

    private static final String allViosOneVehPath = "/m/uservio/allViosOneVeh";
    private static final String simpleName = UserVioAllViosOneVehService.class.getSimpleName();

    private static final TypeToken<ResponseObject<ViosResult<VioBean, ForsBean, SuvBean>>> responseType = new ViosResultResponseToken();

    /**
     * The value matched against the hphm column in all three tables; it stays null when the
     * two-argument constructor is used.
     */
    private String plateNumber;

    @Override
    protected CommResponse parseBuffer(Object data) {
        return createResponse(data);
    }

    @Override
    protected void cacheResponse(CommResponse response) {
        // An unchecked cast: the response must be a ResponseObject whose data is a ViosResult, as
        // built from responseType or by createResponse.
        cacheVioData((ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>>)response);
    }

    public UserVioAllViosOneVehService(String prefix, IRequestParam param) {
        super(AccessServer.append(prefix, allViosOneVehPath), param);
    }

    public UserVioAllViosOneVehService(String prefix, IRequestParam param, DataBuffer buffer) {
        super(AccessServer.append(prefix, allViosOneVehPath), param, buffer);
        // The request data must be an IHphmzlParam, or this cast throws ClassCastException.
        plateNumber = ((IHphmzlParam)param.getData()).getHphm();
    }

    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // Returns true to go to the server and false to answer from the tables. The checks run in
        // order: no buffer or an empty key means the server; when offline, the buffer is used even
        // if it holds nothing for this vehicle; when online, the buffer is used only if some table
        // has rows for the key.
        if (buffer == null) {
            return true;
        } else if (this.plateNumber.equals("")) {
            return true;
        } else {
            if (NetworkMonitor.getInstance().isDisconnected()) {
                return false;
            } else {
                Dao<VioBean, Long> vioDao = (Dao<VioBean, Long>) buffer.getdao(VioBean.class);
                Dao<ForsBean, Long> forsDao = (Dao<ForsBean, Long>) buffer.getdao(ForsBean.class);
                Dao<SuvBean, Long> suvDao = (Dao<SuvBean, Long>) buffer.getdao(SuvBean.class);

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("hphm", plateNumber);
                try {
                    List<VioBean> vioList = vioDao.queryForFieldValues(map);
                    List<ForsBean> forsList = forsDao.queryForFieldValues(map);
                    List<SuvBean> suvList = suvDao.queryForFieldValues(map);
                    // For example, 0 VioBean rows, 2 ForsBean rows and 0 SuvBean rows for the key
                    // return false, so one non-empty table is enough to answer from the buffer.
                    if ((vioList != null && vioList.size() > 0)
                            || (forsList != null && forsList.size() > 0)
                            || (suvList != null && suvList.size() > 0)) {
                        return false;
                    }else{
                        return true;
                    }
                } catch (SQLException e) {
                    // A failed lookup sends the request to the server.
                    return true;
                }
            }
        }
    }

    /**
     * Replaces this vehicle's rows rather than merging with them: each table first loses every row
     * with the same hphm value, then the reply's lists are inserted. Nothing happens when noBuffer
     * is set or the reply has no data.
     */
    protected void cacheVioData(ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>> response) {
        if (!noBuffer && response.getData() != null) {
            List<? extends IVioBean> list = response.getData().getVio();
            List<? extends IForsBean> forsList = response.getData().getFors();
            List<? extends ISuvBean> suvList = response.getData().getSuv();

            // These casts assume that the parsed lists hold the concrete bean classes the DAOs are
            // typed for.
            List<VioBean> vioList = (List<VioBean>) list;
            List<ForsBean> ForsList = (List<ForsBean>) forsList;
            List<SuvBean> SuvList = (List<SuvBean>) suvList;

            // If a SQLException is thrown, the steps stop where it happened: rows already deleted
            // stay deleted and the later inserts do not run.
            try {
                Dao<VioBean, Long> vioDao = (Dao<VioBean, Long>) buffer.getdao(VioBean.class);
                Dao<ForsBean, Long> forsDao = (Dao<ForsBean, Long>) buffer.getdao(ForsBean.class);
                Dao<SuvBean, Long> suvDao = (Dao<SuvBean, Long>) buffer.getdao(SuvBean.class);

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("hphm", plateNumber);
                List<VioBean> existVioList = vioDao.queryForFieldValues(map);
                List<ForsBean> existForsList = forsDao.queryForFieldValues(map);
                List<SuvBean> existSuvList =suvDao.queryForFieldValues(map);

                // Ids are gathered first because deleteIds removes rows by primary key; an empty
                // result skips the delete.
                if (existVioList != null && existVioList.size() > 0) {
                    List<Long> idsV = new ArrayList<Long>();
                    for (VioBean aExistVioList : existVioList) {
                        idsV.add(aExistVioList.getId());
                    }
                    vioDao.deleteIds(idsV);
                }
                if (existForsList != null && existForsList.size() > 0) {
                    List<Long> idsF = new ArrayList<Long>();
                    for (ForsBean aExistForsList : existForsList) {
                        idsF.add(aExistForsList.getId());
                    }
                    forsDao.deleteIds(idsF);
                }
                if (existSuvList != null && existSuvList.size() > 0) {
                    List<Long> idsS = new ArrayList<Long>();
                    for (SuvBean aExistSuvList : existSuvList) {
                        idsS.add(aExistSuvList.getId());
                    }
                    suvDao.deleteIds(idsS);
                }

                // A null list in the reply leaves that table with no rows for this vehicle,
                // because its old rows were removed above.
                if (vioList != null)
                    vioDao.create(vioList);
                if (ForsList != null)
                    forsDao.create(ForsList);
                if (SuvList != null)
                    suvDao.create(SuvList);
            } catch (SQLException e) {

            }

        }
    }

    /**
     * Builds a reply from buffered data by instantiating the raw class of responseType with its
     * no-argument constructor and setting resultData as its data. If instantiation fails, the
     * exception is printed and null is returned.
     */
    protected ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>> createResponse(Object resultData) {
        ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>> response = null;
        try {
            response = (ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>>) responseType.getRawType().newInstance();
            response.setData((IVioResult<IVioBean, IForsBean, ISuvBean>) resultData);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return response;
    }



    @Override
    protected Object readBuffer() {

        // Each table is queried for the key, ordered by the wfsj column descending (orderBy with
        // false), and the three lists go into one ViosResult. Empty tables give a ViosResult with
        // three empty lists, not null.
        ViosResult<VioBean, ForsBean, SuvBean> vios = new ViosResult<VioBean, ForsBean, SuvBean>();

        Dao<VioBean, Long> vioDao = (Dao<VioBean, Long>) buffer.getdao(VioBean.class);
        Dao<ForsBean, Long> forsDao = (Dao<ForsBean, Long>) buffer.getdao(ForsBean.class);
        Dao<SuvBean, Long> suvDao= (Dao<SuvBean, Long>) buffer.getdao(SuvBean.class);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hphm", plateNumber);
        try {

            QueryBuilder<VioBean, Long> vioQueryBuilder = vioDao.queryBuilder().orderBy("wfsj",false);
            Where<VioBean, Long> vioWhere = vioQueryBuilder.where();
            vioWhere.eq("hphm", plateNumber);
            List<VioBean> vioBeanList = vioQueryBuilder.query();

            QueryBuilder<ForsBean, Long> forsQueryBuilder = forsDao.queryBuilder().orderBy("wfsj",false);
            Where<ForsBean, Long> forsWhere = forsQueryBuilder.where();
            forsWhere.eq("hphm", plateNumber);
            List<ForsBean> forsBeanList = forsQueryBuilder.query();

            QueryBuilder<SuvBean, Long> suvQueryBuilder = suvDao.queryBuilder().orderBy("wfsj",false);
            Where<SuvBean, Long> suvWhere = suvQueryBuilder.where();
            suvWhere.eq("hphm", plateNumber);
            List<SuvBean> suvBeanList = suvQueryBuilder.query();

            vios.setVio(vioBeanList);
            vios.setFors(forsBeanList);
            vios.setSuv(suvBeanList);

        } catch (SQLException e) {
            // A SQLException in any of the three queries drops the partial result, and null is
            // returned.
            vios = null;
        }

        return vios;
    }
}
