/*
 * Sends a list of strings to a fixed tag query path under the caller's base path. It parses the
 * reply into a ResponseObject of TagQueryResult holding TagQueryBean entries, which callers see
 * through the ITagQueryResult and ITagQueryBean interfaces.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.ITagQueryBean;
import com.zenmetec.app.serverservices.entity.ITagQueryResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.TagQueryBean;
import com.zenmetec.app.services.entity.TagQueryResult;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取要推送给下来列表的TAG
 * 
 *
 */
public class GetPushTagListService extends TmriServicePacketExecutor<List<String>, ResponseObject<ITagQueryResult<ITagQueryBean>>> {

	private static final String servicePath = "/m/sysquery/tagquery";

	/**
	 * Both the result and its element type are concrete classes in this token, since deserializing
	 * into either interface would leave Gson nothing to construct.
	 */
	private static final TypeToken<ResponseObject<TagQueryResult<TagQueryBean>>> responseType = new TagQueryResultToken();

	/**
	 * 获取要推送给下来列表的TAG
	 * 
	 * @param path
	 * @param param
	 */
	public GetPushTagListService(String path, IRequestParam<List<String>> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
