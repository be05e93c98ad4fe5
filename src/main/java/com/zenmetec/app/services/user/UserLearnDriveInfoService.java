/*
 * Sets up one call to the /m/learningdrvcert/learnDrvCert endpoint. The constructor joins the
 * given prefix and that path through AccessServer.append, and passes the result to
 * TmriServicePacketExecutor with a request parameter that carries no data. getResponseType tells
 * the base class that the reply is a ResponseObject wrapping one DrvLearningCertInfo.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;

import java.lang.reflect.Type;

/**
 * 用户相关服务，机动车申请驾驶人学习记录
 */
public class UserLearnDriveInfoService extends TmriServicePacketExecutor<Void, ResponseObject<DrvLearningCertInfo>> {

    private static final String learnDrvCertPath = "/m/learningdrvcert/learnDrvCert";

    /**
     * A static token shared by all instances; its getType gives the full generic reply type, not
     * just the raw ResponseObject class.
     */
    private static final TypeToken<ResponseObject<DrvLearningCertInfo>> responseType = new DrvLearningCertResponseToken();

    public UserLearnDriveInfoService(String prefix, IRequestParam<Void> param) {
        super(AccessServer.append(prefix,learnDrvCertPath), param);
    }

    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }
}
