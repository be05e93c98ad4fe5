/*
 * Requests exam-subject items from baseUrl joined with /m/yy/getKskm, with no parameter type
 * (Void), and reads them as a list.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYKskmBean;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYKskmBean;

import java.lang.reflect.Type;

/**
 * 预约操作
 * 获取考试科目Item
 */
public class YYGetKskmService extends
		TmriServicePacketExecutor<Void, ResponseList<IYYKskmBean>> {

  private static final String PATH = "/m/yy/getKskm";
  /**
   * The token names the concrete YYKskmBean, while the class type argument uses the interface
   * IYYKskmBean, so the parser gets a class it can instantiate.
   */
  private static  TypeToken<ResponseList<YYKskmBean>> TYPE_TOKEN =
      new YyKskmListToken();
	
	public YYGetKskmService(String baseUrl, IRequestParam<Void> parameter) {
		super(AccessServer.append(baseUrl, PATH), parameter);
	}

  @Override
  protected Type getResponseType() {
    return TYPE_TOKEN.getType();
  }
}
