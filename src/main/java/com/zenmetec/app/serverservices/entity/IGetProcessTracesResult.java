/*
 * Returns trace entries as a wildcard list, so callers can read elements but cannot add them.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IGetProcessTracesResult {
	List<? extends IGetProcessTracesBean> getTraces();
}
