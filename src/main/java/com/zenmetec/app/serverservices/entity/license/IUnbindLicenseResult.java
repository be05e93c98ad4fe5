/*
 * Declares no members. Callers learn nothing from an implementation beyond its type.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IUnbindLicenseResult {

}
