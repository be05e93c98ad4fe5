/*
 * Builds crash reports as JSON, stores them through FileLogger, and later uploads the stored log
 * files to the server. reportCrash calls buildCrashLog, which gathers app version, device, OS,
 * memory, CPU, battery and GPS details into a LogContent. That LogContent holds one ExceptionInfo
 * with the throwable's stack trace, and the resulting JSON is passed to FileLogger.
 * uploadPendingLogs lists the saved files and sends each one through uploadLogFile.
 */
package com.zenmetec.app.manager.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import com.google.gson.Gson;
import com.zenmetec.app.common.entity.ExceptionInfo;
import com.zenmetec.app.common.entity.LogContent;
import com.zenmetec.app.common.entity.LogSwitch;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.DeviceInfo;
import com.zenmetec.app.common.utils.FileLogger;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.impl.ExceptionUploadService;
import com.zenmetec.app.services.packet.PacketConstants;
import com.zenmetec.app.support.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReportManager  extends BaseUserService {

	/**
	 * Returns true only when the server reports success. A null file, any exception while opening
	 * or sending, or a failed response all give false.
	 */
	public boolean uploadLogFile(File file){
		if(file != null){
			try {
				FileInputStream input = new FileInputStream(file);				
				// The request carries only the session key. The file travels as a stream together
				// with its packet type and file name.
				IRequestParam requestParam = new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.build();
				ExceptionUploadService service = new ExceptionUploadService(AppConfig.asUrl, requestParam, input, getPacketFileType(file), file.getName());
				return service.execute().isSuccess();
			} catch (Exception  e) {
				e.printStackTrace();
			}
		}
		return false;			
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String buildCrashLog(Context context, Throwable ex ,int yclx){
		LogContent logContent = new LogContent();
		StringWriter sw = new StringWriter();
	
		try {
			PackageManager pm = context.getPackageManager();
			// If the package info cannot be read, the error is only printed; the app version stays
			// unset and the report is still built.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			logContent.setAppVer(pi.versionName);// 应用软件版本号
		} catch (Exception e) {
			e.printStackTrace();
		}
		logContent.setChannelVer(String.valueOf(PacketConstants.defaultChannel));// 客户端渠道版本号
		logContent.setSbxh(Build.MODEL);// 设备型号

		// The throwable's stack trace is written into sw here and read back later by sw.toString()
		// for the exception entry.
		PrintWriter out = new PrintWriter(sw);
		ex.printStackTrace(out);
		
		logContent.setJx("1");
		logContent.setOsVer(Build.VERSION.RELEASE);
		
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = formatter.format(now);
		logContent.setIsRoot(DeviceInfo.isRooted() + "");
		//CPU架构
		Object[] cpuInfo = DeviceInfo.getCpuInfo();
		// The first two CPU info entries are joined with no separator, so values "A" and "B" give
		// "AB".
		logContent.setCpuArchitecture(cpuInfo[0]+"" + cpuInfo[1]+"");
		//运营商
		logContent.setYys(DeviceInfo.getOperatorName(context));// 运营商
		//手机唯一标识码
		logContent.setDeviceID(com.zenmetec.app.support.DeviceInfo.getInstance().getDeviceId());
		//编译版
		logContent.setBuildVer("");// 编译包版本号
		
		ExceptionInfo exceptionInfo = new ExceptionInfo();
		exceptionInfo.setFssj(time);// 发生时间
		exceptionInfo.setYcmc(ex.getMessage());// 异常名称
		exceptionInfo.setStackTrace(sw.toString());// 堆栈信息
		exceptionInfo.setUserId(AppPreferences.getInstance().getUsername());
		exceptionInfo.setMemoryUnused(DeviceInfo.getTotalMemory(context) + "M");// 剩余内存
		exceptionInfo.setCpuRate(DeviceInfo.getCpuUsage() + "");// cpu使用率
		exceptionInfo.setMemoryUsed(DeviceInfo.getAppMemoryText(context));// 应用软件内存使用情况
		exceptionInfo.setOrient(DeviceInfo.getScreenOrientation(context)+"");// 手机屏幕方向
		exceptionInfo.setDiskSpace(DeviceInfo.getSdCardAvailableMb() + "M");// 固化存储
		exceptionInfo.setBatteryLevel(String.valueOf(AppPreferences.getInstance().getBatteryLevel()));// 电量
		exceptionInfo.setYclx(yclx+"");// 异常类型
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// The GPS flag is stored as "1" when the GPS provider is enabled and "0" otherwise.
		boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		exceptionInfo.setIsOpenGps(isGps? "1" : "0");
		// The report holds a single exception entry, appended to the list returned by getYcxx.
		logContent.getYcxx().add(exceptionInfo);
		Gson gson = GsonFactory.SingleTon.create();
		String logString = gson.toJson(logContent);		
		return logString;
	}
	public static void reportCrash(Context context, Throwable ex,int yclx){
		String log = buildCrashLog(context, ex, yclx);
		FileLogger.getInstance().logException(log, ex);
	}
	
	public static void checkUploadEnabled(){
		if(!LogSwitch.isUpLoad()){
		}
	}
	
	/**
	 * A listed file is deleted only when its upload succeeded. Files that fail to upload are kept
	 * for a later attempt.
	 */
	public void uploadPendingLogs(Context context){
		File[] files = FileLogger.listLogFiles();
		if(files == null || files.length ==0){
			return;
		}
		// Each file is tried on its own. An exception on one file is printed and the loop moves on
		// to the next.
		for(int i = 0; i<files.length;i++){
			try {
				if(uploadLogFile(files[i])){
					files[i].delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
			
		}		
	}
	
}
