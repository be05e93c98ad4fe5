/*
 * Public entry for cancelling an exam booking: it hands wwlsh and the text-message code yzm to the
 * inherited saveDrvQxyy and returns its result unchanged.
 */
package com.zenmetec.app.manager.service.appointment;

import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;

/**
 * 考试预约：科目检查和取消预约，基于 {@link AppointmentManager}
 */
public class AppointmentService2 extends AppointmentManager {

	/**
	 * 以短信验证码取消预约
	 */
	public String cancelAppointment(String wwlsh, String yzm) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return saveDrvQxyy(wwlsh, yzm);
	}
}
