/*
 * Captures ResponseObject<String> as a runtime Type through a Gson TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenFour extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenFour() {
        super();
    }

}
