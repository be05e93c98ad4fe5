/*
 * Declares an empty package-private interface with no members.
 */
package com.zenmetec.app.communication.jsonclient;

interface JsonMarker { }
