/*
 * Declares no members, so it works only as a marker type for results.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUpdateUserBoundVehResult {
}
