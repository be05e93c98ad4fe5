/*
 * Gson TypeToken subclass that records ResponseObject<LicenseForceHandlerResult> so getType() can
 * return the full parameterized type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.LicenseForceHandlerResult;

class LicenseForceResponseToken extends TypeToken<ResponseObject<LicenseForceHandlerResult>> {

    protected LicenseForceResponseToken() {
        super();
    }

}
