/*
 * Installs itself as the process-wide uncaught-exception handler, turns each crash into a JSON
 * log, and uploads stored logs later. On a crash it shows a toast on a helper thread, builds the
 * log with CrashReportManager and saves it into a per-day ".log" file in the crash directory,
 * merging into that day's existing file up to a record cap, then kills the process.
 * uploadPendingLogs runs separately, sends every log file except today's through
 * CrashReportManager and deletes the ones that were sent. getInstance must follow StorageUtils
 * initialization, because logDir is read when the singleton is built.
 */
package com.zenmetec.app;

import android.content.Context;
import android.text.TextUtils;

import com.zenmetec.app.common.entity.LogContent;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.CrashReportManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final String logDir = StorageUtils.getInstance().getCrashLogDir();
	
	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	private static CrashHandler instance;
	
	Context appContext;
	
	/**
	 * Caps merging: a day file with 4 entries still takes the new ones, but once it holds 5, later
	 * crashes that day are not written.
	 */
	private static final int MAX_RECORDS = 5;
	
	private static final String LOG_SUFFIX = ".log";

	private CrashHandler() {
		// Field initializers run before this body, so logDir is already set; the directory is
		// created here so later writes have a target.
		File file = new File(logDir);
		if (!file.exists()) {
			StorageUtils.createDir(logDir);
		}
	}
	
	/** 获取CrashHandler实例 ,单例模式 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}
	
	public void init(Context ctx) {
		appContext = ctx;
		// The previous handler is saved before this one replaces it, so it stays reachable for
		// chaining.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		// handleException runs only when a previous handler exists; because it reports true, the
		// process is then killed rather than handed to that handler.
		if (defaultHandler != null && !handleException(ex)) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			killApp();
		}
	}
	
	/**
	 * 自定义错误处理,显示错误信息并保存到日志文件.
	 * 
	 * @param ex
	 * @return 始终返回true.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		// May be null; the toast text then shows "null" after its prefix, as string concatenation
		// does.
		String msg = ex.getLocalizedMessage();
		//使用Toast来显示异常信息
		new ErrorToastThread(this, msg).start();
		
		String log = CrashReportManager.buildCrashLog(appContext, ex, 1);
		saveLog(log);

		return true;
	}

	public void uploadPendingLogs(Context contextRef) {
		// name of the current log, which is skipped
		String currentLog = DateUtils2.getCurrentDate() + LOG_SUFFIX;

		// scanning log dir
		String[] logFiles = listLogFiles(contextRef);
		if (logFiles == null || logFiles.length <= 0) {
			return;
		}

		// upload each file
		SortedSet<String> sortedLogFiles = new TreeSet<String>();
		// TreeSet orders names lexicographically, so files are uploaded in name order.
		sortedLogFiles.addAll(Arrays.asList(logFiles));
		for (String fileName : sortedLogFiles) {
			File file = new File(logDir, fileName);

			if (!TextUtils.equals(currentLog, fileName)) {
				// upload all files except current one
				boolean uploaded = false;
				// An unreadable file is neither uploaded nor deleted and stays for a later run.
				if (file.canRead()) {
					uploaded = uploadLog(file);
				}

				// remove file if able to remove
				if (uploaded && file.canWrite()) {
					// A writable file is deleted only after its upload succeeded.
					try {
						file.delete();
					} catch (Exception e) {
						AppConfig.logInfo(e.getMessage());
					}
				}
			}
		}
	}

	private boolean uploadLog(File logFile) {
		return Manager.INSTANCE.create(CrashReportManager.class).uploadLogFile(logFile);
	}

	/**
	 * list all log files in storage dir(including current log file)
	 */
	private String[] listLogFiles(Context contextRef) {
		File folder = new File(logDir);

		// File.list returns null when the folder is missing or cannot be read, which the caller
		// treats like an empty result.
		String[] files = folder.list(new LogFileFilter(this));

		return files;
	}
	
	private void killApp() {
		// Ends this process; System.exit after it also stops the VM if killProcess returns.
		int pid = android.os.Process.myPid();
		
		android.os.Process.killProcess(pid);
		
		System.exit(0);
	}
	
	protected void saveLog(String log){
		String date = DateUtils2.getCurrentDate();

		try {
			String logName = date + LOG_SUFFIX;
			File file = new File(logDir, logName);

			// An existing day file is rewritten whole with the merged JSON; an empty merge result
			// means nothing is written.
			if (file.exists()) {
				log = mergeLog(file, log);
				if(TextUtils.isEmpty(log)) {
					return;
				}
				FileWriter writer = new FileWriter(file, false);
				writer.write(log);
				writer.flush();
				writer.close();
			} else {
				FileWriter writer = new FileWriter(file);
				writer.write(log);
				writer.flush();
				writer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String mergeLog(File logFile, String newLog) {
		// An empty result tells saveLog to skip writing.
		if(logFile == null || TextUtils.isEmpty(newLog)) {
			return "";
		}
		
		LogContent newLogContent = GsonFactory.SingleTon.create().fromJson(newLog, LogContent.class);
		
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(logFile));
			// Only the first line is parsed as the stored LogContent.
			String firstLine = br.readLine();
			if(TextUtils.isEmpty(firstLine)) {
				// An existing but empty file is simply overwritten with the new log.
				return newLog;
			}
			LogContent oldLogContent = GsonFactory.SingleTon.create().fromJson(firstLine, LogContent.class);
			// A null list or one already at MAX_RECORDS yields "", dropping the new crash.
			if(oldLogContent.getYcxx() != null && oldLogContent.getYcxx().size() < MAX_RECORDS) {
				oldLogContent.getYcxx().addAll(newLogContent.getYcxx());
				return GsonFactory.SingleTon.create().toJson(oldLogContent);
			} else {
				return "";
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after a read error, which also drops the new log.
		return "";
	}

}
