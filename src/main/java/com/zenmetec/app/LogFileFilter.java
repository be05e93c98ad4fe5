/*
 * Accepts file names ending in ".log", case-sensitively, the suffix CrashHandler uses when saving
 * logs.
 */
package com.zenmetec.app;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {
	final CrashHandler owner;

	LogFileFilter(CrashHandler owner) {
		super();
		this.owner = owner;
	}
	
	public boolean accept(File dir, String name) {
		if (name.endsWith(".log")) {
			return true;
		}
		return false;
	}
}
