/*
 * Empty package-private interface that declares no members.
 */
package com.zenmetec.app.support.marker;

interface SupportMarker {
}
