/*
 * Enum singleton that creates the one NetworkMonitor; init and getInstance both reach it here.
 */
package com.zenmetec.app.common.runtime;

enum NetworkMonitorHolder {
    INSTANCE;
    NetworkMonitor monitor = new NetworkMonitor();
}
