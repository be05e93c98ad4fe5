package com.zenmetec.app.services;

import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * 具备状态的服务请求的抽象基类, 使用RequestParamBuilder封装请求参数并以JSON正文发送.
 * 
 * @param <P> 请求实体
 * @param <T> 返回实体
 */
public abstract class TmriServicePostExecutor<P, T extends CommResponse> extends StatefulJsonRequest<P, T> {
  
  /**
     * Instantiates a new tmri service post executor.
     *
     * @param serviceURL the service url
     * @param param the param
     */
  public TmriServicePostExecutor(String serviceURL, IRequestParam<P> param) {
    super(serviceURL, param);
    
  }
  
  /**
     * 返回URL。
     *
     * @param serviceURL the service url
     * @param param the param
     * @return the string
     */
  @Override
  protected String buildUrl(final String serviceURL, final IRequestParam<P> param) {
    // The URL is used exactly as given. No parameters are appended to it.
    return serviceURL;
  }
  
  /**
     * 加密生命周期.
     *
     * @param param the param
     * @return the i request param
     */
  @Override
  protected IRequestParam<P> prepareParam(final IRequestParam<P> param) {
    // Only RequestParam works here, otherwise ClassCastException. The caller's ticket is set to
    // "".
    RequestParam<?> r = RequestParam.class.cast(param);
    r.setTicket("");
    
    return param;
  }
  
  /**
     * 通过HttpClient构造http post request.
     *
     * @param httpClient the http client
     * @param serviceURL the service url
     * @param param the param
     * @param headers the headers
     * @return the http result
     * @throws ExecuteException the execute exception
     */
  @Override
  protected HttpResult createHttpRequest(TmriHttpClient httpClient,
      String serviceURL, final IRequestParam<P> param, Header[] headers) throws ExecuteException {
    try {
      // The builder copy leaves param unchanged. build() clears appid when mobileSessionId is not
      // blank.
      final RequestParamBuilder<Object> builder = new RequestParamBuilder<Object>(param);
      if (null != param.getData()) {
        // data is turned into a JSON string, so the body carries it double-encoded, for example
        // "data":"{\"a\":1}".
        builder.withData(this.getGson().toJson(param.getData()));
      }
      String jsText = this.getGson().toJson(builder.build());
      // Plain UTF-8 JSON body with no PacketEntity and no encodeType.
      return httpClient.post(serviceURL, headers, new StringEntity(jsText, "UTF-8"),
          "application/json;charset=UTF-8");
    } catch (Exception e) {
      throw new ExecuteException("execute post method failure.", e);
    }
  }
}
