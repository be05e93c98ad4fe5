/*
 * Binds and unbinds a driving licence for the current user, and fetches and converts its violation
 * records. bindLicense and unbindLicense send their parameters with the session key and return the
 * server's success code. unbindLicense also clears the local bound flag. queryLicenseViolations
 * reads a violation list through the shared BufService buffer, and convertViolations maps those
 * results to violation entities. Failed responses become ServiceResultException, and execution and
 * network errors are rewrapped as the service exception types.
 */
package com.zenmetec.app.manager.service;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.serverservices.entity.user.IViolationEntity;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.license.BindLicenseParam;
import com.zenmetec.app.services.entity.license.LicenseVioQueryParam;
import com.zenmetec.app.services.entity.license.UnbindLicenseParam;
import com.zenmetec.app.services.entity.user.ViolationEntity;
import com.zenmetec.app.services.user.UserInfoBindDrvService;
import com.zenmetec.app.services.user.UserInfoUnbindDrvService;
import com.zenmetec.app.services.user.UserVioDrvVioQueryService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 驾驶证管理服务
 * @ClassName: LicenseManager
 * @Description: 驾驶证管理服务
 */
public class LicenseManager extends BaseUserService {
	
	/**
	 * 
	  * 绑定驾驶证
	 * @param jszh 驾驶证号
	 * @param sfz 身份证
	 * @param jjhm 军警证号
	 * @param yzm 验证码
	 * @return String	如果成功，则返回成功码，而如果抛出异常，则表示不成功
	 */
	public String bindLicense(String jszh, String sfz, String jjhm, String yzm) throws ServiceExecuteException, ServiceResultException,
		ServiceNetworkFailedException {
		try {			
			
			BindLicenseParam param = new BindLicenseParam(jszh, sfz, jjhm);
			
			// The verification code is not part of the BindLicenseParam payload; it is attached
			// separately through withYzm.
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<BindLicenseParam>()
				.withAppid(getAppSessionKey())
				.withData(param)
				.withYzm(yzm)
				.build();

			UserInfoBindDrvService service = new UserInfoBindDrvService(AppConfig.blank, requestParam);
			ResponseObject<Void> obj = service.execute();
			
			if (!obj.isSuccess()){
				throw new ServiceResultException(obj.getCode(), getErrorMessage(obj));
			}
			// The response carries no data, so the server's success code itself is what the method
			// returns.
			return obj.getCode();
			
		} catch (ExecuteException e){
			// The whole ExecuteException is wrapped here, while queryLicenseViolations wraps only
			// its cause.
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {			
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 
	  * 解绑驾驶证
	 * @param jkfs 解绑方式
	 * @return String 如果成功，则返回成功码，而如果抛出异常，则表示不成功
	 */
	public String unbindLicense(String jkfs) throws ServiceExecuteException, ServiceResultException,
		ServiceNetworkFailedException {
		try {			
			
			UnbindLicenseParam param = new UnbindLicenseParam(jkfs);
			
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<UnbindLicenseParam>()
				.withAppid(getAppSessionKey())
				.withData(param)
				.build();

			UserInfoUnbindDrvService service = new UserInfoUnbindDrvService(AppConfig.blank, requestParam);
			ResponseObject<Void> obj = service.execute();
			
			if (!obj.isSuccess()){
				throw new ServiceResultException(obj.getCode(), getErrorMessage(obj));
			}
			
			// The local flag is cleared only after a successful unbind. On any failure an
			// exception is thrown first and the flag keeps its old value.
			AppPreferences.getInstance().setBindJsz(false);
			return obj.getCode();
			
		} catch (ExecuteException e){
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {			
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 
	 * 查询驾驶证违法。
	 * @param hphm 号牌号码
	 * @return 违法列表
	 */
	public List<ILicenseVioResult> queryLicenseViolations(String hphm) throws ServiceExecuteException, ServiceResultException,
		ServiceNetworkFailedException {
		try {
			// Besides the plate number, the query always passes 1 and an empty string for the
			// other two constructor arguments.
			LicenseVioQueryParam param = new LicenseVioQueryParam(hphm, 1, "");
			
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<LicenseVioQueryParam>()
				.withData(param)
				.withAppid(getAppSessionKey())
				.build();

			UserVioDrvVioQueryService service = new UserVioDrvVioQueryService(AppConfig.blank, requestParam, BufService.get());
			// This call goes through fetchResponse with BufService.get() rather than execute, and
			// its result is cast to a list response.
			ResponseList<ILicenseVioResult> obj = (ResponseList<ILicenseVioResult>) service.fetchResponse();
			if (!obj.isSuccess()){
				throw new ServiceResultException(obj.getCode(), getErrorMessage(obj));
			}
			
			return obj.getData();
		} catch (ExecuteException e){
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {			
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 
	  * 将驾驶证违法结果转换为违法实体列表
	 */
	public static List<IViolationEntity> convertViolations(List<ILicenseVioResult> versions){
		// versions must not be null, because the for-each loop dereferences it; an empty list
		// gives an empty result.
		List<IViolationEntity> results = new ArrayList<IViolationEntity>();
		for(ILicenseVioResult  r : versions){
			IViolationEntity e = new ViolationEntity();
			if(r.getClsj()!=null)
				e.setClsj(r.getClsj());
			e.setHphm(r.getHphm());
			e.setWfdz(r.getWfdz());
			try {
				// Blank fine or points text counts as 0, so "" gives 0 and "200" gives 200.
				// Non-numeric text throws, and the empty catch then leaves that field unset. If
				// the fine fails to parse, the points line is skipped as well.
				e.setFkje(StringUtils.isEmpty(r.getFkje()) ? 0 : Integer.parseInt(r.getFkje()));
				e.setWfjfs(StringUtils.isEmpty(r.getWfjfs()) ? 0 : Integer.parseInt(r.getWfjfs()));
			} catch (Exception e1) {
			}
			if(r.getWfsj() != null)
				e.setWfsj(r.getWfsj());
			e.setWfsm(r.getWfms());
			// Appending through StringBuilder turns jkbj into text whatever its type, and a null
			// value becomes the string "null".
			e.setJkbj(new StringBuilder().append(r.getJkbj()).toString());
			results.add(e);
		}
		return results;

		
	}

}
