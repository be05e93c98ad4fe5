/*
 * Enum singleton that holds the one BufService instance used by BufService's static methods.
 */
package com.zenmetec.app.support.databuffer;

enum BufServiceHolder {
	INSTANCE;
	BufService bufService = new BufService();
}
