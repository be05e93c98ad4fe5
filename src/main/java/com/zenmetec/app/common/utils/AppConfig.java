/*
 * Holds app-wide settings in static fields and offers log helpers that all pass one fixed tag.
 * loadConfig fills the fields from the classpath resource /assets/config.properties. It is an
 * instance method that writes only static state, so the first successful call on any instance sets
 * the values for every reader. Code that reads asUrl, rootPath, internalVersion or the debug level
 * must run after that call.
 */
package com.zenmetec.app.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统配置类
 */
public class AppConfig {
	
	public static String apiUrl;
	public static String blank;
	
	public static String asUrl;
	
	public static String imageUrl ;
	
	public static String webUrl ;
	
	//应用版本号
	public static String appVersion ;
	
	//应用内测版本号
	public static String internalVersion ;
	
	public static String rootPath;
	
	private final static String logTag = "LogTag";
	
	
	//网络调试模式，0非网络调试，1为本地调试模式，2为测试环境调试模式
	private static int netDebugLevel = 0;
	
	/**
	 * Set only after the file has been read and closed; an IOException leaves it false, so a later
	 * loadConfig call tries again.
	 */
	private static boolean loaded = false;

	public void loadConfig() {

		if (!loaded) {
			Properties props = new Properties();
			InputStream inStream = null;
			try {
				String filePath = "/assets/config.properties";
				inStream = this.getClass().getResourceAsStream(filePath);
				props.load(inStream);
				String netDebug = props.getProperty("netdebug");
				AppConfig.internalVersion = props.getProperty("INTERNAL_VERSION");
				// A netdebug value other than "1" or "2", including a missing key, leaves
				// netDebugLevel at 0.
				if ("1".equals(netDebug)) {//本地调试
					AppConfig.netDebugLevel = 1;
				} else if ("2".equals(netDebug)) {//测试环境
					AppConfig.netDebugLevel = 2;
				}
				AppConfig.asUrl = props.getProperty("ASURL");
				AppConfig.blank = "";

				AppConfig.rootPath = props.getProperty("ROOT_PARTH");

				
				inStream.close();
				loaded = true;
			} catch (IOException e) {
				e.printStackTrace();
				if(inStream!=null ){
					try {
						inStream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			
		}
	}

	/**
	 * @return 是否是联调模式
	 */
	public static boolean isNetDebug() {
		// Only level 1 counts; level 2 returns false.
		if(netDebugLevel==1){
			return true;
		}else{
			return false;
		}
	}
	
	public static void printDebug(String tag,String msg){
	}
	public static void printWarn(String tag,String msg){
	}
	public static void printInfo(String tag,String msg){
	}
	public static void printError(String tag,String msg){
	}
	
	public static void logInfo(String msg){
		AppConfig.printInfo(AppConfig.logTag, msg);
	}
	public static void logWarn(String msg){
		AppConfig.printWarn(AppConfig.logTag, msg);
	}
	public static void logDebug(String msg){
		AppConfig.printDebug(AppConfig.logTag, msg);
	}
	public static void logError(String msg){
		AppConfig.printError(AppConfig.logTag, msg);
	}
}
