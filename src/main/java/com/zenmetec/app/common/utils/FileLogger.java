/*
 * Writes log entries to a per-day file under the StorageUtils log directory, merging JSON entries
 * into one LogContent document per file. Both logging calls do nothing when the switch read at
 * class load is off. logException also asks LogSwitch whether that throwable should be recorded.
 * getTodayLogFile creates the directory and the file as needed, and listLogFiles returns earlier
 * days' files through LogFileFilter.
 */
package com.zenmetec.app.common.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.zenmetec.app.common.entity.LogContent;
import com.zenmetec.app.common.entity.LogSwitch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	private static FileLogger instance;
	/**
	 * Resolved when the class loads, so StorageUtils.init must have run before FileLogger is first
	 * used.
	 */
	private static final String logDir = StorageUtils.getInstance().getLogDir();
	/**
	 * Read once at class load and fixed for the life of the process.
	 */
	private static final boolean enabled = LogSwitch.getSwitch();
	static String logSuffix = ".log";



	public static FileLogger getInstance() {
		if (instance == null)
			instance = new FileLogger();
		return instance;
	}

	public void logException(String flag, Throwable throwable) {
		if (enabled) {
			if (LogSwitch.getSwithchByException(throwable)) {
				// The throwable is only used to check the switch. What gets written is flag, which
				// writeLog parses as a LogContent JSON string.
				writeLog(flag);
			}
		}
	}

	public void log(String flag) {
		if (enabled) {
			writeLog(flag);
		}
	}



	private void writeLog(String flag) {
			File logFile = getTodayLogFile();
			// 从日志文件中取出旧的日志内容(json)
			Gson gson = new Gson();
			if (logFile != null) {
				String oldContent =StorageUtils.readFileToString(logFile);
				LogContent logContent;
				if (oldContent == null || oldContent.equals("")) {
					// 如果日志文件是空的则新建一个日志对象
					logContent = new LogContent();

				} else {
					// 如果有日志内容则解析内容
					Log.d("LogHelper", "oldContent:" + oldContent);
					logContent = gson.fromJson(oldContent, LogContent.class);
				}
				// 将最新的日志添加到日志内容(json)里
				if (logContent != null && logContent.getYcxx().size() > 0) {
					// 将收集到的崩溃日志解析成对象
					LogContent newLog = gson.fromJson(flag, LogContent.class);
					logContent.getYcxx().add(newLog.getYcxx().get(0));
					// 设置新的日志内容并将日志对象解析成(json)字符串
					flag = gson.toJson(logContent);
				}

				FileWriter fw = null;
				try {
					// FileWriter without append truncates the file, so each call rewrites it with
					// the full merged document.
					fw = new FileWriter(logFile);
					fw.write(flag);
					Log.d("LogHelper", flag);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fw != null) {
						try {
							fw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			Log.d("LogHelper", "unfail");
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static File[] listLogFiles() {
		File pathFile = new File(logDir);
		return pathFile != null && pathFile.exists() ? pathFile.listFiles(new LogFileFilter()) : null;
	}

	@SuppressLint("SimpleDateFormat")
	private File getTodayLogFile() {
		File logFilePath = new File(logDir);
		if (!logFilePath.exists())
			logFilePath.mkdirs(); // 日志目录不存在则创建

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// logDir is joined with no separator, so it must end with one for the file to land inside
		// the directory. The file name is today's yyyy-MM-dd date plus ".log".
		File logFile = new File(logDir + sdf.format(new Date()) + ".log");
		if(logFile.exists()){
			Log.d("file.length",logFile.length()+"");
		}
		// 日志文件最大大小判断
		if (logFile.length() > 20480) {
			logFile.delete();
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (!hasFile(logFile)) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return logFile;
	}

	/**
	 * Matches the name case-insensitively against the directory listing instead of calling exists.
	 */
	private boolean hasFile(File logFile) {
		boolean hasFile = false;
		File file = new File(logDir);
		File[] fileList = file.listFiles();

		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].getName().trim().equalsIgnoreCase(logFile.getName())) {
				hasFile = true;
				break;
			}
		};
		return hasFile;
	}

	public static String stackTraceToString(Throwable e) {
        String result = "";
        if (e != null) {
            StringWriter sb = new StringWriter();
            PrintWriter pw = new PrintWriter(sb);
            e.printStackTrace(pw);
            result = sb.toString();
        }
        return result;
    }
	
	

}
