/*
 * Requests ksyybranch information with no parameter type (Void) and reads the reply as a
 * ResponseObject holding a String-to-String map. BDYY_PATH is the default endpoint, and the second
 * constructor takes any path, for example YDYY_PATH.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class YYGetComfirmInfo extends
    TmriServicePacketExecutor<Void, ResponseObject<Map<String, String>>> {

	public static final String YDYY_PATH = "/m/ydyy/ksyybranch";
	public static final String BDYY_PATH = "/m/bdyy/ksyybranch";
  private static  TypeToken<ResponseObject<Map<String, String>>> TYPE_TOKEN =
      new StringMapResponseTokenA();

	public YYGetComfirmInfo(String baseUrl, IRequestParam<Void> parameter) {
		// The default target is baseUrl joined with /m/bdyy/ksyybranch.
		super(AccessServer.append(baseUrl, BDYY_PATH), parameter);
	}

	public YYGetComfirmInfo(String baseUrl, IRequestParam<Void> parameter, String path) {
		// Used to pick the endpoint, such as YDYY_PATH for /m/ydyy/ksyybranch.
		super(AccessServer.append(baseUrl, path), parameter);
	}

  @Override
  protected Type getResponseType() {
    return TYPE_TOKEN.getType();
  }
}
