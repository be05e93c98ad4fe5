/*
 * Fetches hot-news recommendations from /m/sysquery/hotnews and keeps a local table of them,
 * reached through the ORMLite DAO of the inherited buffer. Network calls go through fetchResponse,
 * executeForList and the superclass; cacheResponse passes each result on to onResultReceived, an
 * empty hook. Local reads keep only rows whose ck equals AppPreferences.getProfileImg() and whose
 * hasDeleted is 0, so markDeleted hides a row from readBuffer and getUnreadCount without removing
 * it.
 */
package com.zenmetec.app.services.impl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenmetec.app.common.callback.DataBuffer;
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

public class RecommendService extends TmriBufablePostServiceClientExecutor {

    private final static String TAG = RecommendService.class.getSimpleName();

    private static final String HOT_NEWS_PATH = "/m/sysquery/hotnews";
    /**
     * Holds the full generic type ResponseList<HotRecResult>: getResponseType returns it, and
     * parseBuffer creates an instance of its raw class.
     */
    private static final TypeToken<ResponseList<HotRecResult>> RESPONSE_TYPE = new HotRecListTokenA();

    public RecommendService(String baseUrl, IRequestParam parameter) {
        super(AccessServer.append(baseUrl, HOT_NEWS_PATH), parameter);
        // Only this constructor sets state 3; the DataBuffer constructor leaves the state as the
        // superclass sets it.
        setState((byte) 3);
    }

    public RecommendService(String baseUrl, IRequestParam parameter, DataBuffer buffer) {
        super(AccessServer.append(baseUrl, HOT_NEWS_PATH), parameter, buffer);
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // Returns true on every call, whatever the request or the buffer holds.
        return true;
    }

    @Override
    protected void cacheResponse(CommResponse response) {
        // This cast holds because parseBuffer only ever builds a ResponseList<HotRecResult>.
        onResultReceived((ResponseList<HotRecResult>) response);
    }

    /**
     * Does nothing here; override it to receive each response handed to cacheResponse.
     */
    protected void onResultReceived(ResponseList<HotRecResult> value) {
    }

    @Override
    protected ResponseList<HotRecResult> parseBuffer(Object data) {
        ResponseList<HotRecResult> response = null;
        try {
            //noinspection unchecked
            response = (ResponseList<HotRecResult>) RESPONSE_TYPE.getRawType().newInstance();
            // The cast assumes data is a List, and any other type throws a ClassCastException that
            // neither catch block handles; null data is stored as it is.
            response.setData((List<HotRecResult>) data);
        } catch (InstantiationException e) {
            Log.e(TAG, "populate result data failure. ", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "populate result data failure. ", e);
        }
        return response;
    }

    @Override
    protected Object readBuffer() {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        // Passing false sorts by bh descending, so the row with the largest bh comes first.
        final QueryBuilder<HotRecResult, Long> builder = dao.queryBuilder().orderBy("bh", false);

        List<HotRecResult> results = null;
        try {
            builder.where()
                    .eq("ck", AppPreferences.getInstance().getProfileImg())
                    .and()
                    .eq("hasDeleted", 0);
            results = builder.query();
        } catch (SQLException e) {
            // After a SQLException results stays null, so callers get null rather than an empty
            // list.
            e.printStackTrace();
        }
        return results;
    }


    public List<HotRecResult> buildBufferedResponse() {
        return (List<HotRecResult>) readBuffer();
    }

    public int markDeleted(long id) {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        try {
            HotRecResult result = dao.queryForId(id);
            result.hasDeleted = 1;
            // The row stays in the table with hasDeleted 1; update returns the number of rows
            // changed, and -1 below means the query or update threw.
            return dao.update(result);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public CommResponse fetchResponse() throws ExecuteException, NetworkFialedException {
        // Hands off to executeForList, which calls super.fetchResponse directly, so the two
        // methods return the same object without recursing.
        return executeForList();
    }

    public ResponseList<HotRecResult> executeForList() throws ExecuteException, NetworkFialedException {
        return (ResponseList<HotRecResult>) super.fetchResponse();
    }

    @Override
    protected Type getResponseType() {
        return RESPONSE_TYPE.getType();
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
            // Counts by loading every matching row and taking the list size; a SQLException gives
            // 0, the same result as having no unread rows.
            return results.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String queryMaxBh(String ck) {
        final Dao<HotRecResult, Long> dao = buffer.getdao(HotRecResult.class);
        GenericRawResults<String[]> results = null;
        // Stays "0" when the query throws or returns no row, or when max(bh) is null.
        String maxId = "0";
        try {
            // Only ck filters this query, so rows with hasDeleted 1 still count toward the
            // maximum.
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
            // Closing in finally frees the raw results whether the query succeeded or threw.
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
