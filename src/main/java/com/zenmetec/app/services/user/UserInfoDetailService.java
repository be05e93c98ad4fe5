/*
 * Fetches a user detail record from the /m/userinfo/detail path under the base URL and caches it
 * in a DataBuffer as three entries: the UserDetailInfo itself, its LicenseInfoResult list and its
 * VehicleInfo list. cacheDetailInfo writes those pieces after a successful reply. readBuffer
 * rebuilds the record by putting the cached lists back onto the cached detail object.
 * shouldSkipBuffer checks only the UserDetailInfo entry's expiry, not the two lists, so all three
 * entries are meant to be written and read together.
 */
package com.zenmetec.app.services.user;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.user.IUserDetailInfo;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.user.UserDetailInfo;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

import java.lang.reflect.Type;
import java.util.List;

public class UserInfoDetailService
        extends TmriBufablePostServiceClientExecutor
    {

        private static final String detailPath = "/m/userinfo/detail";
        private static final TypeToken<ResponseObject<UserDetailInfo>> responseType = new UserDetailResponseToken();
        private static final String tag = "UserInfoDetailService";

        @Override
        protected CommResponse parseBuffer(final Object buffer)
        {
            return toResponseObject(buffer);
        }

        @Override
        protected void cacheResponse(final CommResponse response)
        {
            // The cast is unchecked; the wildcards accept any license and vehicle subtypes the
            // reply holds.
            cacheDetailInfo((ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>>) response);
        }

        public UserInfoDetailService(final String url, final IRequestParam param, final DataBuffer buffer)
        {
            this(param, AccessServer.append(url, detailPath), buffer);
        }

        public UserInfoDetailService(final String url, final IRequestParam param)
        {
            // Passes a null buffer, which makes shouldSkipBuffer return true for this instance.
            this(param, AccessServer.append(url, detailPath), null);
        }

        /**
         * Taking param before url keeps this signature from clashing with the public (url, param,
         * buffer) constructor; both public constructors append detailPath before delegating here.
         */
        private UserInfoDetailService(final IRequestParam<Void> param, final String url, final DataBuffer buffer)
        {
            super(url, param, buffer);
        }

        @Override
        protected Type getResponseType()
        {
            return responseType.getType();
        }

        /**
         * cache user detail info.
         * 
         * @param oqr
         */
        protected void cacheDetailInfo(final ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>> oqr)
        {
            // Only successful replies touch the cache. Unlike the basic and list services, a
            // failed reply leaves existing entries as they are, without expiring them.
            if (!noBuffer && oqr.isSuccess())
            {
                UserDetailInfo detail = (UserDetailInfo) oqr.getData();
                if (detail != null)
                {
                    // The detail object is stored whole, and its lists are then stored again under
                    // their own classes so readBuffer can put them back.
                    buffer.bufdata(UserDetailInfo.class, detail);
                    List drvs = detail.getDrvs();
                    // The vehicle list is written only inside this branch. A reply with null drvs
                    // therefore writes neither list, and any lists cached earlier stay in the
                    // buffer.
                    if (drvs != null)
                    {
                        buffer.bufdataes(LicenseInfoResult.class, drvs, true);
                        List vehs = detail.getVehs();
                        if (vehs != null)
                        {
                            buffer.bufdataes(VehicleInfo.class, vehs, true);
                        }
                    }
                }
            }
        }

        protected ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>> toResponseObject(final Object buffer)
        {
            ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>> t = null;
            try
            {
                // Reflection failures are logged under tag and return null, while a buffer that is
                // not an IUserDetailInfo throws an uncaught ClassCastException.
                t = (ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>>) responseType.getRawType()
                        .newInstance();
                t.setData((IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>) buffer);
            }
            catch (InstantiationException e)
            {
                Log.e(tag, "populate result data failure. ", e);
            }
            catch (IllegalAccessException e)
            {
                Log.e(tag, "populate result data failure. ", e);
            }
            return t;
        }

        @Override
        protected Object readBuffer()
        {
            // Returns null when no detail is cached. Otherwise the cached object's drvs and vehs
            // are overwritten with whatever the separate list entries hold, which may be null.
            UserDetailInfo userDetailInfo = buffer.bufdata(UserDetailInfo.class);
            if (userDetailInfo != null)
            {
                userDetailInfo.setDrvs(buffer.bufdataes(LicenseInfoResult.class));
                userDetailInfo.setVehs(buffer.bufdataes(VehicleInfo.class));
            } else {
                userDetailInfo = null;
            }
            return userDetailInfo;
        }

        @Override
        protected boolean shouldSkipBuffer()
        {
            // True when no buffer is set or the UserDetailInfo entry is expired; the list entries
            // are not checked.
            return buffer == null ? true : buffer.isExpireBuf(UserDetailInfo.class);
        }
    }
