/*
 * Captures ResponseObject<BoundLicenseInfoResult> as a parameterized Type via Gson's TypeToken,
 * readable at runtime through getType().
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;

class BoundLicenseResponseToken extends TypeToken<ResponseObject<BoundLicenseInfoResult>> {

    protected BoundLicenseResponseToken() {
        super();
    }

}
