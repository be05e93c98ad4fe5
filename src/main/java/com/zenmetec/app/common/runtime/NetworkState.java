package com.zenmetec.app.common.runtime;

import com.zenmetec.app.common.event.Event;

/**
 * Event carrying the network state flags, posted by <code>NetworkMonitor</code>.
 */
public class NetworkState extends Event {

	// network state flags
	private short flags;

	/**
	 * flags is a bitmask of NetworkMonitor FLAG_ constants, e.g. 4|1=5 for wifi plus mobile.
	 */
	NetworkState(short flags) {
		this.flags = flags;
	}

	public short getFlags() {
		return flags;
	}

}
