/*
 * Gson TypeToken subclass that captures ResponseObject<VersionUpdateResult>; VersionUpdateService
 * decodes replies with it.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.VersionUpdateResult;

class VersionUpdateResultToken extends TypeToken<ResponseObject<VersionUpdateResult>> {

}
