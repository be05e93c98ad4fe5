/*
 * Passes jhxhs, gnid and isYd straight to the inherited querySortNums to get queue numbers for
 * automatic booking.
 */
package com.zenmetec.app.manager.service.appoint;

import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;

import java.util.List;

/**
 * 自动预约的排队序号，基于 {@link ExamAppointmentService}
 */
public class AppointmentService extends ExamAppointmentService {

	public List<DrvYyGetSortNumResult> getSortNums(List<String> jhxhs, String gnid, boolean isYd)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// No checks are added here; the list and any exceptions come back exactly as querySortNums
		// produces them.
		return querySortNums(jhxhs, gnid, isYd);
	}
}
