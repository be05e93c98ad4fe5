/*
 * Serializable state shared across an accident-handling flow: the current state, the owner's duty,
 * results from several service calls, user records for each side and assorted flag strings. The
 * operation type is fixed when the object is built, user by default, and drives isPolice,
 * isAssistant and isSfshxczp.
 */
package com.zenmetec.app.ui.entity.accident;

import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.services.entity.accident.CheckSignatureResult;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;
import com.zenmetec.app.services.entity.accident.RemoteConclusionResult;
import com.zenmetec.app.services.entity.accident.SavePointResult;
import com.zenmetec.app.ui.utils.type.AccidentDuty;
import com.zenmetec.app.ui.utils.type.AccidentState;

import java.io.Serializable;

public class TotalAccidentEntity implements Serializable {

	private static final long serialVersionUID = 3580905974509368083L;
	/**
	 * 用户端
	 */
	public static final int OPERATION_USER = 1;
	
	public static final int OPERATION_POLICE = 2; //警察端
	
	public static final int OPERATION_ASSISTANT = 3; //协警端
	
	
	/**
	 * Ten seconds in milliseconds, 10 * 1000 = 10000.
	 */
	public static final int TIME_INTERVAL = 10*1000;
	
	/**
	 * Written only by the constructors and never changed afterwards, since the class offers no
	 * setter for it.
	 */
	private int operationType = OPERATION_USER; //操作类型：1:用户端，2:警察端，3:协警端
	
	/**
	 * 当前事故状态
	 */
	public AccidentState state; 
	
	/**
	 * 车主一方的事故责任(用于快速处理)
	 */
	public AccidentDuty side; 
	
	/**
	 * 签名校验结果
	 */
	public CheckSignatureResult sigResult;

	/**
	 * 保存估损点
	 */
	public SavePointResult savePointResult;

	/**
	 * 远程处理结论
	 */
	public RemoteConclusionResult remoteConclusion;

	/**
	 * 事故结论
	 */
	public String accidentConclusion;
	
	/**
	 * 投诉标志
	 */
	public String flag;
	public AccidentSimpleInfoResult simpleInfoResult;
	
	// 当前用户信息
	public AccidentInfoEntity userInfo;

	public String sfshxczp;
	//数据上传方式
	public String uploadType;
	//用于快速处理 事故处理方式
	public String clfs;
	public String yzfs;
	public String dzzt;
	//是否已缴纳
	public String sfyl;
	public String fzjg;
	//一方当事人记录
	public AccidentInfoEntity selfUserInfo,remoteUserInfo;
	//是否上传现场照片
	public String sceneStatus;
	public InsuranceStatusResult insuranceStatusResult;
	public String gps;

	public ApprovePhotoResult approveScenePhotoResult;//用于处理现场照片流程和数据 
	public ApprovePhotoResult approveLicensePhotoResult;//用于处理证件照片流程和数据
	
	public TotalAccidentEntity(){
		operationType = OPERATION_USER;
	}
	
	/**
	 * Any int is accepted; a value other than 2 or 3 makes both isPolice and isAssistant return
	 * false.
	 */
	public TotalAccidentEntity(int operationType){
		this.operationType = operationType;
	}
	
	public boolean isAssistant() {
		return operationType == OPERATION_ASSISTANT;
	}
	
	public boolean isPolice() {
		return operationType == OPERATION_POLICE;
	}
	
	/**
	 * True only when sfshxczp is exactly "1" and the operation is not police; a null sfshxczp
	 * gives false because equals is called on the literal.
	 */
	public boolean isSfshxczp() {
		return "1".equals(sfshxczp) && !isPolice();
	}
	
}
