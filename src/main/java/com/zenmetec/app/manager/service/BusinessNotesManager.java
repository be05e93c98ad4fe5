/*
 * Fetches the business-handling notice text for a business type and turns its escaped anchor
 * markup into plain text. queryBusinessNotes builds a request carrying the type id, type parameter
 * code, function code and session key, then sends it through BusinessNotesService. A failed
 * response raises ServiceResultException, and so does a successful one with no data.
 * ExecuteException is rewrapped as ServiceExecuteException around its cause, and
 * NetworkFialedException as ServiceNetworkFailedException.
 */
package com.zenmetec.app.manager.service;

import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBusinessNotesResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.BusinessNotesParam;
import com.zenmetec.app.services.impl.BusinessNotesService;

import org.apache.commons.lang.StringUtils;

/**
 * 业务办理须知管理服务
 * @ClassName: BusinessNotesManager
 * @Description: 业务办理须知管理服务
 */
public class BusinessNotesManager extends BaseUserService {
	/**
	 * 
	 * 查询业务办理须知
	 * @param ywlxid 业务类型id
	 * @param ywlxcsdm 业务类型参数代码
	 * @param gnid 功能编号
	 * @return String 办理须知内容
	 */
	public String queryBusinessNotes(String ywlxid, String ywlxcsdm, String gnid) throws ServiceExecuteException, ServiceResultException,
	ServiceNetworkFailedException {
		try {
			
			// An empty or null gnid falls back to "2", so gnid.substring(0, 1) below always has at
			// least one character to take.
			if (TextUtils.isEmpty(gnid)) {
				gnid = "2";
			}
			BusinessNotesParam param = new BusinessNotesParam(ywlxid, ywlxcsdm);
			
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<BusinessNotesParam>()
				.withData(param)
				.withGnid(gnid)
				.withAppid(getAppSessionKey())
				.withBusinessType(gnid.substring(0, 1)).withBusinessTypeFzjg(ywlxid)
				.build();

			BusinessNotesService service = new BusinessNotesService(AppConfig.blank, requestParam);
			ResponseObject<IBusinessNotesResult> obj = (ResponseObject<IBusinessNotesResult>) service.fetchResponse();
			if (!obj.isSuccess()){
				throw new ServiceResultException(obj.getCode(), getErrorMessage(obj));
			}
			
			if (obj.getData() == null) 
			{
				// A successful reply with no data body is reported as C100008 instead of being
				// returned as null.
				throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
			} 
			String hdnr = "";			
			// Unescaping must come before stripping. Only after &lt;/&gt; become real angle
			// brackets can the anchor patterns match. For example, "&lt;a href=x&gt;go&lt;/a&gt;"
			// becomes "go".
			if(StringUtils.isNotBlank(obj.getData().getHdnr()) ){
				hdnr = obj.getData().getHdnr().replaceAll("&lt;", "<")
											.replaceAll("&gt;", ">")
											.replaceAll("<a[^>]+>", "")
											.replaceAll("</a>", "");
			}else{
				// A blank notice is returned unchanged, so the caller may get null, an empty
				// string or whitespace.
				hdnr = obj.getData().getHdnr();
			}
			return hdnr;
		} 
		catch (ExecuteException e){
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {			
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	
	
	

}
