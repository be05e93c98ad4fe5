/*
 * Empty package-private interface with no methods, which gives implementing types only a shared
 * type.
 */
package com.zenmetec.app.serverservices;

interface ServiceMarker {
}
