/*
 * Checked exception raised before any network I/O when no connection is reported, as ParamRequest
 * does; callers can tell it apart from ExecuteException.
 */
package com.zenmetec.app.communication.jsonclient;

public class NetworkFialedException extends Exception {

	private static final long serialVersionUID = -8507881714375126128L;


	public NetworkFialedException() {
		super();
	}

	public NetworkFialedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	public NetworkFialedException(String detailMessage) {
		super(detailMessage);
	}
	
	
	public NetworkFialedException(Throwable throwable) {
		super(throwable);
	}

}
