/*
 * Captures ResponseObject<String> for CheckUserVehDrvRequest through a Gson TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenThree extends TypeToken<ResponseObject<String>> {

    protected StringResponseTokenThree() {
        super();
    }

}
