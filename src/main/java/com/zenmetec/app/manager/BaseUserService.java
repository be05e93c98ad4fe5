/*
 * Base for user services. It reads the logged-in user from AuthSession, turns failed responses
 * into messages, and maps the communication exceptions to service-layer ones. Its two remote
 * lookups, one for the issuing authority of the bound licence and one for the issuer of a given
 * plate, send the session key taken from the current user. Session reads catch
 * NullPointerException, so having no session yields null instead of an error.
 */
package com.zenmetec.app.manager;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.user.UserLoginResult;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.packet.PacketUploadFileType;
import com.zenmetec.app.services.user.UserInfoDrvdetailService;
import com.zenmetec.app.services.user.UserInfoVehsService;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.File;

public class BaseUserService {
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A missing session, state or data object gives null because the NullPointerException is
	 * swallowed; a wrong data type still throws ClassCastException.
	 */
	protected final UserLoginResult getCurrentUser() {
		UserLoginResult user = null;
		try {
			user = (UserLoginResult) AuthSession.getInstance().getState().getData();
		} catch(NullPointerException ignore) {
		}
		return user;
	}

	protected final String getErrorMessage(CommResponse response) {
		String msg;
		// Code "500" returns the server message as is. For other codes, a non-null server message
		// wins; otherwise the code is looked up as a ResponseCode constant name, and an empty
		// string is returned if that lookup throws.
		if (response.getCode().equals("500")) {
			msg = response.getMessage();
		} else {
			try {
				msg = response.getMessage() == null ? ResponseCode.valueOf(ResponseCode.class, response.getCode()).getMessage() : response.getMessage();
			} catch (Exception e) {
				msg = response.getMessage() == null ? "" : response.getMessage();
			}
		}
		return msg;
	}


	protected String fetchIssuingAuthority() throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
		String issuer = "";		
		try {
			// The session key is null when no user is logged in and is passed to the builder
			// unchanged.
			IRequestParam                        params = new RequestParam.RequestParamBuilder<Void>().withAppid(getAppSessionKey()).build();
			UserInfoDrvdetailService service = new UserInfoDrvdetailService(AppConfig.blank, params, BufService.get());
			ResponseObject<IBoundLicenseInfoResult> result = (ResponseObject<IBoundLicenseInfoResult>) service.execute();
			if (result.isSuccess()) {
				issuer = result.getData().getAppFzjg();
			} else {
				// A non-success response becomes a ServiceResultException carrying the server code
				// and the message resolved above.
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
		} catch (ExecuteException ex) {
			// Here only the cause is wrapped, whereas findVehicleIssuer wraps the ExecuteException
			// itself.
			throw new ServiceExecuteException(ex.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
		return issuer;
	}
	
	/**
	 * Requests page 1 with at most 10 vehicles and returns the issuer of the one whose plate
	 * equals vid. If several match, the last wins; if none do, the empty string is returned.
	 */
	protected String findVehicleIssuer(String vid) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
		String issuer = "";
		try {
			HphmzlParam                params0 = new HphmzlParam("", "");
			IRequestParam              params1 = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(params0).withPage(1).withSize(10).
					                                  withAppid(getAppSessionKey()).build();
			UserInfoVehsService service1 = new UserInfoVehsService(AppConfig.blank, params1, BufService.get());
			ResponseList<IVehicleInfo>    result1 = (ResponseList<IVehicleInfo>) service1.execute();
			if (result1.isSuccess()) {
				for (IVehicleInfo vi : result1.getData()) {
					if (vi.getHphm().equals(vid)) {
						issuer = vi.getFzjg();
					}
				}
			} else {
				throw new ServiceResultException(result1.getCode(), getErrorMessage(result1));
			}
		} catch (ExecuteException ex) {
			throw new ServiceExecuteException(ex);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
		return issuer;
	}
	
	/**
	 * Ignores both arguments and always returns the same fixed prefix.
	 */
	public String getDefaultPrefix(String diqu, String cxdm) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
		String prefix = "陕O";
		return prefix;
	}
	
	protected PacketUploadFileType getPacketFileType(File f) throws ServiceResultException {
		// The name is lowercased only for the match. A file named photo.JPG passes, and the text
		// after the last dot, "JPG", is passed to getType with its case kept.
		if (! f.getName().toLowerCase().matches(".*(.bmp|.jpeg|.jpg|.png|.gif|.log)$")) {
    		throw new ServiceResultException(ResponseCode.A100001.name(), ResponseCode.A100001.getMessage());
    	} else {
			String f0 = f.getName();
			int start = f0.lastIndexOf(".") + 1;
			return PacketUploadFileType.getType(f0.substring(start, f0.length()));
    	}
	}
	
	protected final String getAppSessionKey() {
		String appSessionKey = null;
		try {
			// Uses the first key of the APPST map; with several keys, which one comes first
			// depends on that map's iteration order.
			appSessionKey = getCurrentUser().getAPPST().keySet().iterator().next();
		} catch(NullPointerException ignore) {
		}
		return appSessionKey;
	}
}
