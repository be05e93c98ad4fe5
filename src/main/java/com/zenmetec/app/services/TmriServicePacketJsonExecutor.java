package com.zenmetec.app.services;

import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.packet.PacketEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 具备状态的服务请求的抽象基类, 自行解析出ResponseEntity结果.
 * 
 * @param <P> 请求实体
 * @param <T> 返回实体
 */
public abstract class TmriServicePacketJsonExecutor<P, T extends CommResponse> extends StatefulJsonRequest<P, T> {
  
  /** The packet encoder. */
  private PacketEntity packetEncoder;
  
  /** The packet options. */
  private PacketEntity.UploadFile[] packetOptions;

  /**
     * Parses the entity.
     *
     * @param entity the entity
     * @return the object
     * @throws ExecuteException the execute exception
     */
  @Override
  protected T parseEntity(final HttpEntity entity) throws ExecuteException {
    // Responses are decrypted with the packetEncoder built for the request.
    return this.parseResponse(entity);
  }

  /**
     * Instantiates a new tmri service packet executor.
     *
     * @param serviceURL the service url
     * @param param the param
     * @param options the options
     */
  public TmriServicePacketJsonExecutor(String serviceURL, IRequestParam<P> param, PacketEntity.UploadFile... options) {
    super(serviceURL, param);
    packetOptions = options;
  }

  /**
     * Builds the url.
     *
     * @param serviceURL the service url
     * @param param the param
     * @return the string
     */
  @Override
  protected String buildUrl(final String serviceURL, final IRequestParam param) {
    return serviceURL;
  }

  /**
     * 加密生命周期.
     *
     * @param param the param
     * @return the i request param
     */
  @Override
  protected IRequestParam prepareParam(final IRequestParam param) {
    // param must be a RequestParam. Its ticket is replaced by "" on the caller's instance.
    RequestParam r = RequestParam.class.cast(param);
    r.setTicket("");

    return param;
  }

  /**
     * 创建并自行设定加密的请求实例, 请求正文为空.
     *
     * @param client the client
     * @param url the url
     * @param param the param
     * @param headers the headers
     * @return the http result
     * @throws ExecuteException the execute exception
     */
  @Override
  protected HttpResult createHttpRequest(TmriHttpClient client, String url,
      IRequestParam param, Header[] headers) throws ExecuteException {
    try {
      final RequestParamBuilder<Object> builder = new RequestParamBuilder<Object>(param);
      if (null != param.getData()) {
        builder.withData(this.getGson().toJson(param.getData()));
      }
      String jsText = this.getGson().toJson(builder.build());
      Map<String, Object> headersPari = new HashMap<String, Object>();
      // encodeType is always 4 here, whatever getState() returns.
      headersPari.put("encodeType", (byte) 4);
      // Stored for parseResponse, so one request should be in flight per executor instance.
      packetEncoder = new PacketEntity(jsText, headersPari, packetOptions);
      return client.post(url, headers, packetEncoder, "application/octet-stream");
      
    } catch (Exception e) {
      throw new ExecuteException("execute post method failure.", e);
    }
  }

  /**
     * Parses the response.
     *
     * @param entity the entity
     * @return the t
     * @throws ExecuteException the execute exception
     */
	protected T parseResponse(final HttpEntity entity) throws ExecuteException {
		try {
			String strRes = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
			if (StringUtils.isBlank(strRes)) {
				// A blank body fails with this message. The catch below then wraps it again.
				throw new ExecuteException("服务异常");
			}
			// Only the first "data":"" becomes null, and this happens before decryption.
			strRes = strRes.replaceFirst("\"data\":\"\"", "\"data\":null");
			if (packetEncoder != null) {
				strRes = packetEncoder.decryptResponse(strRes);
			}
			return GsonFactory.SingleTon.create().fromJson(strRes, getResponseType());
		} catch (Exception e) {
			// Every failure is wrapped unchanged. There is no E999999 mapping here, unlike
			// TmriServicePacketExecutor.
			throw new ExecuteException(e);
		}
	}
  
}
