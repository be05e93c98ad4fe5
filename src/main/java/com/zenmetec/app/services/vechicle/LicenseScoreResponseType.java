/*
 * Gson type token capturing ResponseObject<LicenseScoreResult>, so getType() keeps the generic
 * argument that erasure would drop.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.LicenseScoreResult;

class LicenseScoreResponseType extends TypeToken<ResponseObject<LicenseScoreResult>> {
}
