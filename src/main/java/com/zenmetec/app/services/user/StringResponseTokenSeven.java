/*
 * Captures ResponseObject<String> for GetIdentifyingCodeRequest, where getType() returns the
 * parameterized type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenSeven extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenSeven() {
        super();
    }

}
