/*
 * Gson TypeToken for ResponseObject<String>, used as CheckUserDrvRequest's reply type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenOne extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenOne() {
        super();
    }

}
