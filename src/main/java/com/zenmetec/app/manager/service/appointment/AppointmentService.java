/*
 * Looks up exam sessions for the first booking step, either locally by time range and mode or at a
 * remote site by subject and room. Both methods build a request with the session key and gnid,
 * then run the matching service against AppConfig.blank. They pass the response to detailOf, which
 * turns a failure into ServiceResultException and a missing payload into C100008. Execution and
 * network errors are rethrown as the manager's own exceptions.
 */
package com.zenmetec.app.manager.service.appointment;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.YYGetzdKsxxParam;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.impl.YYGetzdKsxxService;
import com.zenmetec.app.services.impl.YYGetzdYdKsxxService;

/**
 * 考试预约第一步：按考试方式查询考场或考试区域的考试场次，基于 {@link ExamAppointmentService}
 */
public class AppointmentService extends ExamAppointmentService {

	/**
	 * 本地预约：ksfs "1" 时 ksddqy 为考场代号，"2" 时为考试区域
	 */
	public DrvExamDetailInfo queryExamDetail(String startTime, String endTime, String ksfs, String ksddqy, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The four values go to the constructor in the order start, end, ksfs, ksddqy; swapping
		// them would query the wrong span or place.
		YYGetzdKsxxParam data = new YYGetzdKsxxParam(startTime, endTime, ksfs, ksddqy);
		IRequestParam param = new RequestParam.RequestParamBuilder<YYGetzdKsxxParam>().withData(data).withGnid(gnid)
				.withAppid(getAppSessionKey()).build();
		try {
			return detailOf(new YYGetzdKsxxService(AppConfig.blank, param).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 异地预约：按考试科目和考场代号查询
	 */
	public DrvExamDetailInfo queryExamSiteDetail(String kskm, String ksddqy, String ksfs, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Only ksddqy goes through the constructor; kskm and ksfs are set afterwards, and no time
		// range is sent.
		YYGetzdKsxxParam data = new YYGetzdKsxxParam(ksddqy);
		data.setKskm(kskm);
		data.setKsfs(ksfs);
		IRequestParam param = new RequestParam.RequestParamBuilder<YYGetzdKsxxParam>().withData(data).withGnid(gnid)
				.withAppid(getAppSessionKey()).build();
		try {
			// Calls the remote-site service instead of the local one, but the response goes
			// through the same detailOf rules.
			return detailOf(new YYGetzdYdKsxxService(AppConfig.blank, param).execute());
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 成功而无数据时为 C100008
	 */
	private DrvExamDetailInfo detailOf(ResponseObject<DrvExamDetailInfo> response) throws ServiceResultException {
		// Success is checked before data, so a failed response reports its own code even if it
		// also carries data.
		if (!response.isSuccess()) {
			throw new ServiceResultException(response.getCode(), getErrorMessage(response));
		}
		if (null == response.getData()) {
			throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
		}
		return response.getData();
	}
}
