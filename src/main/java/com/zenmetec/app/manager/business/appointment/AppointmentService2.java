/*
 * Exam appointment queries layered on AppointmentManager: looking up exam sites and fetching
 * cancellation details for local and out-of-area appointments. Each method forwards its arguments
 * to one inherited query; only the local cancellation lookup adds a value of its own, the issuing
 * office taken from AppUserContext.
 */
package com.zenmetec.app.manager.business.appointment;

import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.services.AppUserContext;

import java.util.List;
import java.util.Map;

/**
 * 考试预约：考场和取消预约信息，基于 {@link AppointmentManager}
 */
public class AppointmentService2 extends AppointmentManager {

	/**
	 * 查询考场
	 */
	public List<ISurveilBankInfoListResult> queryStations(String kcdhCode, String kcdhName, String kcdhAddr,
			String kcdhType, String gnid, String businessTypeFzjg) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// All six filters pass through unchanged and in the same order.
		return queryKcddMap(kcdhCode, kcdhName, kcdhAddr, kcdhType, gnid, businessTypeFzjg);
	}

	/**
	 * 查询本地预约的取消信息，发证机关取驾驶人的发证机关
	 */
	public IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> queryCancelInfo(String wwlsh)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The issuing office is read at call time, so it reflects the driver that AppUserContext
		// holds at that moment.
		return queryQxyyInfo(wwlsh, AppUserContext.getDriverIssuingOffice());
	}

	/**
	 * 查询异地预约的取消信息
	 */
	public Map<String, String> queryCancelPreview(String wwlsh, String ydFzjg) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Here the issuing office comes from the caller rather than from AppUserContext.
		return queryYdQxyyInfo(wwlsh, ydFzjg);
	}
}
