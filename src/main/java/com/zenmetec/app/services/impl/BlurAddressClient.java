/*
 * Downloads address data from a fixed endpoint with a plain HTTP GET and decodes the reply, which
 * arrives wrapped in a JSONP callback, into a typed result. The constructor converts the caller's
 * parameter object into query parameters once. fetch appends those parameters to the endpoint,
 * reads the body with httpGet, and passes the text to parseResult, which removes the wrapper and
 * runs Gson with the captured BlurAddressResult<BlurAddressBean> type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.params.RequestParamEncoder;
import com.zenmetec.app.communication.http.RequestParams;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IBlurAddressBean;
import com.zenmetec.app.serverservices.entity.IBlurAddressParam;
import com.zenmetec.app.serverservices.entity.IBlurAddressResult;
import com.zenmetec.app.services.entity.BlurAddressBean;
import com.zenmetec.app.services.entity.BlurAddressResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;

public class BlurAddressClient {
    /**
     * Name of the JSONP callback that wraps the reply; parseResult finds the payload by searching
     * for this name followed by "(".
     */
    public static final String CALLBACK_PREFIX = "App12123";
    
    private static final String ADDRESS_URL = "https://shipping.ems.com.cn/address/getaway";
    
    /**
     * Names the concrete classes, so Gson builds real objects for the interface-typed value that
     * parseResult returns.
     */
    private static TypeToken<BlurAddressResult<BlurAddressBean>> RESULT_TYPE_TOKEN = new BlurAddressTypeToken();
    
    private static final RequestParamEncoder PARAM_ENCODER = new RequestParamEncoder();
    
    private RequestParams requestParams;
    
    /**
     * A null param leaves requestParams null, and appendParams then returns the bare endpoint.
     */
    public BlurAddressClient(IBlurAddressParam param) {
        if (param != null) {
            requestParams = PARAM_ENCODER.toRequestParams(param);
        }
    }
    
    protected Type getResultType() {
        return RESULT_TYPE_TOKEN.getType();
    }
    
    /**
     * Keeps the text between the first "CALLBACK_PREFIX(" and the last ")": the prefix followed by
     * ({"k":1}) gives {"k":1}. The empty text httpGet returns after a failure makes substring
     * throw, and this and any Gson error are rethrown as ExecuteException.
     */
    protected IBlurAddressResult<IBlurAddressBean> parseResult(String content) throws ExecuteException {
        try {
            // strip the JSONP callback wrapper
            String p = content.substring(content.indexOf(CALLBACK_PREFIX + "(") + (CALLBACK_PREFIX + "(").length(), content
                            .lastIndexOf(")"));
            Gson gson = GsonFactory.SingleTon.create();
            return gson.fromJson(p, getResultType());
        } catch (Exception e) {
            throw new ExecuteException(e);
        }
    }
    
    /**
     * Each call repeats the request with the stored parameters; httpGet never throws, so a failed
     * download reaches parseResult as empty or truncated text.
     */
    public IBlurAddressResult<IBlurAddressBean> fetch() throws ExecuteException, NetworkFialedException {
        String content = httpGet(appendParams(true, ADDRESS_URL, requestParams));
        return parseResult(content);
    }
    
    /**
     * A null url gives null; a null, blank or "?" parameter string gives the url alone. Otherwise
     * it joins with "&" when the url already has a query and with "?" when it does not: /p plus
     * a=1 gives /p?a=1, and /p?x=2 gives /p?x=2&a=1. Only spaces in the base url are encoded.
     */
    private static String appendParams(boolean needEncode, String url, RequestParams params) {
        if (url == null) {
            return null;
        }
        url = needEncode ? url.replace(" ", "%20") : url;
        if (params == null) {
            return url;
        }
        
        String paramsStr = params.getParamString().trim();
        if (paramsStr.equals("") || paramsStr.equals("?"))
            return url;
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(paramsStr);
        return sb.toString();
    }
    
    /**
     * Uses a 3000 ms connect timeout and joins response lines with no separator, so line breaks
     * are lost. Exceptions are printed and swallowed, returning whatever was read, which is "" if
     * nothing arrived.
     */
    public static String httpGet(String url) {
        BufferedReader in = null;
        String content = "";
        try {
            URL url1 = new URL(url);
            URLConnection urlc = url1.openConnection();
            urlc.setRequestProperty("accept", "*/*");
            urlc.setRequestProperty("connection", "Keep-Alive");
            urlc.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            urlc.setConnectTimeout(3000);
            urlc.connect();
            urlc.getHeaderFields();
            
            // 获得返回的字符流
            in = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
            String line = "";
            while ((line = in.readLine()) != null) {
                content = content + line;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return content;
    }
}
