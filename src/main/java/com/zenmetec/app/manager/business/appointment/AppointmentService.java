/*
 * Submits automatic exam appointments through inherited ExamAppointmentService calls, one for
 * local and one for out-of-area bookings, and returns the string each inherited call produces.
 */
package com.zenmetec.app.manager.business.appointment;

import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;

/**
 * 自动预约的提交，基于 {@link ExamAppointmentService}
 */
public class AppointmentService extends ExamAppointmentService {

	/**
	 * 提交本地自动预约，不限定时段
	 */
	public String submitAppointment(String yyfs, String jhxhs, String yzm, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The four caller arguments pass through in order, and the two trailing ones are always
		// null here.
		return saveZdAppointment(yyfs, jhxhs, yzm, gnid, null, null);
	}

	/**
	 * 提交异地自动预约
	 */
	public String submitYdAppointment(String yyfs, String jhxhs, String yzm, String gnid)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		return saveYdZdAppointment(yyfs, jhxhs, yzm, gnid);
	}
}
