/*
 * Gson TypeToken for ResponseObject<String>, supplying CheckUserVehRequest's reply Type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenTwo extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenTwo() {
        super();
    }

}
