/*
 * Wraps the remote calls of a plate appointment flow. Each public method turns its arguments into
 * a request with function id "1017", sends it through its own service object against
 * AppConfig.blank, and unwraps the response. All methods follow the same contract: a response that
 * reports failure becomes a ServiceResultException carrying the server code and the message from
 * getErrorMessage. ExecuteException and NetworkFialedException from the transport are rewrapped as
 * ServiceExecuteException and ServiceNetworkFailedException. The place, date, time and save calls
 * read the static deptCode for the request's fzjg, so it must be assigned before they run, while
 * checkVehState takes fzjg as an argument instead.
 */
package com.zenmetec.app.manager.vehicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyResultVehList;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyVehList;
import com.zenmetec.app.services.vechicle.appointplate.CheckVehStateService;
import com.zenmetec.app.services.vechicle.appointplate.GetXnyHpyyDateService;
import com.zenmetec.app.services.vechicle.appointplate.GetXnyHpyyPlaceSiteService;
import com.zenmetec.app.services.vechicle.appointplate.GetXnyHpyyTimeService;
import com.zenmetec.app.services.vechicle.appointplate.GetXnyResultVehListService;
import com.zenmetec.app.services.vechicle.appointplate.GetXnyVehListService;
import com.zenmetec.app.services.vechicle.appointplate.SaveXnyHpyyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 车辆号牌预约
 */
public class VehAppointManager extends BaseUserService {

	/**
	 * Shared by every instance and read at call time by getPlaceSites, getDates, getTimes and
	 * saveAppointment. Nothing in this class assigns it, so callers must set it before those
	 * calls.
	 */
	public static String deptCode;

	/**
	 * Asks for page 1 with a size of 100 and makes no further page requests, so the caller only
	 * gets what the server returns for that one page. The request carries no data map and no fzjg.
	 */
	public XnyVehList getAllVehicles()
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			IRequestParam param = new RequestParamBuilder<>().withGnid("1017")
					.withPage(1).withSize(100)
					.build();
			String baseUrl = AppConfig.blank;
			GetXnyVehListService service = new GetXnyVehListService(baseUrl, param);
			ResponseObject<XnyVehList> result = service.execute();
			// An unsuccessful response is turned into an exception here, so any value this method
			// returns comes from a successful response.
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
	 * Sends all five arguments in a data map and scopes the request with the fzjg argument rather
	 * than deptCode.
	 */
	public String checkVehState(String clsbdh, String hpzl, String hphm, String fzjg, String lsh) throws
			ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {

		try {
			Map<String, String> json = new HashMap<>();
			json.put("clsbdh", clsbdh);
			json.put("hpzl", hpzl);
			json.put("hphm", hphm);
			json.put("fzjg", fzjg);
			json.put("lsh", lsh);


			IRequestParam param = new RequestParamBuilder<>().withGnid("1017")
					.withBusinessTypeFzjg(fzjg).withData(json).build();

			String baseUrl = AppConfig.blank;
			CheckVehStateService service = new CheckVehStateService(baseUrl, param);
			ResponseObject<String> result = service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}

			String data = result.getData();

			// TextUtils.isEmpty is true for null or a zero-length string, so a successful response
			// without data returns its code instead. For example, data "" with code "C" yields
			// "C", while data "D" yields "D".
			return TextUtils.isEmpty(data) ? result.getCode() : data;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * Sends only hpzl in the data map. The department scope comes from deptCode, so whatever
	 * deptCode holds at call time, including null, is handed to the builder as is.
	 */
	public List<HpyyPlaceSite> getPlaceSites(String hpzl) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException{

		try {
			Map<String, String> json = new HashMap<>();
			json.put("hpzl", hpzl);

			IRequestParam param = new RequestParamBuilder<>().withGnid("1017")
					.withBusinessTypeFzjg(deptCode).withData(json).build();

			String baseUrl = AppConfig.blank;
			GetXnyHpyyPlaceSiteService service = new GetXnyHpyyPlaceSiteService(baseUrl, param);
			ResponseList<HpyyPlaceSite> result = service.execute();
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
	 * Sends the single wddm argument and returns result.getData() directly, with no further checks
	 * on the list.
	 */
	public List<HpyyDateEntity> getDates(String wddm)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {

		try {
			Map<String, String> json = new HashMap<>();
			json.put("wddm", wddm);

			IRequestParam param = new RequestParamBuilder<>().withGnid("1017")
					.withBusinessTypeFzjg(deptCode).withData(json).build();

			String baseUrl = AppConfig.blank;
			GetXnyHpyyDateService service = new GetXnyHpyyDateService(baseUrl, param);
			ResponseList<HpyyDateEntity> result = service.execute();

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
	 * Has the same request shape as getDates with yyrq added, so the time list is requested for
	 * that wddm and yyrq pair.
	 */
	public List<HpyyTimeEntity> getTimes(String wddm, String yyrq)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {
			Map<String, String> json = new HashMap<>();
			json.put("wddm", wddm);
			json.put("yyrq", yyrq);

			IRequestParam param = new RequestParamBuilder<>()
					.withGnid("1017")
					.withBusinessTypeFzjg(deptCode).withData(json).build();

			String baseUrl = AppConfig.blank;
			GetXnyHpyyTimeService service = new GetXnyHpyyTimeService(baseUrl, param);
			ResponseList<HpyyTimeEntity> result = service
					.execute();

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
	 * The four slot fields go in the data map, while yzm is set on the request itself through
	 * withYzm rather than inside the map.
	 */
	public HpyyConfirmInfoResult saveAppointment(String yzm, String wddm, String yysd, String sdkssj,
			String sdjssj)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {

		try {

			Map<String, String> json = new HashMap<>();
			json.put("wddm", wddm);
			json.put("yysd", yysd);
			json.put("sdkssj", sdkssj);
			json.put("sdjssj", sdjssj);

			IRequestParam param = new RequestParamBuilder<>().withGnid("1017")
					.withData(json)
					.withBusinessTypeFzjg(deptCode)
					.withYzm(yzm)
					.build();

			String baseUrl = AppConfig.blank;
			SaveXnyHpyyService service = new SaveXnyHpyyService(baseUrl, param);
			ResponseObject<HpyyConfirmInfoResult> result = service.execute();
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
	 * Built like getAllVehicles, with page 1, size 100 and no data map, but executed through
	 * GetXnyResultVehListService and returning an XnyResultVehList.
	 */
	public XnyResultVehList getResultVehList() throws ServiceExecuteException,ServiceResultException,
			ServiceNetworkFailedException {

		try {
			IRequestParam param = new RequestParamBuilder<>()
					.withGnid("1017")
					.withPage(1)
					.withSize(100)
					.build();

			String baseUrl = AppConfig.blank;
			GetXnyResultVehListService service = new GetXnyResultVehListService(baseUrl, param);
			ResponseObject<XnyResultVehList> result = service.execute();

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
}
