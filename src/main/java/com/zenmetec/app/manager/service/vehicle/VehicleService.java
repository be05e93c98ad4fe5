package com.zenmetec.app.manager.service.vehicle;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;

import java.util.List;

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
}
