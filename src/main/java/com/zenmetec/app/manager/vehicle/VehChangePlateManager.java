/*
 * Drives a plate replacement flow against the server. Each method builds a request with function
 * id "1019", executes one service object and unwraps its response. Most methods use
 * AppConfig.appVersion as the base URL when it is non-empty and AppConfig.blank otherwise. The two
 * choose-list methods use AppConfig.webUrl with an explicit path. The init, index, commit, SMS and
 * lottery requests are scoped by the static deptCode, whereas lockRandom and the choose-list
 * methods use XuanHaoManager.systemCode, so each must be set before the calls that read it.
 * Failure handling is the same throughout: an unsuccessful response throws ServiceResultException
 * with the server code, and transport exceptions are rewrapped into the service exception types.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.VehLockRandomParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiFourBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.services.vechicle.VehAddChooseService;
import com.zenmetec.app.services.vechicle.VehRemoveChooseService;
import com.zenmetec.app.services.vechicle.changeplate.VehApproveHpIndexService;
import com.zenmetec.app.services.vechicle.changeplate.VehApproveHpInitService;
import com.zenmetec.app.services.vechicle.changeplate.VehHhpLockRandomService;
import com.zenmetec.app.services.vechicle.changeplate.VehHpCommitInfoService;
import com.zenmetec.app.services.vechicle.changeplate.VehSaveHpSmsService;
import com.zenmetec.app.services.vechicle.changeplate.VehhpLotteryService;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 补换领机动车号牌业务Manager
 */
public class VehChangePlateManager extends BaseUserService {

	/**
	 * Read on each call rather than captured at construction, so changing it affects every later
	 * request from any instance. It is not assigned in this class.
	 */
	public static String deptCode;

	public AppvehhpxhInitResult getInitInfo()
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, String> json = new HashMap<>();
			// deptCode is sent twice: once inside the data map as fzjg and once as the request's
			// fzjg scope. It goes together with page 1 and a size of 100.
			json.put("fzjg", deptCode);
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(deptCode).withData(json).withPage(1).withSize(100).build();
			String baseUrl = AppConfig.blank;
			// A non-empty AppConfig.appVersion replaces the default base URL. A null or empty
			// value keeps AppConfig.blank.
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehApproveHpInitService service = new VehApproveHpInitService(baseUrl, param);
			ResponseObject<AppvehhpxhInitResult> result = service.execute();
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			return result.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * The server answers with a MapResult that can hold any of five bean types. The caller gets
	 * one of them back as a plain Object and must check its type before using it.
	 */
	public Object getApproveIndex(String hpzl, String hphm, String clsbdh)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, String> json = new HashMap<>();
			json.put("fzjg", deptCode);
			json.put("hpzl", hpzl);
			json.put("hphm", hphm);
			json.put("clsbdh", clsbdh);

			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(deptCode).withData(json).build();
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehApproveHpIndexService service = new VehApproveHpIndexService(baseUrl, param);
			ResponseObject<MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean,
					HuanPaiThreeBean, HuanPaiFourBean>> result = service.execute();
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean, HuanPaiThreeBean,
					HuanPaiFourBean> results = result.getData();
			Object obj = null;
			// The slots are checked in the order one, zero, two, three, and the first non-null one
			// wins. For example, a result with both zero and one set returns the one bean. Slot
			// four is never inspected, so a result carrying only that slot returns null.
			if (results.getOne() != null) {
				obj = results.getOne();
			} else if (results.getZero() != null) {
				obj = results.getZero();
			} else if (results.getTwo() != null) {
				obj = results.getTwo();
			} else if (results.getThree() != null) {
				obj = results.getThree();
			}
			return obj;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * Sends no data map, only the deptCode scope. It resolves the returned MapResult with the same
	 * one, zero, two, three precedence as getApproveIndex.
	 */
	public Object getCommitInfo()
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(deptCode).build();
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehHpCommitInfoService service = new VehHpCommitInfoService(baseUrl, param);
			ResponseObject<MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean,
					HuanPaiThreeBean, HuanPaiFourBean>> result = service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean, HuanPaiThreeBean, HuanPaiFourBean>
					results =
					result.getData();
			Object obj = null;
			if (results.getOne() != null) {
				obj = results.getOne();
			} else if (results.getZero() != null) {
				obj = results.getZero();
			} else if (results.getTwo() != null) {
				obj = results.getTwo();
			} else if (results.getThree() != null) {
				obj = results.getThree();
			}
			return obj;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 提交换牌短信验证码
	 */
	public boolean saveHpSms(String yzm) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// yzm goes on the request through withYzm and there is no data map. Only the CommResponse
		// success flag is checked, so the method returns true or throws and never returns false.
		try {
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(deptCode).withYzm(yzm).build();
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehSaveHpSmsService service = new VehSaveHpSmsService(baseUrl, param);
			CommResponse result =
					service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			return true;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 补换领机动车号牌抽签
	 */
	public VehLotteryResult lottery(VehLotteryParam vehLotteryParam) throws ServiceExecuteException,
			ServiceResultException,
			ServiceNetworkFailedException {
		try {
			// The caller's VehLotteryParam is passed as the request data without being changed
			// here, so its fields must be filled before the call.
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(deptCode)
					.withData(vehLotteryParam)
					.build();
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehhpLotteryService service = new VehhpLotteryService(baseUrl, param);
			ResponseObject<VehLotteryResult> result = 
					service.execute();
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			return result.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 锁定随机号码
	 */
	public HuanPaiThreeBean lockRandom(String sbdh) throws ServiceExecuteException,
			ServiceResultException,
			ServiceNetworkFailedException {
		try {
			// sbdh is wrapped in a VehLockRandomParam, and the request is scoped by
			// XuanHaoManager.systemCode rather than deptCode.
			VehLockRandomParam vehLockRandomParam = new VehLockRandomParam(sbdh);
			IRequestParam param = new RequestParamBuilder<>()
					.withGnid("1019")
					.withBusinessTypeFzjg(XuanHaoManager.systemCode)
					.withData(vehLockRandomParam).build();
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.appVersion)) {
				baseUrl = AppConfig.appVersion;
			}
			VehHhpLockRandomService service = new VehHhpLockRandomService(baseUrl, param);
			ResponseObject<HuanPaiThreeBean> result = 
					service.execute();
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			return result.getData();

		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 加入号牌到选号列表
	 */
	public String addChooseHphm(String hphm)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, String> json = new HashMap<>();
			json.put("hphm", hphm);

			// Scoped by XuanHaoManager.systemCode, with only hphm in the data map.
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(XuanHaoManager.systemCode).withData(json).build();
			String baseUrl = AppConfig.blank;
			// This call and removeChooseHphm fall back to AppConfig.webUrl, not appVersion, and
			// hand the endpoint path to the service explicitly.
			if (!TextUtils.isEmpty(AppConfig.webUrl)) {
				baseUrl = AppConfig.webUrl;
			}
			VehAddChooseService service = new VehAddChooseService(baseUrl, param, "/m/appvehhpxh/addToChooseHphm");
			ResponseObject<String> result = service.execute();
			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			// Returns the response code rather than its data, so any data string in a successful
			// response is dropped.
			return result.getCode();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}

	}

	/**
	 * 移除选号列表中的号牌
	 */
	public boolean removeChooseHphm()
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			String baseUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.webUrl)) {
				baseUrl = AppConfig.webUrl;
			}
			// Unlike the other requests here, this one also carries getAppSessionKey() as its
			// appid. It has no data map, so no particular plate number is sent.
			IRequestParam param = new RequestParamBuilder<>().withGnid("1019")
					.withBusinessTypeFzjg(XuanHaoManager.systemCode).withAppid(getAppSessionKey()).build();
			VehRemoveChooseService service = new VehRemoveChooseService(baseUrl, param, "/m/appvehhpxh/removeChooseHphm");
			CommResponse result =
					(CommResponse) service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			// Returns true or throws, the same as saveHpSms.
			return true;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
