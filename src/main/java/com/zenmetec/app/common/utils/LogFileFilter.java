/*
 * Accepts names that end in the log suffix and do not contain today's yyyy-MM-dd date, so
 * listLogFiles returns only earlier days' logs.
 */
package com.zenmetec.app.common.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String filename) {
		boolean extFlag = filename.endsWith(FileLogger.logSuffix);
		boolean timeFlag = !filename.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return extFlag && timeFlag;
	}	

}
