/*
 * Marker interface with no members, so any class can implement it without adding methods.
 */
package com.zenmetec.app.serverservices.entity;

public interface IUpdateUserLicenseResult {
}
