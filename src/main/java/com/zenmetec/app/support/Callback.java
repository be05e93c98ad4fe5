/*
 * Declares an empty, package-private interface with no methods to implement.
 */
package com.zenmetec.app.support;

abstract interface Callback {
}
