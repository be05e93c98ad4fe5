/*
 * Fronts the plate-selection flow over the inherited manager, and most methods forward to one
 * inherited call under a clearer name while its three service exceptions propagate.
 * submitDepartment is the exception: it packs glbm, xzqh, fzjg and hpzl into a map and sends it
 * with gnid "1001", fzjg as the business-type fzjg and the session key as appid. It maps failures
 * the same way as the other calls. The static key and currentFzjg fields are shared across all
 * instances for the whole process, so a value written from one place is seen everywhere.
 */
package com.zenmetec.app.manager.service.vehicle;

import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.vechicle.VehXHSubmitDeptService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选号业务，基于 {@link XuanHaoManager}
 */
public class VehicleService extends XuanHaoManager {

	/** 查询选号状态时使用的查询关键字，之后的短信验证也使用它 */
	public static String key;

	/** 当前选择的车管所 */
	public static String currentFzjg;

	/**
	 * 查询选号状态，返回当前状态对应的实体
	 */
	public Object queryStep() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return getIndexInfo();
	}

	/**
	 * 校验车辆识别代号等车辆信息
	 */
	public VehxhAllInfoBean checkVehIdentify(VehIdentifyCheckParam param) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return checkIdentify(param);
	}

	/**
	 * 车辆品牌下的型号
	 */
	public List<VehXHDefaultContactResult.VehBrand> queryModelList(String clpp) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return getBrandList(clpp);
	}

	/**
	 * 校验自编号牌
	 */
	public ResponseObject<VehHphmCheckResult> checkPlateNumbers(VehHphmCheckParam param)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Unlike its neighbours, this returns the whole ResponseObject rather than only its data,
		// which leaves the caller to read the code and payload.
		return validConfirmHphm(param);
	}

	/**
	 * 自编号牌的可选号段
	 */
	public List<String> getKeyList(String value) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return getSelfNumberSegments(value);
	}

	/**
	 * 校验选号的短信验证码
	 */
	public Boolean checkVerifyCode(String yzm) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return saveXhSms(yzm);
	}

	/**
	 * 摇号
	 */
	public VehLotteryResult vehLottery(VehLotteryParam param) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return drawLottery(param);
	}

	/**
	 * 确认摇出的号牌
	 */
	public XuanHaoThreeBean getXuanHaoThree(String hphm) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return getConfirmRandomHphm(hphm);
	}

	/**
	 * 提交选择的车管所、行政区划和号牌种类
	 */
	public String submitDepartment(String glbm, String xzqh, String fzjg, String hpzl)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// All four values are put even when null, since HashMap accepts null values.
			Map<String, String> map = new HashMap<String, String>();
			map.put("glbm", glbm);
			map.put("xzqh", xzqh);
			map.put("fzjg", fzjg);
			map.put("hpzl", hpzl);
			IRequestParam param = new RequestParam.RequestParamBuilder<>()
					.withGnid("1001").withBusinessTypeFzjg(fzjg)
					.withData(map).withAppid(getAppSessionKey()).build();
			// Starts from AppConfig.blank and switches to AppConfig.webUrl only when that value is
			// neither null nor empty, because TextUtils.isEmpty checks both.
			String gatewayUrl = AppConfig.blank;
			if (!TextUtils.isEmpty(AppConfig.webUrl)) {
				gatewayUrl = AppConfig.webUrl;
			}
			VehXHSubmitDeptService service = new VehXHSubmitDeptService(gatewayUrl, param);
			ResponseObject<String> baseResponse = (ResponseObject) service.execute();
			// On failure the method throws ServiceResultException with the response code and
			// message and returns nothing.
			if (!baseResponse.isSuccess()) {
				throw new ServiceResultException(baseResponse.getCode(),
						getErrorMessage(baseResponse));
			}
			// On success the method returns the response code, not a data payload.
			return baseResponse.getCode();
		} catch (ExecuteException ee) {
			throw new ServiceExecuteException(ee);
		} catch (NetworkFialedException nfe) {
			throw new ServiceNetworkFailedException(nfe);
		}
	}
}
