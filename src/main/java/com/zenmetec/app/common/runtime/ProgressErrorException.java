/*
 * Unchecked exception that carries a separate dlgMessage besides the usual message and optional
 * cause; ProgressAsyncTask hands it to ProgressListener.showError.
 */
package com.zenmetec.app.common.runtime;

public class ProgressErrorException extends RuntimeException {
	private static final long serialVersionUID = 8031253455509079663L;
	
	private String dlgMessage;
	
	public ProgressErrorException(String dlgMessage, String msg, Throwable t) {
		super(msg, t);
		this.dlgMessage = dlgMessage;
	}

	public ProgressErrorException(String dlgMessage, String msg) {
		super(msg);
		this.dlgMessage = dlgMessage;
	}

	public String getDlgMessage() {
		return dlgMessage;
	}

}
