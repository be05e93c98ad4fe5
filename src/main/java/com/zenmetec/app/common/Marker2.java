package com.zenmetec.app.common;

/**
 * Marker interface without members.
 */
interface Marker2 {
}
