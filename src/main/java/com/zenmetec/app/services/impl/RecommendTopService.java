/*
 * Fetches top hot-news recommendations from /m/sysquery/topHotnews and stores them in the same
 * local HotRecResult table, using the DAO of the inherited buffer. fetchResponse and
 * executeForList return the parsed network response, and cacheResponse forwards it to the empty
 * onResultReceived hook. The local queries keep only rows whose ck equals
 * AppPreferences.getProfileImg() and whose hasDeleted is 0. setRead and markDeleted change a flag
 * on one row, which changes what getUnreadCount and readBuffer return.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class RecommendTopService extends TmriBufablePostServiceClientExecutor {

    private static final String TOP_PATH = "/m/sysquery/topHotnews";
    /**
     * getResponseType returns this token's generic type, and parseBuffer creates an instance of
     * its raw class.
     */
    private static final TypeToken<ResponseList<HotRecResult>> TYPE_TOKEN = new HotRecListTokenB();

    public RecommendTopService(String baseUrl, IRequestParam parameter) {
        super(AccessServer.append(baseUrl, TOP_PATH), parameter);
        // State 3 is set on every instance, since this is the only constructor.
        setState((byte) 3);
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // Answers true on every call, with no check of the request or the buffer.
        return true;
    }

    @Override
    protected void cacheResponse(CommResponse response) {
        // Safe only because parseBuffer always returns a ResponseList<HotRecResult>.
        onResultReceived((ResponseList<HotRecResult>) response);
    }

    /**
     * Does nothing here; subclasses override it to receive each response passed through
     * cacheResponse.
     */
    protected void onResultReceived(ResponseList<HotRecResult> value) {
    }

    @Override
    protected ResponseList<HotRecResult> parseBuffer(Object data) {
        ResponseList<HotRecResult> response = null;
        try {
            // If reflective creation fails, the exception is dropped without logging and null is
            // returned.
            response = (ResponseList<HotRecResult>) TYPE_TOKEN.getRawType().newInstance();
            // A non-List data throws a ClassCastException that is not caught here; null data is
            // stored unchanged.
            response.setData((List<HotRecResult>) data);
        } catch (InstantiationException | IllegalAccessException ignore) {
        }
        return response;
    }

    @Override
    protected Object readBuffer() {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        // false means descending order, so the highest bh comes first.
        final QueryBuilder<HotRecResult, Long> builder = dao.queryBuilder().orderBy("bh", false);

        List<HotRecResult> results = null;
        try {
            builder.where()
                    .eq("ck", AppPreferences.getInstance().getProfileImg())
                    .and()
                    .eq("hasDeleted", 0);
            // If a SQLException is thrown, null is returned instead of a list.
            results = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }


    public List<HotRecResult> buildBufferedResponse() {
        return (List<HotRecResult>) readBuffer();
    }

    public int setRead(long id, boolean isRead) {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        try {
            HotRecResult result = dao.queryForId(id);
            // Stored as 0 or 1; for example setRead(5, false) sets isRead to 0 on row 5, so that
            // row counts again in getUnreadCount if its ck matches and hasDeleted is 0.
            result.isRead = isRead ? 1 : 0;
            // Returns the number of rows update changed, or -1 if the query or update threw.
            return dao.update(result);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int markDeleted(long id) {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        try {
            HotRecResult result = dao.queryForId(id);
            // The row is only flagged, so the hasDeleted 0 filters exclude it from then on.
            result.hasDeleted = 1;
            return dao.update(result);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public CommResponse fetchResponse() throws ExecuteException, NetworkFialedException {
        // Calls executeForList, which goes straight to super.fetchResponse, so no recursion
        // occurs.
        return executeForList();
    }

    public ResponseList<HotRecResult> executeForList() throws ExecuteException, NetworkFialedException {
        return (ResponseList<HotRecResult>) super.fetchResponse();
    }


    @Override
    protected Type getResponseType() {
        return TYPE_TOKEN.getType();
    }

    public int getUnreadCount() {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        final QueryBuilder<HotRecResult, Long> builder = dao.queryBuilder();

        List<HotRecResult> results;
        try {
            builder.where()
                    .eq("ck", AppPreferences.getInstance().getProfileImg())
                    .and()
                    .eq("isRead", 0)
                    .and()
                    .eq("hasDeleted", 0);
            results = builder.query();
            // Loads every matching row to count them; any SQLException gives 0.
            return results.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String queryMaxBh(String ck) {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        GenericRawResults<String[]> results = null;
        // Returned when the query throws, finds no row, or max(bh) is null.
        String maxId = "0";
        try {
            // Filters on ck alone, so flagged-deleted rows still take part in the maximum.
            String sql = "select max(bh) from tb_hot_recommend where ck = ?";
            results = dao.queryRaw(sql, ck);
            if (results != null) {
                Iterator<String[]> iterator = results.iterator();
                if (iterator.hasNext()) {
                    // max() yields a null value when no row matches
                    String value = iterator.next()[0];
                    if (value != null) {
                        maxId = value;
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the raw results on both the success path and the error
            // path.
            if (results != null) {
                try {
                    results.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return maxId;
    }
}
