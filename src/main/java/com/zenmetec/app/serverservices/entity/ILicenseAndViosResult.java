/*
 * Combined query result that returns three lists: licence information, violations and enforcement
 * records. The wildcard types let implementations return lists of their own element types, which
 * callers can read but cannot add to.
 */
package com.zenmetec.app.serverservices.entity;

import com.zenmetec.app.serverservices.entity.license.ILicenseForceHandlerResult;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;

import java.util.List;

/**
 * 多证一词业务办理车辆和驾驶人查询结果
 */
public interface ILicenseAndViosResult {
	List<? extends ILicenseInfoResult> getDrvs();
	List<? extends ILicenseVioResult> getVios();
	List<? extends ILicenseForceHandlerResult> getForc();
}
