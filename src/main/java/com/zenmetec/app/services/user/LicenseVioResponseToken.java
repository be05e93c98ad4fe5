/*
 * Records ResponseObject<LicenseVioResult> in the superclass signature, where Gson's getType()
 * reads it back.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.LicenseVioResult;

class LicenseVioResponseToken extends TypeToken<ResponseObject<LicenseVioResult>> {

    protected LicenseVioResponseToken() {
        super();
    }

}
