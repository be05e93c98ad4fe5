/*
 * Checks whether the driver's contact details may be changed, then submits the change, with both
 * requests tagged with function id 2011 and the app session key. checkContactModify wraps the
 * returned licence record in a CheckStatusResultEntity. updateBoundLicense sends fields taken from
 * that kind of record and, on success, clears the buffered licence tables. Client execute failures
 * and network failures are rethrown as the manager's ServiceExecuteException and
 * ServiceNetworkFailedException.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;
import com.zenmetec.app.services.entity.license.UpdateUserBoundLicenseParam;
import com.zenmetec.app.services.impl.CheckDrvContactModifyService;
import com.zenmetec.app.services.user.UserInfoUpdateDrvService;
import com.zenmetec.app.support.databuffer.BufService;

/**
 * 业务需要：更换联系方式->更换联系电话邮寄地址
 * 
 *
 */
public class BoundLicenseManager extends DriverBaseManager{
	
	public BoundLicenseManager() {
		super();
	}

	/**
	 * 检查驾驶人联系方式修改
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 * @throws ServiceExecuteException
	 */
	public CheckStatusResultEntity checkContactModify() throws ServiceExecuteException, ServiceResultException,
															ServiceNetworkFailedException {
		try {
			IRequestParam requestParam = new RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withGnid("2011")
					.build();
			
			CheckDrvContactModifyService checkDrvContactModifyService = new CheckDrvContactModifyService(AppConfig.blank, requestParam);
			ResponseObject<BoundLicenseInfoResult> result = checkDrvContactModifyService.execute();
			
			// A success flag alone is not enough here: a successful response with null data also
			// becomes a ServiceResultException, because the entity below reads getFzjg() from that
			// data.
			if (!result.isSuccess() || result.getData() == null) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}
			
			BoundLicenseInfoResult drvInfo = result.getData();
			// Uses status type 2, the same value YqLicenseManager uses for its licence-based
			// result; the Clhz and Yshz checks pass 1 instead.
			CheckStatusResultEntity entity = new CheckStatusResultEntity(2);
			entity.boundLicenseInfo = drvInfo;
			entity.fzjg = drvInfo.getFzjg();
			
			return entity;
		} catch (ExecuteException e) {
			// Only the cause of the execute failure is wrapped, so the client exception itself
			// does not appear in the new exception's chain.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
		
	}
	
	/**
	 * Overrides the base version in two ways: the third field comes from drvInfo.getLxzsyzbm()
	 * rather than a fixed literal, and the request also carries drvInfo.getFzjg() as the business
	 * office. lsh is sent as the yzm value.
	 */
	@Override
	public String updateBoundLicense(IBoundLicenseInfoResult drvInfo, String lsh, String sjhm) throws ServiceExecuteException, ServiceResultException,
	ServiceNetworkFailedException {
		try {
			UpdateUserBoundLicenseParam userBoundLicenseParam = new UpdateUserBoundLicenseParam(drvInfo.getDzyx(), drvInfo.getSjhm(),
					drvInfo.getLxzsyzbm(),drvInfo.getLxzsxxdz());
			
			IRequestParam requestParam=new RequestParamBuilder<>()
					.withData(userBoundLicenseParam)
					.withBusinessTypeFzjg(drvInfo.getFzjg())
					.withGnid("2011")
					.withYzm(lsh)
					.withAppid(getAppSessionKey())
					.build();

			UserInfoUpdateDrvService service = new UserInfoUpdateDrvService(AppConfig.blank, requestParam);

			ResponseObject<Boolean> result =  service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}

			// Returns the response code once the update succeeded; the Boolean data is not read.
			// The buffered licence is cleared, so the next read shows the new contact details.
			BufService.get().clearTables(BoundLicenseInfoResult.class);
			return result.getCode();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

}
