/*
 * Requests confirm information from baseUrl joined with /m/ydyy/comfirmInfo, with no parameter
 * type (Void). TmriServicePacketExecutor reads the reply as a ResponseObject<DrvYyComfirmInfo>,
 * using the generic type that getResponseType returns.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyComfirmInfo;

import java.lang.reflect.Type;

public class YYGetComfirmYdInfo extends
  TmriServicePacketExecutor<Void, ResponseObject<DrvYyComfirmInfo>> {
    
    private static final String PATH = "/m/ydyy/comfirmInfo";
    private static  TypeToken<ResponseObject<DrvYyComfirmInfo>> TYPE_TOKEN = new DrvYyComfirmInfoToken();
  
    public YYGetComfirmYdInfo(String baseUrl, IRequestParam<Void> parameter) {
        super(AccessServer.append(baseUrl, PATH), parameter);
    }
    
    @Override
    protected Type getResponseType() {
      // The full generic type reaches the parser, so the DrvYyComfirmInfo argument is kept.
      return TYPE_TOKEN.getType();
    }
}
