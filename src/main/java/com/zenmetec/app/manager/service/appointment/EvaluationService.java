/*
 * Submits booking evaluations by passing the whole list to the inherited commitPjxx and returning
 * its string result; nothing is checked here, so an empty or null list reaches commitPjxx as
 * given.
 */
package com.zenmetec.app.manager.service.appointment;

import com.zenmetec.app.manager.appointment.EvaluationManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.YYCommitPjxxParam;

import java.util.ArrayList;

/**
 * 预约评价，基于 {@link EvaluationManager}
 */
public class EvaluationService extends EvaluationManager {

	/**
	 * 提交评价
	 */
	public String commitEvaluation(ArrayList<YYCommitPjxxParam> pjList) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return commitPjxx(pjList);
	}
}
