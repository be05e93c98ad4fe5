package com.zenmetec.app.services;

import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.packet.PacketEntity;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 具备状态的服务请求, 主要做了两件事:<br>
 * <ul>
 * <li>使用RequestParamBuilder封装请求参数.</li>
 * <li>直接返回响应内容的流.</li>
 * </ul>
 * 
 * @param <P> 请求实体
 * @param <T> 返回实体
 */
public class TmriServiceReturnSteamExecutor<P, T extends InputStream> extends StatefulJsonRequest {
  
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
  protected Object parseEntity(final HttpEntity entity) throws ExecuteException {
    // Returns the raw content stream instead of a parsed object. The caller reads and closes it.
    return this.parseStream(entity);
  }

  /**
     * Instantiates a new tmri service packet executor.
     *
     * @param serviceURL the service url
     * @param param the param
     * @param options the options
     */
  public TmriServiceReturnSteamExecutor(String serviceURL, IRequestParam<P> param, PacketEntity.UploadFile... options) {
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
    // param must be a RequestParam. Its ticket is set to "" on the caller's instance.
    RequestParam r = RequestParam.class.cast(param);
    r.setTicket("");

    return param;
  }

  /**
     * Parses the stream.
     *
     * @param entity the entity
     * @return the t
     * @throws ExecuteException the execute exception
     */
  @SuppressWarnings("unchecked")
  protected T parseStream(final HttpEntity entity) throws ExecuteException {
    try {

      // The body is handed back as is. packetEncoder is not applied to it.
      return (T) entity.getContent();

    } catch (Exception e) {
      throw new ExecuteException(e);
    }

  }

  /**
     * 创建并自行设定加密的请求实例.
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
        // data is sent as a nested JSON string, for example "data":"{\"a\":1}".
        builder.withData(this.getGson().toJson(param.getData()));
      }
      String jsText = this.getGson().toJson(builder.build());

      Map<String, Object> headersPari = new HashMap<String, Object>();
      // encodeType is always 3 here, whatever getState() returns.
      headersPari.put("encodeType", (byte) 3);
      packetEncoder = new PacketEntity(jsText, headersPari, packetOptions);
      return client.post(url, headers, packetEncoder, "application/octet-stream");

    } catch (Exception e) {
      throw new ExecuteException("execute post method failure.", e);
    }
  }

  /*
     * 返回的是流, 不需要响应类型.
     */
  @Override
  protected Type getResponseType() {
    // Null is enough because parseEntity never passes the body through Gson.
    return null;
  }
}
