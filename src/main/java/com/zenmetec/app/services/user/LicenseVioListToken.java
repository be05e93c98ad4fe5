/*
 * Captures ResponseList<LicenseVioResult> through TypeToken subclassing, so the element type
 * survives to runtime.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.license.LicenseVioResult;

class LicenseVioListToken extends TypeToken<ResponseList<LicenseVioResult>> {

    protected LicenseVioListToken() {
        super();
    }

}
