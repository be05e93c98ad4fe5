/*
 * Client-side calls for business processes: each method builds an IRequestParam with the session
 * key from BaseUserService, runs a service object against AppConfig.blank, and returns the
 * response data. Every call maps failures the same way: a success without data becomes
 * ResponseCode.C100008, a failure carries the server code and getErrorMessage text,
 * ExecuteException becomes ServiceExecuteException with its cause, and NetworkFialedException
 * becomes ServiceNetworkFailedException. The static appCode is the business-type fzjg in most
 * requests, so it is shared by all instances. getProcesses alone uses the BufService data buffer,
 * either reading the cached list or expiring it before a fresh fetch.
 */
package com.zenmetec.app.process;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IGetProcessListResult;
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesBean;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesResult;
import com.zenmetec.app.serverservices.entity.IProcessPreaprintResult;
import com.zenmetec.app.serverservices.entity.IProcessYqPrintResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AcceptanceCertResult;
import com.zenmetec.app.services.entity.GetIllegalProcessParam;
import com.zenmetec.app.services.entity.GetProcessBean;
import com.zenmetec.app.services.entity.GetProcessListParam;
import com.zenmetec.app.services.entity.GetProcessListResult;
import com.zenmetec.app.services.entity.GetProcessParam;
import com.zenmetec.app.services.entity.GetProcessTracesParam;
import com.zenmetec.app.services.entity.ProcessPreaprintParam;
import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.services.impl.AcceptanceCertService;
import com.zenmetec.app.services.impl.GetProcessService;
import com.zenmetec.app.services.impl.GetProcessTracesService;
import com.zenmetec.app.services.impl.ProcessGetProcessListService;
import com.zenmetec.app.services.impl.ProcessPreaprintService;
import com.zenmetec.app.services.impl.ProcessYqPrintService;
import com.zenmetec.app.services.impl.WorkIllegalService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProcessService extends BaseUserService {

	/**
	 * Static and shared by every instance; read each time a request is built, so a value assigned
	 * later affects only later calls. Used by all request methods except getProcessTraces, and by
	 * getProcess only when its fjgzz argument is blank.
	 */
	public static String appCode;

	/**
	 * 获取业务列表，appSessionKey 不为空时返回缓存中的业务列表
	 */
	public List<GetProcessBean> getProcesses(String wfbh, String appSessionKey) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Assigned on both branches below, or the method throws before reaching the return.
		List<GetProcessBean> pros;
		GetProcessListParam param = new GetProcessListParam(null, null, null);
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param).withAppid(getAppSessionKey())
				.withGnid("9").withBusinessTypeFzjg(appCode).build();
		String serverUrl = AppConfig.blank;
		// A non-blank appSessionKey selects the cached path with no network call; null, "" or "  "
		// fall through to a fresh fetch.
		if (StringUtils.isNotBlank(appSessionKey)) {
			// The buffered GetProcessListResult is used as it is; no expiry check is made on this
			// path.
			GetProcessListResult result = BufService.get().bufdata(GetProcessListResult.class);
			pros = result.getPros();
		} else {
			// The cached list is marked expired before the request, so the buffer is not treated
			// as current while the new list is being fetched.
			BufService.get().expireBuf(GetProcessListResult.class, true);
			// Only this service receives the buffer instance, unlike the services in the other
			// methods.
			ProcessGetProcessListService i = new ProcessGetProcessListService(serverUrl, p, BufService.get());
			try {
				@SuppressWarnings("unchecked")
				ResponseObject<IGetProcessListResult> rs = (ResponseObject<IGetProcessListResult>) i.fetchResponse();
				if (rs.isSuccess()) {
					// A successful response with no payload is turned into the C100008 result
					// error, so callers never receive null from this branch.
					if (rs.getData() == null) {
						throw new ServiceResultException(ResponseCode.C100008.toString(),
								ResponseCode.C100008.getMessage());
					}
					pros = rs.getData().getPros();
				} else {
					// The server's own code is kept, and the text comes from getErrorMessage in
					// the base class.
					throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
				}
			} catch (ExecuteException f) {
				// Only the cause is passed on, so the ExecuteException wrapper itself does not
				// appear in the new exception.
				throw new ServiceExecuteException(f.getCause());
			} catch (NetworkFialedException f) {
				// Unlike the execute case, the whole network exception is wrapped.
				throw new ServiceNetworkFailedException(f);
			}
		}
		return pros;

	}

	/**
	 * 获取用户业务
	 */
	public IGetProcessResult getProcess(String lsh, String gnid, String fjgzz) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		GetProcessParam param = new GetProcessParam(lsh, gnid);
		// Blank or null fjgzz falls back to appCode: fjgzz "" or "  " sends appCode, while fjgzz
		// "A1" sends "A1".
		String fzjg = StringUtils.isBlank(fjgzz) ? appCode : fjgzz;
		// The caller's gnid goes both into the request data and into the request header, where the
		// other methods send the fixed "9".
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param).withGnid(gnid).withBusinessTypeFzjg(fzjg)
				.withAppid(getAppSessionKey()).build();
		String serverUrl = AppConfig.blank;
		GetProcessService i = new GetProcessService(serverUrl, p);
		try {
			@SuppressWarnings("unchecked")
			ResponseObject<IGetProcessResult> rs = i.execute();
			if (rs.isSuccess()) {
				if (rs.getData() == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				// Success with data returns the service result object directly, without copying
				// it.
				return rs.getData();
			} else {
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

	/**
	 * 获取我的违章信息
	 */
	public WorkIllegalResult getIllegalProcess(String gnid) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		GetIllegalProcessParam param = new GetIllegalProcessParam(gnid);
		// The gnid argument travels only inside GetIllegalProcessParam; the request itself still
		// uses "9" and appCode.
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param)
				.withAppid(getAppSessionKey()).withGnid("9").withBusinessTypeFzjg(appCode).build();
		String serverUrl = AppConfig.blank;
		WorkIllegalService i = new WorkIllegalService(serverUrl, p);
		try {
			@SuppressWarnings("unchecked")
			ResponseObject<WorkIllegalResult> rs = i.execute();
			if (rs.isSuccess()) {
				if (rs.getData() == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				return rs.getData();
			} else {
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

	/**
	 * 获取业务流程轨迹
	 */
	@SuppressWarnings("unchecked")
	public List<IGetProcessTracesBean> getProcessTraces(String lsh) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		GetProcessTracesParam param = new GetProcessTracesParam(lsh);
		// This request sets only data and appid, with no gnid or business-type fzjg, so appCode
		// does not apply here.
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param)
				.withAppid(getAppSessionKey()).build();
		String serverUrl = AppConfig.blank;
		GetProcessTracesService i = new GetProcessTracesService(serverUrl, p);
		try {
			ResponseObject<IGetProcessTracesResult> rs = i.execute();
			if (rs.isSuccess()) {
				if (rs.getData() == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				// getTraces is cast without checking its elements, so a wrong element type would
				// surface only when a caller reads an item.
				return (List<IGetProcessTracesBean>) rs.getData().getTraces();
			} else {
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

	/**
	 * 获取业务打印信息
	 */
	public IProcessYqPrintResult getYqPrint(String lsh, String sqlx) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// The print request passes a null gnid in its data, and sqlx goes to the builder as the
		// business type rather than into the data.
		GetProcessParam param = new GetProcessParam(lsh, null);
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withBusinessType(sqlx).withData(param)
				.withAppid(getAppSessionKey()).withGnid("9").withBusinessTypeFzjg(appCode).build();
		String serverUrl = AppConfig.blank;
		ProcessYqPrintService i = new ProcessYqPrintService(serverUrl, p);
		try {
			@SuppressWarnings("unchecked")
			ResponseObject<IProcessYqPrintResult> rs = i.execute();
			if (rs.isSuccess()) {
				// The data is read once and checked for null before it is returned, the same rule
				// as the other methods.
				IProcessYqPrintResult data = rs.getData();
				if (data == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				return data;
			} else {
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

	/**
	 * 获取业务预打印信息
	 */
	public IProcessPreaprintResult getPreaprint(String lsh, String sqlx) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Here sqlx is part of the request data, unlike getYqPrint, which sends it as the
		// builder's business type.
		ProcessPreaprintParam param = new ProcessPreaprintParam(lsh, sqlx);
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param)
				.withAppid(getAppSessionKey()).withGnid("9").withBusinessTypeFzjg(appCode).build();
		String serverUrl = AppConfig.blank;
		ProcessPreaprintService i = new ProcessPreaprintService(serverUrl, p);
		try {
			@SuppressWarnings("unchecked")
			ResponseObject<IProcessPreaprintResult> rs = i.execute();
			if (rs.isSuccess()) {
				IProcessPreaprintResult data = rs.getData();
				if (data == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				return data;
			} else {
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

	/**
	 * 获取业务受理凭证
	 */
	public AcceptanceCertResult getAcceptanceCert(String lsh, String gnid) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// The caller's gnid goes only into the data object; the request itself uses the fixed "9"
		// like most calls here.
		GetProcessParam param = new GetProcessParam(lsh, gnid);
		IRequestParam p = new RequestParam.RequestParamBuilder<>().withData(param)
				.withAppid(getAppSessionKey()).withGnid("9").withBusinessTypeFzjg(appCode).build();
		String serverUrl = AppConfig.blank;
		AcceptanceCertService i = new AcceptanceCertService(serverUrl, p);
		try {
			@SuppressWarnings("unchecked")
			ResponseObject<AcceptanceCertResult> rs = i.execute();
			if (rs.isSuccess()) {
				AcceptanceCertResult data = rs.getData();
				if (data == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				return data;
			} else {
				// A failed response keeps the server's code, so callers can tell server errors
				// apart from the C100008 missing-data case.
				throw new ServiceResultException(rs.getCode(), getErrorMessage(rs));
			}
		} catch (ExecuteException f) {
			throw new ServiceExecuteException(f.getCause());
		} catch (NetworkFialedException f) {
			throw new ServiceNetworkFailedException(f);
		}
	}

}
