/*
 * Fetches a single UserInfo from the /m/userinfo/basic path under the base URL, with a DataBuffer
 * cache in front, by overriding the buffering executor's hooks. shouldSkipBuffer reports a missing
 * buffer or an expired UserInfo entry. readBuffer returns the cached UserInfo, and parseBuffer
 * wraps it in a fresh ResponseObject. cacheResponse stores a successful non-null reply, or else
 * expires the current entry.
 */
package com.zenmetec.app.services.user;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.user.UserInfo;

import java.lang.reflect.Type;

public class UserInfoBasicService extends TmriBufablePostServiceClientExecutor {

    private static final String basicPath = "/m/userinfo/basic";
    private static final TypeToken<ResponseObject<UserInfo>> responseType = new UserInfoResponseToken();
    /**
     * Used only to label Log.e output from toResponseObject.
     */
    private static final String tag = UserInfoBasicService.class.getSimpleName();

    @Override
    protected CommResponse parseBuffer(final Object buffer) {
        return toResponseObject(buffer);
    }

    @Override
    protected void cacheResponse(final CommResponse response) {
        cacheUserInfo((ResponseObject<IUserInfo>) response);
    }

    public UserInfoBasicService(final String url, final IRequestParam param) {
        super(AccessServer.append(url, basicPath), param);
    }

    public UserInfoBasicService(final String url, final IRequestParam param, final DataBuffer dataBuffer) {
        super(AccessServer.append(url, basicPath), param, dataBuffer);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

    @Override
    protected boolean shouldSkipBuffer() {
        // True when no DataBuffer is set, or when the UserInfo entry is marked expired.
        return buffer == null ? true : buffer.isExpireBuf(UserInfo.class);
    }

    /**
     * 缓存用户基本信息.
     */
    protected void cacheUserInfo(final ResponseObject<IUserInfo> oqr) {
        if (!noBuffer) {
            // The cast runs before the success check; data that is an IUserInfo but not a UserInfo
            // throws ClassCastException here.
            UserInfo userBasic = (UserInfo) oqr.getData();
            if (oqr.isSuccess() && userBasic != null) {
                buffer.bufdata(UserInfo.class, userBasic);
            } else if (buffer.bufdata(UserInfo.class) != null) {
                buffer.expireBuf(UserInfo.class, false);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected ResponseObject<IUserInfo> toResponseObject(final Object buffer) {
        ResponseObject<IUserInfo> t = null;

        try {
            // Builds an empty response of the token's raw type by reflection and sets the cached
            // object as its data. Reflection errors are logged and yield null, while a buffer that
            // is not an IUserInfo throws ClassCastException, which is not caught.
            t = (ResponseObject<IUserInfo>) responseType.getRawType().newInstance();
            t.setData((IUserInfo) buffer);
        } catch (InstantiationException e) {
            Log.e(tag, "populate result data failure. ", e);
        } catch (IllegalAccessException e) {
            Log.e(tag, "populate result data failure. ", e);
        }
        return t;
    }

    @Override
    protected Object readBuffer() {
        return buffer.bufdata(UserInfo.class);
    }

}
