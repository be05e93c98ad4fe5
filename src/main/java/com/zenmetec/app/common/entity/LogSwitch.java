/*
 * Static switches that decide whether logging and uploading take place.
 */
package com.zenmetec.app.common.entity;

public class LogSwitch {
	
	/**
	 * 日志开关
	 * @return
	 */
	public static boolean getSwitch() {
		// Fixed to true, so logging is always on.
		return true;
	}

	/**
	 * Matches on the simple class name only, so a class named, say, ServiceResultException in any
	 * package selects that entry; any other name falls back to OtherException, and a null e throws
	 * NullPointerException.
	 */
	public static boolean getSwithchByException(Throwable e) {
		if (e.getClass().getSimpleName().equals(LogCodeEnum.ServiceExecuteException.exceptionName)) {
			return LogCodeEnum.ServiceExecuteException.isOpen;
		} else if (e.getClass().getSimpleName().equals(LogCodeEnum.ServiceNetworkFailedException.exceptionName)) {
			return LogCodeEnum.ServiceNetworkFailedException.isOpen;
		} else if (e.getClass().getSimpleName().equals(LogCodeEnum.ServiceResultException.exceptionName)) {
			return LogCodeEnum.ServiceResultException.isOpen;
		} else {
			return LogCodeEnum.OtherException.isOpen;
		}
	}
	
	public static boolean isUpLoad() {
		// Fixed to true, so uploading is always allowed.
		return true;
	}
	
}
