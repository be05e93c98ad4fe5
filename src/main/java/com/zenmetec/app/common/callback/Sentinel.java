package com.zenmetec.app.common.callback;

/**
 * Marker interface without members.
 */
interface Sentinel {
}
