/*
 * Maps exception simple class names to per-kind logging switches; LogSwitch compares a thrown
 * exception's simple name with exceptionName to pick the matching isOpen.
 */
package com.zenmetec.app.common.entity;

public enum LogCodeEnum {
	
	/**
	 * 网络异常
	 */
	ServiceNetworkFailedException("ServiceNetworkFailedException", true), 
	
	/**
	 * 服务端异常简表异常
	 */
	ServiceExecuteException("ServiceExecuteException", true),
	
	/**
	 * 应用异常
	 */
	ServiceResultException("ServiceResultException", true),
	
	/**
	 * 其他未定义异常
	 */
	OtherException("OtherException", true);
	
	/**
	 * Public and non-final, so any code can toggle a kind at runtime; all four constants start
	 * enabled.
	 */
	public boolean isOpen;
	
	public String exceptionName;
	LogCodeEnum(String exceptionName, boolean isOpen){
		this.exceptionName = exceptionName;
		this.isOpen = isOpen;
	}

}
