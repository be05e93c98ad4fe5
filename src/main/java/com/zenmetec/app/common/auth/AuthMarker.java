/*
 * Empty package-private interface that declares no members.
 */
package com.zenmetec.app.common.auth;

interface AuthMarker {
}
