/*
 * Sends one request as a POST of a packet body and turns the reply into T. execute serializes the
 * request parameter to JSON, after first turning its data into JSON text. It wraps that text with
 * an encode-type flag and any upload files in a PacketEntity and posts it as
 * application/octet-stream. The reply is unpacked through the same entity and parsed with Gson
 * against the subclass's getResponseType. A session id lives in the static PacketEntity.sessionId:
 * each response's mobileSessionId header overwrites it, and each later request sends it back.
 */
package com.zenmetec.app.services;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.packet.PacketEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

/**
 * json - packet方式执行器
 */
public abstract class JsonPacketExecutor<P,T> extends BaseRequest<T> {

	/**
	 * Its data, when non-null, is replaced by its JSON text before the whole parameter is
	 * serialized.
	 */
	private IRequestParam<P> param;
	private String url;
	private PacketEntity.UploadFile[] attachments;

	public JsonPacketExecutor(String url, IRequestParam<P> param) {
		this.param = param;
		this.url = url;
		attachments = null;
	}

	/**
	 * Varargs: a call with no files passes an empty array, not null as the two-argument
	 * constructor stores.
	 */
	public JsonPacketExecutor(String url, IRequestParam<P> param, PacketEntity.UploadFile... attachments){
		this.param = param;
		this.url = url;
		this.attachments = attachments;
	}

	@Override
	public T execute() throws ExecuteException, NetworkFialedException {
		// Outside the try, so anything it throws propagates unwrapped before any request is built.
		super.execute();
		PacketEntity entity = null;
		HttpResult result = null;
		try {
		    //创建请求参数
			RequestParam.RequestParamBuilder<P> builder = new RequestParam.RequestParamBuilder<P>(param);
			// P is erased, so the cast is unchecked at runtime and the JSON String passes through
			// whatever P is.
			if(param.getData() != null){
				// 对上送数据进行gson序列化
				builder.withData((P)gson().toJson(param.getData()));
			}
			// 把请求参数进行gson序列化
			String jsontext = gson().toJson(builder.build());
			AppConfig.logDebug("request url " + url + "\njsontext = " + jsontext);
			// 根据状态设置编码类型
			Map<String, Object> map = new HashMap<String, Object>();
			// State 0 selects encode type 0x00; any other state, e.g. 1, selects 0x03.
			if(getState() == 0){
				map.put("encodeType", (byte)0x00);
			}else{
				map.put("encodeType", (byte)0x03);
			}

			entity = new PacketEntity(jsontext, map, attachments);
			// 发送post请求
			TmriHttpClient client = createClient();
			result = client.post(url, sessionHeaders(), entity, "application/octet-stream");
			// Must run after each post so the next request reuses any session id the server just
			// returned.
			storeSessionId(result.getHeaders());
		}catch(HttpClientException e){
			throw new ExecuteException("create agent failure.", e);
		}catch(Exception e){
			throw new ExecuteException("execute post method failure.", e);
		}
		// Reaching here means post returned a result, because a null result would have thrown on
		// getHeaders inside the try and been rethrown as ExecuteException.
		HttpEntity response = result.getEntity();
		String text = entity.parseEntity(response);
		T t = parseText(text);
		// parseText yields null when the unpacked text is empty, since Gson returns null for empty
		// input; the raw body is then read as UTF-8 and parsed without the empty-data rewrite.
		if(t == null){
			// 字符串
			try{
				text = EntityUtils.toString(response, APPConstants.CHARSET_UTF8);
			}catch(Exception e){
				throw new ExecuteException("parse result to entity failure.", e);
			}
			// 解析返回的json字符串成Object对象（数据、消息头部）
			t = gson().fromJson(text, getResponseType());
		}
		return t;
	}

	protected T parseEntity(HttpEntity entity) throws ExecuteException {
		String jsonString = null;
		try {
			// 把返回数据转为字符串gson解析
			jsonString = EntityUtils.toString(entity);
			AppConfig.logDebug("response " + jsonString);
			// Rewrites only the first exact "data":"" with no spaces, e.g. {"code":0,"data":""}
			// becomes {"code":0,"data":null}, so an empty string does not fail where the type
			// expects an object.
			jsonString = jsonString.replaceFirst("\"data\":\"\"", "\"data\":null");
			Gson gson = GsonFactory.SingleTon.create();

			return gson.fromJson(jsonString, getResponseType());
		} catch (JsonSyntaxException jsonSyntaxException) {
			// The new exception carries only the fixed E999999 message, not the syntax error.
			throw new ExecuteException(new Exception(ResponseCode.E999999.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new ExecuteException(e);
		}

	}

	/**
	 * 处理返回字符串
	 */
	protected T parseText(String text) throws ExecuteException {
		String jsonString = null;
		try {
			// 把返回数据转为字符串gson解析
			jsonString = text;
			// A null text throws NullPointerException here, which is wrapped below instead of
			// returning null.
			jsonString = jsonString.replaceFirst("\"data\":\"\"", "\"data\":null");
			Gson gson = GsonFactory.SingleTon.create();
			return gson.fromJson(jsonString, getResponseType());
		}catch (JsonSyntaxException jsonSyntaxException){
			throw new ExecuteException(new Exception(ResponseCode.E999999.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new ExecuteException(e);
		}
	}

	/**
	 * 获取GSON对象
	 */
	protected Gson gson(){
		return GsonFactory.SingleTon.create();
	}

	/**
	 * 创建客户端连接
	 * @return 连接客户端
	 */
	protected TmriHttpClient createClient() throws HttpClientException {
		return HttpClientManager.getInstance().getClient();
	}

	/**
	 * 存储sessionId
	 */
	private void storeSessionId(Header[] headers){
		if(headers != null){
			for(Header h : headers){
				if("mobileSessionId".equals(h.getName())){
					// Static, so shared by every executor; the name match is case-sensitive and
					// with several matching headers the last one wins.
					PacketEntity.sessionId = h.getValue();
				}
			}
		}
	}

	/**
	 * 返回请求中的sessionId参数（请求头部放一个sessionId变量）
	 */
	protected Header[] sessionHeaders(){
		if(PacketEntity.sessionId != null){
			return new Header[]{new BasicHeader("mobileSessionId", PacketEntity.sessionId)};
		}
		// No header array at all until a session id has been stored.
		return null;
	}

	/**
	 * Gson parses every response into this type, so it must match T.
	 */
	protected abstract Type getResponseType();
}
