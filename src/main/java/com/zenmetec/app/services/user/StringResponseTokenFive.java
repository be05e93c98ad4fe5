/*
 * Gson TypeToken for ResponseObject<String>, used by ModifyPhoneRequest to describe its reply.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenFive extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenFive() {
        super();
    }

}
