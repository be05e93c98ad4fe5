/*
 * Holds one compile-time constant, DEBUG, fixed at false.
 */
package com.zenmetec.app.main;

public final class BuildFlags {
	/** 调试模式,需根据正式版/开发版修改flag */
	public static final boolean DEBUG = false;
}
