/*
 * Base for requests that only guards against a lost network: execute throws NetworkFialedException
 * when NetworkMonitor reports a disconnect, and otherwise returns null. Subclasses call it first
 * and then do the real work. A state byte starting at -1 is kept through getState and setState.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;

public class BaseRequest<T> implements ExecutableRequest<T> {

	private byte state;

	public BaseRequest() {
		this.state = (byte)-1;
	}
	
	@Override
	public T execute() throws ExecuteException, NetworkFialedException {
		if (NetworkMonitor.getInstance().isDisconnected()) {
			throw new NetworkFialedException("网络连接没有打开");
		}
		return null;
	}

	public byte getState() {
		return this.state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	/**
	 * Single-constant enum, so its value is one mutable string shared by the whole process.
	 */
	enum ValueHolder {
		Holder;
		
		private String value;
		
		String getValue() {
			return this.value;
		}
		
		void setValue(String value) {
			this.value = value;
		}
	}
}
