/*
 * Declares an empty package-private interface that has no members.
 */
package com.zenmetec.app.common.utils;

interface  UtilMarker {
}
