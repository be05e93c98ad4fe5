/*
 * Wraps five remote driver-exam fee calls: listing unpaid fees, listing paid fees, fetching the
 * payment ticket for an order number, listing usable payment channels and submitting a payment.
 * Each method builds a request that carries the session app id from DriverBaseManager and runs one
 * service object created with AppConfig.blank. It returns the data only when the response reports
 * success and the data is non-null; otherwise it throws a ServiceResultException with the server
 * code and message. Channel listing and payment also send the static payToken, so whatever value
 * it holds when they are called is what goes out. Execution and network exceptions are rewrapped
 * as the matching service exceptions.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.examfee.DrvFeeEntity;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;
import com.zenmetec.app.services.entity.examfee.DrvFeeTicket;
import com.zenmetec.app.services.entity.examfee.FeeReq;
import com.zenmetec.app.services.entity.examfee.PayCashier;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;
import com.zenmetec.app.services.impl.DrvExamGotoPayService;
import com.zenmetec.app.services.impl.DrvExamHandledPaymentListService;
import com.zenmetec.app.services.impl.DrvExamNoPaymentListService;
import com.zenmetec.app.services.impl.DrvExamPaymentChannelListService;
import com.zenmetec.app.services.impl.DrvExamPaymentTicketService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾驶证考试办证费支付
 *
 */
public class DrvFeePaymentService extends DriverBaseManager {
	/**
	 * Static, so one value is shared by every instance. listPaymentChannels and gotoPay pass it to
	 * withBusinessTypeFzjg, and it stays null until some code assigns it.
	 */
	public static String  payToken;
	/**
	 * 查询未支付费用
	 * @return List<DrvFeeFlow>
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<DrvFeeFlow> listNoPaymentFees() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {

			IRequestParam  reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.build();

			// The execute() result is cast to the raw ResponseObject, so the list's element type
			// is not checked here. A payload of another type would only fail later, where elements
			// are read.
			ResponseObject<List<DrvFeeFlow>> ro =  (ResponseObject) new DrvExamNoPaymentListService(AppConfig.blank,
					reqParam).execute();
			// A successful response with null data is still treated as a failure, so callers never
			// get null back. An empty list passes through as is.
			if(!ro.isSuccess() || ro.getData()==null){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			return ro.getData();
		} catch (ExecuteException ex) {
			// Only the cause of the ExecuteException is kept, not the exception itself.
			throw new ServiceExecuteException(ex.getCause());
		}catch(NetworkFialedException nfe){
			// Network failures keep a distinct type, so callers can tell them apart from execution
			// errors.
			throw new ServiceNetworkFailedException(nfe);
		}
	}

	/**
	 *查询已支付费用
	 * @return List<DrvFeeEntity>
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<DrvFeeEntity> listHandledPayments() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {

			IRequestParam reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.build();

			ResponseObject<List<DrvFeeEntity>>  ro =  (ResponseObject) new DrvExamHandledPaymentListService(AppConfig.blank,
					reqParam).execute();
			// Same rule as the unpaid list: the call fails on an unsuccessful response or on null
			// data.
			if(!ro.isSuccess() || ro.getData()==null){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			return ro.getData();
		} catch (ExecuteException ex) {
			throw new ServiceExecuteException(ex.getCause());
		}catch(NetworkFialedException nfe){
			throw new ServiceNetworkFailedException(nfe);
		}
	}

	/**
	 * 根据付款单号，查询支付凭证
	 * @param zfddh 付款单号
	 * @return DrvFeeTicket
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public DrvFeeTicket  getPaymentTicket(String zfddh) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String,String> paramMap   =   new HashMap<String,String>();
			// The order number is sent under the key zfddh. HashMap accepts a null value, so a
			// null argument is put into the request data rather than rejected here.
			paramMap.put("zfddh", zfddh);
			IRequestParam reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withData(paramMap)
					.build();

			ResponseObject<DrvFeeTicket>  ro =  (ResponseObject) new DrvExamPaymentTicketService(AppConfig.blank,
					reqParam).execute();
			if(!ro.isSuccess() || ro.getData()==null){
				// A missing ticket with a success flag still ends here, because null data counts
				// as a failure.
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			return ro.getData();
		} catch (ExecuteException ex) {
			throw new ServiceExecuteException(ex.getCause());
		}catch(NetworkFialedException nfe){
			throw new ServiceNetworkFailedException(nfe);
		}
	}

	/**
	 * 获取可使用的支付渠道列表
	 * @param  seq
	 * @return List<PayCashier>
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<PayCashier>  listPaymentChannels(String seq) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String,String> paramMap   =   new HashMap<String,String>();
			// The seq argument is sent under the key xhs.
			paramMap.put("xhs",  seq);
			// Unlike the two list queries, this request also passes payToken to
			// withBusinessTypeFzjg, reading it at the moment of the call.
			IRequestParam reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withData(paramMap)
					.withBusinessTypeFzjg(payToken)
					.build();
			ResponseObject<List<PayCashier>> ro =  (ResponseObject) new DrvExamPaymentChannelListService(AppConfig.blank,
					reqParam).execute();
			if(!ro.isSuccess() || ro.getData()==null){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			return ro.getData();
		} catch (ExecuteException ex) {
			throw new ServiceExecuteException(ex.getCause());
		}catch(NetworkFialedException nfe){
			throw new ServiceNetworkFailedException(nfe);
		}
	}

	/**
	 * 调用支付接口，返回支付订单信息
	 *
	 * @return  SurveilWcbjkResult
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public SurveilWcbjkResult gotoPay(FeeReq reqs) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			// The FeeReq object itself is the request data here, not a string map, and it goes out
			// together with payToken.
			IRequestParam reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessTypeFzjg(payToken)
					.withData(reqs)
					.build();
			ResponseObject<SurveilWcbjkResult> ro =  (ResponseObject) new DrvExamGotoPayService(AppConfig.blank,
					reqParam).execute();
			// A null order result is rejected even when the server reports success, so the caller
			// always gets a SurveilWcbjkResult.
			if(!ro.isSuccess() || ro.getData()==null){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			return ro.getData();
		} catch (ExecuteException ex) {
			throw new ServiceExecuteException(ex.getCause());
		}catch(NetworkFialedException nfe){
			throw new ServiceNetworkFailedException(nfe);
		}
	}
}
